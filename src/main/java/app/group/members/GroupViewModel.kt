/*
 * Drives the group members screen: it loads the group's members, merges each one with its contact
 * record and the user's own profile into display items, then sorts, filters and derives what the
 * current user may do from their role, the group creator and the group permissions. The init block
 * starts one load and several long-running collectors for permission changes and member changes;
 * outside successor-picking mode it also starts collectors for deletion and removal, and each
 * collector re-runs part of that work. UI events come through onEvent and change one shared state.
 * Member actions read selectedMember, so a MemberClicked must come before them. Opening a locked
 * direct chat takes two steps: the pending lock fields are stored first, then a secret code is
 * verified.
 */
package app.group.members

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import app.base.BaseViewModel
import app.core.AppUtils
import app.model.ErrorType
import app.model.ErrorText
import clock.ClockUtil
import co.touchlab.kermit.Logger
import dataModel.CallType
import dataModel.GroupMember
import entity.ResultState
import entity.response.ProfileEntity
import entity.response.GroupServiceEntity
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.yield
import navigation.destinations.ChatGraphDestinations
import repository.CallRepository
import repository.ChatRepository
import repository.ContactRepository
import repository.GroupRepository
import repository.UserRepository
import useCase.LeaveGroupUseCase
import view.chatlock.checkSecretCode
import view.group.GroupMemberPermissions
import view.group.fromUpdate
import view.group.resolveAccess

