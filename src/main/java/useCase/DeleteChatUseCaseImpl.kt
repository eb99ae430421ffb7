/*
 * Deletes a chat by one of three paths chosen in invoke: direct chats pair a socket sync call with
 * a local wipe, group chats are deleted on the server, and group chats deleted forMe either leave
 * the group or purge the local copy. Every path returns a ResultState, and an exception from any
 * of them, other than cancellation, becomes an Error result.
 */
package useCase

import co.touchlab.kermit.Logger
import entity.ErrorEntity
import entity.ResultState
import repository.AttachmentRepository
import repository.ChatRepository
import repository.GroupRepository
import repository.SocketRepository
import kotlin.coroutines.cancellation.CancellationException

class DeleteChatUseCaseImpl(
    private val chatRepository: ChatRepository,
    private val attachmentRepository: AttachmentRepository,
    private val groupRepository: GroupRepository,
    private val socketRepository: SocketRepository,
) : DeleteChatUseCase {
    /**
     * Wipes every local trace of the chat in turn: cache files, attachment rows, messages, and
     * finally the chat record itself.
     */
    private suspend fun deleteChatLocally(chatId: String) {
        chatRepository.deleteChatCacheFiles(chatId)
        attachmentRepository.deleteAttachmentsByChatId(chatId)
        chatRepository.deleteChatMessagesFromLocal(chatId)
        chatRepository.deleteChatFromLocal(chatId)
    }

    private suspend fun deleteDirectChat(chatId: String): ResultState<Unit> {
        // The socket delete request and the local wipe are handed over as two lambdas, and the
        // ResultState from emitThenApplyLocally is returned unchanged; the log line appears only
        // on Success.
        val syncResult: ResultState<Unit> = socketRepository.emitThenApplyLocally(
            { repository -> repository.sendDeleteChatSync(chatId) },
            { deleteChatLocally(chatId) }
        )

        if (syncResult is ResultState.Success) {
            Logger.i("DeleteChatUseCase: Successfully deleted direct chat $chatId")
        }

        return syncResult
    }

    private suspend fun deleteGroupChat(chatId: String, forMe: Boolean): ResultState<Unit> {
        // forMe routes to leave-or-purge; otherwise the whole group is deleted server-side through
        // deleteGroup and that result is returned.
        if (forMe) return deleteGroupChatForMe(chatId)

        val deleteResult = groupRepository.deleteGroup(chatId)

        if (deleteResult is ResultState.Success) {
            Logger.i("DeleteChatUseCase: Successfully deleted group chat $chatId")
        }

        return deleteResult
    }

    // Members leave the group; otherwise only the local copy is wiped.
    private suspend fun deleteGroupChatForMe(chatId: String): ResultState<Unit> {
        val isMember = groupRepository.isCurrentUserMember(chatId)

        if (isMember) {
            Logger.i("DeleteChatUseCase: leaving + wiping group $chatId")
            val leaveResult = groupRepository.leaveGroup(chatId, true)
            return leaveResult
        }

        groupRepository.purgeLocalGroup(chatId)
        Logger.i("DeleteChatUseCase: locally wiped leftover group $chatId")
        // A non-member gets no server call at all, so success is reported directly with status
        // 200.
        return ResultState.Success(Unit, 200)
    }

    override suspend fun invoke(chatId: String, isGroup: Boolean, forMe: Boolean): ResultState<Unit> {
        return try {
            if (isGroup) deleteGroupChat(chatId, forMe) else deleteDirectChat(chatId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.e("DeleteChatUseCase: Error deleting chat $chatId: ${e.message}")

            ResultState.Error(
                ErrorEntity.Error(
                    errorMessage = e.message ?: "Unknown error",
                    responseCode = 500
                )
            )
        }
    }
}
