/*
 * Resolves one value from a Koin scope on demand, picked by kind.
 */
package app.di

import datasource.UserLocalDataSource
import org.koin.core.scope.Scope
import repository.CallRepository
import auth.GrpcChannelProvider

/**
 * This class represents a scope lookup operation in a application. 
 * It is responsible for retrieving specific instances from the application scope.
 *
 * @param scope The Koin scope to use for the lookup.
 */
class ScopeLookup(
    val scope: Scope,
    val kind: Int
) : () -> Any? {
    /**
     * Each call resolves afresh, so kind 0 reports whether a call is active at that moment; kinds
     * 1 and 3 give the same result, as do kinds 2 and 4, and any other kind falls through to
     * Scope.a.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            scope.get<CallRepository>().currentCall != null
        }
        1 -> {
            scope.get<GrpcChannelProvider>().getChannel()
        }
        2 -> {
            scope.get<UserLocalDataSource>().getSecondaryToken()
        }
        3 -> {
            scope.get<GrpcChannelProvider>().getChannel()
        }
        4 -> {
            scope.get<UserLocalDataSource>().getSecondaryToken()
        }
        else -> {
            scope.close()
        }
    }
}
