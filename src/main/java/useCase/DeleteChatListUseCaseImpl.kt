/*
 * Deletes a chat list by id. Blank ids and the built-in favorites list get a 400 error, and ids
 * with no stored list get a 404. Otherwise the list goes to emitThenApplyLocally with a DELETE
 * folder-sync message and a local deletion.
 */
package useCase

import dataModel.ChatFolderSyncOperation
import dataModel.ChatFolderSyncPlaintext
import entity.ErrorEntity
import entity.ResultState
import repository.ChatListRepository
import repository.SocketRepository

class DeleteChatListUseCaseImpl(
    private val repository: ChatListRepository,
    private val socketRepository: SocketRepository
) : DeleteChatListUseCase {
    override suspend operator fun invoke(id: String): ResultState<Unit> {
        val listId = id
        // The built-in favorites list cannot be removed
        if (listId.isBlank() || listId == "builtin_favorites") {
            return ResultState.Error(ErrorEntity.Error(errorMessage = "Cannot delete this list", responseCode = 400))
        }

        // The fetched list is discarded, so the lookup only checks that the list exists, and
        // unknown ids stop before anything reaches the socket.
        repository.getList(listId)
            ?: return ResultState.Error(ErrorEntity.Error(errorMessage = "List not found", responseCode = 404))

        // The sync message carries only the operation and the list id.
        return socketRepository.emitThenApplyLocally(
            emit = { repo ->
                repo.sendChatFolderSync(
                    ChatFolderSyncPlaintext(
                        operation = ChatFolderSyncOperation.DELETE,
                        id = listId
                    )
                )
            },
            action = {
                repository.deleteList(listId)
            }
        )
    }
}
