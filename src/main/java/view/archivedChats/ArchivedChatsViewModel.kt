/*
 * Holds the archived chats screen state and carries out its actions. Loading starts in init and
 * keeps collecting inside the view model's safe launcher. openChat prefetches messages and then
 * navigates to a group or direct chat destination. deleteChats and unarchiveChats work through the
 * current selection, log failures, apply a state update and report at most one error afterwards.
 */
package view.archivedChats

import app.base.BaseViewModel
import entity.ErrorEntity
import entity.ResultState
import app.config.LogLevel2
import app.config.LogRegistry
import app.chat.status.ChatType
import navigation.destinations.ChatGraphDestinations
import repository.ChatRepository
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import useCase.ArchiveChatUseCase
import useCase.DeleteChatUseCase

class ArchivedChatsViewModel(
    val chatRepository: ChatRepository,
    private val archiveChatUseCase: ArchiveChatUseCase,
    private val deleteChatUseCase: DeleteChatUseCase
) : BaseViewModel<ArchivedChatsState>() {

    init {
        launchSafely {
            loadArchivedChats()
        }
    }

    override fun getInitialState() = ArchivedChatsState(true, emptyList(), null, false, emptySet())

    val state get() = uiState

    val uiEvents get() = events

    /** The number of chats a delete confirmation asks about, one per SelectionDelete with a selection. */
    val confirmationRequests = effects.filterIsInstance<ShowDeleteConfirmationDialog>().map { it.chatCount }

    fun confirm(chatCount: Int) {
        launchSafely { deleteChats() }
    }

    fun sendEvent(event: ArchivedChatsEvent) {
        launchSafely {
            when (event) {
                // While selecting, back and cancel leave selection mode instead of the screen.
                ArchivedChatsEvent.Back ->
                    if (currentState.isSelectionMode) updateState { copy(isSelectionMode = false, selectedChatIds = emptySet()) }
                    else navigateBack()
                ArchivedChatsEvent.CancelSelection -> updateState { copy(isSelectionMode = false, selectedChatIds = emptySet()) }
                is ArchivedChatsEvent.ChatSelected -> openChat(event.chatId)
                // Selection mode stays on only while something is selected.
                is ArchivedChatsEvent.ToggleChatSelection -> updateState {
                    val ids = if (event.chatId in selectedChatIds) selectedChatIds - event.chatId else selectedChatIds + event.chatId
                    copy(isSelectionMode = ids.isNotEmpty(), selectedChatIds = ids)
                }
                is ArchivedChatsEvent.SearchChanged -> updateState { copy(searchText = event.text) }
                ArchivedChatsEvent.SelectionUnarchive -> unarchiveChats()
                // Unarchive all: every listed chat, as a selection of all of them.
                ArchivedChatsEvent.UnarchiveAll -> {
                    updateState { copy(selectedChatIds = chatList.map { it.id }.toSet()) }
                    unarchiveChats()
                }
                // No dialog when nothing is selected; the dialog receives the selected count.
                ArchivedChatsEvent.SelectionDelete -> {
                    val selected = currentState.selectedChatIds
                    if (selected.isNotEmpty()) sendEffect(ShowDeleteConfirmationDialog(selected.size))
                }
            }
        }
    }

    suspend fun openChat(chatId: String) {
        // The prefetch is requested before navigating, asking for up to 100 recent messages.
        chatRepository.prefetchRecentMessages(chatId, 100)
        val chat = currentState.chatList.find { it.id == chatId }
        // Groups and channels open the group destination. Anything else opens a one-to-one
        // destination, including an id missing from the list, where chat is null. Blank titles and
        // receiver ids are passed as null.
        if (chat?.type == ChatType.GROUP || chat?.type == ChatType.CHANNEL) {
            showInfo(
                ChatGraphDestinations.GroupChatDestination(
                    chatId = chatId,
                    groupTitle = chat?.title?.takeIf { it.isNotBlank() }
                )
            )
        } else {
            showInfo(
                ChatGraphDestinations.ChatDestination(
                    chatId = chatId,
                    userId = chat?.receiverId?.takeIf { it.isNotBlank() },
                    chatTitle = chat?.title?.takeIf { it.isNotBlank() }
                )
            )
        }
    }

    suspend fun deleteChats() {
        val state = currentState
        val selectedIds = state.selectedChatIds
        if (selectedIds.isEmpty()) {
            return
        }
        // Indexing by id gives each selected chat its type in one lookup. An id that is not in the
        // list is deleted as a non-group.
        val chatsById = state.chatList.associateBy { it.id }

        var errorEntity: ErrorEntity.Error? = null

        // Every selected chat is tried. For example, if three are selected and the first and third
        // fail, all three are attempted and only the first error is emitted.
        selectedIds.forEach { chatId ->
            val chat = chatsById[chatId]
            val isGroup = chat?.type == ChatType.GROUP
            val result = deleteChatUseCase(chatId, isGroup, isGroup)
            if (result is ResultState.Error) {
                val message =
                    "ArchivedChatsPageVM: Failed to delete chat $chatId: ${result.error.errorDetailsOrMessage}"
                val logger = LogRegistry.logger
                // The failure is logged only when the logger's minimum severity admits Error.
                if (logger.config.minSeverity <= LogLevel2.Error) {
                    logger.log(LogLevel2.Error, message)
                }
                // Keep the first failure to report once all chats were tried.
                if (errorEntity == null) {
                    errorEntity = result.error
                }
            }
        }

        // This update runs whether or not any deletion failed, and before the error is emitted.
        // The list is read again: the repository gives it once, not as a flow.
        updateState { copy(isSelectionMode = false, selectedChatIds = emptySet()) }
        loadArchivedChats()

        errorEntity?.let { emitError(it) }
    }

    suspend fun unarchiveChats() {
        val selectedIds = uiState.value.selectedChatIds
        if (selectedIds.isEmpty()) {
            return
        }

        var errorEntity: ErrorEntity.Error? = null

        // Stops at the first chat that fails to unarchive.
        for (chatId in selectedIds) {
            val result = archiveChatUseCase(chatId, false)
            if (result is ResultState.Error) {
                val message =
                    "ArchivedChatsPageVM: Failed to unarchive chat $chatId: ${result.error.errorDetailsOrMessage}"
                val logger = LogRegistry.logger
                if (logger.config.minSeverity <= LogLevel2.Error) {
                    logger.log(LogLevel2.Error, message)
                }
                errorEntity = result.error
                break
            }
        }

        // This runs even when the loop stopped on a failure, and before that failure is emitted.
        updateState { copy(isSelectionMode = false, selectedChatIds = emptySet()) }
        loadArchivedChats()

        if (errorEntity != null) {
            emitError(errorEntity)
        }
    }
}
