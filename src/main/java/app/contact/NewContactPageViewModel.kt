/*
 * Drives the new-contact screen. It keeps NewContactState, turns NewContactEvent events into
 * state changes, checks a typed phone number against local contacts and then the auth service, and
 * saves the contact along one of several paths. The fields requestId, checkedUserId and userExists
 * link background phone lookups to later saves, so a save can reuse a check made for the same
 * number. A save that needs the contacts permission stops, sets resumeSaveAfterPermission, and
 * starts again when the permission event arrives. Most save paths end by storing the sync-to-phone
 * preference, optionally writing a device contact, and navigating back.
 */
package app.contact

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import app.base.BaseViewModel
import dataModel.Contact
import entity.ResultState
import app.upload.InviteSmsSender
import java.security.MessageDigest
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.firstOrNull
import app.logging.Log2 as AppLogger
import app.config.LogLevel2 as Severity
import app.model.ErrorMessage
import app.model.ErrorType
import app.support2.normalizePhoneNumber
import navigation.destinations.ChatGraphDestinations
import navigation.destinations.GeneralGraphDestinations
import repository.AuthRepository
import repository.ContactRepository
import repository.SystemContactDirectory
import repository.UserRepository
import resources.Strings
import useCase.ContactPermissionUseCase
import useCase.GetInviteTextUseCase
import useCase.PublishQuantumContactsUseCase
import useCase.SyncContactsUseCase
import useCase.phoneNumbersMatch
import util.ContactUtils
import util.isPhoneNumber

class NewContactPageViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val contactRepository: ContactRepository,
    private val authRepository: AuthRepository,
    private val syncContactsUseCase: SyncContactsUseCase,
    private val systemContactDirectory: SystemContactDirectory,
    private val contactPermissionUseCase: ContactPermissionUseCase,
    private val publishQuantumContactsUseCase: PublishQuantumContactsUseCase,
    private val userRepository: UserRepository,
    private val getInviteTextUseCase: GetInviteTextUseCase,
    private val sendInviteSmsUseCase: InviteSmsSender
) : BaseViewModel<NewContactState>() {

    /** Set while a save waits for the contacts permission; the permission result resumes the save. */
    private var resumeSaveAfterPermission = false
    /**
     * Holds the running phone-lookup coroutine. A new edit or a retry cancels it so an old lookup
     * stops doing work.
     */
    private var inviteJob: Job? = null
    /**
     * Holds the invite-text loading job. Each call to loadInviteText cancels it first, so only the
     * latest load writes inviteText into state.
     */
    private var syncJob: Job? = null
    /**
     * Increases on every edit, retry and launch. A lookup keeps the value it started with and
     * drops its result if the counter has moved on since.
     */
    private var requestId = 0
    /**
     * The normalized number the last successful checkUser call was made for. It is null whenever
     * no check result is valid for the current input.
     */
    private var checkedUserId: String? = null
    /**
     * The answer from that check, kept with checkedUserId so addContactByPhone can skip a second
     * server call.
     */
    private var userExists: Boolean? = null

    /**
     * The route is decoded on first access and then reused by every chat and user-id check below.
     */
    private val destination: GeneralGraphDestinations.NewContactDestination by lazy {
        savedStateHandle.toRoute<GeneralGraphDestinations.NewContactDestination>()
    }

    /**
     * Outside the chat-with-user case, opening the screen starts a background contact sync.
     * manualSyncContacts only logs a failure, so the screen still opens.
     */
    init {
        if (!isFromChatWithUser()) {
            launchSafely {
                manualSyncContacts()
            }
        }
    }

    /**
     * The arguments are positional, so their order must match NewContactState's constructor. The
     * name and number are prefilled from the route when it names a user (editing a contact from its
     * profile, or adding one from a chat), and the sync flag is false when no preference is stored.
     */
    override fun getInitialState(): NewContactState = NewContactState(
        if (!destination.userId.isNullOrBlank()) destination.displayName ?: "" else "",
        if (!destination.userId.isNullOrBlank()) destination.phoneNumber ?: "" else "",
        true,
        false,
        NoDialog,
        contactRepository.getSyncContactToPhoneEnabled() ?: false,
        false,
        false,
        isFromChatWithUser(),
        false,
        !isFromChatWithUser() && destination.userId.isNullOrBlank(),
        LookupIdle,
        false,
        null,
        false,
        false,
    )

    /**
     * Each event runs in its own launchSafely coroutine, so two events can interleave at
     * suspension points. Event types not listed are ignored.
     */
    fun onEvent(event: NewContactEvent) {
        launchSafely {
            when (event) {
                NewContactEvent.Back -> navigateBack()
                is NewContactEvent.NameChanged -> updateState { it.copy(name = event.name) }
                is NewContactEvent.AddMobileNumberChanged -> updateState { it.copy(isPhoneNumberEnabled = event.enabled) }
                is NewContactEvent.PhoneNumberChanged -> onPhoneNumberChanged(event.phoneNumber)
                NewContactEvent.RetryPhoneLookup -> retryPhoneLookup()
                is NewContactEvent.SyncToPhoneChanged -> onSyncToPhoneToggled(event.enabled)
                is NewContactEvent.CheckContactPermission -> onContactPermissionResult(event.granted)
                NewContactEvent.InviteClicked -> onInviteClicked()
                NewContactEvent.FoundContactClicked -> onFoundContactClicked()
                // The save button always asks for phone sync. saveContact still drops it when the
                // toggle is off or no number was entered.
                NewContactEvent.SaveContact -> saveContact(true)
                else -> Unit
            }
        }
    }

    /**
     * True only when the route is marked as coming from a chat and also carries a non-blank
     * userId. A chat route without a userId counts as false here.
     */
    private fun isFromChatWithUser(): Boolean {
        return destination.isFromChat && !destination.userId.isNullOrBlank()
    }

    /** The number as normalizePhoneNumber gives it, or null when there is none or it is no phone number. */
    private fun normalizeMobileNumber(raw: String?): String? =
        raw?.let { normalizePhoneNumber(it) }?.takeIf { isPhoneNumber(it) }

    private fun currentUserId(): String? {
        return destination.userId
    }

    /**
     * Each digest byte becomes two lowercase hex digits, giving 64 characters. The same input
     * always gives the same id, which is why local contacts can be found by hashing their number.
     */
    private fun sha256Hex(input: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(input.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }

    /**
     * Saves the current toggle so the next visit to the screen starts from it.
     */
    private fun syncContactToPhone() {
        contactRepository.setSyncContactToPhoneEnabled(currentState.syncContactToPhone)
    }

    /**
     * The pending flag is read and cleared first, so a later, unrelated permission result cannot
     * restart an old save. If granted, sync is turned on and any pending save resumes with phone
     * sync. If denied with no save pending, nothing else happens. If denied during a save, an
     * error is shown and the save continues without writing to the phone.
     */
    private suspend fun onContactPermissionResult(granted: Boolean) {
        val resumeSave = resumeSaveAfterPermission
        resumeSaveAfterPermission = false
        updateState { it.copy(requestContactsPermission = false) }
        if (granted) {
            updateState { it.copy(syncContactToPhone = true) }
            if (resumeSave) saveContact(true)
            return
        }
        if (!resumeSave) return
        showMessage(ErrorMessage(Strings.contactPermissionDenied, ErrorType.ERROR))
        saveContact(false)
    }

    /** Opens the profile of the contact the lookup found already saved (as NewContactEventHandler does). */
    private suspend fun onFoundContactClicked() {
        val status = currentState.phoneLookupStatus as? AlreadySaved ?: return
        val userId = status.userId?.takeIf { it.isNotBlank() } ?: return
        showInfo(ChatGraphDestinations.UserProfileDestination(userId, status.displayName, normalizeMobileNumber(currentState.phoneNumber)))
    }

    private suspend fun onInviteClicked() {
        // The invite sheet only opens when the last lookup found the number unregistered.
        if (currentState.phoneLookupStatus !is PhoneLookupNotFound) return
        updateState { it.copy(showInviteSheet = true) }
        loadInviteText()
    }

    private suspend fun onPhoneNumberChanged(phoneNumber: String) {
        // Edits are ignored while the number is read-only.
        if (!currentState.isMobileNumberEditable) return
        inviteJob?.cancel()
        inviteJob = null
        // Cancelling the job and increasing the counter means no result for the old number can
        // land. The cached check is cleared because it belonged to that old number.
        requestId++
        checkedUserId = null
        userExists = null
        updateState { it.copy(phoneNumber = phoneNumber, phoneLookupStatus = LookupIdle) }
        launchPhoneLookup(phoneNumber)
    }

    /**
     * Switching the toggle on without permission only requests the permission. The flag is cleared
     * so that granting it just enables sync and does not start a save.
     */
    private suspend fun onSyncToPhoneToggled(enabled: Boolean) {
        if (!enabled) {
            updateState { it.copy(syncContactToPhone = false) }
            return
        }
        if (contactPermissionUseCase.hasContactPermission()) {
            updateState { it.copy(syncContactToPhone = true) }
        } else {
            resumeSaveAfterPermission = false
            updateState { it.copy(requestContactsPermission = true) }
        }
    }

    private suspend fun lookupContactForPhone(phoneNumber: String, localRequestId: Int) {
        // If the number cannot be normalized, the function returns at once and the status stays at
        // the LookupIdle set by the caller.
        val normalizedPhone = normalizeMobileNumber(phoneNumber) ?: return
        updateState { it.copy(phoneLookupStatus = LookupInProgress) }
        // A user-added contact already stored locally wins, and no server check is made for it.
        val contact = findUserAddedContact(normalizedPhone)
        // A newer phone edit supersedes this lookup.
        if (localRequestId != requestId || currentState.phoneNumber != phoneNumber) return
        if (contact != null) {
            checkedUserId = null
            userExists = null
            updateState { it.copy(phoneLookupStatus = AlreadySaved(contact.userId, contact.effectiveDisplayName)) }
            return
        }
        when (val response = authRepository.checkUser(normalizedPhone)) {
            is ResultState.Success -> {
                if (localRequestId != requestId || currentState.phoneNumber != phoneNumber) return
                // A null response body counts as not registered.
                val exists = response.data?.exists == true
                checkedUserId = normalizedPhone
                userExists = exists
                updateState {
                    it.copy(phoneLookupStatus = if (exists) PhoneLookupFound else PhoneLookupNotFound)
                }
            }

            is ResultState.Error -> {
                if (localRequestId != requestId || currentState.phoneNumber != phoneNumber) return
                // A failed lookup clears the cached check, so a later save will query the server
                // again.
                checkedUserId = null
                userExists = null
                updateState { it.copy(phoneLookupStatus = LookupFailed) }
                val message = "NewContactPageVM: phone lookup failed: ${response.error.errorMessage}"
                // The severity check skips the log call when Warn is filtered out.
                if (AppLogger.config.minSeverity <= Severity.Warn) {
                    AppLogger.log(Severity.Warn, message)
                }
            }
        }
    }

    private suspend fun retryPhoneLookup() {
        // Unlike a phone edit, a retry keeps the current number and only resets the lookup state
        // before running the lookup again.
        val phoneNumber = currentState.phoneNumber
        inviteJob?.cancel()
        inviteJob = null
        requestId++
        checkedUserId = null
        userExists = null
        updateState { it.copy(phoneLookupStatus = LookupIdle) }
        launchPhoneLookup(phoneNumber)
    }

    private suspend fun manualSyncContacts() {
        // Any exception thrown by the sync is caught and logged, so the init block never fails
        // because of it.
        runCatching { syncContactsUseCase.manualSync() }
            .onFailure { error ->
                val message = "NewContactPageVM: edit-entry contact sync failed: ${error.message}"
                if (AppLogger.config.minSeverity <= Severity.Error) {
                    AppLogger.log(Severity.Error, message)
                }
            }
    }

    /**
     * The id is the SHA-256 hex of the formatted number. The contact starts as OFFLINE and not
     * synced until the server answers.
     */
    private fun buildLocalContact(state: NewContactState): Contact {
        val phoneNumber = normalizePhoneNumber(state.phoneNumber)
        return Contact(
            id = sha256Hex(phoneNumber),
            userSetDisplayName = state.name.trim(),
            mobileNumber = phoneNumber,
            status = "OFFLINE",
            isSyncedWithServer = false
        )
    }

    /**
     * First a direct lookup by number, then a scan of the first emission of all contacts. The scan
     * matches the hashed id or a normalized number that phoneNumbersMatch accepts. Only contacts
     * flagged as user-added are returned. The result is null when none match or the flow emits
     * nothing.
     */
    private suspend fun findUserAddedContact(phoneNumber: String): Contact? {
        val phoneHash = sha256Hex(phoneNumber)
        contactRepository.getContactByMobileNumber(phoneNumber)
            ?.takeIf { it.isUserAddedContact }
            ?.let { return it }
        val contacts = contactRepository.getAllContacts().firstOrNull()
        return (contacts ?: emptyList()).firstOrNull { contact ->
            contact.isUserAddedContact && (
                contact.id == phoneHash ||
                    normalizeMobileNumber(contact.mobileNumber)
                        ?.let { phoneNumbersMatch(it, phoneNumber) } == true
                )
        }
    }

    /** True when the entered contact is the signed-in user. */
    private suspend fun matchesCurrentUser(state: NewContactState): Boolean {
        // A blank stored user id counts as having none.
        val ownUserId = userRepository.getUserIdValue()?.takeIf { !it.isBlank() }
        if (ownUserId != null && currentUserId() == ownUserId) {
            return true
        }
        // Both numbers are normalized before comparing. If either cannot be normalized, the result
        // is false.
        if (!state.hasPhoneNumber()) return false
        val lookupPhone = normalizeMobileNumber(state.phoneNumber) ?: return false
        val ownMobile = normalizeMobileNumber(userRepository.getMobileNumber().firstOrNull())
        return ownMobile != null && lookupPhone == ownMobile
    }

    private suspend fun loadInviteText() {
        syncJob?.cancel()
        val cachedText = ContactUtils.inviteText
        val cacheAge = System.currentTimeMillis() - ContactUtils.inviteTextTimestamp
        // A cached invite text is reused for ten minutes.
        if (cachedText != null && 0L <= cacheAge && cacheAge < 600000L) {
            updateState { it.copy(inviteMessage = cachedText, isLoadingInviteMessage = false) }
            return
        }
        updateState { it.copy(isLoadingInviteMessage = true) }
        // The new text and its timestamp go into the ContactUtils cache before state is updated,
        // so the next call within the window skips the fetch.
        syncJob = launchSafely {
            val inviteText = getInviteTextUseCase().getOrNull()
            ContactUtils.inviteText = inviteText
            ContactUtils.inviteTextTimestamp = System.currentTimeMillis()
            updateState { it.copy(inviteMessage = inviteText, isLoadingInviteMessage = false) }
        }
    }

    /**
     * Returns true only when a device contact was written. It returns false at once when
     * syncToPhone is false. A failed publish is logged but does not change the result.
     */
    private suspend fun saveDeviceContactAndPublish(
        name: String,
        phoneNumber: String,
        previousPhoneNumber: String?,
        syncToPhone: Boolean
    ): Boolean {
        if (!syncToPhone) return false
        val trimmedName = name.trim()
        // The name is split at the first space. For example, "Ann Marie Lee" gives "Ann" and
        // "Marie Lee", and "Ann" gives "Ann" and "". The untrimmed full name is still passed as
        // the display name.
        val (firstName, lastName) = if (trimmedName.isEmpty()) {
            "" to ""
        } else {
            val spaceIndex = trimmedName.indexOf(' ')
            if (spaceIndex < 0) {
                trimmedName to ""
            } else {
                trimmedName.substring(0, spaceIndex) to trimmedName.substring(spaceIndex + 1).trim()
            }
        }
        val deviceContactSaved = runCatching {
            // previousPhoneNumber is passed through so the directory can find an existing entry
            // under the old number.
            systemContactDirectory.upsertDeviceContact(previousPhoneNumber ?: phoneNumber, name, null, phoneNumber, null) is ResultState.Success
        }.getOrElse { error ->
            val message = "NewContactPageVM: phone upsert failed: ${error.message}"
            if (AppLogger.config.minSeverity <= Severity.Error) {
                AppLogger.log(Severity.Error, message)
            }
            // An exception is treated the same as an upsert that reports failure.
            false
        }
        if (!deviceContactSaved) {
            showMessage(ErrorMessage(Strings.deviceContactSaveFailed, ErrorType.ERROR))
            return false
        }
        runCatching {
            publishQuantumContactsUseCase.invoke()
        }.onFailure { error ->
            val message = "NewContactPageVM: Quantum contact publish failed: ${error.message}"
            if (AppLogger.config.minSeverity <= Severity.Error) {
                AppLogger.log(Severity.Error, message)
            }
        }
        return true
    }

    private suspend fun saveContact(syncToPhone: Boolean) {
        val state = currentState
        // The isLoading guard blocks a second save while one is running.
        if (state.isLoading || !state.isSubmittable()) return
        updateState { it.copy(isLoading = true) }
        if (matchesCurrentUser(state)) {
            updateState { it.copy(isLoading = false) }
            showMessage(ErrorMessage(Strings.cannotAddYourself, ErrorType.ERROR))
            return
        }
        // For example, with the toggle on but no number entered, there is no phone sync and no
        // permission prompt.
        val shouldSyncToPhone = syncToPhone && state.syncContactToPhone && state.hasPhoneNumber()
        if (shouldSyncToPhone && !contactPermissionUseCase.hasContactPermission()) {
            // The save stops here and starts again from onContactPermissionResult.
            resumeSaveAfterPermission = true
            updateState { it.copy(isLoading = false, requestContactsPermission = true) }
            return
        }
        updateState { it.copy(isLoading = true) }
        // Because && binds tighter than ||, this is the chat-with-user case, or any chat entry
        // that is not an existing contact.
        if (isFromChatWithUser() || state.isPhoneNumberOptional && !state.isEditing) {
            addChatUserContact(shouldSyncToPhone)
            return
        }
        val phoneNumber = normalizePhoneNumber(state.phoneNumber)
        val userId = currentUserId()
        val contact = if (userId == null) null else contactRepository.getContactByUserId(userId)
        // A contact already synced with the server is renamed. A route user id without such a
        // contact is added and synced. With no user id, the contact is added by phone after a
        // registration check.
        if (contact != null && contact.isSyncedWithServer) {
            renameSyncedContact(currentUserId() ?: "", phoneNumber, contact, shouldSyncToPhone)
        } else if (!currentUserId().isNullOrBlank()) {
            addContactAndSync(shouldSyncToPhone)
        } else {
            addContactByPhone(phoneNumber, shouldSyncToPhone)
        }
    }

    /**
     * currentUserId() falls back to an empty string when the route has none. The device contact
     * and the sync preference are only written when a phone number was entered.
     */
    private suspend fun addChatUserContact(syncToPhone: Boolean) {
        val state = currentState
        val name = state.name.trim()
        val phoneNumber = if (state.hasPhoneNumber()) normalizePhoneNumber(state.phoneNumber) else null
        when (val result = contactRepository.addContactByUserId(currentUserId() ?: "", name, phoneNumber)) {
            is ResultState.Success -> {
                if (phoneNumber != null) {
                    syncContactToPhone()
                    saveDeviceContactAndPublish(name, phoneNumber, null, syncToPhone)
                }
                updateState { it.copy(isLoading = false) }
                navigateBack()
            }

            is ResultState.Error -> {
                updateState { it.copy(isLoading = false) }
                emitError(result.error)
            }
        }
    }

    /**
     * A lookup starts only when lookups are enabled, a number is present, and isPhoneNumber accepts the
     * raw input. Otherwise no coroutine starts and the status stays as set by the caller.
     */
    private fun launchPhoneLookup(phoneNumber: String) {
        val state = currentState
        if (state.isPhoneLookupEnabled && state.hasPhoneNumber() &&
            util.isPhoneNumber(phoneNumber)
        ) {
            // The pre-incremented value is what the lookup compares against, so results from any
            // earlier launch are dropped.
            val lookupRequestId = ++requestId
            inviteJob = launchSafely {
                lookupContactForPhone(phoneNumber, lookupRequestId)
            }
        }
    }

    private suspend fun addContactAndSync(syncToPhone: Boolean) {
        val state = currentState
        val phoneNumber = normalizePhoneNumber(state.phoneNumber)
        val name = state.name.trim()
        // Whether the number was already saved is only worked out when there is no route user id,
        // by matching the formatted number or its hash.
        val existedLocally = if (currentUserId().isNullOrBlank()) {
            val phoneHash = sha256Hex(phoneNumber)
            val contacts = contactRepository.getAllContacts().firstOrNull() ?: emptyList()
            contacts.any { it.mobileNumber == phoneNumber || it.id == phoneHash }
        } else {
            false
        }
        val userId = currentUserId()
        val existingContact = if (userId == null) null else contactRepository.getContactByUserId(userId)
        // An existing contact for the user id keeps its other fields but takes the new hash id,
        // name and number. Otherwise a fresh local contact is built.
        val contact = if (currentUserId() != null) {
            existingContact?.copy(id = sha256Hex(phoneNumber), userSetDisplayName = name, mobileNumber = phoneNumber)
                ?: buildLocalContact(state)
        } else {
            buildLocalContact(state)
        }
        when (val result = contactRepository.syncContactsWithServer(listOf(contact))) {
            is ResultState.Success -> {
                var contacts = result.data ?: emptyList()
                // If the server returns no contacts, the local copy is kept, flagged as user-added
                // so findUserAddedContact will match it later.
                if (contacts.isEmpty()) {
                    val message = "NewContactPageVM: server returned 0 contacts for phoneHash=" +
                        contact.id.take(8) + "\u2026; saving local copy unchanged"
                    if (AppLogger.config.minSeverity <= Severity.Warn) {
                        AppLogger.log(Severity.Warn, message)
                    }
                    contacts = listOf(contact.copy(isSyncedWithServer = true))
                }
                contactRepository.saveContacts(contacts)
                syncContactToPhone()
                // The previous number is normalized so the device upsert can replace the entry
                // stored under it.
                saveDeviceContactAndPublish(
                    name,
                    phoneNumber,
                    normalizeMobileNumber(existingContact?.mobileNumber),
                    syncToPhone
                )
                syncContactsUseCase.syncContactsWithoutDirectChatId()
                updateState { it.copy(isLoading = false) }
                // The success message only appears when the number was already present locally.
                if (existedLocally) {
                    showMessage(ErrorMessage(Strings.contactSaved, ErrorType.SUCCESS))
                }
                navigateBack()
            }

            is ResultState.Error -> {
                updateState { it.copy(isLoading = false) }
                emitError(result.error)
            }
        }
    }

    private suspend fun renameSyncedContact(
        userId: String,
        phoneField: String,
        contact: Contact,
        syncToPhone: Boolean
    ) {
        // The user-set display name is stored before any server call, so it is kept even when the
        // mobile check below fails.
        val name = currentState.name.trim()
        contactRepository.setUserSetDisplayName(userId, name)
        // The stored contact's number is preferred over the entered one. It must be non-blank and
        // pass isPhoneNumber after formatting.
        val validMobile = (contact.mobileNumber ?: phoneField)
            .takeIf { !it.isBlank() }
            ?.let { normalizePhoneNumber(it) }
            ?.takeIf { util.isPhoneNumber(it) }
        if (validMobile == null) {
            val message = "NewContactPageVM: rename kept local-only \u2014 no valid mobile for userId=" +
                "$userId (existing=${contact.mobileNumber}, field=$phoneField)"
            if (AppLogger.config.minSeverity <= Severity.Warn) {
                AppLogger.log(Severity.Warn, message)
            }
            syncContactToPhone()
            navigateBack()
            return
        }
        // The id is rehashed from the chosen mobile, to match the hash-id scheme used elsewhere.
        val updatedContact = contact.copy(id = sha256Hex(validMobile), userSetDisplayName = name, mobileNumber = validMobile)
        when (val result = contactRepository.syncContactsWithServer(listOf(updatedContact))) {
            is ResultState.Success -> {
                // A null server list leaves the stored contacts unchanged.
                result.data?.let { contactRepository.saveContacts(it) }
                syncContactToPhone()
                saveDeviceContactAndPublish(
                    name,
                    validMobile,
                    normalizeMobileNumber(contact.mobileNumber),
                    syncToPhone
                )
                navigateBack()
            }

            is ResultState.Error -> {
                updateState { it.copy(isLoading = false) }
                emitError(result.error)
            }
        }
    }

    private suspend fun addContactByPhone(phoneNumber: String, syncToPhone: Boolean) {
        // Any lookup status other than Registered, Idle or Failed ends the save quietly, resetting
        // only isLoading.
        when (currentState.phoneLookupStatus) {
            is AlreadySaved, PhoneLookupNotFound, LookupInProgress -> {
                updateState { it.copy(isLoading = false) }
                return
            }

            PhoneLookupFound -> {
                // Reuse the lookup result when it was made for this number.
                if (userExists == true && checkedUserId == phoneNumber) {
                    addContactAndSync(syncToPhone)
                    return
                }
            }

            LookupIdle, LookupFailed -> Unit
        }
        // The fresh check records its answer in the shared fields. A registered number also sets
        // the status to PhoneLookupFound before the contact is added.
        when (val result = authRepository.checkUser(phoneNumber)) {
            is ResultState.Success -> {
                val exists = result.data?.exists == true
                checkedUserId = phoneNumber
                userExists = exists
                if (!exists) {
                    // An unregistered number is refused and isLoading is reset, so the user can
                    // edit and try again.
                    showMessage(ErrorMessage(Strings.userNotRegistered, ErrorType.ERROR))
                    updateState { it.copy(isLoading = false) }
                    return
                }
                updateState { it.copy(phoneLookupStatus = PhoneLookupFound) }
                addContactAndSync(syncToPhone)
            }

            is ResultState.Error -> {
                updateState { it.copy(isLoading = false) }
                emitError(result.error)
            }
        }
    }
}
