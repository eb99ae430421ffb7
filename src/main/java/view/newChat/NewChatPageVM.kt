/*
 * Drives the new-chat screen. It loads app contacts from the contact repository and device
 * contacts for inviting, filters both lists by a search query, and tracks a per-row presence
 * shimmer through isLoadingPresence. Permission grants and resume events run a contact sync,
 * reload invite contacts, and then send presence requests over the socket in batches. A bootstrap
 * flag and a presence-ack job together decide when the shimmer may turn off. Other events toggle
 * selections, open or create chats (locked chats go through a secret-code prompt first), send a
 * pending share, prepare SMS invites and delete contacts. Cached lists, the sync cooldown and the
 * invite text are written to process-wide holders (ContactListDefaults, ChatListDefaults,
 * AppHelpers, MediaHelper), which getInitialState and later calls read back.
 */
package view.newChat

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.config.LogRegistry
import app.media.MediaHelper
import app.model.ErrorMessage
import app.model.ErrorType
import app.chat.resources.ChatLockStrings
import app.upload.InviteSmsSender
import app.messaging2.SendIncomingShareUseCase
import app.upload.SendIncomingShareUseCaseImpl
import app.upload.ShareRecipient
import app.upload.UploadDone
import app.upload.UploadFailed
import app.upload.UploadLimit
import app.upload.UploadRetry
import app.files.ShareIntentHandler
import app.util.AppHelpers
import logging.AppLog
import app.util.ClockUtil
import app.util.ComparisonUtils
import view.chatlock.checkSecretCode
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import navigation.destinations.ChatGraphDestinations

import dataModel.Chat
import dataModel.Contact
import dataModel.DeviceContact
import dataModel.SelectableContacts

import repository.ChatRepository
import repository.ContactRepository
import repository.SocketRepository
import repository.UserRepository

import useCase.ContactPermissionUseCase
import useCase.ContactSyncSocketDiag
import useCase.DeleteContactUseCase
import useCase.GetInviteTextUseCase
import useCase.GetSelectableContactsUseCase
import useCase.SyncContactsUseCase

/**
 * ViewModel for the New Chat page
 * Handles contact loading, search, and chat creation
 */
