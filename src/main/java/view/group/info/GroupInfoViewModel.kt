/*
 * Backs the group info screen, keeping its state in step with the group, its members and the
 * current user's rights. Init reads the group id from the navigation route, then starts several
 * repository flows: chat lock state, group info, deletion, updates, settings, members, self-removal and
 * rejoin. Events arrive through onEvent and become use-case or repository calls. Every access flag
 * is recomputed through GroupAccessRules.resolveAccess from a role, the group creator and the
 * stored permissions, so paths that change membership or settings end in refreshAccess,
 * loadMembers or applyGroupInfo. Member refreshes requested through reloadMembers reach the screen
 * via the observeMembersChanged flow, which re-reads the stored members. In-progress flags in state make repeated taps no-ops while a
 * request runs.
 */
package view.group.info

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.base.BaseViewModel
import clock.ClockUtil
import app.core.AppUtils
import app.group.members.GroupMemberItem
import app.group.members.parseMemberRole
import app.model.ErrorText
import app.model.ErrorType
import co.touchlab.kermit.Logger
import dataModel.CallType
import dataModel.GroupInfo
import dataModel.GroupMember
import entity.ResultState
import entity.response.ProfileEntity
import entity.response.GroupServiceEntity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import navigation.destinations.ChatGraphDestinations
import repository.CallRepository
import repository.ChatRepository
import repository.ContactRepository
import repository.GroupRepository
import repository.UserRepository
import useCase.DeleteGroupUseCase
import useCase.LeaveGroupUseCase
import useCase.LockChatUseCase
import useCase.UpdateGroupSettingsUseCase
import useCase.UpdateGroupUseCase
import view.chatlock.checkSecretCode
import view.group.FieldEditor
import view.group.GroupMemberPermissions
import view.group.PermissionOption
import view.group.fromUpdate
import view.group.resolveAccess
import view.group.toggle

/**
 * savedStateHandle is not kept as a property; it is only read in init to decode the route.
 */
