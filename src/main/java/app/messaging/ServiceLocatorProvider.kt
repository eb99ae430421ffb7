/*
 * Looks up a Koin dependency each time it is invoked, not at construction.
 */
package app.messaging

import app.core.FileCacheManager
import app.repository.CacheDataBase
import org.koin.core.component.KoinScopeComponent

/** Resolves a dependency of [ChatSocketDataSource] from Koin, chosen by [kind]. */
internal class ServiceLocatorProvider(
    private val kind: Int,
    private val host: ChatSocketDataSource,
) : () -> Any {
    override fun invoke(): Any {
        // Uses the host's own scope if it is a KoinScopeComponent, otherwise the root scope.
        val scope = (host as? KoinScopeComponent)?.scope ?: host.getKoin().scopeRegistry.rootScope
        return when (kind) {
            // Kind 0 means CacheDataBase; any other value means FileCacheManager.
            0 -> scope.get<CacheDataBase>()
            else -> scope.get<FileCacheManager>()
        }
    }
}
