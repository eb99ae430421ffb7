/*
 * Deletes chat messages on the server through the socket and mirrors the deletion in local
 * storage. One-to-one chats go through emitThenApplyLocally, which gets a socket step that picks a
 * sync call and a local step. Group chats take deleteGroupMessages, which checks the socket,
 * filters and batches ids, and applies each confirmed batch locally. deleteLocally serves both
 * paths, and the own user id decides ownership and the peer fallback.
 */
package useCase

import dataModel.GroupSocketQueryResult
import dataModel.Message
import entity.ErrorEntity
import entity.ResultState
import app.logging.Log2 as Logger
import app.chat.status.MessageStatus
import repository.ChatRepository
import repository.SocketRepository
import repository.UserRepository

class DeleteMessagesUseCaseImpl(
    private val chatRepository: ChatRepository,
    private val socketRepository: SocketRepository,
    private val userRepository: UserRepository
) : DeleteMessagesUseCase {

    private companion object {
        /**
         * Upper bound on ids per group socket request; 65 ids go out as batches of 30, 30 and 5.
         */
        const val MAX_GROUP_DELETE_BATCH = 30
    }

    override suspend operator fun invoke(
        chatId: String,
        messages: List<Message>,
        deleteForAll: Boolean,
        isGroupChat: Boolean,
        peerUserId: String?,
    ): ResultState<Unit> {
        Logger.i("DeleteMessagesUseCase: invoked deleteForAll=$deleteForAll isGroupChat=$isGroupChat count=${messages.size} peerUserId='$peerUserId'")
        // An empty list succeeds before any socket or repository call.
        if (messages.isEmpty()) return ResultState.Success(Unit, 200)

        if (isGroupChat) return deleteGroupMessages(chatId, messages, deleteForAll)

        val messageIds = messages.map { it.id }
        var applyForAll = deleteForAll
        return socketRepository.emitThenApplyLocally(
            { socket ->
                val resolved = if (deleteForAll) resolvePeerUserId(messages, peerUserId) else ""
                if (resolved.isNotEmpty()) {
                    socket.sendDeleteForEveryoneSync(chatId, resolved, messageIds)
                } else {
                    // An unresolved peer downgrades the socket call to delete-for-me, and the
                    // local step follows it as delete-for-me.
                    if (deleteForAll) Logger.w("DeleteMessagesUseCase: peer userId unresolved; syncing to linked devices only")
                    applyForAll = false
                    socket.sendDeleteForMeSync(chatId, messageIds)
                }
            },
            { deleteLocally(messages, applyForAll) },
        )
    }

    private suspend fun deleteGroupMessages(
        chatId: String,
        messages: List<Message>,
        deleteForAll: Boolean,
    ): ResultState<Unit> {
        // Fails before touching any message when the socket is not ready.
        if (!socketRepository.isSocketReady()) return ResultState.Error(serverUnreachableError())

        val myUserId = userRepository.getUserIdValue().orEmpty()
        val deletable = if (deleteForAll) {
            // Only own messages may be deleted for everyone; others are dropped and logged, not
            // reported.
            messages.filter { isOwnGroupMessage(it, myUserId) }
        } else {
            messages
        }

        if (deleteForAll && deletable.size < messages.size) {
            Logger.w("DeleteMessagesUseCase: dropped ${messages.size - deletable.size} non-own group message(s) from delete-for-everyone")
        }

        val ids = deletable.map { it.id }.filter { it.isNotBlank() }.toList()
        if (ids.isEmpty()) {
            // Nothing left to send: a delete-for-everyone request that dropped
            // every message is an error, otherwise it is a no-op success.
            return if (deleteForAll && messages.isNotEmpty()) {
                ResultState.Error(ErrorEntity.Error(errorMessage = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.", responseCode = 400))
            } else {
                ResultState.Success(Unit, 200)
            }
        }

        // Batches run in order; a timeout or other failure returns at once, leaving earlier
        // batches applied locally and later ones unsent.
        ids.chunked(MAX_GROUP_DELETE_BATCH).forEach { batch ->
            val result = if (deleteForAll) {
                socketRepository.deleteGroupMessages(chatId, batch)
            } else {
                socketRepository.deleteGroupMessagesForMe(chatId, batch)
            }
            when (result) {
                is GroupSocketQueryResult.Success -> {
                    // Apply locally only the messages whose ids the server confirmed in this batch.
                    val batchMessages = messages.filter { msg -> msg.id in batch }
                    deleteLocally(batchMessages, deleteForAll)
                }

                is GroupSocketQueryResult.TimedOut ->
                    return ResultState.Error(
                        ErrorEntity.Error(errorMessage = "سیستم موقتاً در دسترس نیست، لطفاً بعداً دوباره امتحان کنید", responseCode = 900)
                    )

                else ->
                    return ResultState.Error(ErrorEntity.Error(errorMessage = "متاسفانه خطایی رخ داده است. لطفاً بعدا دوباره تلاش کنید.", responseCode = 903))
            }
        }
        return ResultState.Success(Unit, 200)
    }

    /**
     * Delete-for-me removes rows, while delete-for-everyone keeps them and sets each status to
     * DELETED, one update per message.
     */
    private suspend fun deleteLocally(messages: List<Message>, deleteForAll: Boolean) {
        if (!deleteForAll) {
            chatRepository.deleteMessagesFromLocal(messages)
        } else {
            messages.forEach { chatRepository.updateMessageStatus(it.id, MessageStatus.DELETED) }
        }
    }

    private fun isOwnGroupMessage(message: Message, myUserId: String): Boolean {
        val senderId = message.senderId
        // A message with no sender counts as own; otherwise a blank own id never matches.
        if (senderId.isNullOrBlank()) return true
        return myUserId.isNotBlank() && message.senderId == myUserId
    }

    private suspend fun resolvePeerUserId(messages: List<Message>, peerUserId: String?): String {
        val myUserId = userRepository.getUserIdValue().orEmpty()
        // A non-blank peer id wins; otherwise the first message whose sender, or failing that
        // receiver, differs from the own id supplies it, and no match yields the empty string.
        val resolvedPeerId = peerUserId?.takeIf { it.isNotBlank() }
            ?: messages.firstNotNullOfOrNull { message ->
                val sender = message.senderId
                val receiver = message.receiverId
                when {
                    sender != null && sender != myUserId -> sender
                    receiver != null && receiver != myUserId -> receiver
                    else -> null
                }
            }.orEmpty()
        Logger.i("DeleteMessagesUseCase: for_everyone path — myUserId=$myUserId resolvedPeer='$resolvedPeerId'")
        return resolvedPeerId
    }
}
