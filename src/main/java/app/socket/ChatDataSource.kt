/*
 * Suspend contract to refresh chats or insert an update (the logout handler's two entry points:
 * LogoutHandlerImpl implements it, BootstrapStateDelegate wraps it).
 */
package app.socket

interface ChatDataSource {
    suspend fun refreshChats(fresh: Boolean): Boolean

    suspend fun insertUpdate(update: (suspend () -> Unit)?)
}