class GroupViewModel(
    savedStateHandle: SavedStateHandle,
    private val groupRepository: GroupRepository,
    private val contactRepository: ContactRepository,
    private val callRepository: CallRepository,
    private val userRepository: UserRepository,
    private val appUtils: AppUtils,
    private val leaveGroupUseCase: LeaveGroupUseCase,
    private val chatRepository: ChatRepository,
) : BaseViewModel<ListMembersGroupState>() {

    /**
     * The route is decoded once at construction; groupId, pickSuccessor and
     * deleteLocallyAfterLeave all come from it and stay fixed for this instance.
     */
    private val destination = savedStateHandle.toRoute<ChatGraphDestinations.GroupMembersDestination>()
    private val groupId = destination.chatId
    /**
     * Read once and blank when no id is available; isMe and the self checks in the role, transfer
     * and leave actions require it to be non-blank, so a blank id never counts as "me".
     */
    private val currentUserId = userRepository.getUserIdValue().orEmpty()
    private var loading = true
    /** One load reads and publishes at a time, so a load that read the members earlier cannot publish over a later one. */
    private val loadLock = Mutex()

    /**
     * Starts loading with empty lists; pickSuccessor and deleteLocallyAfterLeave are copied from
     * the route so buildMemberList and leaveGroup can read them from state.
     */
    override fun getInitialState() = ListMembersGroupState(
        isLoading = true,
        searchText = "",
        members = emptyList(),
        filteredMembers = emptyList(),
        totalCount = 0,
        errorMessage = null,
        groupId = groupId,
        selectedMember = null,
        showRemoveConfirmation = false,
        showTransferConfirmation = false,
        showCallConfirmation = false,
        pendingCallType = null,
        isRemoving = false,
        isChangingRole = false,
        canManageRoles = false,
        canTransferOwnership = false,
        canRemoveMembers = false,
        canAddMembers = false,
        canInviteViaLink = false,
        permissions = GroupMemberPermissions(),
        pickSuccessor = destination.pickSuccessor,
        deleteLocallyAfterLeave = destination.deleteLocallyAfterLeave,
        selectedSuccessorUserId = null,
        isConfirming = false,
        isRemovedFromGroup = false,
        isGroupDeleted = false,
        pendingLockAuthChatId = null,
        pendingLockAuthUserId = null,
        pendingLockAuthTitle = null,
        pendingLockAuthPhone = null,
        showSecretCodeUnlockSheet = false,
        secretCodeUnlockInput = "",
        secretCodeUnlockVisible = false,
        secretCodeUnlockIncorrect = false,
        secretCodeUnlockSubmitting = false,
        showNoDeviceLockDialog = false,
    )

    init {
        // The first load forces a repository sync before reading local members and shows the
        // loading flag.
        loadMembers(showLoading = true, forceRefresh = true)
        launchSafely { observeSettingsUpdates() }
        launchSafely { observeMembersChanged() }
        // In successor-picking mode the deletion and removal collectors are not started, so their
        // navigation home cannot fire while a successor is being chosen.
        if (!destination.pickSuccessor) {
            launchSafely { observeGroupDeleted() }
            launchSafely { observeRemovedFromGroup() }
        }
    }

    /**
     * Each event runs in its own coroutine through launchSafely, so events can interleave; the
     * actions guard against repeats with isChangingRole, isRemoving, isConfirming and
     * secretCodeUnlockSubmitting.
     */
    fun onEvent(event: ListMembersGroupEvent) {
        launchSafely {
            when (event) {
                is ListMembersGroupEvent.SearchQueryChanged -> updateState {
                    // Search filters the cached members in memory without a repository call;
                    // for example, the query "an" keeps members whose name, phone or id contains
                    // it, ignoring case.
                    copy(searchText = event.query, filteredMembers = filterByQueryLocally(event.query, members))
                }

                is ListMembersGroupEvent.MemberClicked -> updateState { copy(selectedMember = event.member) }
                // Clearing the selection makes the member actions that follow return early until
                // another member is clicked.
                ListMembersGroupEvent.DismissMemberSheet -> updateState { copy(selectedMember = null) }
                is ListMembersGroupEvent.CallClicked -> startCall(event.callType)
                ListMembersGroupEvent.CallConfirmed -> startPendingCall()
                ListMembersGroupEvent.ProfileClicked -> openProfile()
                ListMembersGroupEvent.ChatClicked -> openChat()
                ListMembersGroupEvent.RemoveMemberClicked -> deleteMember()
                ListMembersGroupEvent.ToggleAdminClicked -> toggleAdminRole()
                ListMembersGroupEvent.TransferOwnershipClicked -> transferOwnership()
                is ListMembersGroupEvent.SuccessorSelected -> updateState {
                    copy(selectedSuccessorUserId = event.userId)
                }

                ListMembersGroupEvent.LeaveConfirmed -> leaveGroup()
                is ListMembersGroupEvent.SecretCodeChanged -> updateState { copy(secretCodeUnlockInput = event.code, secretCodeUnlockIncorrect = false) }
                ListMembersGroupEvent.SecretCodeSubmitted -> verifySecretCode()
                ListMembersGroupEvent.SecretCodeDismissed -> clearPendingLockAuth()
                // Refresh syncs again but leaves isLoading untouched, so the list stays on screen
                // while it refreshes.
                ListMembersGroupEvent.Refresh -> loadMembers(showLoading = false, forceRefresh = true)
                ListMembersGroupEvent.Back -> navigateBack()
                ListMembersGroupEvent.CallCancelled -> updateState { copy(pendingCallType = null) }
                ListMembersGroupEvent.ToggleSecretCodeVisibility -> updateState {
                    copy(secretCodeUnlockVisible = !secretCodeUnlockVisible)
                }
            }
        }
    }

    /**
     * showLoading only ever sets isLoading to true, and buildMemberList always sets it back to
     * false. forceRefresh false skips the sync and reuses local data; the member-change collector
     * and the reloads after each action use that mode.
     */
    fun loadMembers(showLoading: Boolean, forceRefresh: Boolean) {
        launchSafely {
            if (showLoading) {
                updateState { copy(isLoading = true) }
            }
            if (forceRefresh) {
                groupRepository.refreshMembers(groupId)
            }
            // The profile name is resolved on every load; the phone and the permission override
            // are passed as null here.
            loadLock.withLock { buildMemberList(groupRepository.getLocalMembers(groupId), resolveProfileName(), null, null) }
        }
    }

    private suspend fun buildMemberList(
        members: List<GroupMember>,
        profileDisplayName: String?,
        profilePhone: String?,
        permissionsOverride: GroupMemberPermissions?
    ) {
        // Each member costs one contact lookup, and the raw member is kept beside its item only
        // until sorting finishes.
        val pairs = members.map { member ->
            val isMe = currentUserId.isNotBlank() && member.userId == currentUserId
            val contact = contactRepository.getContactByUserId(member.userId)
            val username = member.username
            // The name is taken from the contact's name, then the member's name, then the
            // username, each rejected by pickDisplayName when blank, equal to the id or a UUID.
            // For the current user the profile name or phone comes next, then any non-blank
            // username, then a fixed string. Example: contact null, member name equal to the
            // userId, username "user42" gives "user42".
            val item = GroupMemberItem(
                userId = member.userId,
                displayName =
                    pickDisplayName(contact?.effectiveDisplayName, member.userId)
                        ?: pickDisplayName(member.displayName, member.userId)
                        ?: pickDisplayName(username, member.userId)
                        ?: (if (isMe) {
                            profileDisplayName?.takeIf { it.isNotBlank() }
                                ?: profilePhone?.takeIf { it.isNotBlank() }
                        } else null)
                        ?: username?.takeIf { it.isNotBlank() }
                        ?: "\u0639\u0636\u0648",
                phoneNumber = contact?.mobileNumber ?: if (isMe) profilePhone else null,
                directChatId = contact?.directChatId,
                lastSeen = contact?.lastSeen,
                isOnline = contact?.isOnline == true,
                role = parseMemberRole(member.role),
                isMe = isMe
            )
            member to item
        }
        // Logs every resolved userId:displayName pair of the group at info level.
        val message = "ListMembers.displayName ui list groupId=$groupId count=${pairs.size} " +
            pairs.joinToString(prefix = "[", postfix = "]") { (_, item) -> "${item.userId}:${item.displayName}" }
        Logger.i(message)
        // The current user sorts first and everyone else by lowercased name; for example, me "Zed"
        // and others "bob" and "Ann" give Zed, Ann, bob.
        val list = pairs.sortedWith(
            compareBy<Pair<GroupMember, GroupMemberItem>>(
                { (_, item) -> if (item.userId == currentUserId) 0 else 1 },
                { (_, item) -> item.displayName.orEmpty().lowercase() }
            )
        ).map { it.second }
        // Read before the state below, so a selection made while the group is read is not lost.
        val createdBy = groupRepository.getGroupInfo(groupId)?.createdBy
        // In successor-picking mode the current user is left out of visible so they cannot pick
        // themselves; list still holds them for the role lookup below.
        val hideSelf = currentState.pickSuccessor
        val visible = if (hideSelf && currentUserId.isNotBlank()) {
            list.filter { it.userId != currentUserId }
        } else {
            list
        }
        // The open sheet and the chosen successor survive only if that member is still visible, so
        // a member who disappears clears both.
        val selected =
            currentState.selectedMember?.userId?.let { id -> visible.find { it.userId == id } }
        val successor = currentState.selectedSuccessorUserId?.takeIf { id -> visible.any { it.userId == id } }
        val query = currentState.searchText
        // Without an override, the permissions already in state are reused for the access check.
        val effectivePermissions = permissionsOverride ?: currentState.permissions
        // The role is looked up in the full list, not in visible, so it is found even when the
        // current user is hidden.
        val currentRole = list.find { it.userId == currentUserId }?.role?.name
        val access = resolveAccess(currentRole, currentUserId, createdBy, effectivePermissions)
        updateState {
            copy(
                isLoading = false,
                filteredMembers = filterByQueryLocally(query, visible),
                members = visible,
                canManageRoles = access.canManageRoles,
                canTransferOwnership = access.canTransferOwnership,
                canRemoveMembers = access.canRemoveMembers,
                permissions = effectivePermissions,
                selectedMember = selected,
                selectedSuccessorUserId = successor
            )
        }
    }

    /**
     * The role comes from the displayed members, which may be narrowed by search or hide the
     * current user; failing that, it is asked from the repository. The three access flags are
     * written together with the permissions object, so later loads reuse it.
     */
    private suspend fun applyPermissions(permissions: GroupMemberPermissions) {
        val myRole = currentState.filteredMembers.find { it.userId == currentUserId }?.role?.name
            ?: currentUserId.takeIf { it.isNotBlank() }?.let { groupRepository.getMemberRole(groupId, it) }
        val createdBy = groupRepository.getGroupInfo(groupId)?.createdBy
        val access = resolveAccess(myRole, currentUserId, createdBy, permissions)
        updateState {
            copy(
                canManageRoles = access.canManageRoles,
                canTransferOwnership = access.canTransferOwnership,
                canRemoveMembers = access.canRemoveMembers,
                permissions = permissions
            )
        }
    }

    /**
     * Membership means the repository has a non-blank role for the user or the user is among the
     * local members; a blank user id always yields false.
     */
    suspend fun isCurrentUserMember(): Boolean {
        if (currentUserId.isBlank()) return false
        val role = groupRepository.getMemberRole(groupId, currentUserId)
        if (!role.isNullOrBlank()) return true
        return groupRepository.getLocalMembers(groupId).any { it.userId == currentUserId }
    }

    /**
     * Returns false whenever the current user is still a member; otherwise true if removal was
     * already flagged, or else true when the repository still counts any members.
     */
    private suspend fun hasOtherMembers(): Boolean {
        if (isCurrentUserMember()) return false
        if (currentState.isRemovedFromGroup) return true
        return groupRepository.getMemberCount(groupId) > 0
    }

    private suspend fun observeSettingsUpdates() {
        groupRepository.observeSettingsUpdated().filter { it.groupId == groupId }.map { fromUpdate(it) }
            .collect { permissions -> applyPermissions(permissions) }
    }

    private suspend fun observeMembersChanged() {
        groupRepository.observeMembersChanged().filter { it == groupId }
            .collect { loadMembers(showLoading = false, forceRefresh = false) }
    }

    private suspend fun observeGroupDeleted() {
        groupRepository.observeGroupDeleted().filter { it == groupId }
            .collect { emitNavigateHome() }
    }

    /**
     * Collects the same member-change flow as observeMembersChanged; on any emission where
     * hasOtherMembers is true it flags removal and navigates home.
     */
    private suspend fun observeRemovedFromGroup() {
        groupRepository.observeMembersChanged().filter { it == groupId }
            .collect {
                if (hasOtherMembers()) {
                    updateState { copy(isRemovedFromGroup = true) }
                    emitNavigateHome()
                }
            }
    }

    /**
     * Calls take two steps: CallClicked stores pendingCallType and CallConfirmed launches it.
     * Clearing the type before launching makes a second confirm do nothing.
     */
    private suspend fun startPendingCall() {
        val member = currentState.selectedMember ?: return
        val callType = currentState.pendingCallType ?: return
        updateState { copy(pendingCallType = null) }
        appUtils.launchCallActivity(member.userId, callType.name)
    }

    /**
     * Resets every pending lock field together with the typed code and the verifying flag, so a
     * dismissed prompt leaves nothing behind.
     */
    suspend fun clearPendingLockAuth() {
        updateState {
            copy(
                pendingLockAuthChatId = null,
                pendingLockAuthUserId = null,
                pendingLockAuthTitle = null,
                pendingLockAuthPhone = null,
                secretCodeUnlockInput = "",
                secretCodeUnlockSubmitting = false,
                secretCodeUnlockIncorrect = false
            )
        }
    }

    /**
     * A check already running, or input that is blank after trimming, is ignored. yield lets other
     * coroutines run after the verifying flag is set and before the check starts.
     */
    private suspend fun verifySecretCode() {
        val state = currentState
        if (state.secretCodeUnlockSubmitting) return
        val code = state.secretCodeUnlockInput.trim()
        if (code.isEmpty()) return
        updateState { copy(secretCodeUnlockSubmitting = true) }
        yield()
        // On success openGroupChat clears all pending state, including the verifying flag; on
        // failure the input is cleared and marked incorrect so the user can retry.
        if (userRepository.checkSecretCode(code)) {
            openGroupChat()
        } else {
            updateState { copy(secretCodeUnlockSubmitting = false, secretCodeUnlockInput = "", secretCodeUnlockIncorrect = true) }
        }
    }

    /**
     * The pending fields are copied before clearPendingLockAuth wipes them. The lock session is
     * marked unlocked even when no chat id is pending, in which case nothing is opened.
     */
    suspend fun openGroupChat() {
        val state = currentState
        val openChatId = state.pendingLockAuthChatId
        ClockUtil.mark()
        val openUserId = state.pendingLockAuthUserId
        val openDisplayName = state.pendingLockAuthTitle
        val openPhone = state.pendingLockAuthPhone
        clearPendingLockAuth()
        if (openChatId.isNullOrBlank()) return
        navigate(
            ChatGraphDestinations.ChatDestination(openChatId, openUserId, openDisplayName, openPhone)
        )
    }

    /**
     * When the repository blocks an outgoing call to this member, a fixed error message is shown
     * and no call type is stored.
     */
    private suspend fun startCall(callType: CallType) {
        val member = currentState.selectedMember ?: return
        if (callRepository.blocksOutgoingCallTo(member.userId)) {
            showMessage(
                ErrorText(
                    "\u0634\u0645\u0627 \u062f\u0631 \u062d\u0627\u0644 \u062d\u0627\u0636\u0631 \u062f\u0631 \u0645\u06a9\u0627\u0644\u0645\u0647 \u062f\u06cc\u06af\u0631\u06cc \u0647\u0633\u062a\u06cc\u062f",
                    ErrorType.ERROR
                )
            )
            return
        }
        updateState {
            copy(
                pendingCallType = callType,
                selectedMember = member
            )
        }
    }

    /**
     * Needs canManageRoles, no action in progress, a target who is not the owner and not the
     * current user. The role flips between ADMIN and MEMBER, and isChangingRole is cleared on both
     * outcomes.
     */
    private suspend fun toggleAdminRole() {
        val member = currentState.selectedMember ?: return
        val state = currentState
        if (!state.canManageRoles || state.isChangingRole || member.isOwner) return
        if (currentUserId.isNotBlank() && member.userId == currentUserId) return
        val newRole = if (member.isAdmin) {
            GroupServiceEntity.MemberRole.MEMBER
        } else {
            GroupServiceEntity.MemberRole.ADMIN
        }
        updateState { copy(isChangingRole = true) }
        when (val result = groupRepository.changeMemberRole(groupId, member.userId, newRole)) {
            is ResultState.Success -> {
                updateState {
                    copy(
                        isChangingRole = false,
                        selectedMember = null
                    )
                }
                // Reloads from local data only, without a sync.
                loadMembers(showLoading = false, forceRefresh = false)
            }

            is ResultState.Error -> {
                updateState { copy(isChangingRole = false) }
                emitError(result.error)
            }
        }
    }

    /**
     * Unlike toggleAdminRole, a rejected transfer also closes the member sheet.
     */
    private suspend fun transferOwnership() {
        val member = currentState.selectedMember ?: return
        val state = currentState
        if (!state.canTransferOwnership || state.isChangingRole || member.isOwner) {
            updateState { copy(selectedMember = null) }
            return
        }
        if (currentUserId.isNotBlank() && member.userId == currentUserId) {
            updateState { copy(selectedMember = null) }
            return
        }
        updateState { copy(isChangingRole = true) }
        when (val result = groupRepository.transferOwnership(groupId, member.userId)) {
            is ResultState.Success -> {
                updateState {
                    copy(
                        isChangingRole = false,
                        selectedMember = null
                    )
                }
                loadMembers(showLoading = false, forceRefresh = false)
            }

            is ResultState.Error -> {
                updateState { copy(isChangingRole = false) }
                emitError(result.error)
            }
        }
    }

    /**
     * Removal uses its own flag, isRemoving, rather than isChangingRole, so it only blocks
     * repeated removals. An owner target gets a fixed error message and is never sent to the
     * repository.
     */
    private suspend fun deleteMember() {
        val member = currentState.selectedMember ?: return
        if (currentState.isRemoving) return
        if (!currentState.canRemoveMembers) {
            updateState { copy(selectedMember = null) }
            return
        }
        if (member.isOwner) {
            updateState { copy(selectedMember = null) }
            showMessage(
                ErrorText(
                    "\u0627\u06cc\u062c\u0627\u062f\u06a9\u0646\u0646\u062f\u0647 \u06af\u0631\u0648\u0647 \u0642\u0627\u0628\u0644 \u062d\u0630\u0641 \u0646\u06cc\u0633\u062a",
                    ErrorType.ERROR
                )
            )
            return
        }
        updateState { copy(isRemoving = true) }
        when (val result = groupRepository.deleteMember(groupId, member.userId)) {
            is ResultState.Success -> {
                updateState {
                    copy(
                        isRemoving = false,
                        selectedMember = null
                    )
                }
                loadMembers(showLoading = false, forceRefresh = false)
            }

            is ResultState.Error -> {
                updateState { copy(isRemoving = false) }
                emitError(result.error)
            }
        }
    }

    /**
     * The sheet closes before navigating, so returning to this screen shows no selection.
     */
    private suspend fun openProfile() {
        val member = currentState.selectedMember ?: return
        updateState { copy(selectedMember = null) }
        navigate(
            ChatGraphDestinations.UserProfileDestination(member.userId, member.displayName, member.phoneNumber)
        )
    }

    /**
     * A member without a non-blank directChatId gets an error and no navigation.
     */
    private suspend fun openChat() {
        val member = currentState.selectedMember ?: return
        updateState { copy(selectedMember = null) }
        val chatId = member.directChatId?.takeIf { it.isNotBlank() }
        if (chatId == null) {
            // There is no string resource for a "direct chat unavailable" message, so it is only logged.
            Logger.w("ListMembers: no direct chat with ${member.userId}")
            return
        }
        val existingChat = chatRepository.getChatById(chatId)
        // A chat not found locally is opened directly; only a found, locked chat goes through the
        // secret code step.
        if (existingChat != null && existingChat.isLocked) {
            // A locked chat asks for the secret code before it opens.
            updateState {
                copy(
                    pendingLockAuthChatId = chatId,
                    pendingLockAuthUserId = member.userId,
                    pendingLockAuthTitle = member.displayName,
                    pendingLockAuthPhone = member.phoneNumber,
                )
            }
        } else {
            navigate(
                ChatGraphDestinations.ChatDestination(chatId, member.userId, member.displayName, member.phoneNumber)
            )
        }
    }

    /**
     * Requires a chosen successor, successor-picking mode, no leave already running and a
     * successor other than the current user. The state snapshot taken here also supplies
     * deleteLocallyAfterLeave for the later steps.
     */
    private suspend fun leaveGroup() {
        val state = currentState
        val successorUserId = state.selectedSuccessorUserId
        if (successorUserId == null || !state.pickSuccessor || state.isConfirming) return
        if (currentUserId.isNotBlank() && successorUserId == currentUserId) return
        updateState { copy(isConfirming = true) }
        // Ownership moves to the chosen member first; only then the leave flow runs.
        when (val transfer = groupRepository.transferOwnership(groupId, successorUserId)) {
            is ResultState.Error -> {
                updateState { copy(isConfirming = false) }
                emitError(transfer.error)
                return
            }

            is ResultState.Success -> Unit
        }
        // On success the screen is dismissed when the group is deleted locally, otherwise it
        // navigates home. isConfirming stays true after success, so a repeated confirm is ignored.
        when (val result = leaveGroupUseCase(groupId, state.deleteLocallyAfterLeave)) {
            is ResultState.Success -> if (state.deleteLocallyAfterLeave) dispatchDismiss() else emitNavigateHome()
            is ResultState.Error -> {
                updateState { copy(isConfirming = false) }
                emitError(result.error)
            }
        }
    }

    /**
     * Tries displayNameOrUsername and then fullName; an error result, missing data or two blank
     * names give null.
     */
    private suspend fun resolveProfileName(): String? {
        val profile = userRepository.getProfile()
        if (profile is ResultState.Success<*>) {
            val data = profile.data as? ProfileEntity.Profile
            if (data != null) {
                data.displayNameOrUsername.takeIf { it.isNotBlank() }?.let { return it }
                data.fullName.takeIf { it.isNotBlank() }?.let { return it }
            }
        }
        return null
    }

    companion object {
        /**
         * Matches a whole string of five hyphen-separated hex groups of 8, 4, 4, 4 and 12
         * characters, in either case.
         */
        private val UUID_REGEX = Regex(
            "^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$"
        )

        /** Returns the trimmed name, or null when it is blank, the user's own id or a raw UUID. */
        fun pickDisplayName(value: String?, userId: String): String? {
            // For example, " Ann " becomes "Ann", while a value equal to the userId or shaped like
            // a UUID gives null so the caller tries the next source.
            val trimmed = value?.trim()?.takeIf { it.isNotBlank() } ?: return null
            if (trimmed == userId) return null
            if (trimmed.matches(UUID_REGEX)) return null
            return trimmed
        }

        /** Local-only name/phone/user-id filter for the member search. */
        fun filterByQueryLocally(query: String, members: List<GroupMemberItem>): List<GroupMemberItem> {
            // A blank query returns the same list unchanged.
            if (query.isBlank()) return members
            // The current user also matches any query contained in a fixed string, in addition to
            // name, phone and id.
            return members.filter { member ->
                member.displayName.orEmpty().contains(query, ignoreCase = true) ||
                        member.phoneNumber.orEmpty().contains(query, ignoreCase = true) ||
                        member.userId.contains(query, ignoreCase = true) ||
                        (member.isMe && "\u0634\u0645\u0627".contains(query, ignoreCase = true))
            }
        }
    }
}
