/*
 * Drives a contact picker for starting voice or video calls, keeping a SelectContactForCallState
 * current through BaseViewModel's updateState. On creation it checks contact permission and
 * watches connectivity in separate coroutines, and it loads contacts only once permission is held,
 * either at start or after a granted request. The full list and the latest query are kept in their
 * own flows, so a new contact list or a new query is filtered against the other. A call click only
 * stages a pending call, and confirming it checks the network again, launches the call activity
 * and navigates back.
 */
package app.contactcall

import app.core.AppUtils
import app.files.NetworkChecker
import app.base.BaseViewModel
import app.selectcontact.SelectContactForCallState
import app.base.UiState
import dataModel.Contact
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import repository.ContactRepository
import useCase.ContactPermissionUseCase

internal class ContactsViewModel(
    private val contactRepository: ContactRepository,
    private val contactPermissionUseCase: ContactPermissionUseCase,
    private val networkChecker: NetworkChecker,
    private val appUtils: AppUtils,
) : BaseViewModel<SelectContactForCallState>() {
    /**
     * Latest full list from the repository, kept outside the UI state so search can filter it
     * directly.
     */
    private val contactsState = MutableStateFlow<List<Contact>>(emptyList())
    /**
     * Last search text, which loadContacts reads so contacts that arrive later are filtered by a
     * query already typed.
     */
    private val searchQuery = MutableStateFlow("")

    public override fun getInitialState(): SelectContactForCallState = SelectContactForCallState(
        isLoading = true,
        searchText = "",
        contacts = emptyList(),
        filteredContacts = emptyList(),
        hasContactPermission = false,
        pendingCall = null,
        showNoInternetDialog = false,
        isNetworkAvailable = true,
    )

    init {
        // Each task runs in its own coroutine because connectivity collection does not finish
        // while the flow keeps emitting.
        launchInViewModelScope { checkContactPermission() }
        launchInViewModelScope { observeConnectivity() }
    }

    private suspend fun checkContactPermission() {
        if (!contactPermissionUseCase.hasContactPermission()) {
            updateState { copy(hasContactPermission = false) }
            return
        }

        updateState { copy(hasContactPermission = true) }
        // Loading runs in its own coroutine, so this function returns instead of suspending for as
        // long as the repository flow emits.
        launchInViewModelScope { loadContacts() }
    }

    private suspend fun loadContacts() {
        updateState { copy(isLoading = true) }
        // Each emission replaces both the full and the filtered lists; with the query "555", only
        // contacts whose number contains "555" or whose name contains it stay in filteredContacts.
        contactRepository.getAllContacts().collect { contacts ->
            contactsState.value = contacts
            updateState { copy(contacts = contacts, isLoading = false) }
            val currentQuery = searchQuery.value
            val filtered = filterContacts(currentQuery, contacts)
            updateState { copy(filteredContacts = filtered) }
        }
    }

    private suspend fun observeConnectivity() {
        // collectLatest cancels an unfinished update when a newer connectivity value arrives.
        networkChecker.state.collectLatest { isAvailable ->
            updateState { copy(isNetworkAvailable = isAvailable) }
        }
    }

    private suspend fun requestContactPermission() {
        updateState { copy(isLoading = true) }
        // isLoading stays true while the request suspends and is cleared whether or not permission
        // is granted.
        val granted = contactPermissionUseCase.requestContactPermission()
        if (granted) {
            updateState { copy(hasContactPermission = true, isLoading = false) }
            launchInViewModelScope { loadContacts() }
            return
        }

        updateState { copy(isLoading = false) }
    }

    fun handleAction(action: SelectContactForCallAction) {
        launchInViewModelScope {
            when (action) {
                is SelectContactForCallAction.OnSearchTextChanged -> {
                    searchQuery.value = action.text
                    val filtered = filterContacts(action.text, contactsState.value)
                    updateState { copy(searchText = action.text, filteredContacts = filtered) }
                }

                is SelectContactForCallAction.OnClickVoiceCall -> {
                    // Voice stages an AUDIO call through requestAndRunContactUpdate and video
                    // stages a VIDEO call through requestAndRunContactAction; neither starts the
                    // call.
                    requestAndRunContactUpdate(action.contact)
                }

                is SelectContactForCallAction.OnClickVideoCall -> {
                    requestAndRunContactAction(action.contact)
                }

                SelectContactForCallAction.RequestContactPermission -> {
                    launchInViewModelScope { requestContactPermission() }
                }

                SelectContactForCallAction.CancelCall -> {
                    updateState { copy(pendingCall = null) }
                }

                SelectContactForCallAction.ConfirmCall -> {
                    runSelectedContactAction()
                }

                SelectContactForCallAction.DismissNoInternetDialog -> {
                    updateState { copy(showNoInternetDialog = false) }
                }

                SelectContactForCallAction.GoBack -> emitNavigateBack()
            }
        }
    }

    private suspend fun requestAndRunContactAction(contact: Contact) {
        // Contacts without a userId are ignored without any message, because the call launch needs
        // that id.
        contact.userId ?: return
        if (!checkContactAccess()) return

        updateState { copy(pendingCall = PendingCall(contact, CallType.VIDEO)) }
    }

    private suspend fun requestAndRunContactUpdate(contact: Contact) {
        contact.userId ?: return
        if (!checkContactAccess()) return

        updateState { copy(pendingCall = PendingCall(contact, CallType.AUDIO)) }
    }

    private suspend fun runSelectedContactAction() {
        // Reads the state at confirmation time; with no pending call or a contact without userId,
        // nothing happens.
        val pendingCall = (currentState as SelectContactForCallState).pendingCall
        val selectedCall = pendingCall ?: return
        val userId = selectedCall.contact.userId ?: return

        // The pending call is cleared before the network check, so if the check fails the user
        // sees the no-internet dialog and must pick the contact again.
        updateState { copy(pendingCall = null) }

        if (!checkContactAccess()) return
        // The enum constant's name, "AUDIO" or "VIDEO", is passed as the call type string.
        appUtils.launchCallActivity(userId, selectedCall.callType.name)
        emitNavigateBack()
    }

    // Returns whether the network is reachable; shows the no-internet dialog otherwise.
    private suspend fun checkContactAccess(): Boolean {
        // Asks the checker for a fresh result rather than trusting the isNetworkAvailable value
        // held in state.
        val isAvailable = networkChecker.refreshState()
        if (isAvailable) {
            val state = currentState as SelectContactForCallState
            // Writes only when something would change, closing a dialog left open or correcting a
            // stale offline flag.
            if (!state.isNetworkAvailable || state.showNoInternetDialog) {
                updateState { copy(showNoInternetDialog = false, isNetworkAvailable = true) }
            }
            return true
        }

        updateState { copy(showNoInternetDialog = true) }
        return false
    }

    private fun filterContacts(query: String, contacts: List<Contact>): List<Contact> {
        // A blank query, including one of only whitespace, returns the full list unchanged.
        if (query.isBlank()) return contacts

        // Names match as case-insensitive substrings and numbers as exact substrings; a null name
        // or number never matches.
        return contacts.filter { contact ->
            contact.effectiveDisplayName?.contains(query, ignoreCase = true) == true ||
                contact.mobileNumber?.contains(query) == true
        }
    }
}
