/*
 * Keeps the chat-list management screen state in sync with the stored chat lists, and sends
 * reorder and delete requests to their use cases. On creation it first runs the pending
 * folder-contact migration and then streams the lists into state. Reorder and delete both read
 * that state. A failure is logged at Error level and then passed to emitError.
 */
package ui.chatlists

import app.base.BaseViewModel
import app.config.LogLevel2
import app.config.LogRegistry
import entity.ResultState
import kotlinx.coroutines.flow.collectLatest
import useCase.DeleteChatListUseCase
import useCase.MigratePendingFolderContactsUseCase
import useCase.ObserveChatListsUseCase
import useCase.ReorderChatListsUseCase

class ManageChatListsViewModel(
    private val observeChatListsUseCase: ObserveChatListsUseCase,
    private val deleteChatListUseCase: DeleteChatListUseCase,
    private val reorderChatListsUseCase: ReorderChatListsUseCase,
    private val migratePendingFolderContactsUseCase: MigratePendingFolderContactsUseCase,
) : BaseViewModel<ManageChatListsState>() {

    init {
        launchSafely {
            // The migration is awaited before observation begins, because both steps run one after
            // the other in the same coroutine.
            migratePendingFolderContactsUseCase()
            // collectLatest does not return while the flow keeps emitting.
            observeChatListsUseCase().collectLatest { lists ->
                updateState { copy(lists = lists) }
            }
        }
    }

    override fun getInitialState() = ManageChatListsState()

    /** The page's actions, each handled in its own coroutine (handleChatListEvent). */
    fun sendEvent(event: ManageChatListsEvent) {
        launchSafely { handleChatListEvent(event) }
    }

    suspend fun reorderLists(newOrder: List<String>) {
        val currentOrder = uiState.value.lists.map { it.id }
        // If the current order is [a,b] and newOrder is [a,b], the use case is not called. An
        // empty newOrder is also ignored rather than sent.
        if (newOrder == currentOrder || newOrder.isEmpty()) return
        when (val result = reorderChatListsUseCase(newOrder)) {
            is ResultState.Success -> Unit
            is ResultState.Error -> {
                val message = "ManageChatListsPageVM: reorder failed: ${result.error.errorDetailsOrMessage}"
                val logger = LogRegistry.defaultLogger
                if (logger.config.minLevel <= LogLevel2.Error) {
                    logger.log(LogLevel2.Error, message)
                }
                emitError(result.error)
            }
        }
    }

    suspend fun confirmDeleteList() {
        // Nothing happens unless a list has been marked for deletion. The id is cleared only on
        // success, so a failed delete keeps the confirmation target.
        val id = uiState.value.deleteConfirmListId ?: return
        when (val result = deleteChatListUseCase(id)) {
            is ResultState.Success -> updateState { copy(deleteConfirmListId = null) }
            is ResultState.Error -> {
                val message = "ManageChatListsPageVM: delete failed: ${result.error.errorDetailsOrMessage}"
                val logger = LogRegistry.defaultLogger
                if (logger.config.minLevel <= LogLevel2.Error) {
                    logger.log(LogLevel2.Error, message)
                }
                emitError(result.error)
            }
        }
    }

}
