package app.messaging

import K1.e_2
import K1.h_2
import K1.i_2

internal class BlockUserHandler(
    private val owner: SocketEventHandler,
    private val userId: String
) {

    suspend fun run() {
        // Any failure is logged at Error and not rethrown, so the caller never sees it.
        try {
            owner.contactRepository.updateContactBlockedStatus(userId, true)
            val message = "SocketEventHandler: User $userId blocked successfully from USER_BLOCKED event"
            val logger = h_2.c
            // The message is logged only when the configured level allows Info.
            if ((logger.b as e_2).a <= i_2.Info) {
                logger.p(i_2.Info, message)
            }
        } catch (e: Exception) {
            val message = "SocketEventHandler: Error handling USER_BLOCKED event: ${e.message}"
            val logger = h_2.c
            if ((logger.b as e_2).a <= i_2.Error) {
                logger.p(i_2.Error, message)
            }
        }
    }
}
