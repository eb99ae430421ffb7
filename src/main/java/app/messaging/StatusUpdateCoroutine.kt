/*
 * Marks the handler's session store active, and does nothing when there is no session store.
 */
package app.messaging

internal suspend fun statusUpdate(handler: SocketEventHandler) {
    val sessionStore = handler.sessionStore ?: return
    sessionStore.setActive(true)
}
