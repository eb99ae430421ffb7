package app.di

import org.koin.core.scope.Scope

import repository.CallRepository

/**
 * Zero-argument lambdas over [scope]; [kind] selects the body.
 */
class CallStateProbe(val scope: Scope, val kind: Int) : () -> Any? {

    /**
     * Any kind other than 0 closes the scope (Koin's Scope.close body).
     */
    override fun invoke(): Any? = when (kind) {
        // Whether a call is currently in progress.
        0 -> scope.get<CallRepository>().currentCall != null
        else -> scope.close()
    }
}
