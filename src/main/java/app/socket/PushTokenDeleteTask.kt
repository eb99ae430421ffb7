/*
 * Forwards the deletion to the logout handler's push token provider.
 */
package app.socket

/**
 * Deletes the push token.
 */
class PushTokenDeleteTask(
    private val owner: LogoutHandlerImpl
) {
    suspend operator fun invoke() {
        owner.pushTokenProvider.deleteToken()
    }
}
