/*
 * Validates a folder rename and, only when the trimmed name really changes and is not already
 * taken, passes an EDIT folder-sync frame and the repository rename to emitThenApplyLocally. Every
 * rejection returns a 400 or 404 ResultState.Error before any socket send or repository write.
 */
package useCase

import dataModel.ChatFolderSyncOperation
import dataModel.ChatFolderSyncPlaintext
import entity.ErrorEntity
import entity.ResultState
import repository.ChatListRepository
import repository.SocketRepository

class RenameChatListUseCaseImpl(
    private val repository: ChatListRepository,
    private val socketRepository: SocketRepository,
) : RenameChatListUseCase {
    override suspend fun invoke(listId: String, newName: String): ResultState<Unit> {
        // The built-in Favorites id is refused before any other check, even when the new name is
        // blank.
        if (listId == "builtin_favorites") {
            return ResultState.Error(
                ErrorEntity.Error(errorMessage = "Cannot rename built-in Favorites list", responseCode = 400)
            )
        }
        // Checks use the trimmed name, so "  " is rejected and " Work " is stored as "Work".
        val trimmed = newName.trim()
        if (listId.isBlank() || trimmed.isEmpty()) {
            return ResultState.Error(ErrorEntity.Error(errorMessage = "Invalid rename request", responseCode = 400))
        }
        val existing = repository.getList(listId)
            ?: return ResultState.Error(ErrorEntity.Error(errorMessage = "List not found", responseCode = 404))
        // Renaming "Work" to "Work " succeeds with no frame and no duplicate check.
        if (existing.name == trimmed) return ResultState.Success(Unit, 200)
        if (repository.isFolderNameTaken(trimmed, excludeId = listId)) {
            return ResultState.Error(
                ErrorEntity.Error(
                    errorMessage = "A folder with this name already exists",
                    errorCode = "CHAT_LIST_DUPLICATE_NAME",
                    responseCode = 400,
                )
            )
        }

        return socketRepository.emitThenApplyLocally(
            emit = {
                it.sendChatFolderSync(
                    ChatFolderSyncPlaintext(
                        operation = ChatFolderSyncOperation.EDIT,
                        id = listId,
                        name = trimmed,
                    )
                )
            },
            action = { repository.renameList(listId, trimmed) },
        )
    }
}
