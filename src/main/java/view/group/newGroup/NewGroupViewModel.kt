/*
 * Holds the state for picking contacts, either for a new group or for an existing one. The group
 * id comes from the navigation argument. When it is present, init starts a member refresh and two
 * observers for that group, and every instance also runs a contact-permission check. Contacts,
 * search text, selection and existing member ids sit in public MutableStateFlows that helpers
 * write next to NewGroupState, so the two must be kept in step. filterContacts and sortContacts
 * are pure and are also called by the action dispatcher.
 */
package view.group.newGroup

import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModel
import app.base.UiState
import dataModel.Contact
import entity.ResultState
import kotlinx.coroutines.flow.MutableStateFlow
import navigation.destinations.ChatGraphDestinations
import repository.ContactRepository
import repository.GroupRepository
import repository.UserRepository
import useCase.AddGroupMembersUseCase
import useCase.ContactPermissionUseCase

class NewGroupViewModel(
    savedStateHandle: SavedStateHandle,
    val contactRepository: ContactRepository,
    val contactPermissionUseCase: ContactPermissionUseCase,
    val groupRepository: GroupRepository,
    val addGroupMembersUseCase: AddGroupMembersUseCase,
    val userRepository: UserRepository
) : BaseViewModel<NewGroupState>() {

    /**
     * A blank argument counts as absent, so null means a new group is being created.
     */
    val groupChatId: String? =
        savedStateHandle.getArgument<ChatGraphDestinations.NewGroupScreen>().groupChatId
            .takeUnless { it == null || it.isBlank() }

    val allContacts = MutableStateFlow<List<Contact>>(emptyList())
    val searchText = MutableStateFlow("")
    val selectedContacts = MutableStateFlow<List<Contact>>(emptyList())
    val existingMemberUserIds = MutableStateFlow<Set<String>>(emptySet())

    init {
        groupChatId?.let { id ->
            launchSafely { RefreshGroupMembers(true, this@NewGroupViewModel, id).invoke() }
            launchSafely { ObserveRemovedFromGroup(this@NewGroupViewModel, id).invoke() }
            launchSafely { ObserveMembersChanged(this@NewGroupViewModel, id).invoke() }
        }
        launchSafely {
            ContactPermissionCheck(this@NewGroupViewModel).invoke()
        }
    }

    /**
     * isLoading defaults to true, so the screen starts in a loading state until some job clears
     * it.
     */
    override fun getInitialState(): NewGroupState = NewGroupState(groupChatId = groupChatId)

    suspend fun addSelectedMembers(groupId: String) {
        // This guard also blocks calls made before the first load has cleared isLoading.
        val loading = (currentState as NewGroupState).isLoading
        if (loading) return
        val contacts = selectedContacts.value
        // Use the user id when present, otherwise fall back to the contact id
        val userIds = contacts
            .mapNotNull { contact ->
                contact.userId?.takeUnless { it.isBlank() }
                    ?: contact.id.takeUnless { it.isBlank() }
            }
            .distinct()
        // When no usable id is left, nothing is sent and isLoading stays unchanged.
        if (userIds.isEmpty()) return

        updateState { copy(isLoading = true) }
        val params = AddGroupMembersUseCase.Params(
            groupChatId = groupId,
            userIds = userIds
        )
        // On success isLoading is left true while the view model navigates home; on error it is
        // cleared so the user can try again.
        when (val result = addGroupMembersUseCase(params)) {
            is ResultState.Success -> {
                emitNavigateHome()
            }
            is ResultState.Error -> {
                updateState { copy(isLoading = false) }
                emitError(result.error)
            }
        }
    }

    companion object {
        /**
         * Name matching ignores case, while number matching is case-sensitive; a contact whose
         * name and number are both null never matches a non-blank query.
         */
        fun filterContacts(query: String, list: List<Contact>): List<Contact> =
            if (query.isBlank()) {
                sortContacts(list)
            } else {
                sortContacts(list.filter {
                    it.effectiveDisplayName?.contains(query, ignoreCase = true) == true ||
                    it.mobileNumber?.contains(query, ignoreCase = false) == true
                })
            }

        /**
         * Online contacts come first, then the most recent lastSeen, with null treated as 0 and so
         * placed last, then the display name ignoring case. Example: offline A with lastSeen 5
         * comes before offline B with null.
         */
        fun sortContacts(list: List<Contact>): List<Contact> =
            list.sortedWith(
                compareByDescending<Contact> { it.isOnline }
                    .thenByDescending { it.lastSeen ?: 0L }
                    .thenBy { it.effectiveDisplayName?.lowercase().orEmpty() }
            )
    }
}
