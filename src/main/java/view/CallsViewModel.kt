/*
 * Drives the calls screen: it starts loading through CallsEventHandler when created and hands
 * screen events to CallsEventHandler on viewModelScope. groupCalls merges calls into groups and
 * filterCallGroups narrows them. A selection set of group IDs drives both deletion and how
 * onCallClicked behaves. Every state change goes through updateState with a cast to CallsState, so
 * getInitialState must keep returning that type.
 */
package view

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.base.UiState
import app.core.AppUtils
import app.files.NetworkChecker
import app.incomingcall.IncomingCallDisplayAccess
import app.model.ErrorMessage
import app.model.ErrorType
import app.calls.resources.FeatureResources
import dataModel.Call
import dataModel.CallStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import navigation.destinations.CallsGraphDestinations
import repository.CallRepository
import repository.ContactRepository

class CallsViewModel(
    internal val callRepository: CallRepository,
    private val contactRepository: ContactRepository,
    private val appUtils: AppUtils,
    private val networkChecker: NetworkChecker,
    internal val incomingCallDisplayAccess: IncomingCallDisplayAccess
) : BaseViewModel<CallsState>() {

    /** The loaded call log, newest first; search regroups it. */
    val state = MutableStateFlow<List<Call>>(emptyList())

    init {
        launchSafely { CallsEventHandler(CallsEvent.LoadCalls, this@CallsViewModel) }
    }

    override fun getInitialState(): CallsState = CallsState()

    fun onEvent(event: CallsEvent) {
        viewModelScope.launch { CallsEventHandler(event, this@CallsViewModel) }
    }

    suspend fun deleteSelectedCalls() {
        val state = currentState
        val ids = state.selectedCallIds
        if (ids.isEmpty()) return
        // Each selected ID is the first call of a group, so it expands to every call in that
        // group. For example, selecting the group headed by a, holding a, b and c, deletes {a, b,
        // c}. If no group matches, the selected IDs are deleted as they are.
        val idsSet = state.callGroups
            .filter { it.call.id in ids }
            .flatMap { group -> group.calls.map { it.id } }
            .takeIf { it.isNotEmpty() }
            ?.toSet()
            ?: ids
        callRepository.deleteCalls(idsSet)
        // The list is read again so the deleted calls leave the screen.
        CallsLoader(this)
        // The selection is cleared only after deleteCalls returns, so a thrown error leaves it in
        // place.
        updateState { (it as CallsState).copy(selectedCallIds = emptySet()) }
    }

    suspend fun onCallClicked(call: Call) {
        // While any call is selected, a click only toggles that ID and never starts a call.
        if (currentState.hasSelectedCalls) {
            val selectedId = call.id
            updateState { current ->
                current as CallsState
                val selected = current.selectedCallIds
                current.copy(
                    selectedCallIds = if (selectedId in selected) selected - selectedId else selected + selectedId
                )
            }
            return
        }

        // The checks run in order: blank peer, blocked contact, outgoing block, then offline. The
        // first one that applies ends the click.
        val peerId = call.userId.takeIf { it.isNotBlank() } ?: return

        val contact = contactRepository.getContactByUserId(peerId)
        if (contact?.isBlocked == true) {
            val callId = call.id
            if (callId.isNotBlank()) {
                // A blocked contact opens the call detail instead of calling, and a call with a
                // blank ID does nothing.
                showInfo(CallsGraphDestinations.CallDetailDestination(callId))
            }
            return
        }

        if (callRepository.blocksOutgoingCallTo(peerId)) {
            emitShowMessage(
                ErrorMessage(
                    message = FeatureResources.callNotAllowedMessage.value,
                    type = ErrorType.ERROR
                )
            )
            return
        }

        if (!networkChecker.refreshState()) {
            updateState { (it as CallsState).copy(showNoInternetDialog = true) }
            return
        }

        appUtils.launchCallActivity(
            userId = peerId,
            callType = call.callType.name
        )
    }

    suspend fun checkIncomingCallPermission() {
        // The step is cleared only when it is set, which avoids a redundant state update.
        if (!incomingCallDisplayAccess.shouldShowPrompt()) {
            if (currentState.incomingCallPermissionStep != null) {
                updateState { (it as CallsState).copy(incomingCallPermissionStep = null) }
            }
            return
        }
        val missing = incomingCallDisplayAccess.getAccessIssue()
        updateState { (it as CallsState).copy(incomingCallPermissionStep = missing) }
    }

    /** Keeps the groups whose first call matches the trimmed query by user name or phone number. */
    fun filterCallGroups(query: String, groups: List<CallGroup>): List<CallGroup> {
        val trimmed = query.trim()
        // For example, "  ann " becomes "ann" and matches the user name "Joanna" ignoring case.
        if (trimmed.isBlank()) return groups
        return groups.filter { group ->
            val first = group.call
            if (first.userName.contains(trimmed, ignoreCase = true)) {
                true
            } else {
                val phoneNumber = first.phoneNumber
                phoneNumber != null && phoneNumber.contains(trimmed, ignoreCase = true)
            }
        }
    }

    /** Merges consecutive calls with the same peer, status and type (and direction unless completed) into groups. */
    fun groupCalls(calls: List<Call>): List<CallGroup> {
        if (calls.isEmpty()) return emptyList()
        // Sorting newest first makes each group's first call, its representative, the latest one.
        val sorted = calls.sortedByDescending { it.createdAt }
        val grouped = ArrayList<MutableList<Call>>()
        for (call in sorted) {
            val lastGroup = grouped.lastOrNull()
            val last = lastGroup?.lastOrNull()
            // A call is compared only with the last call added, so the same peer split by another
            // peer's call starts a new group. Completed calls with one peer merge whatever their
            // direction, while other statuses also need equal direction.
            if (last != null && last.userId == call.userId &&
                last.status == call.status && last.callType == call.callType &&
                (last.status == CallStatus.COMPLETED || last.direction == call.direction)
            ) {
                // last is non-null only when lastGroup is, so the assertion holds.
                lastGroup!!.add(call)
                continue
            }
            grouped.add(mutableListOf(call))
        }
        return grouped.map { group -> CallGroup(group.first(), group) }
    }

}
