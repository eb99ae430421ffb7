/*
 * Checks a submitted folder order against the repository's current lists and applies it locally.
 * It then sends a REORDER frame and restores the earlier order if the socket is not ready or the
 * send yields an error.
 */
package useCase

import util.UUIDUtils
import dataModel.ChatFolderOrderEntry
import dataModel.ChatFolderSyncOperation
import dataModel.ChatFolderSyncPlaintext
import entity.ErrorEntity
import entity.ResultState
import repository.ChatListRepository
import repository.SocketRepository

/**
 * Reorders the user's custom folders (`REORDER` frame). Favorites cannot be
 * part of the submitted order, and the submitted ids must match the set of
 * current custom folders. The new order is applied locally first and rolled
 * back when the socket is not ready or the sync fails.
 */
class ReorderChatListsUseCaseImpl(
    private val repository: ChatListRepository,
    private val socketRepository: SocketRepository,
) : ReorderChatListsUseCase {
    override suspend fun invoke(orderedIds: List<String>): ResultState<Unit> {
        if ("builtin_favorites" in orderedIds) {
            return ResultState.Error(ErrorEntity.Error(errorMessage = "Cannot reorder Favorites", responseCode = 400))
        }
        val current = repository.getLists().map { it.id }
        // Only the order may differ: for current [a, b, c], the order [c, a, b] passes, while [c,
        // a] or [c, a, b, d] is rejected.
        if (orderedIds.toSet() != current.toSet()) {
            return ResultState.Error(
                ErrorEntity.Error(errorMessage = "Reorder must include every custom list", responseCode = 400)
            )
        }
        // An unchanged order returns success without touching the repository or the socket.
        if (orderedIds == current) return ResultState.Success(Unit, 200)

        // current was built by map before reorderLists runs, so it keeps the old order for both
        // rollbacks below.
        val previous = current
        repository.reorderLists(orderedIds)
        if (socketRepository.isSocketReady()) {
            val result = socketRepository.sendChatFolderSync(
                ChatFolderSyncPlaintext(
                    operation = ChatFolderSyncOperation.REORDER,
                    id = UUIDUtils.newUuidV7String(),
                    folders = orderedIds.mapIndexed { index, id ->
                        ChatFolderOrderEntry(id = id, order = index)
                    },
                )
            )
            // A non-null error from socketSyncError undoes the local reorder before it is
            // returned.
            socketRepository.socketSyncError(result)?.let { error ->
                repository.reorderLists(previous)
                return ResultState.Error(error)
            }
        } else {
            repository.reorderLists(previous)
            return ResultState.Error(serverUnreachableError())
        }
        return ResultState.Success(Unit, 200)
    }
}