class NewChatPageVM(
    private val contactRepository: ContactRepository,
    private val contactPermissionUseCase: ContactPermissionUseCase,
    private val syncContactsUseCase: SyncContactsUseCase,
    private val getSelectableContactsUseCase: GetSelectableContactsUseCase,
    private val socketRepository: SocketRepository,
    private val sendIncomingShareUseCase: SendIncomingShareUseCase,
    private val userRepository: UserRepository,
    private val sendInviteSmsUseCase: InviteSmsSender,
    private val deleteContactUseCase: DeleteContactUseCase,
    private val getInviteTextUseCase: GetInviteTextUseCase,
    private val chatRepository: ChatRepository,
) : BaseViewModel<NewChatState>() {

    // Search query
    private val searchQueryFlow = MutableStateFlow("")

    /** Master Flow of contacts — populated when permission is granted. */
    private val _allContactsFlow = MutableStateFlow<List<Contact>>(ContactListDefaults.emptyContacts)
    /**
     * Master list of device contacts offered for invites. loadSelectableContacts replaces it, and
     * search filtering always starts from this list rather than from the already filtered state.
     */
    private val _inviteContactsFlow = MutableStateFlow<List<DeviceContact>>(ChatListDefaults.emptyChats)

    /**
     * Coroutine that waits for presence acks while the shimmer is shown. It is non-null and active
     * only between startPresenceLoading and the moment its acks arrive, it is cancelled, or an
     * emit fails.
     */
    private var presenceJob: kotlinx.coroutines.Job? = null
    /**
     * Generation number for presence waits. It is bumped on every new wait and on every failed
     * emit, so that a superseded job's finally block sees a mismatch and leaves the newer
     * request's state alone.
     */
    private var presenceBatchCounter = 0
    /**
     * Becomes true on the first resume event. publishContacts only arms the shimmer after a
     * database publish once this is set.
     */
    @kotlin.concurrent.Volatile
    private var hasResumed: Boolean = false
    /**
     * True between beginContactListBootstrap and endContactListBootstrap, and cleared early by a
     * finished ack wait or a failed emit. While it is true, publishContacts keeps the shimmer on.
     */
    @kotlin.concurrent.Volatile
    private var contactListBootstrapActive: Boolean = false

    /**
     * UserIds already requested and not yet settled. Non-forced requests skip these ids. Each
     * request first trims the set to the current contacts, a failed emit removes the ids again,
     * and onResume clears the set so every contact is requested anew.
     */
    private val pendingPresenceUserIds = mutableSetOf<String>()

    /** Prevents concurrent sync/presence work from onContactsPermissionGranted and onResume. */
    private val contactSyncMutex = Mutex()

    /** Guards the share flow; a share request is dropped while another one is running. */
    private val actionMutex = Mutex()

    /**
     * Each fetchInviteText cancels this job before starting, so only the latest fetch can write
     * inviteText.
     */
    private var inviteTextJob: Job? = null

    /**
     * Both launches run concurrently. The permission result is not stored here; the permission
     * state in uiState changes only through onResume and onContactsPermissionGranted.
     */
    init {
        ContactSyncSocketDiag.markNewChatSession(true, "NewChatPageVM.init")
        ContactSyncSocketDiag.noteState(
            "NewChatPageVM.init",
            "VM created — scheduling permission check + contact load",
        )
        launchSafely {
            contactPermissionUseCase.hasContactPermission()
        }
        // Load contacts on ViewModel initialization
        launchSafely {
            loadSelectableContacts()
        }
    }

    /**
     * Seeds state from the process-wide caches. For example, when
     * ContactListDefaults.emptyContacts holds 12 contacts, isLoading starts false and the list
     * shows at once. The shimmer is pre-armed only when the socket is ready and the user's own
     * last-seen visibility is not "nobody".
     */
    override fun getInitialState(): NewChatState {
        // Start from the cached contact lists and pre-fill a share (and its caption)
        // that arrived before this VM was created.
        val cachedContacts = ContactListDefaults.emptyContacts
        val cachedInvite = ChatListDefaults.emptyChats
        // A share that arrived before this instance existed is picked up here. Its sharedText
        // becomes the editable caption, or an empty string when it has none.
        val shareCache = ShareIntentHandler.pendingShare
        val presenceWillLoad = socketRepository.isSocketReady &&
            userRepository.getLastSeenVisibilityLocally() != "nobody"
        ContactSyncSocketDiag.noteShimmer(
            "initState",
            "frame-one presence shimmer if socket ready",
            "NewChatPageVM.initState",
            isLoadingPresence = false,
            nextLoadingPresence = presenceWillLoad,
            "socketReady=${socketRepository.isSocketReady}",
        )
        ContactSyncSocketDiag.noteState(
            "NewChatPageVM.initState",
            "isLoading=${cachedContacts.isEmpty()} isLoadingPresence=$presenceWillLoad cachedContacts=${cachedContacts.size}",
        )
        return NewChatState(
            isLoading = cachedContacts.isEmpty(),
            contacts = cachedContacts,
            filteredContacts = cachedContacts,
            inviteContacts = cachedInvite,
            filteredInviteContacts = cachedInvite,
            isLoadingPresence = presenceWillLoad,
            pendingShare = shareCache,
            shareCaption = shareCache?.sharedText ?: "",
        )
    }

    /**
     * Every event gets its own coroutine, so handlers are not serialized. A long sync started by
     * one event does not block a later search or selection, and state changes made by different
     * handlers may interleave.
     */
    fun onEvent(event: ChatEvent) {
        viewModelScope.launch {
            when (event) {
                is ChatEvent.OnNewChatSearch -> {
                    updateState { it.copy(searchQuery = event.query) }
                    searchQueryFlow.value = event.query
                    // The query is read back from uiState after the update and trimmed. Both lists
                    // are then re-filtered from the master flows, so a shorter query can bring
                    // back rows that an earlier query removed.
                    val query = uiState.searchQuery.trim()
                    val filteredContacts = filterContactsFor(query, _allContactsFlow.value)
                    val filteredInviteContacts = filterDeviceContacts(query, _inviteContactsFlow.value)
                    updateState {
                        it.copy(
                            filteredContacts = filteredContacts,
                            filteredInviteContacts = filteredInviteContacts,
                        )
                    }
                }

                is ChatEvent.OnContactSelect -> {
                    // Toggles membership. For example, with {a} selected, selecting a gives {} and
                    // selecting b gives {a, b}.
                    updateState { state ->
                        val newSelectedIds = if (state.selectedContactIds.contains(event.contactId)) {
                            state.selectedContactIds - event.contactId
                        } else {
                            state.selectedContactIds + event.contactId
                        }
                        state.copy(selectedContactIds = newSelectedIds)
                    }
                }
                is ChatEvent.OnDeviceContactSelect -> {
                    inviteDeviceContact(event.contact)
                }

                is ChatEvent.OnCancelInvite -> {
                    updateState { it.copy(inviteContactPendingSms = null, isLoadingInviteText = false) }
                }

                is ChatEvent.OnSendInvite -> {
                    // Sends only while an invite dialog holds a contact, using whatever inviteText
                    // is in state at that moment.
                    val contact = uiState.inviteContactPendingSms
                    if (contact != null) {
                        sendInviteSmsUseCase(contact, uiState.inviteText)
                    }
                }

                is ChatEvent.OnCreateChat -> navigateToGroupInfo()

                is ChatEvent.OnSharePreviewCaptionChange -> {
                    updateState { s -> s.copy(shareCaption = event.caption) }
                }

                is ChatEvent.OnShareWithContacts -> shareWithContacts()
                is ChatEvent.OnShareRetry -> Unit
                is ChatEvent.OnShareDone -> Unit

                is ChatEvent.OnToggleLastSeenVisibility -> Unit

                is ChatEvent.OnOpenSavedMessages -> Unit
                is ChatEvent.OnOpenProfile -> Unit
                is ChatEvent.OnOpenUsername -> Unit
                is ChatEvent.OnToggleTheme -> Unit
                is ChatEvent.OnSaveProfile -> Unit
                is ChatEvent.OnProfileImageSelectedForUpload -> Unit
                is ChatEvent.OnPrivacyVisibilityChange -> Unit
                is ChatEvent.OnContactsSearch -> Unit
                is ChatEvent.OnContactsPermissionGranted -> onContactsPermissionGranted(forceSync = event.forceSync)
                is ChatEvent.OnRequestContactsSync -> onContactsPermissionGranted(forceSync = event.force)
                is ChatEvent.OnContactsPermissionResumeRefresh -> onResume()
                is ChatOpenContact -> openChatForContact(event.contact)
                is ChatMessagingChatFilterChange -> Unit
                is ChatMessagingOpenChat -> Unit
                is ChatInvitePendingSmsChange -> Unit
                is ChatSendInvite -> Unit
                ChatContactPickerDismiss -> Unit
                is NewChatSecretCodeUnlockInputChange -> {
                    updateState { s ->
                        s.copy(
                            newChatSecretCodeUnlockInput = event.input,
                            newChatSecretCodeUnlockError = false,
                        )
                    }
                }
                // Submitting the code runs the check; opening directly skips it.
                NewChatSecretCodeUnlockSubmit -> resolveUsernameAndChat()
                NewChatOpenSelectedChat -> openSelectedChat()
                NewChatSelectedChatConsumed -> {
                    updateState { s -> s.copy(newChatSelectedChatId = null) }
                }
                NewChatSecretCodeUnlockDismiss -> {
                    updateState { s ->
                        s.copy(
                            newChatSecretCodeUnlockChatId = null,
                            newChatSelectedChatId = null,
                            newChatSecretCodeUnlockInput = "",
                            newChatSecretCodeUnlockError = false,
                            newChatSecretCodeUnlockSubmitting = false,
                        )
                    }
                }
                NewChatSecretCodeUnlockSuccess -> {
                    // The chat id is captured before the update below nulls it, and navigation
                    // uses the captured value.
                    val chatId = uiState.newChatSecretCodeUnlockChatId
                    updateState { s ->
                        s.copy(
                            newChatSecretCodeUnlockChatId = null,
                            newChatSecretCodeUnlockInput = "",
                            newChatSecretCodeUnlockError = false,
                            newChatSecretCodeUnlockSubmitting = false,
                        )
                    }
                    if (chatId != null) {
                        navigateToChat(chatId)
                    }
                }
                is ContactsNavigateToChat -> Unit
                is ContactsNavigateToGroupInfo -> Unit
                is ContactsShareWithSelected -> Unit
                is ContactsNavigateHome -> Unit
                ContactDeletionInProgress -> Unit
                is DeleteContact -> {
                    // Opens the delete confirmation and always resets the from-device option to
                    // false for each new contact.
                    updateState { it.copy(contactPendingDelete = event.contact, deleteFromDevice = false) }
                }
                DismissDeleteContact -> {
                    updateState {
                        it.copy(
                            contactPendingDelete = null,
                            deleteFromDevice = false,
                            isDeletingContact = false,
                        )
                    }
                }
                ConfirmDeleteContact -> deleteContact()
                is ChatEvent.OnShowMessage -> Unit
            }
        }
    }

    /**
     * Needs a pending contact and no delete already in progress. isDeletingContact brackets the
     * use-case call. A failure shows a message and leaves the dialog's contact in place. Success
     * reloads invite contacts only when the contact was also removed from the device.
     */
    private suspend fun deleteContact() {
        val contact = uiState.contactPendingDelete ?: return
        if (uiState.isDeletingContact) return
        val fromDevice = uiState.deleteFromDevice
        updateState { it.copy(isDeletingContact = true) }
        val success = deleteContactUseCase(contact, fromDevice)
        updateState { it.copy(isDeletingContact = false) }
        if (!success) {
            showMessage(ErrorMessage(ChatLockStrings.deleteContactFailed, ErrorType.ERROR))
            return
        }
        stopLoading()
        if (fromDevice) loadSelectableContacts()
    }

    /**
     * Marks the contact that the SMS dialog is for, then loads the text, which may come from the
     * cache at once or from a background job.
     */
    private suspend fun inviteDeviceContact(contact: DeviceContact) {
        updateState { state ->
            state.copy(
                inviteContactPendingSms = contact,
            )
        }
        fetchInviteText()
    }

    /**
     * After enabling in-app contact sync, user returns via onResume — run incremental sync
     * and refresh presence for contacts (socket requestUserPresenceContacts).
     */
    private suspend fun onResume() {
        // Set before anything else, so contacts published by a collector still running after this
        // point can arm the shimmer.
        hasResumed = true
        val granted = contactPermissionUseCase.hasContactPermission()
        ContactSyncSocketDiag.noteState(
            "NewChatPageVM.onResume",
            "hasPermission=$granted stateHasPermission=${uiState.hasContactPermission} contacts=${_allContactsFlow.value.size}",
        )
        // On a revoked permission, state changes only if it previously recorded a grant. Repeated
        // resumes without permission do nothing.
        if (!granted) {
            if (uiState.hasContactPermission) {
                ContactSyncSocketDiag.noteShimmer(
                    "onResume.noPermission",
                    "permission revoked — clear loaders",
                    "NewChatPageVM.onResume",
                    isLoadingPresence = uiState.isLoadingPresence,
                    nextLoadingPresence = false,
                    "permission",
                )
                updateState {
                    it.copy(
                        hasContactPermission = false,
                        isLoading = false,
                        isContactsSyncing = false,
                        isLoadingPresence = false,
                    )
                }
            }
            return
        }
        // The first grant seen on resume takes the full grant path, with a forced sync that
        // ignores the cooldown.
        if (!uiState.hasContactPermission) {
            ContactSyncSocketDiag.noteState(
                "NewChatPageVM.onResume",
                "first grant path → onContactsPermissionGranted(forceSync=true)",
            )
            onContactsPermissionGranted(true)
            return
        }
        ContactSyncSocketDiag.noteState(
            "NewChatPageVM.onResume",
            "calling runContactSync(force=false) then presence refresh",
        )
        // A bootstrap already started by the grant path is not restarted, which avoids logging a
        // second begin.
        if (!contactListBootstrapActive) {
            beginContactListBootstrap("onResume")
        }
        // The sync may be skipped by its cooldown or in-flight check. Invite contacts are reloaded
        // either way before presence is requested under the mutex.
        runContactSync(force = false)
        loadSelectableContacts()
        contactSyncMutex.withLock {
            // With the pending set cleared, every current contact becomes a candidate even though
            // force is false.
            pendingPresenceUserIds.clear()
            // Falls back to the contacts already in state when the master flow is still empty, for
            // example before the collector's first emission.
            val contacts = _allContactsFlow.value.ifEmpty { uiState.contacts }
            val requestedPresence = if (contacts.isEmpty()) {
                ContactSyncSocketDiag.noteState(
                    "NewChatPageVM.onResume",
                    "contacts empty — presence deferred to loadContacts Flow",
                    false,
                )
                false
            } else {
                sendContactPresenceRequest(contacts, force = false, showLoading = true)
            }
            // The shimmer stays on if this call started an ack wait or an earlier wait is still
            // running; otherwise it turns off here.
            endContactListBootstrap(
                requestedPresence || presenceJob?.isActive == true,
            )
        }
    }

    /**
     * Sends the pending share to the selected contacts. Skipped while another share is running.
     */
    private suspend fun shareWithContacts() {
        // tryLock does not suspend, so a second share tap while one is running returns at once.
        // The early returns inside try still pass through finally, which unlocks.
        if (!actionMutex.tryLock()) return
        try {
            val state = uiState
            // The state copy takes precedence over the handler's pending share. With neither,
            // nothing happens.
            val share = state.pendingShare ?: ShareIntentHandler.pendingShare
            ?: return

            // Keeps selected, non-blocked contacts that have both a non-blank directChatId and a
            // non-blank userId. For example, three selected contacts where one is blocked and one
            // has no direct chat give one recipient.
            val recipients = getSelectedContacts()
                .filter { !it.isBlocked }
                .mapNotNull { contact ->
                    val chatId = contact.directChatId?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
                    val recipientUserId = contact.userId?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
                    ShareRecipient(chatId = chatId, recipientUserId = recipientUserId, contact = contact)
                }
            if (recipients.isEmpty()) {
                showMessage(ErrorMessage(ComparisonUtils.noRecipientsText(), ErrorType.ERROR))
                return
            }

            // Clears the previous outcome markers before sending.
            updateState { it.copy(isLoading = true, shareFailedRecipients = null, shareJustSent = false) }

            // The caption comes from the snapshot taken at the start. A blank caption is sent as
            // null.
            val caption = state.shareCaption.trim().ifEmpty { null }
            // Requires the injected use case to be SendIncomingShareUseCaseImpl; any other
            // implementation makes this cast throw.
            when ((sendIncomingShareUseCase as SendIncomingShareUseCaseImpl).sendShareToRecipients(share, caption, recipients)) {
                // Only on success is the pending share cleared (with deletion) and the screen
                // left.
                UploadDone -> {
                    stopLoading()
                    updateState { it.copy(shareJustSent = true) }
                    ShareIntentHandler.clearPending(andDelete = true)
                    navigateBack()
                }
                // In the non-success branches the share stays pending, so the user can try again
                // from the same screen.
                UploadRetry -> {
                    updateState { it.copy(isLoading = false, isContactsSyncing = false) }
                    showMessage(ErrorMessage(ComparisonUtils.noRecipientsText(), ErrorType.ERROR))
                }
                UploadLimit -> {
                    updateState { it.copy(isLoading = false, isContactsSyncing = false) }
                    showMessage(ErrorMessage(ComparisonUtils.sendFailedText(), ErrorType.ERROR))
                }
                UploadFailed -> {
                    updateState { it.copy(isLoading = false, isContactsSyncing = false) }
                    showMessage(ErrorMessage(ComparisonUtils.shareFailedText(), ErrorType.ERROR))
                }
            }
        } finally {
            actionMutex.unlock()
        }
    }

    /**
     * Ignores empty input and repeated submits while a check runs. The yield lets the submitting
     * state be emitted before the check starts.
     */
    private suspend fun resolveUsernameAndChat() {
        val username = uiState.newChatSecretCodeUnlockInput.trim()
        if (uiState.newChatSecretCodeUnlockSubmitting || username.isEmpty()) return
        updateState {
            it.copy(
                newChatSecretCodeUnlockSubmitting = true,
                newChatSecretCodeUnlockError = false,
            )
        }
        yield()
        // The trimmed input is passed to checkSecretCode together with the user repository. A
        // mismatch keeps the dialog open with the error flag set.
        val isCorrect = checkSecretCode(userRepository, username)
        if (isCorrect) {
            openSelectedChat()
        } else {
            updateState {
                it.copy(
                    newChatSecretCodeUnlockSubmitting = false,
                    newChatSecretCodeUnlockError = true,
                )
            }
        }
    }

    /**
     * The selected id is read before clearSecretCodeUnlock nulls it. A blank or missing id clears
     * the dialog without navigating.
     */
    private suspend fun openSelectedChat() {
        val selectedId = uiState.newChatSelectedChatId
        ClockUtil.tick()
        clearSecretCodeUnlock()
        if (!selectedId.isNullOrBlank()) {
            navigateToChat(selectedId)
        }
    }

    /**
     * Resets every field of the secret-code dialog to its closed state.
     */
    private suspend fun clearSecretCodeUnlock() {
        updateState { s ->
            s.copy(
                newChatSecretCodeUnlockChatId = null,
                newChatSelectedChatId = null,
                newChatSecretCodeUnlockInput = "",
                newChatSecretCodeUnlockError = false,
                newChatSecretCodeUnlockSubmitting = false,
            )
        }
    }

    /**
     * Clears both the general loading flag and the syncing flag in a single update.
     */
    private suspend fun stopLoading() {
        updateState { it.copy(isLoading = false, isContactsSyncing = false) }
    }

    /**
     * Opens the chat with NewChatScreen and true as the further navigate arguments;
     * navigateToGroupInfo passes false instead.
     */
    private suspend fun navigateToChat(chatId: String) {
        navigate(
            ChatGraphDestinations.ChatDestination(chatId),
            ChatGraphDestinations.NewChatScreen::class,
            true,
        )
    }

    /**
     * Only selected contacts with a non-blank userId are passed. When none qualify, the tap does
     * nothing.
     */
    private suspend fun navigateToGroupInfo() {
        val userIds = getSelectedContacts().mapNotNull { it.userId?.takeIf { id -> id.isNotBlank() } }
        if (userIds.isNotEmpty()) {
            navigate(
                ChatGraphDestinations.GroupInfoDestination(userIds),
                ChatGraphDestinations.NewChatScreen::class,
                false,
            )
        }
    }

    /**
     * Opens the direct chat of [contact]; a locked chat asks for the secret code first.
     */
    private suspend fun openChatForContact(contact: Contact) {
        // A contact without a direct chat is ignored. A chat that is missing from the repository
        // is opened as if unlocked. A locked chat only sets both ids in state, and the unlock flow
        // later navigates using them.
        val chatId = contact.directChatId
        if (chatId.isNullOrBlank()) return
        val chat: Chat? = chatRepository.getChatById(chatId)
        if (chat != null && chat.isLocked) {
            updateState {
                it.copy(
                    newChatSecretCodeUnlockChatId = chatId,
                    newChatSelectedChatId = chatId,
                )
            }
        } else {
            navigateToChat(chatId)
        }
    }

    /**
     * Selection is resolved against the current contact list. Selected ids no longer in that list
     * are dropped, and the order follows the list, not the selection order.
     */
    fun getSelectedContacts(): List<Contact> {
        val state = uiState
        return state.contacts.filter { state.selectedContactIds.contains(it.id) }
    }

    /**
     * Loads invite (device) contacts and publishes them to state.
     */
    suspend fun loadSelectableContacts() {
        // Writes the master flow and the process-wide cache. The filter runs inside the update
        // lambda, so it uses the query in state at the time of the update.
        val result: SelectableContacts = getSelectableContactsUseCase()
        val inviteContacts = result.inviteContacts
        _inviteContactsFlow.value = inviteContacts
        ChatListDefaults.emptyChats = inviteContacts
        updateState {
            it.copy(filteredInviteContacts = filterDeviceContacts(it.searchQuery.trim(), inviteContacts))
        }
        ContactSyncSocketDiag.noteState(
            "NewChatPageVM.loadSelectableContacts",
            "inviteContacts=${inviteContacts.size}",
        )
    }

    /**
     * Filter contact list by [query] matching against
     * name or phone (with digit normalization). Sync — caller
     * decides whether to call inside a coroutine or not. Pipeline ordering: substring-match
     * FIRST (preserves any prior sort from upstream), then sort the result.
     */
    private fun filterContactsFor(query: String, source: List<Contact>): List<Contact> {
        // Despite its name, filterVisibleContacts only sorts. A blank query therefore returns
        // every source contact, re-sorted.
        val matched = if (query.isBlank()) {
            source
        } else {
            source.filter { contact ->
                matchesQuery(
                    name = contact.effectiveDisplayName,
                    phone = contact.mobileNumber,
                    query = query,
                )
            }
        }
        return filterVisibleContacts(matched)
    }

    /**
     * Filter device contact list by [query] matching either [DeviceContact.displayName]
     * or [DeviceContact.mobileNumber].
     */
    private fun filterDeviceContacts(query: String, source: List<DeviceContact>): List<DeviceContact> {
        // Device contacts keep their source order, and a blank query returns the same list
        // unchanged.
        if (query.isBlank()) return source
        return source.filter { contact ->
            matchesQuery(
                name = contact.displayName,
                phone = contact.mobileNumber,
                query = query,
            )
        }
    }

    /**
     * Trim and digit-normalize [query] so that it works
     * across name and phone matching without forking the filter body.
     */
    private fun matchesQuery(name: String?, phone: String?, query: String): Boolean {
        // A case-insensitive name hit wins first. Otherwise digits are compared, first raw and
        // then with leading zeros and a leading 98 removed. For example, query "0912345" against
        // phone digits "989123456789" gives "912345" and "9123456789", which matches. Query digits
        // drop zeros before 98, phone digits drop 98 before zeros.
        val trimmed = query.trim()
        if (trimmed.isEmpty()) return true

        if (!name.isNullOrBlank() && name.contains(trimmed, ignoreCase = true)) {
            return true
        }

        val queryDigits = ComparisonUtils.normalizeDigits(trimmed).filter { it.isDigit() }
        // A query with no digits that missed the name cannot match a phone, so it fails here.
        if (queryDigits.isEmpty()) return false

        val phoneDigits = ComparisonUtils.normalizeDigits(phone.orEmpty()).filter { it.isDigit() }
        if (phoneDigits.contains(queryDigits)) return true

        val queryNoPrefixes = queryDigits.trimStart('0').removePrefix("98")
        // A query made only of zeros or of 98 matches nothing after the prefix step.
        if (queryNoPrefixes.isEmpty()) return false

        val phoneNoPrefixes = phoneDigits.removePrefix("98").trimStart('0')
        return phoneNoPrefixes.contains(queryNoPrefixes)
    }

    /**
     * Fetch invite text in background (does not block send flow).
     * A cached text younger than ten minutes is reused.
     */
    private suspend fun fetchInviteText() {
        // Reuses the invite text cached in MediaHelper while its age is within [0, 600000) ms. For
        // example, a text fetched 240000 ms ago is reused. A negative age, from a clock set back,
        // counts as stale and triggers a new fetch.
        inviteTextJob?.cancel()
        val cached = MediaHelper.lastTag
        val cacheAge = System.currentTimeMillis() - MediaHelper.cacheTimestamp
        if (cached != null && cacheAge in 0L until 600_000L) {
            updateState { it.copy(inviteText = cached, isLoadingInviteText = false) }
            return
        }
        updateState { it.copy(isLoadingInviteText = true) }
        // Runs in the background, so the dialog opens with isLoadingInviteText set. The result
        // updates both the shared cache and the state.
        inviteTextJob = launchSafely {
            val text = getInviteTextUseCase()
            MediaHelper.lastTag = text
            MediaHelper.cacheTimestamp = System.currentTimeMillis()
            updateState {
                it.copy(inviteText = text, isLoadingInviteText = false)
            }
        }
    }

    /**
     * Permission granted — load contacts from DB, run contact sync, then request presence.
     */
    private suspend fun onContactsPermissionGranted(forceSync: Boolean) {
        // Order matters: begin the bootstrap, start the database collector, run a forced or normal
        // sync, reload invite contacts, then request presence under the mutex and end the
        // bootstrap.
        ContactSyncSocketDiag.noteState(
            "NewChatPageVM.onContactsPermissionGranted",
            "forceSync=$forceSync",
        )
        beginContactListBootstrap("onContactsPermissionGranted")
        updateState {
            it.copy(
                hasContactPermission = true,
                isLoading = true,
                isContactsSyncing = true,
            )
        }
        // Each database emission is published without ending the shimmer. The final publish, with
        // endPresenceLoading true, runs only after the flow completes, and that turns
        // isLoadingPresence off.
        launchSafely {
            var latestContacts: List<Contact> = emptyList()
            contactRepository.getAllContacts(false).collect { contacts ->
                latestContacts = contacts
                publishContacts(contacts = contacts, endPresenceLoading = false)
            }
            publishContacts(contacts = latestContacts, endPresenceLoading = true)
        }
        ContactSyncSocketDiag.noteState(
            "NewChatPageVM.onContactsPermissionGranted",
            "isSyncingTime=true (around manualSync)",
        )
        // Here isContactsSyncing was set above and is cleared in finally even if the sync throws.
        // runContactSync does not touch the flag on the forced path.
        try {
            runContactSync(forceSync)
        } finally {
            updateState { it.copy(isContactsSyncing = false) }
            ContactSyncSocketDiag.noteState(
                "NewChatPageVM.onContactsPermissionGranted",
                "isSyncingTime=false (bootstrap shimmer still held)",
            )
        }
        loadSelectableContacts()
        // The mutex keeps this presence step from interleaving with onResume's, which shares
        // pendingPresenceUserIds and presenceJob.
        contactSyncMutex.withLock {
            val contacts = _allContactsFlow.value.ifEmpty { uiState.contacts }
            val requestedPresence = if (contacts.isEmpty()) {
                false
            } else {
                sendContactPresenceRequest(contacts, force = false, showLoading = true)
            }
            endContactListBootstrap(
                requestedPresence || presenceJob?.isActive == true,
            )
        }
    }

    /**
     * Runs contact sync unless one is already in flight or the cooldown has not elapsed;
     * returns whether the sync completed.
     */
    private suspend fun runContactSync(
        force: Boolean,
    ): Boolean {
        // AppHelpers.isReady acts as the process-wide in-flight flag, and force does not bypass
        // it. A lastTimestamp of 0 counts as never synced. For example, a non-forced call 120000
        // ms after the last success is skipped, because the cooldown is 300000 ms.
        val logger = LogRegistry.DEFAULT
        if (AppHelpers.isReady) {
            logger.info("[CONTACT_SYNC] NewChatPageVM.runContactSync SKIP already in flight force=$force")
            return false
        }
        val now = System.currentTimeMillis()
        val elapsed = now - AppHelpers.lastTimestamp
        val minIntervalMs = 300_000L
        if (!force && AppHelpers.lastTimestamp > 0 && elapsed < minIntervalMs) {
            logger.info("[CONTACT_SYNC] NewChatPageVM.runContactSync SKIP cooldown elapsed=${elapsed}ms min=${minIntervalMs}ms force=$force")
            return false
        }
        AppHelpers.isReady = true
        logger.info("[CONTACT_SYNC] NewChatPageVM.runContactSync START force=$force → SyncContactsUseCase.manualSync()")
        var syncOk = false
        // Only non-forced runs manage isContactsSyncing here; forced callers set and clear it
        // themselves.
        if(!force){
            updateState { it.copy(isContactsSyncing = true) }}
        try {
            syncOk = syncContactsUseCase.manualSync()
            if (syncOk) {
                // Only a successful sync starts the cooldown, so a failed run may be retried right
                // away.
                AppHelpers.lastTimestamp = System.currentTimeMillis()
            } else {
                logger.warn("[CONTACT_SYNC] NewChatPageVM.runContactSync incomplete — cooldown not started")
            }
            logger.info("[CONTACT_SYNC] NewChatPageVM.runContactSync END ok=$syncOk force=$force")
        } finally {
            // Clearing the flag in finally keeps an exception from blocking all later syncs.
            AppHelpers.isReady = false
            if(!force){
                updateState { it.copy(isContactsSyncing = false) }
            }
        }
        return syncOk
    }

    /**
     * Turns the shimmer on and keeps it on across every database publish until
     * endContactListBootstrap runs.
     */
    private suspend fun beginContactListBootstrap(caller: String) {
        contactListBootstrapActive = true
        ContactSyncSocketDiag.noteShimmer(
            "beginContactListBootstrap",
            "hold row shimmer until sync+invite+presence finish",
            "NewChatPageVM.$caller",
            isLoadingPresence = uiState.isLoadingPresence,
            nextLoadingPresence = true,
            "bootstrap",
        )
        updateState { it.copy(isLoadingPresence = true) }
    }

    /**
     * The shimmer stays on when a presence ack is awaited; the ack job turns it off when it
     * finishes.
     */
    private suspend fun endContactListBootstrap(requestedPresenceSocket: Boolean) {
        contactListBootstrapActive = false
        if (requestedPresenceSocket) {
            ContactSyncSocketDiag.noteState(
                "NewChatPageVM.endContactListBootstrap",
                "bootstrap done — shimmer kept for presence ack",
                false,
            )
            return
        }
        ContactSyncSocketDiag.noteShimmer(
            "endContactListBootstrap",
            "bootstrap done — no presence wait",
            "NewChatPageVM.endContactListBootstrap",
            isLoadingPresence = uiState.isLoadingPresence,
            nextLoadingPresence = false,
            "bootstrap",
        )
        updateState { it.copy(isLoadingPresence = false) }
    }

    private suspend fun sendContactPresenceRequest(
        contacts: List<Contact>,
        force: Boolean,
        showLoading: Boolean,
    ): Boolean {
        val logger = LogRegistry.DEFAULT
        // When the user's own last-seen visibility is "nobody", no request is sent and the method
        // returns false.
        if (userRepository.getLastSeenVisibilityLocally() == "nobody") {
            logger.info("[SOCKET_EMIT] NewChatPageVM skip presence (own lastSeenVisibility=nobody)")
            return false
        }
        // Drops pending ids of contacts that are no longer listed, so they can be requested again
        // if they return.
        val allCached = contacts.mapNotNull { it.userId?.takeIf { id -> id.isNotBlank() } }
        pendingPresenceUserIds.retainAll(allCached.toSet())
        val myUserId = userRepository.getUserIdValue()?.takeIf { it.isNotBlank() }
        val myDigits = AppLog.normalizeMobile(userRepository.getMobileNumber().firstOrNull())
        // Excludes the user's own account, matched by id or by normalized mobile number, and ids
        // still pending unless forced, then removes duplicates. For example, ids [a, a, me, b]
        // with b pending give [a].
        val candidates = contacts.mapNotNull { contact ->
            val id = contact.userId?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
            if (id == myUserId) return@mapNotNull null
            if (myDigits != null && AppLog.normalizeMobile(contact.mobileNumber) == myDigits) return@mapNotNull null
            if (!force && id in pendingPresenceUserIds) return@mapNotNull null
            id
        }.distinct()
        if (candidates.isEmpty()) {
            ContactSyncSocketDiag.noteState(
                "NewChatPageVM.sendContactPresenceRequest",
                "no new userIds to request force=$force alreadyPending=${pendingPresenceUserIds.size}",
                false,
            )
            return false
        }
        // Ids are marked pending before emitting. Batches hold at most 20 ids each, so 45
        // candidates give three batches of 20, 20 and 5.
        pendingPresenceUserIds.addAll(candidates)
        val batches = candidates.chunked(PRESENCE_SOCKET_BATCH_SIZE)
        logger.info("[SOCKET_EMIT] NewChatPageVM.requesting presence userIds=${candidates.size} force=$force batches=${batches.size} size<=$PRESENCE_SOCKET_BATCH_SIZE caller=NewChatPageVM.sendContactPresenceRequest")
        // A new ack wait starts only when loading is wanted, the socket is ready, and either the
        // request is forced or no wait is running. Otherwise an extra emit rides on the existing
        // wait, which still watches only its own ids.
        val emitPresenceLoading = showLoading &&
            socketRepository.isSocketReady &&
            (force || presenceJob?.isActive != true)
        if (emitPresenceLoading) {
            startPresenceLoading(candidates, batches.size)
        } else if (showLoading && presenceJob?.isActive == true) {
            ContactSyncSocketDiag.noteState(
                "NewChatPageVM.sendContactPresenceRequest",
                "keep existing shimmer; supplemental emit userIds=${candidates.size}",
                false,
            )
        }
        // Batches are sent one after another. The result is true only when this call started an
        // ack wait.
        return try {
            for (batch in batches) {
                socketRepository.requestUserPresenceContacts(batch)
            }
            emitPresenceLoading
        } catch (e: Exception) {
            // After a failed emit, the counter is bumped so the cancelled job's finally skips its
            // own cleanup, and this block clears the shimmer and the bootstrap flag instead.
            if (emitPresenceLoading) {
                presenceJob?.cancel()
                presenceJob = null
                presenceBatchCounter++
                contactListBootstrapActive = false
                ContactSyncSocketDiag.noteShimmer(
                    "stopPresenceLoading",
                    "emit failed or cancelled — clear shimmer",
                    "NewChatPageVM.stopPresenceLoading",
                    isLoadingPresence = uiState.isLoadingPresence,
                    nextLoadingPresence = false,
                    "user:presence:contacts",
                )
                updateState { it.copy(isLoadingPresence = false) }
            }
            // Removing the failed ids lets the next non-forced request try them again.
            pendingPresenceUserIds.removeAll(candidates.toSet())
            logger.warn("[SOCKET_EMIT] NewChatPageVM presence contacts request failed: ${e.message}")
            false
        }
    }

    /**
     * Keeps only user-added contacts that have an account, sorted for display, and stores them in
     * the master flow and the process-wide cache. It then decides isLoadingPresence for this
     * publish.
     */
    private suspend fun publishContacts(contacts: List<Contact>, endPresenceLoading: Boolean): List<Contact> {
        val addedContacts = contacts.filter { it.isUserAddedContact && it.hasAccount }
        val visibleContacts = filterVisibleContacts(addedContacts)
        _allContactsFlow.value = visibleContacts
        ContactListDefaults.emptyContacts = visibleContacts
        val presenceJobActive = presenceJob?.isActive == true
        // Arms the shimmer after a database publish only when a resume has happened, nothing is in
        // flight or pending, contacts exist, the socket is ready, and the user's own visibility is
        // not "nobody".
        val presencePendingAfterLoad = !endPresenceLoading &&
            !presenceJobActive &&
            !contactListBootstrapActive &&
            hasResumed &&
            pendingPresenceUserIds.isEmpty() &&
            visibleContacts.isNotEmpty() &&
            socketRepository.isSocketReady &&
            userRepository.getLastSeenVisibilityLocally() != "nobody"
        val isLoadingPresence = uiState.isLoadingPresence
        // Precedence: endPresenceLoading forces false, an active bootstrap, job or pending arm
        // forces true, a non-empty list keeps the current value, and an empty list gives false.
        val nextLoadingPresence = if (endPresenceLoading) {
            false
        } else if (contactListBootstrapActive || presenceJobActive || presencePendingAfterLoad) {
            true
        } else if (visibleContacts.isNotEmpty()) {
            isLoadingPresence
        } else {
            false
        }
        ContactSyncSocketDiag.noteShimmer(
            "publishContacts",
            when {
                endPresenceLoading -> "endPresenceLoading=true"
                contactListBootstrapActive -> "bootstrap active — keep shimmer"
                presencePendingAfterLoad -> "armShimmer after DB publish"
                visibleContacts.isEmpty() && !presenceJobActive -> "empty list + idle presence job"
                else -> "keep previous presence flag"
            },
            "NewChatPageVM.publishContacts",
            isLoadingPresence = isLoadingPresence,
            nextLoadingPresence = nextLoadingPresence,
            "DB.getAllContacts endPresenceLoading=$endPresenceLoading",
        )
        ContactSyncSocketDiag.noteState(
            "NewChatPageVM.publishContacts",
            "visible=${visibleContacts.size} isLoading=false isLoadingPresence $isLoadingPresence→$nextLoadingPresence",
            true,
        )
        // Every publish ends the general loading state and re-applies the current search to the
        // new list.
        updateState {
            it.copy(
                isLoading = false,
                contacts = visibleContacts,
                filteredContacts = filterContactsFor(it.searchQuery.trim(), visibleContacts),
                isLoadingPresence = nextLoadingPresence,
            )
        }
        return visibleContacts
    }

    /**
     * Requests presence for [contacts] and clears a pre-armed shimmer when no emit was started.
     */
    private suspend fun refreshContactPresence(
        contacts: List<Contact>,
        force: Boolean,
        showLoading: Boolean,
    ) {
        // Clears a pre-armed shimmer when loading was asked for, nothing was emitted, and no ack
        // wait is running; otherwise the shimmer is left to the wait.
        ContactSyncSocketDiag.noteState(
            "NewChatPageVM.refreshContactPresence",
            "force=$force showLoading=$showLoading contacts=${contacts.size}",
            false,
        )
        val emitted = sendContactPresenceRequest(
            contacts = contacts,
            force = force,
            showLoading = showLoading,
        )
        if (showLoading && emitted == false && presenceJob?.isActive != true) {
            ContactSyncSocketDiag.noteShimmer(
                "refreshContactPresence.noEmit",
                "showLoading but no emit started — clear pre-armed shimmer",
                "NewChatPageVM.refreshContactPresence",
                isLoadingPresence = uiState.isLoadingPresence,
                nextLoadingPresence = false,
                "user:presence:contacts",
            )
            updateState { it.copy(isLoadingPresence = false) }
        }
    }
    /**
     * Sorts contacts for display: online first, then recently seen, then by name;
     * the current user goes last.
     */
    private fun filterVisibleContacts(contacts: List<Contact>): List<Contact> {
        // Sort keys: online 0, seen before 1, never seen 2, and the user's own account 3, which
        // goes last. Ties are broken by newer lastSeenTime first, then by lowercase name. For
        // example, an offline contact seen yesterday sorts before one never seen, even if the
        // second one's name comes first alphabetically.
        val myUserId = userRepository.getUserIdValue()
        return contacts
            .sortedWith(
                compareBy<Contact> { contact ->
                    when {
                        contact.userId == myUserId -> 3
                        contact.isOnline -> 0
                        contact.lastSeenTime > 0L -> 1
                        else -> 2
                    }
                }.thenByDescending { it.lastSeenTime }
                    .thenBy { it.effectiveDisplayName.lowercase() }
            )
    }

    /**
     * Arms the presence shimmer and waits for the server's presence acks
     * for the requested userIds.
     */
    private suspend fun startPresenceLoading(requestedPresenceUserIds: List<String>, batchCount: Int) {
        // Cancelling the old job without a matching counter would let its finally clear the new
        // shimmer, so the counter is bumped first.
        presenceJob?.cancel()
        presenceBatchCounter++
        val batchId = presenceBatchCounter
        ContactSyncSocketDiag.noteShimmer(
            "startPresenceLoading",
            "waiting for user:presence:contacts:ack batches=$batchCount userIds=${requestedPresenceUserIds.size}",
            "NewChatPageVM.startPresenceLoading",
            isLoadingPresence = uiState.isLoadingPresence,
            nextLoadingPresence = true,
            "user:presence:contacts",
        )
        updateState { it.copy(isLoadingPresence = true) }
        // UNDISPATCHED runs the job until it suspends in collect, so it is subscribed to acks
        // before any batch is sent by the caller.
        presenceJob = viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) {
            try {
                // Counts only acks that mention at least one requested id, and finishes after as
                // many as there were batches. Unrelated acks are ignored.
                socketRepository.presenceContactsAcks
                    .filter { ack -> ack.userIds.any { it in requestedPresenceUserIds } }
                    .take(batchCount)
                    .collect()
            } finally {
                // Only the newest generation clears the job, the bootstrap flag and the shimmer.
                // Older generations that were cancelled or superseded leave them alone.
                if (batchId == presenceBatchCounter) {
                    presenceJob = null
                    contactListBootstrapActive = false
                    ContactSyncSocketDiag.noteShimmer(
                        "startPresenceLoading.done",
                        "presence ack or timeout",
                        "NewChatPageVM.startPresenceLoading",
                        isLoadingPresence = uiState.isLoadingPresence,
                        nextLoadingPresence = false,
                        "user:presence:contacts:ack",
                    )
                    updateState { it.copy(isLoadingPresence = false) }
                }
            }
        }

    }

    /**
     * Batch size shared by chunking and logging in sendContactPresenceRequest.
     */
    companion object {
        /**
         * Max userIds per socket request.
         */
        private const val PRESENCE_SOCKET_BATCH_SIZE = 20
    }
}
