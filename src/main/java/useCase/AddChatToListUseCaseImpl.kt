/*
 * Validates a request to add a chat to a list. If it passes, the list's new chat ids go out over
 * the socket and the addition is recorded in the local repository, both through
 * emitThenApplyLocally. Checks run in order: blank ids, the builtin_favorites list, then list
 * existence. Each failure returns a ResultState.Error without touching the socket.
 */
package useCase

import dataModel.ChatFolderSyncOperation
import dataModel.ChatFolderSyncPlaintext
import entity.ErrorEntity
import entity.ResultState
import repository.ChatListRepository
import repository.SocketRepository

class AddChatToListUseCaseImpl(
    private val repository: ChatListRepository,
    private val socketRepository: SocketRepository
) : AddChatToListUseCase {
    override suspend operator fun invoke(listId: String, chatId: String): ResultState<Unit> {
        // Whitespace-only ids count as blank, so " " is rejected with code 400.
        if (listId.isBlank() || chatId.isBlank()) {
            return ResultState.Error(
                error = ErrorEntity.Error(
                    errorMessage = "Invalid add request",
                    responseCode = 400
                )
            )
        }
        // The favorites list is refused with 400 even though it may exist in the repository.
        if (listId == "builtin_favorites") {
            return ResultState.Error(
                error = ErrorEntity.Error(
                    errorMessage = "Invalid list",
                    responseCode = 400
                )
            )
        }
        repository.getList(listId) ?: return ResultState.Error(
            error = ErrorEntity.Error(
                errorMessage = "List not found",
                responseCode = 404
            )
        )
        // The EDIT message carries the folder's full contents, not just the new id, so it is built
        // from the repository's current ids plus the trimmed chatId.
        val current = repository.getChatIdsInList(listId)
        val updated = current + chatId.trim()
        // The ResultState from emitThenApplyLocally is returned as is.
        return socketRepository.emitThenApplyLocally(
            emit = { socket ->
                socket.sendChatFolderSync(
                    ChatFolderSyncPlaintext(
                        operation = ChatFolderSyncOperation.EDIT,
                        id = listId,
                        chatIds = updated.toList()
                    )
                )
            },
            action = {
                repository.addChatToList(listId, chatId.trim())
            }
        )
    }
}