class GroupInfoViewModel(
    savedStateHandle: SavedStateHandle,
    private val groupRepository: GroupRepository,
    private val leaveGroupUseCase: LeaveGroupUseCase,
    private val deleteGroupUseCase: DeleteGroupUseCase,
    private val updateGroupSettingsUseCase: UpdateGroupSettingsUseCase,
    private val userRepository: UserRepository,
    private val updateGroupUseCase: UpdateGroupUseCase,
    private val contactRepository: ContactRepository,
    private val callRepository: CallRepository,
    private val appUtils: AppUtils,
    private val chatRepository: ChatRepository,
    private val lockChatUseCase: LockChatUseCase
) : BaseViewModel<GroupInfoState>() {

    /**
     * Route arguments for this screen: chatId is used as the group id, and the title, description,
     * member count and avatar seed the initial state.
     */
    private val destination: ChatGraphDestinations.GroupSettingsDestination
    private val groupId: String
    /**
     * Empty when the repository has no user id; the checks below treat a blank id as no current
     * user, so it never matches a member id.
     */
    private val currentUserId: String

    /** Set once the first server refresh of the member list has been requested. */
    private var isRefreshingMembers = false

    init {
        destination = savedStateHandle.toRoute<ChatGraphDestinations.GroupSettingsDestination>()
        groupId = destination.chatId
        currentUserId = userRepository.getUserIdValue().orEmpty()

        // Access is computed once before any flow emits, using whatever permissions the initial
        // state holds.
        launchSafely { refreshAccess(currentState.permissions) }
        launchSafely {
            // distinctUntilChanged drops repeated chat values; a missing chat counts as unlocked.
            chatRepository.getChats().map { chats -> chats.firstOrNull { it.id == groupId } }.distinctUntilChanged().collect { chat ->
                val locked = chat?.isLocked == true
                // The stored title follows a rename (the route's title is the one the page opened with).
                updateState { copy(isChatLocked = locked, groupName = chat?.title?.takeIf { it.isNotBlank() } ?: groupName) }
            }
        }
        // Requests fresh members from the server with the loading indicator shown; the rows
        // themselves arrive through the observeMembers collector below, not through this call.
        reloadMembers(true)
        launchSafely {
            // The stored group is read once; later changes arrive through observeGroupUpdated. A
            // blank user id skips the role lookup and yields an empty role. Group info counts as
            // loaded only once a stored group is found.
            groupRepository.getGroupInfo(groupId).let { group ->
                val role = if (currentUserId.isBlank()) null else groupRepository.getMemberRole(groupId, currentUserId)
                applyGroupInfo(
                    groupRepository.getMemberCount(groupId),
                    group,
                    role.orEmpty(),
                    currentState.permissions,
                    group != null
                )
            }
        }
        launchSafely {
            // The deletion flow is filtered to this group id; marking the group deleted first lets
            // refreshAccess report the user as removed if they are no longer a member.
            groupRepository.observeGroupDeleted().collectLatest { deletedGroupId ->
                if (deletedGroupId != groupId) return@collectLatest
                updateState { copy(isGroupDeleted = true) }
                refreshAccess(currentState.permissions)
            }
        }
        launchSafely {
            // Any update to this group re-reads group info and role and recomputes the flags with
            // the permissions already in state.
            groupRepository.observeGroupUpdated().collectLatest { update ->
                if (update.groupId != groupId) return@collectLatest
                refreshAccess(currentState.permissions)
            }
        }
        launchSafely {
            // A settings change of this group (an admin's, told by the server) recomputes the flags with its permissions.
            groupRepository.observeSettingsUpdated().filter { it.groupId == groupId }.collect { refreshAccess(fromUpdate(it)) }
        }
        launchSafely {
            // The stored members are read at start and on every change to this group. Empty lists
            // and emissions during a leave started here are ignored, so the screen
            // keeps its last rows. Otherwise rows are rebuilt with the profile name and mobile
            // number as fallbacks for the user's own row.
            groupRepository.observeMembersChanged().filter { it == groupId }.onStart { emit(groupId) }.collectLatest {
                val members = groupRepository.getLocalMembers(groupId)
                if (members.isEmpty() || currentState.isLeaving) return@collectLatest
                loadMembers(members, resolveMyDisplayName(), userRepository.getMobileNumber().first(), null)
            }
        }
        launchSafely {
            // Removal of the current user purges local group data and leaves the screen, unless
            // this view model is running its own leave.
            groupRepository.observeRemovedFromGroup().collectLatest { removedGroupId ->
                if (removedGroupId == groupId) handleSelfRemovedFromGroup()
            }
        }
        launchSafely {
            // A rejoin of this group recomputes access, so isRemovedFromGroup and the rights flags
            // follow the restored membership.
            groupRepository.observeRejoinedGroup().collectLatest { rejoinGroupId ->
                if (rejoinGroupId != groupId) return@collectLatest
                refreshAccess(currentState.permissions)
            }
        }
    }

    /**
     * Seeds state from the route only; permissions and access flags keep the state's defaults
     * until refreshAccess and the flows run.
     */
    override fun getInitialState(): GroupInfoState {
        val info = destination
        return GroupInfoState(
            groupName = info.groupTitle.orEmpty(),
            groupDescription = info.groupDescription.orEmpty(),
            membersCount = info.memberCount,
            groupAvatarUrl = info.groupAvatarUri
        )
    }

    /**
     * Each event runs in its own coroutine, so events can overlap; the action methods rely on
     * in-progress flags in state to drop repeats. Events not listed here are ignored.
     */
    fun onEvent(event: GroupInfoEvent) {
        viewModelScope.launch {
            when (event) {
                is FieldEditorOpened -> openFieldEditor(event.editor)
                is OnFieldEditorDraftChanged -> updateState { copy(fieldEditorDraft = event.text) }
                // Closing the editor discards the draft.
                FieldEditorDismissed -> updateState { copy(fieldEditor = null, fieldEditorDraft = "") }
                FieldEditorSaved -> updateGroupInfo()
                PhotoOptionDeletePhotoClicked -> deleteGroupPhoto()
                is ProfilePictureUploadComplete -> updateGroupAvatar(event.avatarUrl)
                is OnTogglePermission -> updateGroupSettings(event.option)
                ChangeOwnRole -> changeMemberRole()
                TransferConfirmationConfirmed -> transferOwnership()
                RemoveConfirmationConfirmed -> removeMember()
                is MemberCallClicked -> startCall(event.callType)
                CallConfirmationDismissed -> updateState { copy(showCallConfirmation = false, pendingCallType = null) }
                CallConfirmationConfirmed -> confirmCall()
                DeleteConfirmationConfirmed -> performDeleteGroup()
                LeaveGroupClicked -> updateState { copy(showLeaveConfirmation = true) }
                LeaveConfirmationDismissed -> updateState { copy(showLeaveConfirmation = false) }
                is LeaveConfirmationConfirmed -> performLeaveGroup(event.deleteChat)
                is UserProfileClicked -> openMemberProfile()
                is MemberProfileOpenChat -> openMemberChat()
                is ChatLockChanged -> setChatLocked(event.isLocked)
                is ChatLockSecretCodeUnlock -> verifyChatLockSecretCode()
                ChatLockAccessCancelled.INSTANCE -> clearChatLockPrompt()
                // Consuming the deleted-group navigation takes the same path as self-removal:
                // purge local data and navigate back.
                GroupDeletedNavigationConsumed -> handleSelfRemovedFromGroup()
                is OnMemberPressed -> updateState { copy(selectedMember = event.member, showMemberDialog = true) }
                is OnSecretCodeUnlockChanged -> updateState { copy(secretCodeUnlockInput = event.value, secretCodeUnlockIncorrect = false) }
                is OnSearchTextChanged -> updateState { copy(searchText = event.text) }
                else -> Unit
            }
        }
    }

    /** A user counts as a member when the server knows a role for them or they are in the local member list. */
    private suspend fun isCurrentUserMember(): Boolean {
        if (currentUserId.isBlank()) return false
        val role = groupRepository.getMemberRole(groupId, currentUserId)
        if (role != null && role.isNotBlank()) return true
        // The local member list covers the case where the role lookup yields nothing.
        return groupRepository.getLocalMembers(groupId).any { it.userId == currentUserId }
    }

    /**
     * Optimistic toggle: the new permissions show at once, are kept on success and are rolled back
     * to the previous value on error. Only the Params field that matches the toggled option is
     * set.
     */
    private suspend fun updateGroupSettings(permission: PermissionOption) {
        val state = currentState
        // Ignored without settings rights or while a previous toggle is still in flight.
        if (!state.canManagePermissions || state.isUpdatingPermissions) return
        val previousPermissions = state.permissions
        val nextPermissions = toggle(previousPermissions, permission)
        updateState { copy(permissions = nextPermissions, isUpdatingPermissions = true) }
        val params = when (permission) {
            // SystemGroup maps to whether plain users may edit the group.
            PermissionOption.EDIT_GROUP_SETTINGS -> UpdateGroupSettingsUseCase.Params(
                groupId = groupId,
                editGroupSettings = nextPermissions.canEditGroupSettings
            )

            PermissionOption.SEND_MESSAGES -> UpdateGroupSettingsUseCase.Params(
                groupId = groupId,
                sendNewMessages = nextPermissions.canSendMessages
            )

            PermissionOption.ADD_MEMBERS -> UpdateGroupSettingsUseCase.Params(
                groupId = groupId,
                addOtherMembers = nextPermissions.canAddMembers
            )

            PermissionOption.INVITE_VIA_LINK -> UpdateGroupSettingsUseCase.Params(
                groupId = groupId,
                inviteViaLink = nextPermissions.canInviteViaLink
            )
        }
        when (val result = updateGroupSettingsUseCase(params)) {
            is ResultState.Success -> updateState { copy(permissions = nextPermissions, isUpdatingPermissions = false) }
            is ResultState.Error -> {
                updateState { copy(permissions = previousPermissions, isUpdatingPermissions = false) }
                emitError(result.error)
            }
        }
    }

    /** Toggles the selected member between admin and plain member. */
    private suspend fun changeMemberRole() {
        val member = currentState.selectedMember ?: return
        val state = currentState
        // The owner's role is never changed, nor the user's own, and a second change waits for the
        // first.
        if (!state.canManageRoles || state.isChangingRole || member.isOwner) return
        if (currentUserId.isNotBlank() && member.userId == currentUserId) return
        // An admin becomes MEMBER; anyone else becomes ADMIN.
        val newRole = if (member.isAdmin) GroupServiceEntity.MemberRole.MEMBER else GroupServiceEntity.MemberRole.ADMIN
        updateState { copy(isChangingRole = true) }
        when (val result = groupRepository.changeMemberRole(groupId, member.userId, newRole)) {
            is ResultState.Success -> {
                updateState { copy(isChangingRole = false) }
                // Refresh without the loading indicator; the new role reaches the rows through
                // observeMembers.
                reloadMembers(false)
            }

            is ResultState.Error -> {
                updateState { copy(isChangingRole = false) }
                emitError(result.error)
            }
        }
    }

    /**
     * Every path closes the transfer confirmation; when a precondition fails nothing is sent.
     */
    private suspend fun transferOwnership() {
        val member = currentState.selectedMember ?: return
        val state = currentState
        if (!state.canTransferOwnership || state.isChangingRole || member.isOwner) {
            updateState { copy(showTransferConfirmation = false) }
            return
        }
        if (currentUserId.isNotBlank() && member.userId == currentUserId) {
            updateState { copy(showTransferConfirmation = false) }
            return
        }
        updateState { copy(showTransferConfirmation = false, isChangingRole = true) }
        when (val result = groupRepository.transferOwnership(groupId, member.userId)) {
            is ResultState.Success -> updateState { copy(isChangingRole = false) }
            is ResultState.Error -> {
                updateState { copy(isChangingRole = false) }
                emitError(result.error)
                return
            }
        }
        // After a successful transfer both the member list and the access flags are refreshed,
        // since ownership decides isOwner and the rights derived from it.
        reloadMembers(false)
        // refreshAccess runs in its own coroutine, so this handler returns without waiting for it.
        launchSafely { refreshAccess(currentState.permissions) }
    }

    /**
     * Only users who may edit the group can open an editor; the draft starts from the current name
     * or description, read from one snapshot.
     */
    private suspend fun openFieldEditor(editor: FieldEditor) {
        if (currentState.canEditGroup) {
            val snapshot = currentState
            updateState {
                copy(
                    fieldEditor = editor,
                    fieldEditorDraft = when (editor) {
                        FieldEditor.GroupName -> snapshot.groupName
                        FieldEditor.GroupDescription -> snapshot.groupDescription
                    }
                )
            }
        }
    }

    /**
     * Turns repository members into display rows, sorts them and recomputes access from the user's
     * role found in those rows. A non-null nextPermissions replaces the stored permissions; the
     * observeMembers collector passes null.
     */
    private suspend fun loadMembers(
        members: List<GroupMember>,
        myDisplayName: String?,
        myMobileNumber: String?,
        nextPermissions: GroupMemberPermissions?
    ) {
        val mapped = members.map { member ->
            val isCurrentUser = currentUserId.isNotBlank() && member.userId == currentUserId
            val contact = contactRepository.getContactByUserId(member.userId)
            val role = parseMemberRole(member.role)
            val username = member.username
            // Contact name first, then the member's own names; the current user may fall back to their profile.
            val displayName = contact?.effectiveDisplayName.resolveDisplayName(member.userId)
                ?: member.displayName.resolveDisplayName(member.userId)
                ?: username.resolveDisplayName(member.userId)
                ?: myDisplayName?.takeIf { isCurrentUser && it.isNotBlank() }
                ?: myMobileNumber?.takeIf { isCurrentUser && it.isNotBlank() }
                ?: username?.takeIf { it.isNotBlank() }
                ?: DefaultUserName
            val item = GroupMemberItem(
                userId = member.userId,
                displayName = displayName,
                phoneNumber = contact?.mobileNumber ?: if (isCurrentUser) myMobileNumber else null,
                directChatId = contact?.directChatId,
                lastSeen = contact?.lastSeen,
                isOnline = contact != null && contact.isOnline,
                role = role,
                isMe = isCurrentUser
            )
            member to item
        }
        // Logs each member id with its chosen name at info level, for the whole list.
        val summary = mapped.joinToString(prefix = "[", postfix = "]") { (member, item) -> "${member.userId}=${item.displayName}" }
        Logger.i("ListMembers.displayName ui info groupId=$groupId count=${mapped.size} $summary")
        // Booleans sort false first, so the current user's row comes first and the rest follow by
        // name.
        val memberItems = mapped
            .sortedWith(
                compareBy<Pair<GroupMember, GroupMemberItem>>(
                    { it.second.userId != currentUserId },
                    { it.second.displayName }
                )
            )
            .map { it.second }
        val permissions = nextPermissions ?: currentState.permissions
        // The user's role is taken from the rows just built, so access follows this list; a user
        // absent from it gets a null role.
        val ownRole = memberItems.firstOrNull { it.userId == currentUserId }?.role?.name
        val group = groupRepository.getGroupInfo(groupId)
        val access = resolveAccess(ownRole, currentUserId, group?.createdBy, permissions)
        val groupDeleted = currentState.isGroupDeleted
        val removedFromGroup = currentState.isRemovedFromGroup
        val selectedUserId = currentState.selectedMember?.userId
        // A selected member who is gone is cleared; one still present is replaced by the fresh row
        // so dialogs show the current role and name.
        val refreshedSelection = if (selectedUserId != null) {
            memberItems.firstOrNull { it.userId == selectedUserId }
        } else {
            null
        }
        // Once the group is deleted or the user removed, the count is forced to 0 while the rows
        // are still stored.
        updateState {
            copy(
                previewMembers = memberItems,
                membersCount = if (groupDeleted || removedFromGroup) 0 else memberItems.size,
                permissions = permissions,
                selectedMember = refreshedSelection,
                isOwner = access.isOwner,
                canEditGroup = access.canEditGroup,
                canManagePermissions = access.canManageMemberPermissions,
                canDeleteGroup = access.canDeleteGroup,
                canManageRoles = access.canManageRoles,
                canTransferOwnership = access.canTransferOwnership,
                canRemoveMembers = access.canRemoveMembers,
                canAddMembers = access.canAddMembers,
                isMembersLoaded = true
            )
        }
    }

    /**
     * When the call repository blocks an outgoing call to this member, a fixed error message is
     * shown. Otherwise only the confirmation opens, and confirmCall places the call.
     */
    private suspend fun startCall(type: CallType) {
        val member = currentState.selectedMember ?: return
        if (callRepository.blocksOutgoingCallTo(member.userId)) {
            showMessage(ErrorText("شما در حال حاضر در مکالمه دیگری هستید", ErrorType.ERROR))
        } else {
            updateState { copy(selectedMember = member, pendingCallType = type, showCallConfirmation = true) }
        }
    }

    /**
     * Profile display name or username first, then full name; a failed request, a null profile or
     * blank names yield null, leaving the member name chain to its other fallbacks.
     */
    private suspend fun resolveMyDisplayName(): String? {
        val result = userRepository.getProfile()
        if (result is ResultState.Success<*>) {
            val profile = result.data as? ProfileEntity.Profile
            if (profile != null) {
                val displayNameOrUsername = profile.displayNameOrUsername
                if (!displayNameOrUsername.isBlank()) return displayNameOrUsername
                val fullName = profile.fullName
                if (!fullName.isBlank()) return fullName
            }
        }
        return null
    }

    /**
     * Ignored while a check is running or when the trimmed input is empty.
     */
    private suspend fun verifyChatLockSecretCode() {
        val snapshot = currentState
        if (snapshot.secretCodeUnlockSubmitting) return
        val code = snapshot.secretCodeUnlockInput.trim()
        if (code.isEmpty()) return
        updateState { copy(secretCodeUnlockSubmitting = true) }
        // yield suspends once so other coroutines can run between setting the verifying flag and
        // the secret code check.
        yield()
        val matches = userRepository.checkSecretCode(code)
        if (!matches) {
            // A wrong code clears the input and raises the error flag; the prompt stays open.
            updateState { copy(secretCodeUnlockSubmitting = false, secretCodeUnlockInput = "", secretCodeUnlockIncorrect = true) }
        } else {
            // openLockedChat clears the prompt, which also resets secretCodeUnlockSubmitting.
            openLockedChat()
        }
    }

    /**
     * Returns a usable name or null: null, blank text, text equal to the user id and UUID-shaped
     * text are rejected. Example: "  Design  " becomes "Design", while a value equal to userId
     * gives null.
     */
    private fun String?.resolveDisplayName(userId: String): String? {
        if (this == null) return null
        val trimmed = trim()
        if (trimmed.isBlank() || trimmed == userId) return null
        return if (!uuidRegex.matches(trimmed)) trimmed else null
    }

    /**
     * Applies one group info emission: count, deleted flag, access flags and creator details. Here
     * the role comes from the server lookup in init, whereas loadMembers derives it from the rows,
     * so whichever runs last sets the flags.
     */
    private suspend fun applyGroupInfo(
        memberCount: Int,
        group: GroupInfo?,
        role: String,
        permissions: GroupMemberPermissions,
        isLoaded: Boolean
    ) {
        val access = resolveAccess(role, currentUserId, group?.createdBy, permissions)
        // A missing group is not treated as deleted.
        val groupDeleted = group != null && group.isDeleted
        // For a null group both creator inputs are null, so the creator name is empty and
        // createdByMe is false.
        val creator = resolveCreatorInfo(group?.createdBy, group?.createdAt)
        updateState {
            copy(
                membersCount = memberCount,
                isGroupDeleted = groupDeleted,
                permissions = permissions,
                isOwner = access.isOwner,
                canEditGroup = access.canEditGroup,
                canManagePermissions = access.canManageMemberPermissions,
                canDeleteGroup = access.canDeleteGroup,
                canManageRoles = access.canManageRoles,
                canTransferOwnership = access.canTransferOwnership,
                canRemoveMembers = access.canRemoveMembers,
                canAddMembers = access.canAddMembers,
                createdByDisplayName = creator.createdByDisplayName,
                createdByMe = creator.createdByMe,
                createdAt = creator.createdAt,
                isGroupInfoLoaded = isLoaded
            )
        }
    }

    /**
     * Re-reads group and role, then writes the access flags, the deleted flag and the removed flag
     * in one state update. Callers pass currentState.permissions, so the permissions stay as they
     * were.
     */
    private suspend fun refreshAccess(permissions: GroupMemberPermissions) {
        val group = groupRepository.getGroupInfo(groupId)
        val groupDeleted = group != null && group.isDeleted
        val userId = if (!currentUserId.isBlank()) currentUserId else null
        val role = if (userId == null) null else groupRepository.getMemberRole(groupId, userId)
        // A blank user id or a missing role resolves access with an empty role.
        val access = resolveAccess(role ?: "", currentUserId, group?.createdBy, permissions)
        val removed = checkRemovedFromGroup()
        updateState {
            copy(
                permissions = permissions,
                isRemovedFromGroup = removed,
                isGroupDeleted = groupDeleted,
                isOwner = access.isOwner,
                canEditGroup = access.canEditGroup,
                canManagePermissions = access.canManageMemberPermissions,
                canDeleteGroup = access.canDeleteGroup,
                canManageRoles = access.canManageRoles,
                canTransferOwnership = access.canTransferOwnership,
                canRemoveMembers = access.canRemoveMembers,
                canAddMembers = access.canAddMembers
            )
        }
    }

    /**
     * Skipped while a leave started here is running, since performLeaveGroup sets its own outcome.
     * Local group data is purged before navigating back.
     */
    private suspend fun handleSelfRemovedFromGroup() {
        if (currentState.isLeaving) return
        updateState { copy(isRemovedFromGroup = true) }
        groupRepository.purgeLocalGroup(groupId)
        navigateBack()
    }

    /**
     * Does nothing when the chat is already in the requested state. On error the state stays
     * unchanged and the failure is logged and shown. The observeChatState collector can also set
     * isChatLocked later.
     */
    private suspend fun setChatLocked(locked: Boolean) {
        if (currentState.isChatLocked == locked) return
        when (val result = lockChatUseCase(groupId, locked)) {
            is ResultState.Error -> {
                val errorDetails = result.error.errorDetailsOrMessage
                Logger.e("GroupInfoPageVM: Failed to set chat lock=$locked for $groupId: $errorDetails")
                emitError(result.error)
            }

            is ResultState.Success -> updateState { copy(isChatLocked = locked) }
        }
    }

    /**
     * Needs both a selected member and a pending type. The prompt closes before the call starts,
     * and the call type is passed by its enum name.
     */
    private suspend fun confirmCall() {
        val member = currentState.selectedMember ?: return
        val type = currentState.pendingCallType ?: return
        updateState { copy(showCallConfirmation = false, pendingCallType = null) }
        appUtils.launchCallActivity(member.userId, type.name)
    }

    /**
     * All checks read one snapshot. For a group already deleted, or a user already removed, only
     * local data is purged before leaving. A non-owner is stopped before any server call and
     * isDeleting is reset.
     */
    private suspend fun performDeleteGroup() {
        val snapshot = currentState
        if (snapshot.isDeleting || !snapshot.canDeleteGroup) return
        updateState { copy(showDeleteConfirmation = false, isDeleting = true) }
        if (snapshot.isGroupDeleted || snapshot.isRemovedFromGroup) {
            groupRepository.purgeLocalGroup(groupId)
            navigateBack()
            return
        }
        if (!snapshot.isOwner) {
            updateState { copy(isDeleting = false) }
            return
        }
        when (val result = deleteGroupUseCase(groupId)) {
            is ResultState.Success -> navigateBack()
            is ResultState.Error -> {
                updateState { copy(isDeleting = false) }
                emitError(result.error)
            }
        }
    }

    private suspend fun performLeaveGroup(deleteChat: Boolean) {
        // isLeaving also makes the observeMembers and self-removal handlers ignore events caused
        // by this leave.
        if (currentState.isLeaving) return
        val snapshot = currentState
        // An owner with other members must pick a new owner before leaving.
        if (snapshot.isOwner && snapshot.membersCount > 1) {
            updateState { copy(showLeaveConfirmation = false) }
            navigate(ChatGraphDestinations.GroupMembersDestination(groupId, true, deleteChat))
            return
        }
        // An owner who is the only member, or any non-owner, leaves directly.
        updateState { copy(showLeaveConfirmation = false, isLeaving = true) }
        when (val result = leaveGroupUseCase(groupId, deleteChat)) {
            is ResultState.Success -> {
                // Leaving with deleteChat exits the screen. Otherwise the screen stays and shows
                // the user as removed.
                if (deleteChat) {
                    navigateBack()
                } else {
                    updateState { copy(isLeaving = false, isRemovedFromGroup = true) }
                }
            }

            is ResultState.Error -> {
                updateState { copy(isLeaving = false) }
                emitError(result.error)
            }
        }
    }

    /**
     * Closes the member dialog, then opens the profile with the member's id, name and number.
     */
    private suspend fun openMemberProfile() {
        val member = currentState.selectedMember ?: return
        updateState { copy(showMemberDialog = false) }
        navigate(ChatGraphDestinations.UserProfileDestination(member.userId, member.displayName, member.phoneNumber))
    }

    /**
     * Needs a non-blank direct chat id from the member's contact; without one a resource message
     * is shown. A locked chat first asks for the secret code and stores the target in state for
     * openLockedChat, while an unlocked or unknown chat opens directly.
     */
    private suspend fun openMemberChat() {
        val member = currentState.selectedMember ?: return
        updateState { copy(showMemberDialog = false) }
        val chatId = member.directChatId?.takeIf { !it.isBlank() }
        if (chatId == null) {
            // There is no string resource for a "direct chat unavailable" message, so it is only logged.
            Logger.w("GroupInfoPageVM: no direct chat with ${member.userId}")
            return
        }
        val chat = chatRepository.getChatById(chatId)
        if (chat != null && chat.isLocked) {
            updateState {
                copy(
                    pendingLockAuthChatId = chatId,
                    pendingLockAuthUserId = member.userId,
                    pendingLockAuthTitle = member.displayName,
                    pendingLockAuthPhone = member.phoneNumber,
                    secretCodeUnlockInput = "",
                    showSecretCodeUnlockSheet = true
                )
            }
        } else {
            navigate(ChatGraphDestinations.ChatDestination(chatId, member.userId, member.displayName, member.phoneNumber))
        }
    }

    /**
     * Removing the photo is an avatar update with a null URL, so it follows updateGroupAvatar's
     * name check.
     */
    private suspend fun deleteGroupPhoto() {
        if (!currentState.canEditGroup) return
        updateState { copy(showPhotoOptionDialog = false) }
        updateGroupAvatar(null)
    }

    /**
     * Check order: a running removal drops the event; missing rights or an owner target close the
     * confirmation, the latter with a fixed error message.
     */
    private suspend fun removeMember() {
        val member = currentState.selectedMember ?: return
        if (currentState.isRemoving) return
        if (!currentState.canRemoveMembers) {
            updateState { copy(showRemoveConfirmation = false) }
            return
        }
        if (member.isOwner) {
            updateState { copy(showRemoveConfirmation = false) }
            showMessage(ErrorText("ایجادکننده گروه قابل حذف نیست", ErrorType.ERROR))
            return
        }
        updateState { copy(showRemoveConfirmation = false, isRemoving = true) }
        when (val result = groupRepository.deleteMember(groupId, member.userId)) {
            is ResultState.Success -> {
                // The selection is cleared because the member is gone; the refresh then replaces
                // the rows.
                updateState { copy(isRemoving = false, selectedMember = null) }
                reloadMembers(false)
            }

            is ResultState.Error -> {
                updateState { copy(isRemoving = false) }
                emitError(result.error)
            }
        }
    }

    /**
     * Resets the prompt only; secretCodeUnlockIncorrect and the stored locked-chat target are left as they
     * were.
     */
    private suspend fun clearChatLockPrompt() {
        updateState { copy(showSecretCodeUnlockSheet = false, secretCodeUnlockInput = "", secretCodeUnlockSubmitting = false) }
    }

    /**
     * Runs in its own coroutine, so callers don't wait. isLoading is cleared after
     * refreshMembers returns, even when showLoading was false.
     */
    private fun reloadMembers(showLoading: Boolean) {
        launchSafely {
            if (showLoading) updateState { copy(isLoading = true) }
            groupRepository.refreshMembers(groupId)
            updateState { copy(isLoading = false) }
        }
    }

    /**
     * Copies the target out of the snapshot before clearChatLockPrompt runs, and calls
     * touchChatLockInProgress before navigating. Navigation happens only with a non-blank chat id.
     */
    private suspend fun openLockedChat() {
        val snapshot = currentState
        val chatId = snapshot.pendingLockAuthChatId
        ClockUtil.mark()
        val userId = snapshot.pendingLockAuthUserId
        val name = snapshot.pendingLockAuthTitle
        val mobileNumber = snapshot.pendingLockAuthPhone
        clearChatLockPrompt()
        if (chatId != null && !chatId.isBlank()) {
            navigate(ChatGraphDestinations.ChatDestination(chatId, userId, name, mobileNumber))
        }
    }

    /**
     * When the creator is the current user the name is left empty; createdByMe carries that case.
     */
    private suspend fun resolveCreatorInfo(createdBy: String?, createdAt: Long?): CreationAttribution {
        val isCurrentUser = !currentUserId.isBlank() && createdBy == currentUserId
        val name = if (isCurrentUser) "" else resolveMemberName(createdBy)
        return CreationAttribution(name, isCurrentUser, createdAt)
    }

    /**
     * A missing creator id gives an empty string. Example: a creator absent from contacts and
     * local members triggers one server refresh for the whole view model, guarded by
     * isRefreshingMembers, and then a second lookup. If still unknown, the result is
     * DefaultUserName. runCatching swallows refresh failures so a name is still returned.
     */
    private suspend fun resolveMemberName(userId: String?): String {
        if (userId == null || userId.isBlank()) return ""
        val resolved = resolveContactName(userId)
        if (resolved != null) return resolved
        // Unknown member: ask the server for the member list once, then look again.
        if (!isRefreshingMembers) {
            isRefreshingMembers = true
            runCatching { groupRepository.refreshMembers(groupId) }
        }
        return resolveContactName(userId) ?: DefaultUserName
    }

    /**
     * The contact name comes first, then the locally stored member's displayName, then their
     * username, each filtered by resolveDisplayName.
     */
    private suspend fun resolveContactName(userId: String): String? {
        val contact = contactRepository.getContactByUserId(userId)
        val contactName = contact?.effectiveDisplayName.resolveDisplayName(userId)
        if (contactName != null) return contactName
        val member = groupRepository.getLocalMembers(groupId).firstOrNull { it.userId == userId }
        return member?.displayName.resolveDisplayName(userId)
            ?: member?.username.resolveDisplayName(userId)
    }

    /**
     * A current member is never marked removed, and a non-member of a deleted group always is.
     * Otherwise the user counts as removed only when the repository reports a member count above
     * 0, so a group with no stored members does not mark them removed.
     */
    private suspend fun checkRemovedFromGroup(): Boolean {
        if (isCurrentUserMember()) return false
        if (currentState.isGroupDeleted) return true
        return groupRepository.getMemberCount(groupId) > 0
    }

    /**
     * Sends the whole group record with the trimmed current name and unchanged description; a
     * blank name stops the update. The avatar in state changes only on success.
     */
    private suspend fun updateGroupAvatar(avatarUrl: String?) {
        val snapshot = currentState
        val name = snapshot.groupName.trim()
        if (name.isBlank()) return
        updateState { copy(isProfilePictureUpdating = true) }
        when (val result = updateGroupUseCase(
            UpdateGroupUseCase.Params(groupId, name, snapshot.groupDescription, avatarUrl)
        )) {
            is ResultState.Success -> updateState { copy(isProfilePictureUpdating = false, groupAvatarUrl = avatarUrl) }
            is ResultState.Error -> {
                updateState { copy(isProfilePictureUpdating = false) }
                emitError(result.error)
            }
        }
    }

    /**
     * Name and description are always sent together: the edited field comes from the trimmed draft
     * and the other from state. Example: editing the description with groupName "  Team " sends
     * "Team" and the trimmed draft. The save stops with no editor open, without edit rights, while
     * a save runs, or when the resulting name is blank.
     */
    private suspend fun updateGroupInfo() {
        val snapshot = currentState
        val editor = snapshot.fieldEditor
        if (editor == null || !snapshot.canEditGroup || snapshot.isSavingField) return
        val name = when (editor) {
            FieldEditor.GroupName -> snapshot.fieldEditorDraft.trim()
            FieldEditor.GroupDescription -> snapshot.groupName.trim()
        }
        if (name.isBlank()) return
        val description = when (editor) {
            FieldEditor.GroupName -> snapshot.groupDescription
            FieldEditor.GroupDescription -> snapshot.fieldEditorDraft.trim()
        }
        updateState { copy(isSavingField = true) }
        emitBack()
        when (val result = updateGroupUseCase(
            UpdateGroupUseCase.Params(groupId, name, description, snapshot.groupAvatarUrl)
        )) {
            is ResultState.Success -> {
                updateState {
                    copy(
                        isSavingField = false,
                        fieldEditor = null,
                        fieldEditorDraft = "",
                        groupName = name,
                        groupDescription = description
                    )
                }
            }

            is ResultState.Error -> {
                // On error the editor stays open with its draft, so the user can retry.
                updateState { copy(isSavingField = false) }
                emitError(result.error)
            }
        }
    }

}

/**
 * Fallback member name used when no other source yields text.
 */
private const val DefaultUserName = "عضو"
/**
 * Matches the 8-4-4-4-12 hexadecimal UUID form in either case; text in this form is treated as an
 * id, not a name.
 */
private val uuidRegex = Regex(
    pattern = "^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$"
)
