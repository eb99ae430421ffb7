/*
 * Runs the screen where the user picks a contact to call: it keeps a sorted list of contacts that
 * have an account, applies the search query, handles UI actions and asks the socket for those
 * contacts' presence. Contact lists enter through contactsFlow, and its collector normalizes and
 * publishes them, and once the screen has resumed asks for their presence. A second collector
 * reruns the filter on every query and every contact list. On resume, refreshContacts
 * clears pendingUserIds under the mutex and calls requestPresenceUpdate, which sends batched
 * socket requests and, when forced with a ready socket, starts a generation-tagged presenceJob
 * (PostRequestJob), which ends the presence indicator.
 * shouldRequestPresence guards every network-dependent action and keeps the no-internet flags in
 * step.
 */
package app.selectcontact

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.base.UiState
import app.config.LogRegistry
import app.core.AppUtils
import app.files.NetworkChecker
import dataModel.CallType
import dataModel.Contact
import dataModel.SavedMessages
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import repository.ContactRepository
import repository.SocketRepository
import repository.UserRepository
import useCase.ContactPermissionUseCase

class SelectContactForCallViewModel(
    internal val contactRepository: ContactRepository,
    private val contactPermissionUseCase: ContactPermissionUseCase,
    private val networkChecker: NetworkChecker,
    private val appUtils: AppUtils,
    private val userRepository: UserRepository,
    internal val socketRepository: SocketRepository
) : BaseViewModel<SelectContactForCallState>() {


    /** listen search query changes **/
    private val searchQueryFlow = MutableStateFlow("")

    /**
     * Tracks user ids for which a presence request was already sent,
     * so the same contact is not requested twice.
     */
    private val pendingUserIds = mutableSetOf<String>()

    /**
     * Protects pendingUserIds during a full refresh.
     */
    private val mutex = Mutex()

    /**
     * Coroutine controlling the presence refresher.
     */
    private var presenceJob: Job? = null

    /**
     * Counter advanced whenever a presence job starts or is torn down. Lets a waiter
     * detect that its generation was superseded and exit instead of writing state
     * on top of a newer tick.
     */
    internal var requestGeneration: Int = 0

    /**
     * Set once the screen has resumed; gates the presence loader on list updates.
     */
    @Volatile
    private var contactsLoaded = false

    /** contacts flow **/
    private val contactsFlow =
        MutableStateFlow<List<Contact>>(emptyList())

    /**
     * Both collectors start at construction and use collectLatest, so a new emission cancels any
     * unfinished work for the previous one.
     */
    init {

        /** contacts observer **/
        launchSafely {
            // The StateFlow's initial empty list is collected at once, so updateContacts first
            // runs with no contacts; forceRefresh is always false on this path.
            contactsFlow.collectLatest { contacts ->
                val processed = updateContacts(
                    contacts = contacts,
                    forceRefresh = false
                )
                // Once the screen has resumed, each list asks for its contacts' presence; with
                // nothing pending yet the request starts the presence job.
                mutex.withLock {
                    if (contactsLoaded) requestPresenceUpdate(processed, forceStartJob = pendingUserIds.isEmpty())
                }
            }
        }
        /** search flow **/
        launchSafely {
            // The pass reruns on every query and every contact list, so a pass over an older list
            // is cancelled rather than published over a newer one; the initial "" produces the
            // full sorted list.
            searchQueryFlow
                .combine(contactsFlow) { query, _ -> query }
                .collectLatest { query ->

                    updateState {
                        // If a newer query cancels this pass, the next pass sets isSearching again
                        // and clears it when it finishes.
                        it.copy(isSearching = true)
                    }

                    // Reads contactsFlow.value at this moment; a later contact list cancels this
                    // pass and starts the next.
                    val filteredContacts = withContext(Dispatchers.Default) {
                        filterContacts(
                            searchQuery = query,
                            contactList = contactsFlow.value
                        )
                    }

                    // hasSearchResults is false both for a query with no matches and for an empty
                    // contact list.
                    updateState {
                        it.copy(
                            searchText = query,
                            isSearching = false,
                            hasSearchResults = filteredContacts.isNotEmpty(),
                            filteredContacts = filteredContacts
                        )
                    }
                }
        }
    }

    /**
     * These two conditions match the gates used later: requestPresenceForUsers skips when
     * visibility is "nobody", and a job starts only with a ready socket.
     */
    override fun getInitialState(): SelectContactForCallState {
        // Seed the presence-refresher indicator from real conditions so brief
        // states (no socket / own lastSeen "nobody") never render the spinner.
        return SelectContactForCallState(
            isLoadingPresence = socketRepository.isSocketReady() &&
                    userRepository.getLastSeenVisibilityLocally() != "nobody"
        )
    }

    /**
     * Feeds the picker: each contact list the repository emits goes to contactsFlow, whose
     * collector filters and publishes it. The page runs it once (as ContactsViewModel loads its list).
     */
    suspend fun loadContacts() {
        contactRepository.getAllContacts().collect { contactsFlow.value = it }
    }

    /** events producer from UI layer **/
    fun handleEvent(event: SelectContactAction) {
        // Each event runs in its own coroutine, so two quick events are not serialized and may
        // interleave at suspension points.
        viewModelScope.launch {
            when (event) {
                is OnClickVoiceCall -> {
                    refreshContactStatus(event.contact)
                }

                is OnClickVideoCall -> {
                    refreshContactPresence(event.contact)
                }

                is SelectContactAction.StartCall -> startCall()

                is SelectContactAction.ResumetList -> {
                    // This is the only path that sets contactsLoaded, and updateContacts needs
                    // that flag before it reports hasPermission.
                    refreshContacts()
                }

                is SelectContactAction.SelectContactChange -> updateState {
                    // startCall later reads this pendingCall; it is the only action here that sets
                    // a new one.
                    it.copy(pendingCall = event.pendingCall)
                }

                is SelectContactAction.SelectCallTypeChange -> {
                    // With no pendingCall the safe call keeps it null, so a call type picked
                    // before any contact is dropped.
                    updateState {
                        it.copy(
                            pendingCall = it.pendingCall?.copy(
                                callType = event.callType
                            )
                        )
                    }
                }

                is SelectContactAction.CloseNetworkDialog -> {
                    updateState {
                        it.copy(showNoInternetDialog = false)
                    }
                }

                is SelectContactAction.OpenNetworkSettings -> {
                    updateState {
                        it.copy(showNoInternetDialog = true)
                    }
                }

                is SelectContactAction.CallPermissionResult -> {
                    // A denial does nothing, so pendingCall stays set and a later grant can still
                    // start the call.
                    if (event.isGranted) startCall()
                }

                is OnSearchTextChanged -> {
                    // Emitting to a MutableStateFlow never suspends; the search collector picks
                    // the value up.
                    searchQueryFlow.emit(event.text)
                }

                is SelectContactAction.SocketEventEmitted -> {
                    updateState {
                        it.copy(socketEventName = event.eventName)
                    }
                }

                // The page's own actions (SelectContactForCallPage).
                SelectContactForCallEvent.BackClicked -> emitBack()

                // The confirmed type replaces the pending call's type before the call starts.
                SelectContactForCallEvent.AudioCallSelected -> {
                    updateState { it.copy(pendingCall = it.pendingCall?.copy(callType = CallType.AUDIO)) }
                    startCall()
                }

                SelectContactForCallEvent.VideoCallSelected -> {
                    updateState { it.copy(pendingCall = it.pendingCall?.copy(callType = CallType.VIDEO)) }
                    startCall()
                }

                SelectContactForCallEvent.CallDismissed -> updateState { it.copy(pendingCall = null) }
            }
        }
    }

    /**
     * Request a single-contact presence refresh if the network allows it.
     */
    private suspend fun refreshContactPresence(contact: Contact) {
        // only refresh valid contacts
        if (contact.userId == null) return

        // check network before presence request
        if (!shouldRequestPresence()) return

        // The LOADING marker is posted only after both checks pass, so a contact without a userId,
        // or one checked while offline, gets no per-contact loading state.
        updateState { it.copy(pendingCall = PendingCall(contact, CallType.VIDEO)) }
    }

    /**
     * Request a single-contact status refresh if the network allows it.
     */
    private suspend fun refreshContactStatus(contact: Contact) {
        // only refresh valid contacts
        if (contact.userId == null) return

        // check network before status request
        if (!shouldRequestPresence()) return

        updateState { it.copy(pendingCall = PendingCall(contact, CallType.AUDIO)) }
    }

    private suspend fun startCall() {

        // An explicit cast throws if the current state is not SelectContactForCallState.
        val state = currentState as SelectContactForCallState

        val pendingCall = state.pendingCall ?: return

        val userId =
            pendingCall.contact.userId ?: return

        // The selection is cleared before the network check, so an offline attempt loses
        // pendingCall and the user must pick the contact again.
        updateState { it.copy(pendingCall = null) }

        if (!shouldRequestPresence()) return

        // The call type travels as its enum name string.
        appUtils.launchCallActivity(
            userId = userId,
            callType = pendingCall.callType.name
        )

        emitNavigateHome()
    }


    /**
     * Runs when activity resumes.
     * Requests presence for all contacts if permission is granted.
     */
    private suspend fun refreshContacts() {
        // Set before the permission check, so later list updates may report presence even when
        // this resume requested nothing.
        contactsLoaded = true

        if (!contactPermissionUseCase.hasContactPermission()) return

        // The lock is held across the whole request, including the socket sends. Clearing
        // pendingUserIds first means every contact is requested again on each resume.
        mutex.withLock {
            pendingUserIds.clear()
            // Falls back to the contacts already held in UI state when the flow is still empty.
            val currentContacts = contactsFlow.value.ifEmpty {
                (currentState as SelectContactForCallState).contacts
            }
            // This return leaves refreshContacts; withLock still releases the mutex, and
            // isLoadingPresence is left as it was.
            if (currentContacts.isEmpty()) return
            requestPresenceUpdate(currentContacts, forceStartJob = true)
        }
    }


    /**
     * Filter and sort contact list based on query.
     */
    private fun filterContacts(
        searchQuery: String,
        contactList: List<Contact>,
    ): List<Contact> {
        var list = contactList

        // A whitespace-only query such as "  " counts as blank and keeps the whole list.
        if (!searchQuery.isBlank()) {
            list = list.filter { contact ->
                val nameMatch = contact.effectiveDisplayName
                    ?.contains(searchQuery, ignoreCase = true) == true
                // Number matching is case-sensitive, which makes no difference for digits.
                val numberMatch = contact.mobileNumber
                    ?.contains(searchQuery, ignoreCase = false) == true
                nameMatch || numberMatch
            }
        }

        // Contacts without an account sort last, then by lowercase savedName; for example "Zed"
        // with an account comes before "bob" without one.
        return list
            .sortedWith(
                compareBy<Contact> { if (!it.hasAccount) 1 else 0 }
                    .thenBy { it.effectiveDisplayName.orEmpty().lowercase() }
            )
    }

    /**
     * Returns true when the network is available; updates dialog state.
     *
     * - no network → no-internet dialog
     * - network back after a loss → dialog cleared
     */
    private suspend fun shouldRequestPresence(): Boolean {

        if (networkChecker.refreshState()) {
            val state = currentState as SelectContactForCallState

            // Counts as a reconnect if either flag still records a loss, so state is rewritten
            // only when something actually changes.
            val wasDisconnected =
                !state.isNetworkAvailable ||
                        state.showNoInternetDialog

            if (wasDisconnected) {
                updateState {
                    it.copy(
                        isNetworkAvailable = true,
                        showNoInternetDialog = false
                    )
                }
            }

            return true
        }

        // Offline also stops the presence indicator, so the spinner never shows next to the
        // no-internet dialog.
        updateState {
            it.copy(
                isNetworkAvailable = false,
                showNoInternetDialog = true,
                isLoadingPresence = false
            )
        }
        return false
    }

    /**
     * Update contacts list in UI.
     *
     * Keeps only contacts with an account other than the own saved-messages
     * contact, sorts them and publishes the list.
     */
    internal suspend fun updateContacts(
        contacts: List<Contact>,
        forceRefresh: Boolean
    ): List<Contact> {

        val idValue =
            userRepository.getUserIdValue()

        // Only contacts with an account pass this filter, so the first sort key is the same for
        // all of them and the order comes from savedName alone.
        val normalizedContacts = contacts.filter { contact ->
            contact.hasAccount && !SavedMessages.isSelf(
                contact = contact,
                myUserId = idValue
            )
        }.sortedWith(
            compareBy<Contact> { if (!it.hasAccount) 1 else 0 }
                .thenBy { it.effectiveDisplayName.orEmpty().lowercase() }
        )

        /** update contact list **/
        contactsFlow.value = normalizedContacts

        /** Update Ui with contacts list **/
        updateState {
            // hasPermission needs every condition. Before the first resume, contactsLoaded is
            // false and the result is false; any id still in pendingUserIds also makes it false.
            // showLoader is true whenever no presence job is active.
            val hasPermission =
                    !forceRefresh
                            && contactsLoaded
                            && pendingUserIds.isEmpty()
                            && normalizedContacts.isNotEmpty()
                            && socketRepository.isSocketReady()
                            && userRepository.getLastSeenVisibilityLocally() != "nobody"
            val showLoader = presenceJob?.isActive != true
            // The list is refiltered with the current query (as the other version, ContactsViewModel,
            // does); a running presence job keeps its indicator until its own refresh
            // (forceRefresh) ends it.
            it.copy(
                isLoading = false,
                contacts = normalizedContacts,
                filteredContacts = filterContacts(searchQueryFlow.value, normalizedContacts),
                hasContactPermission = hasPermission,
                isLoadingPresence = if (showLoader || forceRefresh) hasPermission else it.isLoadingPresence
            )
        }

        return normalizedContacts
    }

    /**
     * Request presence / status for a list of contacts.
     *
     * @param contacts list of contacts to refresh
     * @param forceStartJob force start the presence job
     * @see Contact
     */
    private suspend fun requestPresenceUpdate(
        contacts: List<Contact>,
        forceStartJob: Boolean
    ) {
        // Returns true only when a job was started and every batch was sent.
        val requested = requestPresenceForUsers(
            contacts = contacts,
            forceStartJob = forceStartJob
        )
        // No job was started and none is running → stop the indicator.
        if (forceStartJob && !requested && presenceJob?.isActive != true) {
            // Runs only for a forced request that started nothing while no older job is still
            // active, so a running job keeps its indicator.
            updateState { it.copy(isLoadingPresence = false) }
        }
    }

    /**
     * Core presence request logic.
     *
     * @param contacts list of contacts to refresh
     * @param forceStartJob force start the presence job
     */
    private suspend fun requestPresenceForUsers(
        contacts: List<Contact>,
        forceStartJob: Boolean
    ): Boolean {

        // Gate before building the list so ids are never added to pendingUserIds.
        if (userRepository.getLastSeenVisibilityLocally() == "nobody") {
            // Returning before any ids are added leaves pendingUserIds untouched, so nothing
            // counts as requested.
            LogRegistry.DEFAULT.i("SelectContactForCallPageVM: skip presence refresh (own lastSeenVisibility=nobody)")
            return false
        }

        // The set of non-blank ids in the current list; pending ids missing from it are removed
        // below.
        val contactIds = contacts.mapNotNull { contact ->
            contact.userId.takeUnless { it.isNullOrBlank() }
        }.toSet()

        /**
         * Remove contacts no longer present in
         * current contact list.
         */
        pendingUserIds.retainAll(contactIds)

        // A blank own id becomes null, so no contact id is excluded as self.
        val myId = userRepository.getUserIdValue()?.takeIf { !it.isBlank() }

        // Example: contact ids "a", "a", own id and "" with pending {"b"} give newUserIds ["a"],
        // since blanks, self, already pending ids and duplicates are removed.
        val newUserIds = contacts.mapNotNull { contact ->
            contact.userId
                ?.takeUnless { it.isBlank() }
                ?.takeUnless { it == myId }
                ?.takeUnless { pendingUserIds.contains(it) }
        }.distinct()

        if (newUserIds.isEmpty()) return false
        // Ids are marked pending before sending, so an overlapping call skips them; the catch
        // block removes them again on failure.
        pendingUserIds.addAll(newUserIds)

        // Example: 45 ids give 3 batches of 20, 20 and 5.
        val batchList = newUserIds.chunked(20)
        LogRegistry.DEFAULT.i(
            "SelectContactForCallPageVM: requesting presence for ${newUserIds.size} contact(s) " +
                    "force=false in ${batchList.size} batch(es) of up to 20"
        )

        // The presence job is only started when forced and the socket is connected.
        val jobStartable = forceStartJob && socketRepository.isSocketReady()

        // start the generation-guarded job before any API call
        if (jobStartable) {
            // The job starts before any send, so its generation exists before a response can
            // arrive; batchList is passed as a count.
            restartPresenceJob(
                contactIds = newUserIds,
                batchList = batchList.size
            )
        }

        // A non-forced request that sends successfully still returns false, because no job was
        // started.
        return try {
            batchList.forEach { batch ->
                socketRepository.requestUserPresenceContacts(batch)
            }
            jobStartable
        } catch (e: Exception) {

            // send failed: tear down the job we just started (cancel + advance generation)
            // and stop the indicator.
            if (jobStartable) {
                // Cancelling and advancing the generation makes any waiter left from this job see
                // a mismatch and exit.
                presenceJob?.cancel()
                presenceJob = null
                requestGeneration++
                updateState { it.copy(isLoadingPresence = false) }
            }

            // All ids in this request are cleared so the next request retries them, even if some
            // batches were already sent before the exception.
            pendingUserIds.removeAll(newUserIds.toSet())
            LogRegistry.DEFAULT.w("SelectContactForCallPageVM: presence contacts request failed: ${e.message}")
            false
        }
    }

    /**
     * Start (or restart) the presence refresher job.
     *
     * Cancels any existing job and launches a fresh coroutine. A generation counter
     * stops a superseded waiter from writing state over a newly-started tick.
     */
    private suspend fun restartPresenceJob(
        contactIds: List<String>,
        batchList: Int
    ) {

        // abort running (stale) tick
        presenceJob?.cancel()

        // assign newer generation
        val myGeneration = ++requestGeneration

        // start presence refresh loader
        updateState {
            // The indicator is turned on before the new job is launched.
            it.copy(isLoadingPresence = true)
        }

        // UNDISPATCHED runs the body at once on the calling thread up to its first suspension, so
        // the generation check runs before restartPresenceJob returns.
        presenceJob = viewModelScope.launch(
            start = CoroutineStart.UNDISPATCHED
        ) {
            // a superseded waiter leaves the state to the newer tick
            if (myGeneration != requestGeneration) return@launch
            PostRequestJob(this@SelectContactForCallViewModel, contactIds, batchList, myGeneration).load()
        }
    }


}
