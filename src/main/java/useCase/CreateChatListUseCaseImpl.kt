/*
 * Validates and creates a chat folder. The name is trimmed and checked for emptiness, for the
 * ten-folder cap and for duplicates. A list with a fresh id and the next sort order is then built.
 * emitThenApplyLocally is given both a SETUP folder-sync send and the local insert, and its result
 * decides the return.
 */
package useCase

import dataModel.ChatFolderSyncOperation
import dataModel.ChatFolderSyncPlaintext
import dataModel.ChatList
import entity.ErrorEntity
import entity.ResultState
import repository.ChatListRepository
import repository.SocketRepository
import util.newUuidV7String

class CreateChatListUseCaseImpl(
    private val repository: ChatListRepository,
    private val socketRepository: SocketRepository,
) : CreateChatListUseCase {
    override suspend fun invoke(name: String, members: Set<String>): ResultState<ChatList> {
        val trimmedName = name.trim()
        if (trimmedName.isEmpty()) {
            return ResultState.Error(ErrorEntity.Error("List name must not be empty", responseCode = 400))
        }
        // Counts the lists that already exist, so creation fails once there are ten; with nine
        // lists, the new one becomes the tenth.
        if (repository.getLists().size >= 10) {
            return ResultState.Error(
                ErrorEntity.Error(
                    errorMessage = "Maximum number of folders reached",
                    errorCode = "CHAT_LIST_LIMIT",
                    responseCode = 400,
                ),
            )
        }
        // The trimmed name is checked, so leading or trailing spaces alone never make a name count
        // as new.
        if (repository.isFolderNameTaken(trimmedName)) {
            return ResultState.Error(
                ErrorEntity.Error(
                    errorMessage = "A folder with this name already exists",
                    errorCode = "CHAT_LIST_DUPLICATE_NAME",
                    responseCode = 400,
                ),
            )
        }
        // One timestamp feeds both createdAt and updatedAt, so they start out equal.
        val now = System.currentTimeMillis()
        val list = ChatList(
            id = newUuidV7String(),
            name = trimmedName,
            sortOrder = repository.nextSortOrder(),
            createdAt = now,
            updatedAt = now,
        )
        // Members are trimmed, blanks are dropped, then duplicates are removed, so {" a", "a", "
        // "} becomes {"a"}. The same set goes to both the sync message and the local insert.
        val cleanMembers = members.map { member -> member.trim() }
            .filter { it.isNotEmpty() }
            .toSet()
        val result = socketRepository.emitThenApplyLocally(
            emit = { socket ->
                socket.sendChatFolderSync(
                    ChatFolderSyncPlaintext(
                        operation = ChatFolderSyncOperation.SETUP,
                        id = list.id,
                        name = list.name,
                        chatIds = cleanMembers.toList(),
                        order = list.sortOrder,
                    ),
                )
            },
            action = { repository.insertPreparedList(list, cleanMembers) },
        )
        // On success, returns the locally built list with the response code; an error is rewrapped
        // as a new ResultState.Error with the same error.
        return when (result) {
            is ResultState.Success -> ResultState.Success(list, result.responseCode)
            is ResultState.Error -> ResultState.Error(result.error)
        }
    }
}
