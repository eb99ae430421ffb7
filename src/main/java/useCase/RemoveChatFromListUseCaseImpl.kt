/*
 * Removes a chat from a chat list. It validates the request, then computes the list's remaining
 * chat ids. It sends a folder sync with those ids and also removes the chat from the local
 * repository, both through emitThenApplyLocally.
 */
package useCase

import dataModel.ChatFolderSyncOperation
import dataModel.ChatFolderSyncPlaintext
import entity.ErrorEntity
import entity.ResultState
import repository.ChatListRepository
import repository.SocketRepository

class RemoveChatFromListUseCaseImpl(
    private val repository: ChatListRepository,
    private val socketRepository: SocketRepository,
) : RemoveChatFromListUseCase {

    override suspend operator fun invoke(listId: String, chatId: String): BoolResult {
        // Blank ids fail with 400 before any repository access.
        if (listId.isBlank() || chatId.isBlank()) {
            return ResultState.Error(ErrorEntity.Error("Invalid remove request", responseCode = 400))
        }
        // The builtin_favorites list can never be edited through this path.
        if (listId == "builtin_favorites") {
            return ResultState.Error(ErrorEntity.Error("Invalid list", responseCode = 400))
        }
        if (repository.getList(listId) == null) {
            return ResultState.Error(ErrorEntity.Error("List not found", responseCode = 404))
        }

        val currentChatIds = repository.getChatIdsInList(listId)
        // The trimmed id is subtracted, and if the chat is not in the list the ids stay unchanged.
        val nextChatIds = currentChatIds - chatId.trim()

        // The sync is an EDIT that carries the full remaining chat list, not just the removed id.
        return socketRepository.emitThenApplyLocally(
            emit = { repositoryToSync ->
                repositoryToSync.sendChatFolderSync(
                    ChatFolderSyncPlaintext(
                        operation = ChatFolderSyncOperation.EDIT,
                        id = listId,
                        chatIds = nextChatIds.toList(),
                    ),
                )
            },
            action = { repository.removeChatFromList(listId, chatId.trim()) },
        )
    }
}
