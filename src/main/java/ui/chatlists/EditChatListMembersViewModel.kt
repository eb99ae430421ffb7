/*
 * Lets the user build a new chat list or edit an existing one from their non-channel chats and
 * device contacts. Create or edit mode is fixed by whether the route's listId is blank.
 * Construction loads chats and contacts (and an edited list's name and chats) into state. On save,
 * the name and selection are validated, the name is checked against existing lists, and each
 * selected contact is turned into a direct chat id. The list is then created or updated through
 * the use cases, and error codes are mapped
 * to state flags and messages. The isSaving flag blocks overlapping saves.
 */
package ui.chatlists

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.chat.status.ChatType
import app.base.BaseViewModel
import app.base.UiState
import co.touchlab.kermit.Logger
import entity.ResultState
import kotlinx.coroutines.flow.first
import app.model.ErrorMessage
import app.model.ErrorType
import navigation.destinations.HomeGraphDestinations
import repository.ChatListRepository
import repository.ChatRepository
import repository.ContactRepository
import repository.DirectChatRepository
import repository.UserRepository
import resources.Res
import resources.chatListNameDuplicateError
import useCase.CreateChatListUseCase
import useCase.GetChatsUseCase
import useCase.MigratePendingFolderContactsUseCase
import useCase.UpdateChatListUseCase

/**
 * ViewModel for the Create/Edit Custom Chat List screen.
 */
