/*
 * Backs the new-chat screen: it keeps the contact list with its search filter and multi-selection,
 * forwards an incoming share to the selected contacts, drives the invite sheet and contact
 * deletion, and asks the socket for contacts' presence. UI events enter through onEvent, each in
 * its own coroutine, and every handler changes the screen through updateState on one NewChatState.
 * The init block starts the contact/presence refresh, the permission check and the share observer.
 * The companion's fields are process-wide, so the contact-sync cooldown and in-flight flag are
 * shared by every instance. loadMutex guards presence bookkeeping, and sendMutex allows only one
 * share send at a time.
 */
package view.newChat

import androidx.lifecycle.viewModelScope
import app.files.ShareIntentHandler
import app.chat.resources.StringKeys
import app.model.ErrorMessage
import app.model.ErrorType
import app.upload.InviteSmsSender
import app.upload.SendIncomingShareUseCase
import app.upload.ShareRecipient
import app.upload.ShareSendResult
import app.support2.normalizePhoneNumber
import app.base.BaseViewModel
import app.base.UiState
import textutil.PhoneText.normalizeDigits
import co.touchlab.kermit.Logger
import dataModel.Contact
import dataModel.DeviceContact
import entity.ResultState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import navigation.destinations.ChatGraphDestinations
import navigation.destinations.GeneralGraphDestinations
import repository.ContactRepository
import repository.SocketRepository
import repository.UserRepository
import useCase.ContactPermissionUseCase
import useCase.DeleteContactUseCase
import useCase.GetInviteTextUseCase
import useCase.GetSelectableContactsUseCase
import useCase.SyncContactsUseCase
import util.ContactUtils

