/*
 * Resolves one of two dependencies from Koin for a ChatSocketDataSource, using the owner's own
 * scope when it is a scope component and the root scope otherwise; kind 0 yields SessionStore, and
 * any other kind yields ChatRepository2.
 */
package app.socket

import app.chat.sync.ChatRepository2
import app.session.SessionStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

internal class ServiceProvider(private val owner: ChatSocketDataSource, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        val scope = if (owner is KoinScopeComponent) {
            owner.scope
        } else {
            owner.getKoin().scopeRegistry.rootScope
        }
        return when (kind) {
            0 -> scope.get(SessionStore::class, null, null)
            else -> scope.get(ChatRepository2::class, null, null)
        }
    }
}
