package app.messaging

import K1.e_2
import K1.h_2
import K1.i_2

internal class UnblockUserHandler(
    private val owner: SocketEventHandler,
    private val userId: String
) {

    suspend fun run() {
        try {
            owner.contactRepository.updateContactBlockedStatus(userId, false)
            val message = "SocketEventHandler: User $userId un-blocked successfully from USER_UNBLOCKED event"
            val logger = h_2.c
            // The message is logged only when the configured level allows Info.
            if ((logger.b as e_2).a <= i_2.Info) {
                logger.p(i_2.Info, message)
            }
        } catch (e: Exception) {
            // Failures are logged at Error and swallowed, so the unblock event never reaches the
            // caller as an error.
            val message = "SocketEventHandler: Error handling USER_UNBLOCKED event: ${e.message}"
            val logger = h_2.c
            if ((logger.b as e_2).a <= i_2.Error) {
                logger.p(i_2.Error, message)
            }
        }
    }
}
