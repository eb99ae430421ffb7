/*
 * Replaces a list's chat membership. It validates the list, normalizes the chat IDs and skips all
 * work when they match the stored set. Otherwise it sends an edit sync to the server and writes
 * the new membership locally only after that emit succeeds.
 */
package useCase

import dataModel.ChatFolderSyncOperation
import dataModel.ChatFolderSyncPlaintext
import entity.ErrorEntity
import entity.ResultState
import repository.ChatListRepository
import repository.SocketRepository

class SetChatListMembershipUseCaseImpl(
    private val repository: ChatListRepository,
    private val socketRepository: SocketRepository
) : SetChatListMembershipUseCase {

    override suspend fun invoke(listId: String, chatIds: Set<String>): ResultState<Unit> {
        // Blank IDs and the built-in favorites list are rejected with code 400 before any
        // repository call.
        if (listId.isBlank() || listId == "builtin_favorites") {
            return ResultState.Error(ErrorEntity.Error("Invalid list", responseCode = 400))
        }

        // Validate the list exists
        repository.getList(listId)
            ?: return ResultState.Error(ErrorEntity.Error("List not found", responseCode = 404))

        // Trims each ID, drops empty ones and merges duplicates, so {" a", "a", " "} becomes
        // {"a"}.
        val normalizedChatIds = chatIds
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .toSet()

        val currentIds = repository.getChatIdsInList(listId)
        // Skip if nothing changed
        if (normalizedChatIds == currentIds) {
            // When the sets already match, there is no server emit and no local write.
            return ResultState.Success(Unit, 200)
        }

        // Server first: the membership is only changed locally once the emit succeeded.
        return socketRepository.emitThenApplyLocally(
            emit = {
                it.sendChatFolderSync(
                    ChatFolderSyncPlaintext(
                        operation = ChatFolderSyncOperation.EDIT,
                        id = listId,
                        chatIds = normalizedChatIds.toList()
                    )
                )
            },
            action = {
                repository.setListMembership(listId, normalizedChatIds)
            }
        )
    }
}
