/*
 * Saves an edited folder with one EDIT folder-sync frame carrying the trimmed name and the
 * normalized chat ids; the local rename and membership are written only after that emit succeeds.
 * The checks are those of RenameChatListUseCaseImpl and SetChatListMembershipUseCaseImpl.
 */
package useCase

import dataModel.ChatFolderSyncOperation
import dataModel.ChatFolderSyncPlaintext
import entity.ErrorEntity
import entity.ResultState
import repository.ChatListRepository
import repository.SocketRepository

class UpdateChatListUseCaseImpl(
    private val chatListRepository: ChatListRepository,
    private val socketRepository: SocketRepository,
) : UpdateChatListUseCase {
    override suspend fun invoke(listId: String, name: String, chatIds: Set<String>): ResultState<Unit> {
        val trimmed = name.trim()
        if (listId.isBlank() || listId == "builtin_favorites" || trimmed.isEmpty()) {
            return ResultState.Error(ErrorEntity.Error(errorMessage = "Invalid update request", responseCode = 400))
        }
        chatListRepository.getList(listId)
            ?: return ResultState.Error(ErrorEntity.Error(errorMessage = "List not found", responseCode = 404))
        if (chatListRepository.isFolderNameTaken(trimmed, excludeId = listId)) {
            return ResultState.Error(
                ErrorEntity.Error(
                    errorMessage = "A folder with this name already exists",
                    errorCode = "CHAT_LIST_DUPLICATE_NAME",
                    responseCode = 400,
                )
            )
        }
        val ids = chatIds.map { it.trim() }.filter { it.isNotEmpty() }.toSet()
        return socketRepository.emitThenApplyLocally(
            emit = {
                it.sendChatFolderSync(
                    ChatFolderSyncPlaintext(ChatFolderSyncOperation.EDIT, listId, name = trimmed, chatIds = ids.toList())
                )
            },
            action = {
                chatListRepository.renameList(listId, trimmed)
                chatListRepository.setListMembership(listId, ids)
            },
        )
    }
}
