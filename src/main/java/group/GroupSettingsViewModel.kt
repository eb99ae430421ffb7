/*
 * Backs the group settings screen. The initial state comes from the route arguments, and each
 * event passed to onEvent runs in its own coroutine on viewModelScope. Text edits rewrite
 * GroupSettingsState through reduceState. The save, delete, leave, add-members and mute actions
 * only show an informational message. checkGroupPermission fills in any missing role or creator id
 * from the repository and leaves the screen when access is refused.
 */
package group

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.base.BaseViewModel
import app.base.UiState
import app.chat.resources.ChatLockStrings
import app.model.ErrorMessage
import app.model.ErrorType
import org.jetbrains.compose.resources.StringResource
import kotlinx.coroutines.launch
import navigation.destinations.ChatGraphDestinations
import repository.GroupRepository
import repository.UserRepository
import useCase.UpdateGroupUseCase
import view.group.GroupAccessRules
import view.group.GroupMemberPermissions

class GroupSettingsViewModel(
    savedStateHandle: SavedStateHandle,
    private val updateGroupUseCase: UpdateGroupUseCase,
    private val groupRepository: GroupRepository,
    private val userRepository: UserRepository
) : BaseViewModel<GroupSettingsState>() {

    /**
     * Route arguments are read once at construction and supply both chatId and the initial form
     * values.
     */
    private val args = savedStateHandle.toRoute<ChatGraphDestinations.EditGroupDestination>()

    private val chatId = args.chatId

    /**
     * Empty when no user id is stored, so checkGroupPermission skips the repository role lookup.
     */
    private val userId: String = userRepository.getUserIdValue() ?: ""

    init {
        launchInScope { }
        launchInScope { }
        launchInScope { }
        launchInScope { }
        launchInScope { }
        launchInScope { }
    }

    override fun getInitialState(): GroupSettingsState {
        // A missing title becomes an empty string, which makes isValid false in the initial state.
        val groupName = args.groupTitle ?: ""
        val groupDescription = args.groupDescription ?: ""
        val avatar = args.groupAvatarUri

        return GroupSettingsState(
            adminsCount = 3,
            groupName = groupName,
            groupDescription = groupDescription,
            membersCount = args.memberCount,
            removedMembersCount = 0,
            groupImageUri = avatar,
            isLoading = false,
            isSaving = false,
            isProfilePictureUpdating = false,
            groupTypeLabel = "",
            commentsLabel = "",
            reactionLabel = ""
        )
    }

    fun onEvent(event: GroupSettingsEvent) {
        viewModelScope.launch {
            // The casts in the reducers hold because getInitialState returns GroupSettingsState
            // and every reducer here copies it.
            when (event) {
                is OnGroupNameChanged -> updateState { state -> (state as GroupSettingsState).copy(groupName = event.name) }
                is OnGroupDescriptionChanged -> updateState { state -> (state as GroupSettingsState).copy(groupDescription = event.description) }
                is OnGroupUriSelected -> {
                    // A null uri is dropped, so the cropper event is emitted only for an actual
                    // selection.
                    event.uri?.let { emitMessageEvent(ShowImageCropper(it)) }
                }

                is OnGroupImageChanged -> updateState { state -> (state as GroupSettingsState).copy(groupImageUri = event.bitmap.toString()) }

                OnBackClicked -> emitMessageEvent(ChatLockEventBack)

                // None of these actions calls a repository or the use case; each only emits an
                // INFO message with its own string.
                OnSaveClicked -> requestGroupInfo(ChatLockStrings.saveChangesMessage)
                OnDeleteGroupClicked -> requestGroupInfo(ChatLockStrings.deleteGroupMessage)
                OnLeaveGroupClicked -> requestGroupInfo(ChatLockStrings.leaveGroupMessage)

                OnAddMembersClicked -> requestGroupInfo(ChatLockStrings.addMembersMessage)
                OnEditMembersClicked -> {
                    val destination = ChatGraphDestinations.GroupMembersDestination(
                        chatId = chatId
                    )
                    navigateTo(
                        destination = destination
                    )
                }

                OnMuteToggled -> requestGroupInfo(ChatLockStrings.muteGroupMessage)

                OnResetChanges -> updateGroup()
                OnDismissDialog -> emitNavigateHome()
            }
        }
    }

    private fun updateGroup() {
        launchInScope {

        }
    }

    private suspend fun requestGroupInfo(message: StringResource) {
        emitShowMessage(
            ErrorMessage(message, ErrorType.INFO)
        )
    }

    // Navigates back when the current user has no access for the given permissions.
    suspend fun checkGroupPermission(
        permissions: GroupMemberPermissions,
        myRole: String?,
        creatorId: String?
    ) {

        // A passed myRole takes precedence; otherwise the role is fetched for the current user.
        // For example, myRole = null and userId = "" give role = null with no repository call.
        val role = myRole
            ?: userId.takeIf {
                it.isNotBlank()
            }?.let {
                groupRepository.getMemberRole(chatId, it)
            }

        // A null creatorId triggers getGroupInfo, and a missing group leaves groupCreatorId null.
        val groupCreatorId = creatorId
            ?: groupRepository.getGroupInfo(chatId)?.createdBy

        val access = GroupAccessRules.resolveAccess(
            role = role,
            currentUserId = userId,
            groupCreatorId = groupCreatorId,
            permissions = permissions
        )
        // Only canInviteViaLink from the resolved access decides whether navigateBack runs.
        if (!access.canInviteViaLink) {
            navigateBack()
        }
    }


}
