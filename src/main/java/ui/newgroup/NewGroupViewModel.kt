package ui.newgroup

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import app.base.BaseViewModel
import app.base.UiState
import dataModel.Contact
import entity.ResultState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.MutableStateFlow
import navigation.destinations.ChatGraphDestinations
import repository.ContactRepository
import repository.GroupRepository
import useCase.AddGroupMembersUseCase
import useCase.ContactPermissionUseCase

class NewGroupViewModel(
    private val contactRepository: ContactRepository,
    val contactPermissionUseCase: ContactPermissionUseCase,
    savedStateHandle: SavedStateHandle,
    private val addGroupMembersUseCase: AddGroupMembersUseCase,
    private val groupRepository: GroupRepository
) : BaseViewModel<NewGroupState>() {

    /** The group the picked contacts join; null (or blank) when a new group is being made. */
    val groupChatId: String? = savedStateHandle.toRoute<ChatGraphDestinations.NewGroupScreen>().groupChatId?.takeUnless { it.isBlank() }


    /**
     * Kept apart from the state so search filtering can read the full list directly.
     */
    val allContacts = MutableStateFlow<List<Contact>>(emptyList())
    val searchQuery = MutableStateFlow("")
    val selectedContacts = MutableStateFlow<List<Contact>>(emptyList())

    init {
        launchInViewModelScope {
            val hasPermission =
                contactPermissionUseCase.hasContactPermission()
            // isLoading stays true here; each branch below is what clears it.
            updateState {
                copy(
                    hasContactPermission = hasPermission,
                    isLoading = true
                )
            }

            if (hasPermission) {
                loadAllContacts()
            } else {
                updateState { copy(isLoading = false) }
            }
        }
    }

    suspend fun loadAllContacts() {
        // Only contacts on the app (with a direct chat) can join a group, listed by the name shown.
        val contacts = contactRepository.getAllContacts().first().filter { !it.directChatId.isNullOrBlank() }.sortedWith(ContactNameComparator())
        allContacts.value = contacts
        // For an existing group its stored members are listed dimmed and can't be picked, as the add-members page
        // (view.group.newGroup) did.
        val memberIds = groupChatId?.let { groupRepository.getMemberUserIds(it).toSet() }.orEmpty()
        // Filters with the current query, so text typed before loading finished still applies to
        // the new list.
        updateState {
            copy(
                isLoading = false,
                allContacts = contacts,
                existingMemberUserIds = memberIds,
                filteredContacts = filterContacts(searchQuery.value, contacts)
            )
        }
    }

    // A blank query keeps every contact; otherwise match the display name (ignoring case) or the mobile number.
    fun filterContacts(query: String, contacts: List<Contact>): List<Contact> {
        // Whitespace-only text counts as blank and shows every contact.
        if (query.isBlank()) {
            return contacts
        }
        return contacts.filter { contact ->
            contact.effectiveDisplayName?.contains(query, ignoreCase = true) == true ||
                contact.mobileNumber?.contains(query, ignoreCase = false) == true
        }
    }

    fun sendEvent(event: NewGroupEvent) {
        launchInViewModelScope {
            when (event) {
                is NewGroupEvent.ToggleContact -> toggleContactCoroutine(this@NewGroupViewModel, event.contact)
                is NewGroupEvent.RemoveContact -> removeContactCoroutine(this@NewGroupViewModel, event.contact)
                is NewGroupEvent.SearchQueryChanged -> {
                    // Saved before filtering so a later loadAllContacts filters with the same query.
                    searchQuery.value = event.query
                    val filtered = filterContacts(event.query, allContacts.value)
                    updateState { copy(searchText = event.query, filteredContacts = filtered) }
                }
                NewGroupEvent.CreateGroupClicked -> {
                    // An empty selection does nothing; contacts without a userId are dropped.
                    if (selectedContacts.value.isNotEmpty()) {
                        val contactIds = selectedContacts.value.mapNotNull { it.userId }
                        // For an existing group they are added to it, and the page goes home as the
                        // add-members page (view.group.newGroup) did; an error is shown.
                        if (groupChatId != null) {
                            when (val result = addGroupMembersUseCase(AddGroupMembersUseCase.Params(groupChatId, contactIds))) {
                                is ResultState.Success -> emitNavigateHome()
                                is ResultState.Error -> emitError(result.error)
                            }
                            return@launchInViewModelScope
                        }
                        navigate(
                            ChatGraphDestinations.GroupInfoDestination(contactIds),
                            ChatGraphDestinations.NewGroupScreen::class,
                            true
                        )
                    }
                }
                NewGroupEvent.NavigateBack -> navigateBack()
            }
        }
    }

    override fun getInitialState(): NewGroupState {
        return NewGroupState()
    }
}
