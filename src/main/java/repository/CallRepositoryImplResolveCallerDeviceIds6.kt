/*
 * Sends a CHAT_JOIN socket event on the caller's behalf for their direct chat so their devices can
 * be seeded. When the chat id is null or blank, nothing is sent and only a warning is logged.
 */
package repository

import app.logging.Log2 as LogExt

internal class CallRepositoryImplResolveCallerDeviceIds6(
    private val chatId: String?,
    private val callerId: String,
    private val repo: CallRepositoryImpl,
) {
    suspend operator fun invoke() {
        if (!chatId.isNullOrBlank()) {
            LogExt.info(
                "CallRepository: seeding caller devices via CHAT_JOIN caller=$callerId chatId=$chatId",
            )
            repo.socketRepository.sendChatJoinEvent(
                userId = callerId,
                chatId = chatId,
                chatType = SocketEventTypes.ChatType.DIRECT.name,
            )
        } else {
            LogExt.warn(
                "CallRepository: no directChatId for caller=$callerId — " +
                    "cannot CHAT_JOIN for devices",
            )
        }
    }
}