class EditChatListMembersViewModel(
    savedStateHandle: SavedStateHandle,
    private val getChatsUseCase: GetChatsUseCase,
    private val chatListRepository: ChatListRepository,
    private val createChatListUseCase: CreateChatListUseCase,
    private val updateChatListUseCase: UpdateChatListUseCase,
    private val contactRepository: ContactRepository,
    private val chatRepository: ChatRepository,
    private val directChatRepository: DirectChatRepository,
    private val userRepository: UserRepository,
    private val migratePendingFolderContactsUseCase: MigratePendingFolderContactsUseCase,
) : BaseViewModel<EditChatListMembersState>() {

    /**
     * Route arguments decoded from saved state; the listId held here decides create versus edit
     * for the whole life of this view model.
     */
    private val editDestination: HomeGraphDestinations.EditChatListMembersDestination =
        savedStateHandle.toRoute<HomeGraphDestinations.EditChatListMembersDestination>()

    /**
     * True when the screen is used to CREATE a new chat list.
     * Determined by whether listId is blank in the nav argument.
     */
    val isCreateMode: Boolean = editDestination.listId.isBlank()

    /**
     * Only listId comes from the route; the name, chats, contacts and selections start empty and
     * are filled later by loadInitialData and user input.
     */
    override fun getInitialState(): EditChatListMembersState = EditChatListMembersState(
        listId = editDestination.listId,
        isCreateMode = isCreateMode,
        listName = "",
        isLoadingChats = false,
        chats = emptyList(),
        otherContacts = emptyList(),
        selectedChatIds = emptySet(),
        selectedOtherContactUserIds = emptySet(),
        isSaving = false,
        isDuplicateName = false,
    )

    init {
        // Runs after editDestination and isCreateMode are initialized, because Kotlin runs
        // property initializers and init blocks in declaration order.
        loadInitialData()
    }

    private fun loadInitialData() {
        launchSafely {
            // isLoadingChats is raised before both suspending fetches and lowered in the same
            // final update, so loading covers chats and contacts together.
            updateState { it.copy(isLoadingChats = true) }
            // Channels are filtered out, so chats never holds a chat whose isChannel is
            // true.
            val chats = getChatsUseCase(viewModelScope).first()
                .filter { it.type != ChatType.CHANNEL }
            // Only the first emission of the contacts flow is taken; later changes to device
            // contacts do not update otherContacts.
            val contacts = contactRepository.getAllContacts().first()
            // Editing starts from the stored list: its name, and its chats selected.
            val list = chatListRepository.getList(editDestination.listId)
            val listChatIds = if (list == null) emptySet() else chatListRepository.getChatIdsInList(list.id)
            updateState {
                it.copy(
                    listName = list?.name ?: it.listName,
                    isLoadingChats = false,
                    chats = chats,
                    otherContacts = contacts,
                    selectedChatIds = it.selectedChatIds + listChatIds,
                )
            }
        }
    }

    /** The page's actions, each handled in its own coroutine (handleChatAction). */
    fun sendEvent(event: EditChatListMembersEvent) {
        launchSafely { handleChatAction(event) }
    }

    internal suspend fun saveChatList() {
        // One snapshot is read here, and every check below uses it, so input changed while this
        // call is suspended is not seen by this save.
        val current = currentState
        if (current.isSaving) return  // duplicate call guard

        if (current.isCreateMode) {
            // CREATE mode
            val listName = current.listName.trim()
            // Create needs a non-blank trimmed name and at least one selected chat or contact. For
            // example, a name of "  ", or both sets empty, returns with no state change.
            if (listName.isEmpty() || (current.selectedChatIds.isEmpty() && current.selectedOtherContactUserIds.isEmpty())) return

            // Raised after validation and before the duplicate check; from here, repeat calls
            // stop at the guard above.
            updateState { it.copy(isSaving = true) }

            // Client-side duplicate check
            if (isDuplicateName(listName, excludeId = null)) {
                // The dialog flag is set and isSaving is cleared again.
                updateState { it.copy(isSaving = false, isDuplicateName = true) }
                return
            }
            val resolvedChatIds = resolveMemberIds(current)
            // This can be empty even with a non-empty selection, e.g. when only contacts were
            // chosen and every createDirectChat returned null.
            if (resolvedChatIds.isEmpty()) {
                updateState { it.copy(isSaving = false) }
                return
            }
            when (val result = createChatListUseCase(listName, resolvedChatIds)) {
                is ResultState.Success -> {
                    val newList = result.data
                    // A null result and a missing id both become "", which is handled by only
                    // clearing isSaving.
                    val newListId = newList?.id.orEmpty()
                    if (newListId.isEmpty()) {
                        updateState { it.copy(isSaving = false) }
                        return
                    }
                    // The new id is passed to showAlert under this key; isSaving is left true on
                    // this path.
                    showAlert("KEY_CREATED_CHAT_LIST_ID", newListId)
                }

                is ResultState.Error -> {
                    Logger.e { "EditChatListMembersPageVM: create failed: ${result.error.errorDetailsOrMessage}" }
                    // Error codes are compared as exact strings; a list-limit error only clears
                    // isSaving and emits no message here.
                    if (result.error.errorCode == "CHAT_LIST_LIMIT") {
                        updateState { it.copy(isSaving = false) }
                    } else if (result.error.errorCode == "CHAT_LIST_DUPLICATE_NAME") {
                        // A duplicate name reported by the use case raises the same dialog as the
                        // client-side check and also emits a shown error message.
                        updateState { it.copy(isSaving = false, isDuplicateName = true) }
                        emitShowMessage(
                            ErrorMessage(
                                Res.string.chatListNameDuplicateError,
                                ErrorType.ERROR
                            )
                        )
                    } else {
                        // Any other error code goes through the base emitError path.
                        emitError(result.error)
                        updateState { it.copy(isSaving = false) }
                    }
                }
            }
        } else {
            // EDIT mode
            val listName = current.listName.trim()
            // Edit needs a non-blank list id and name; an empty selection is not rejected in this
            // mode.
            if (current.listId.isBlank() || listName.isEmpty()) return

            updateState { it.copy(isSaving = true) }

            // Client-side duplicate check: the list itself is excluded, so keeping its own name is allowed
            if (isDuplicateName(listName, excludeId = current.listId)) {
                updateState { it.copy(isSaving = false, isDuplicateName = true) }
                return
            }
            // Contacts become direct chat ids the same way as in create mode, and the result is
            // passed on even when empty.
            val resolvedIds = resolveMemberIds(current)
            // On success the screen navigates back, unlike create mode, which reports through
            // showAlert.
            when (val result = updateChatListUseCase(current.listId, listName, resolvedIds)) {
                is ResultState.Success -> navigateBack()
                is ResultState.Error -> {
                    Logger.e { "EditChatListMembersPageVM: update failed: ${result.error.errorDetailsOrMessage}" }
                    // The duplicate-name code is handled as in create mode; there is no separate
                    // list-limit branch in edit mode.
                    if (result.error.errorCode == "CHAT_LIST_DUPLICATE_NAME") {
                        updateState { it.copy(isSaving = false, isDuplicateName = true) }
                        emitShowMessage(
                            ErrorMessage(
                                Res.string.chatListNameDuplicateError,
                                ErrorType.ERROR
                            )
                        )
                    } else {
                        emitError(result.error)
                        updateState { it.copy(isSaving = false) }
                    }
                }
            }
        }
    }

    /**
     * Returns true if [name] already matches an existing chat list name (case-insensitive, trimmed).
     * For update mode, pass [excludeId] as the current list's ID so it doesn't match itself.
     */
    internal suspend fun isDuplicateName(name: String, excludeId: String?): Boolean {
        val normalized = name.trim()
        // A blank name is never reported as a duplicate.
        if (normalized.isEmpty()) return false
        // Reads all lists on each call and stops at the first match. For example, an existing
        // "Work " matches the input "work" after trimming and case folding, unless its id equals
        // excludeId.
        return chatListRepository.getLists().any { list ->
            if (list.id == excludeId) return@any false
            list.name.trim().equals(normalized, ignoreCase = true)
        }
    }

    /**
     * Build the final chat ID set:
     * - Start with the selected chat-tab chat IDs
     * - For each selected "other contact", create an empty direct chat and add its ID;
     *   the new ID is saved back as the contact's directChatId when it has none
     */
    private suspend fun resolveMemberIds(state: EditChatListMembersState): Set<String> {
        // Using a set means a chat id that is both selected directly and produced for a contact
        // appears only once.
        val resolved = mutableSetOf<String>()
        resolved.addAll(state.selectedChatIds)

        // createDirectChat is called for every selected contact, even one that already has a
        // directChatId.
        for (userId in state.selectedOtherContactUserIds) {
            // Find in-memory contact first, fallback to the repository
            val contact = state.otherContacts.firstOrNull { it.userId == userId }
                ?: contactRepository.getContactByUserId(userId)

            // Create an empty direct chat for this contact
            val contactName = contact?.effectiveDisplayName?.takeIf { it.isNotBlank() }
                ?: contact?.mobileNumber ?: ""
            // The name passed falls back from a non-blank effectiveDisplayName to mobileNumber to
            // "". For example, a blank display name with a number present sends the number.
            val newChatId = directChatRepository.createDirectChat(
                peerUserId = userId,
                peerDisplayName = contactName,
            )

            // A failed creation only logs and skips that contact; the other contacts and the
            // selected chats are still returned.
            if (newChatId == null) {
                Logger.w { "EditChatListMembersPageVM: could not create empty chat for userId=$userId" }
                continue
            }

            // Save directChatId back to the contact when it has none yet
            if (contact != null && contact.directChatId.isNullOrBlank()) {
                // Saved only when the contact was found and has no directChatId, so an existing
                // link is never overwritten.
                contactRepository.saveContacts(listOf(contact.copy(directChatId = newChatId)))
            }

            resolved.add(newChatId)
        }

        return resolved
    }
}