class NewChatViewModel(
    val contactRepository: ContactRepository,
    internal val contactPermissionUseCase: ContactPermissionUseCase,
    private val syncContactsUseCase: SyncContactsUseCase,
    internal val getSelectableContactsUseCase: GetSelectableContactsUseCase,
    private val socketRepository: SocketRepository,
    private val sendIncomingShareUseCase: SendIncomingShareUseCase,
    private val userRepository: UserRepository,
    private val sendInviteSmsUseCase: InviteSmsSender,
    private val deleteContactUseCase: DeleteContactUseCase,
    internal val getInviteTextUseCase: GetInviteTextUseCase
) : BaseViewModel<NewChatState>() {

    /**
     * Starts from the process-wide contact cache; when it is empty, the presence refresh falls
     * back to the contacts in the state.
     */
    internal val contactsFlow = MutableStateFlow(ContactListCache.contacts)
    private var presenceJob: Job? = null
    @Volatile
    internal var syncRequested = false
    internal val queryFlow = MutableStateFlow("")
    internal val selectedFlow = MutableStateFlow(ContactListHolder.contacts)
    /**
     * User ids already asked for presence. They are skipped on later non-forced requests until the
     * list is cleared or the id leaves the contact list.
     */
    private val requestedUserIds = mutableSetOf<String>()
    internal val loadMutex = Mutex()
    /**
     * Taken with tryLock, so a second send started while one is running is dropped rather than
     * queued.
     */
    private val sendMutex = Mutex()
    private var inviteTextJob: Job? = null

    companion object {
        // Process-wide, so they outlive the screen: the last contact-list call and the contact
        // sync in flight with its last success time.
        @Volatile var lastListContactTag: String? = null
        @Volatile var lastListContactCallTime = 0L
        @Volatile private var syncActive = false
        @Volatile private var lastSyncTime = 0L

        /**
         * A blank query returns the same list, not a filtered copy.
         */
        fun filterDeviceContacts(query: String, list: List<DeviceContact>): List<DeviceContact> {
            if (query.isBlank()) return list
            return list.filter { matchesContact(it.displayName, it.mobileNumber, query) }
        }

        /**
         * Name match is a case-insensitive substring. Otherwise the digits are compared, then
         * compared again with leading zeros and the 98 prefix stripped. For query "0912 345"
         * against phone "+98 912 345 6789": phone digits "989123456789" lack "0912345", but qLocal
         * "912345" is found in "9123456789", so it matches.
         */
        fun matchesContact(name: String?, phone: String?, query: String): Boolean {
            val trimmedQuery = query.trim()
            if (trimmedQuery.isEmpty()) return true
            if (!name.isNullOrBlank() && name.contains(trimmedQuery, ignoreCase = true)) return true
            val qDigits = normalizeDigits(trimmedQuery).filter { it.isDigit() }
            // A query with no digits that missed the name can never match on the phone.
            if (qDigits.isEmpty()) return false
            val phoneDigits = normalizeDigits(phone ?: "").filter { it.isDigit() }
            if (phoneDigits.contains(qDigits)) return true
            // Retry ignoring leading zeros and the 98 country prefix
            val qLocal = qDigits.trimStart('0').removePrefix("98")
            if (qLocal.isNotEmpty()) {
                return phoneDigits.removePrefix("98").trimStart('0').contains(qLocal)
            }
            return false
        }
    }

    init {
        // Returns early without a presence refresh when a contact-list call tagged under ten
        // minutes ago exists.
        launchInViewModelScope { observeContactsOnStart() }
        launchInViewModelScope { observeSelectionOnStart() }
        // The page opens on the permission check, which loads the stored contacts when it is granted.
        launchInViewModelScope { PermissionCheckAction(this@NewChatViewModel)() }
        // The share the page forwards follows the handler's: a new one brings its text as the caption, a cleared one is dropped.
        launchInViewModelScope { ShareIntentHandler.pendingShareFlow.collect { share -> updateState { StateUpdater(0, share)(it) as NewChatState } } }
    }

    fun onEvent(event: NewChatEvent) {
        // Each event gets its own coroutine, so a slow handler such as a send or a sync does not
        // hold up the events after it.
        viewModelScope.launch { handleEvent(event) }
    }

    private suspend fun handleEvent(event: NewChatEvent) {
        when (event) {
            is NewChatEvent.SearchTextChanged -> search(event.text)
            is OnSearchTextChanged -> search(event.text)
            is NewChatEvent.ContactClicked -> openChat(event.contact)
            is OnLongClickContact -> toggleSelection(event.contact)
            is OnShareCaptionChanged -> updateState { it.copy(shareCaption = event.text) }
            is OnSecretCodeUnlockChanged -> {}
            is OnSendInvite -> {
                // The sheet closes only after the send call returns, and the same happens for
                // InvitePhoneSelected.
                sendInviteSmsUseCase.sendInviteSms(event.phoneNumber, event.message)
                updateState { it.copy(selectedInviteContact = null, showInviteSheet = false) }
            }
            NewChatEvent.SelectAllRequested ->
                updateState { it.copy(selectedContactIds = it.filteredContacts.map { c -> c.id }.toSet()) }
            NewChatEvent.ClearSelectionRequested -> updateState { it.copy(selectedContactIds = emptySet()) }
            is NewChatEvent.DeviceContactClicked -> {
                updateState { it.copy(selectedInviteContact = event.contact, showInviteSheet = true) }
                // The sheet is shown first; loadInviteText then fills in the message from the
                // cache or later from a fetch.
                loadInviteText()
            }
            is NewChatEvent.InvitePhoneSelected -> {
                sendInviteSmsUseCase.sendInviteSms(event.phone, event.message)
                updateState { it.copy(selectedInviteContact = null, showInviteSheet = false) }
            }
            NewChatEvent.InviteDialogDismissed -> {
                // A running invite text fetch is cancelled before the sheet closes.
                inviteTextJob?.cancel()
                inviteTextJob = null
                updateState { it.copy(selectedInviteContact = null, showInviteSheet = false) }
            }
            is NewChatEvent.DeleteContactClicked ->
                updateState { it.copy(contactPendingDelete = event.contact, showContactDeleteDialog = true) }
            NewChatEvent.DeleteSelectedClicked -> {
                // Acts only when exactly one contact is selected. With none or several selected it
                // does nothing.
                val contact = getSelectedContacts().singleOrNull() ?: return
                updateState { it.copy(contactPendingDelete = contact, showContactDeleteDialog = true) }
            }
            is NewChatEvent.DeleteFromDeviceToggled -> updateState { it.copy(deleteFromDevice = event.deleteFromDevice) }
            NewChatEvent.CancelDeleteContact ->
                updateState { it.copy(contactPendingDelete = null, showContactDeleteDialog = false) }
            // SendSharedFiles below takes the same path, and sendMutex prevents a second
            // overlapping send.
            NewChatEvent.SendClicked, NewChatEvent.ShareClicked -> sendShareToContacts()
            is NewChatEvent.SearchActiveChanged -> updateState { it.copy(isSearchActive = event.active) }
            NewChatEvent.OnTabPaused -> {}
            is NewChatEvent.UpdateSearchQuery -> {}
            // A forced sync bypasses the five-minute cooldown but still skips when another sync is
            // already running.
            NewChatEvent.RefreshContacts -> syncContacts(force = true)
            is NewChatEvent.RefreshPresence -> refreshPresenceLocked()
            is NewChatEvent.ShareCaptionChanged -> updateState { it.copy(shareCaption = event.caption) }
            NewChatEvent.SendSharedFiles -> sendShareToContacts()
            is NewChatEvent.ToggleInviteSelection -> {}
            NewChatEvent.ClearInviteSelection -> {}
            is NewChatEvent.SelectContactPendingDelete -> {}
            is NewChatEvent.SetDeleteFromDevice -> {}
            NewChatEvent.ConfirmDeleteContact -> deleteSelectedContact()
            NewChatEvent.DismissDeleteContact -> {}
            is NewChatEvent.ConfirmSendInvite -> {}
            NewChatEvent.DismissInviteContact -> {}
            is NewChatEvent.SaveDeviceContact -> saveDeviceContact(event.contact)
            // With contacts selected the group is made from them; otherwise the new group page
            // opens over this one.
            NewChatEvent.NewGroupClick ->
                if (currentState.hasSelectedContacts) createGroupFromSelection()
                else navigate(ChatGraphDestinations.NewGroupScreen(), ChatGraphDestinations.NewChatScreen::class, false)
            // Ignored while a selection is active.
            NewChatEvent.NewContactClick ->
                if (!currentState.hasSelectedContacts) navigate(GeneralGraphDestinations.NewContactDestination())
            is NewChatEvent.UserPresenceCallback -> {}
        }
    }

    // With a selection under way a tap toggles the contact; otherwise it opens the contact's
    // direct chat in place of this page, on the contact's user (the chat may not be stored yet). A
    // contact without a direct chat id does nothing.
    private suspend fun openChat(contact: Contact) {
        // While any contact is selected, a tap extends or shrinks the selection instead of
        // navigating.
        if (currentState.selectedContactIds.isNotEmpty()) return toggleSelection(contact)
        val chatId = contact.directChatId?.takeIf { it.isNotBlank() } ?: return
        // Falls back to the mobile number when the contact has no display name.
        val title = contact.effectiveDisplayName ?: contact.mobileNumber
        navigate(
            ChatGraphDestinations.ChatDestination(chatId, contact.userId, title, contact.mobileNumber),
            ChatGraphDestinations.NewChatScreen::class, true
        )
    }

    // The group info page (the group's name) opens for the selected contacts' users.
    private suspend fun createGroupFromSelection() {
        // Contacts without a user id are left out. If none remain, no navigation happens.
        val userIds = getSelectedContacts().mapNotNull { it.userId?.takeIf { id -> id.isNotBlank() } }
        if (userIds.isNotEmpty()) {
            navigate(ChatGraphDestinations.GroupInfoDestination(userIds), ChatGraphDestinations.NewChatScreen::class, false)
        }
    }

    private suspend fun toggleSelection(contact: Contact) = updateState {
        val ids = it.selectedContactIds
        // An id already selected is removed, and any other id is added.
        it.copy(selectedContactIds = if (contact.id in ids) ids - contact.id else ids + contact.id)
    }

    /**
     * The query is published before the state update. Both lists are filtered from the contacts
     * held in the state at the moment of the update.
     */
    private suspend fun search(text: String) {
        queryFlow.value = text
        updateState {
            it.copy(
                searchText = text,
                filteredContacts = searchContacts(text, it.contacts),
                filteredInviteContacts = filterDeviceContacts(text, it.inviteContacts)
            )
        }
    }

    /**
     * Syncs only when the cooldown allows it, then clears the requested-id memory so every contact
     * is asked for again. It runs under loadMutex so that two refreshes don't mutate
     * requestedUserIds at the same time.
     */
    private suspend fun refreshPresenceLocked() {
        syncRequested = true
        if (!currentState.hasContactPermission) return
        syncContacts(force = false)
        loadMutex.withLock {
            requestedUserIds.clear()
            val allContacts = contactsFlow.value.ifEmpty { currentState.contacts }
            if (allContacts.isEmpty()) return@withLock
            requestPresence(allContacts, forceRefresh = false)
        }
    }

    private suspend fun observeContactsOnStart() {
        // Cancelling the previous refresh lets saveDeviceContact re-enter here without two
        // refreshes running.
        presenceJob?.cancel()

        val cachedTag = lastListContactTag
        val cacheValidTime = System.currentTimeMillis() - lastListContactCallTime

        // A recent result (under 10 minutes old) is reused instead of reloading
        if (cachedTag != null && cacheValidTime in 0L until 600000L) {
            updateState { it.copy(isLoading = false, errorMessage = cachedTag) }
            return
        }

        updateState { it.copy(isSyncing = true) }
        // Kept as a job so the next entry into this method can cancel it.
        presenceJob = launchInViewModelScope {
            refreshPresenceLocked()
        }
    }

    private suspend fun observeSelectionOnStart() {
        updateState { it.copy(isLoading = false) }
    }

    fun getSelectedContacts(): List<Contact> {
        val state = currentState
        // Results follow the order of the contact list, not the order of selection. Selected ids
        // with no matching contact are ignored.
        return state.contacts.filter { it.id in state.selectedContactIds }
    }

    /**
     * Returns true only when manualSync reports Success; it returns false when it skips or when
     * the sync fails.
     */
    internal suspend fun syncContacts(force: Boolean): Boolean {
        if (syncActive) {
            Logger.i("NewChatPageVM: skip contact sync — already in flight")
            return false
        }
        val now = System.currentTimeMillis()
        val last = lastSyncTime
        // Non-forced syncs are limited to one every 5 minutes
        if (!force && last > 0) {
            val elapsed = now - last
            if (elapsed < 300000L) {
                Logger.i("NewChatPageVM: skip contact sync — ${elapsed}ms since last (min 300000ms)")
                return false
            }
        }
        syncActive = true
        // Forced syncs leave isSyncing alone, so the caller decides what the UI shows.
        if (!force) {
            updateState { it.copy(isSyncing = true) }
        }
        val ok = try {
            val synced = syncContactsUseCase.manualSync() is ResultState.Success
            if (synced) {
                // The cooldown starts only after a success, so a failed sync can be retried at
                // once.
                lastSyncTime = System.currentTimeMillis()
            } else {
                Logger.w("NewChatPageVM: contact sync did not complete — cooldown not started")
            }
            synced
        } finally {
            // Cleared in finally so that an exception from manualSync does not block every later
            // sync.
            syncActive = false
            if (!force) {
                updateState { it.copy(isSyncing = false) }
            }
        }
        return ok
    }

    // A cached invite text younger than ten minutes is reused; otherwise it is fetched in the
    // background and reaches the sheet when it arrives.
    private suspend fun loadInviteText() {
        // Any earlier fetch is cancelled even when the cached text is then used.
        inviteTextJob?.cancel()
        val cached = ContactUtils.inviteText
        val cacheAge = System.currentTimeMillis() - ContactUtils.inviteTextTimestamp
        if (cached != null && cacheAge in 0L until 600000L) {
            updateState { it.copy(inviteMessage = cached) }
            return
        }
        inviteTextJob = launchInViewModelScope { FetchInviteTextCoroutine(this@NewChatViewModel)() }
    }

    private suspend fun saveDeviceContact(deviceContact: DeviceContact) {
        updateState { it.copy(pendingDeviceContact = deviceContact) }
        // Reruns the load path, which restarts the presence refresh unless the ten-minute
        // contact-list cache is still valid.
        observeContactsOnStart()
    }

    private suspend fun deleteSelectedContact() {
        val state = currentState
        val contact = state.contactPendingDelete ?: return
        // The in-progress flag makes a second confirm a no-op. The snapshot taken above fixes
        // deleteFromDevice at the value it had when the delete started.
        if (state.isDeletingContact) return
        updateState { it.copy(isDeletingContact = true, errorMessage = null) }
        val ok = deleteContactUseCase(contact, deleteFromDevice = state.deleteFromDevice)
        // The dialog closes on success and failure alike; a failure is only reported through the
        // message.
        updateState {
            it.copy(
                isDeletingContact = false,
                showContactDeleteDialog = false,
                contactPendingDelete = null,
                inviteContactPendingSend = null
            )
        }
        if (!ok) {
            emitShowMessage(ErrorMessage(StringKeys.delete_contact_failed, ErrorType.ERROR))
            return
        }
        notifyUpdated()
        // After removing the contact from the device, a forced sync runs in the background to
        // reconcile the list.
        if (state.deleteFromDevice) {
            launchInViewModelScope { syncContacts(force = true) }
        }
    }

    // Sorts the contacts; the current user's own entry goes last
    internal fun excludeCurrentUser(contacts: List<Contact>): List<Contact> {
        val ownUserId = userRepository.getUserIdValue()
        // Each key sorts false before true, so the order is: other users before the own entry,
        // contacts with a user id before those without, unblocked before blocked, then names
        // case-insensitively. For example, a blocked "Ali" comes after an unblocked "Zed".
        return contacts.sortedWith(
            compareBy<Contact> { it.userId != null && it.userId == ownUserId }
                .thenBy { it.userId.isNullOrBlank() }
                .thenBy { it.isBlocked }
                .thenBy { it.effectiveDisplayName.orEmpty().lowercase() }
        )
    }

    internal suspend fun requestPresence(contacts: List<Contact>, forceRefresh: Boolean) {
        val localOwnLastSeenVisibility = userRepository.getLastSeenVisibilityLocally()
        // With the own last-seen hidden from everyone, no presence is requested at all.
        if (localOwnLastSeenVisibility == "nobody") {
            Logger.i("NewChatPageVM: skip presence refresh (own lastSeenVisibility=nobody)")
            return
        }
        val userIds = contacts.mapNotNull { it.userId?.takeIf { id -> id.isNotBlank() } }
        val currentIds = userIds.toSet()
        // Forgets ids that are no longer in the list, so a contact that is removed and later
        // re-added is asked again.
        requestedUserIds.retainAll(currentIds)
        val ownUserId = userRepository.getUserIdValue()?.takeIf { it.isNotBlank() }
        val ownMobile = userRepository.getMobileNumber().firstOrNull()?.let(::normalizePhoneNumber)
        // Targets exclude the own user id, any contact whose normalized number equals the own
        // number, and already requested ids unless forceRefresh is set. Duplicates are removed.
        val targetIds = contacts
            .mapNotNull { contact ->
                contact.userId?.takeIf { id ->
                    id.isNotBlank() &&
                        id != ownUserId &&
                        !(ownMobile != null && contact.mobileNumber?.let(::normalizePhoneNumber) == ownMobile) &&
                        (forceRefresh || id !in requestedUserIds)
                }
            }
            .distinct()
        if (targetIds.isEmpty()) return
        // Ids are marked before sending so that a concurrent refresh does not ask twice.
        requestedUserIds.addAll(targetIds)
        // For example, 45 ids become three requests of 20, 20 and 5.
        val batches = targetIds.chunked(20)
        Logger.i(
            "NewChatPageVM: requesting presence for ${targetIds.size} contact(s) force=$forceRefresh in ${batches.size} batch(es) of up to 20"
        )
        try {
            batches.forEach { batch ->
                socketRepository.requestUserPresenceContacts(batch)
            }
        } catch (e: Exception) {
            // On failure all targets are unmarked, including those in batches already sent, so the
            // next refresh asks for all of them again.
            requestedUserIds.removeAll(targetIds.toSet())
            Logger.w("NewChatPageVM: presence contacts request failed: ${e.message}")
        }
    }

    internal fun searchContacts(query: String, source: List<Contact>): List<Contact> {
        // A blank query keeps every contact, but the result is still sorted.
        val filtered = if (query.isBlank()) source else {
            source.filter { matchesContact(it.effectiveDisplayName, it.mobileNumber, query) }
        }
        return excludeCurrentUser(filtered)
    }

    private suspend fun notifyUpdated() {
        updateState { it.copy(isSyncing = false) }
    }

    private suspend fun sendShareToContacts() {
        // Every path out of the try, including the early returns, releases the lock in finally.
        if (!sendMutex.tryLock()) return
        try {
            val state = currentState
            // A share in the state takes precedence over the handler's. With neither, the method
            // returns without any message.
            val share = state.pendingShare ?: ShareIntentHandler.pendingShare ?: return
            // Contacts that are blocked or lack a direct chat id or user id are dropped silently.
            // The error below appears only when none remain.
            val recipients = getSelectedContacts()
                .mapNotNull { contact ->
                    if (contact.isBlocked) return@mapNotNull null
                    val directChatId = contact.directChatId?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
                    val userId = contact.userId?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
                    ShareRecipient(
                        chatId = directChatId,
                        receiverId = userId,
                        contact = contact
                    )
                }
            if (recipients.isEmpty()) {
                emitShowMessage(ErrorMessage(StringKeys.no_share_recipients_selected, ErrorType.ERROR))
                return
            }
            updateState { it.copy(isSendingShare = true, shareSendError = null) }
            // The caption comes from the snapshot taken before sending; once trimmed, a blank
            // caption is sent as no message.
            when (sendIncomingShareUseCase.sendShareToSelectedChats(
                share = share,
                message = state.shareCaption.trim().takeIf { it.isNotEmpty() },
                selections = recipients
            )) {
                ShareSendResult.Sent -> {
                    notifyUpdated()
                    // A successful send clears the share, the caption and the selection, both here
                    // and in the handler's pending share, before leaving the screen.
                    updateState {
                        it.copy(
                            isSendingShare = false,
                            pendingShare = null,
                            shareCaption = "",
                            sharePickerOpen = false,
                            selectedContactIds = emptySet(),
                            shareSendError = null
                        )
                    }
                    ShareIntentHandler.clearPending(clearSession = true)
                    navigateBack()
                }
                ShareSendResult.NothingSent -> {
                    updateState { it.copy(isSendingShare = false) }
                    emitShowMessage(ErrorMessage(StringKeys.share_nothing_to_send, ErrorType.ERROR))
                }
                // Both failures share one message. The share and the selection are kept so that
                // the send can be retried.
                ShareSendResult.Failed, ShareSendResult.InvalidFileSize -> {
                    updateState { it.copy(isSendingShare = false) }
                    emitShowMessage(ErrorMessage(StringKeys.common_error, ErrorType.ERROR))
                }
            }
        } finally {
            sendMutex.unlock()
        }
    }

    /**
     * Built from the process-wide caches. isLoading starts true only when no contacts were
     * preloaded, and the caption starts as the share's text.
     */
    override fun getInitialState(): NewChatState {
        val preloaded = ContactListCache.contacts
        val preselected = ContactListHolder.contacts
        val pendingShare = ShareIntentHandler.pendingShare
        return NewChatState(
            isLoading = preloaded.isEmpty(),
            contacts = preloaded,
            filteredContacts = preloaded,
            filteredInviteContacts = preselected,
            inviteContacts = preselected,
            pendingShare = pendingShare,
            shareCaption = pendingShare?.text ?: ""
        )
    }
}
