/*
 * Drives the new-group form by turning each NewGroupInfoEvent from the screen into either a copy
 * of NewGroupInfoState or a one-off message event. Photo handling is a chain of flags: the options
 * dialog leads either to a camera permission request or to a pending gallery picker. A chosen
 * image is sent to the cropper, and only the cropped uri is stored. Creating a group needs a
 * non-blank name and at least one member, and builds CreateGroupUseCase.Params from one snapshot
 * of the state. On success it waits briefly and opens the new group chat; on failure it emits the
 * error.
 */
package chat.newgroup

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.base.BaseViewModel
import app.base.UiState
import entity.ResultState
import entity.response.GroupServiceEntity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navigation.destinations.ChatGraphDestinations
import repository.ContactRepository
import repository.CreateGroupMember
import useCase.CreateGroupUseCase
import view.group.toggle

internal class NewGroupInfoViewModel(
    savedStateHandle: SavedStateHandle,
    private val createGroupUseCase: CreateGroupUseCase,
    private val contactRepository: ContactRepository
) : BaseViewModel<NewGroupInfoState>() {

    /**
     * Decodes the GroupInfoDestination route arguments from the saved navigation state.
     */
    private val groupInfoDestination = savedStateHandle.toRoute<ChatGraphDestinations.GroupInfoDestination>()

    override fun getInitialState(): NewGroupInfoState = NewGroupInfoState(
        groupName = null,
        groupDescription = null,
        groupImageUri = null,
        isLoading = false,
        selectedMembers = emptyList(),
        isGroupAccessExpanded = true,
        showPhotoOptionDialog = false,
        showCameraPermissionRequest = false,
        launchCameraAfterPermission = false,
        pendingShowImagePicker = false,
        permissions = view.group.GroupMemberPermissions()
    )

    init {
        launchSafely { loadGroupProfilePicture() }
    }

    private suspend fun loadGroupProfilePicture() {
        // The members picked on the previous page, by user id; an id with no stored contact still
        // gives an entry built from the id alone, so the list keeps one item per id, in order.
        val members = groupInfoDestination.selectedContactIds.map { id ->
            contactRepository.getContactByUserId(id) ?: dataModel.Contact(id = id, userId = id, displayName = id)
        }
        updateState { copy(selectedMembers = members) }
    }

    fun onEvent(event: NewGroupInfoEvent) {
        // Every event runs in its own coroutine on viewModelScope, so suspending helpers such as
        // delayThenEmit can be called from the handler.
        viewModelScope.launch {
            when (event) {
                is OnGroupNameChanged -> updateState { copy(groupName = event.name) }
                is OnGroupDescriptionChanged -> updateState { copy(groupDescription = event.description) }
                is OnImageSelected -> event.uri?.let { sendEffect(ShowImageCropper(it)) }
                is OnImageCropped -> updateState { copy(groupImageUri = event.uri) }
                is OnRemoveMember -> updateState { copy(selectedMembers = selectedMembers - event.contact) }
                is OnTogglePermission -> updateState { copy(permissions = toggle(permissions, event.option)) }
                // The camera is not opened here; the screen reacts to the permission request, and
                // later sets launchCameraAfterPermission through
                // OnLaunchCameraAfterPermissionChanged.
                OnTakePhotoClicked -> updateState { copy(showPhotoOptionDialog = false, showCameraPermissionRequest = true) }
                OnCameraPermissionGranted -> delayThenEmit()
                // A denial clears both camera flags, so no camera launch is left pending.
                OnCameraPermissionDenied -> updateState { copy(showCameraPermissionRequest = false, launchCameraAfterPermission = false) }
                OnPhotoClicked -> updateState { copy(showPhotoOptionDialog = true) }
                OnDismissPhotoOptions -> updateState { copy(showPhotoOptionDialog = false) }
                // The picker flag stays set until the screen clears it with
                // OnPendingImagePickerChanged.
                OnChooseFromGallery -> updateState { copy(showPhotoOptionDialog = false, pendingShowImagePicker = true) }
                is OnLaunchCameraAfterPermissionChanged -> updateState { copy(launchCameraAfterPermission = event.value) }
                is OnPendingImagePickerChanged -> updateState { copy(pendingShowImagePicker = event.value) }
                OnToggleGroupAccess -> updateState { copy(isGroupAccessExpanded = !isGroupAccessExpanded) }
                CreateGroup -> createButtonClickedEvent()
                OnBackClicked -> navigateBack()
            }
        }
    }

    private suspend fun delayThenEmit() {
        // Clears the permission request flag and lets the page open the camera.
        updateState { copy(showCameraPermissionRequest = false, launchCameraAfterPermission = true) }
    }

    private fun createButtonClickedEvent() {
        launchSafely {
            // This single snapshot feeds all later steps, so edits made after this point are not
            // sent.
            val current = uiState.value

            // A null or blank name ends the action silently, without an error event.
            val groupName = current.groupName?.takeIf { it.isNotBlank() } ?: return@launchSafely
            // Returns when no member is selected or a create is already marked as loading.
            if (current.selectedMembers.isEmpty() || current.isLoading) return@launchSafely

            updateState { copy(isLoading = true) }
            // emitBack runs before the request is sent, so it happens whatever the result.
            emitBack()

            val permissions = current.permissions

            val params = CreateGroupUseCase.Params(
                name = groupName,
                description = current.groupDescription,
                avatarUrl = current.groupImageUri,
                members = current.selectedMembers.mapNotNull { contact ->
                    // Prefer the user id, fall back to the contact id
                    val remoteContactId = contact.userId?.takeIf { it.isNotBlank() }
                        ?: contact.id.takeIf { it.isNotBlank() }
                    // A contact is kept only when one id is non-blank; for example userId "" with
                    // id "c7" sends "c7", and both blank drops the contact through mapNotNull.
                    remoteContactId?.let {
                        CreateGroupMember(
                            userId = it,
                            displayName = contact.effectiveDisplayName
                        )
                    }
                },
                editGroupSettings = permissions.canEditGroupSettings,
                sendNewMessages = permissions.canSendMessages,
                addOtherMembers = permissions.canAddMembers,
                inviteViaLink = permissions.canInviteViaLink
            )

            @Suppress("UNCHECKED_CAST")
            val result = createGroupUseCase(params) as ResultState<GroupServiceEntity.Group>
            // Loading is cleared before branching, so it resets on both success and error.
            updateState { copy(isLoading = false) }

            when (result) {
                is ResultState.Success -> {
                    // A success with null data ends without navigating.
                    result.data?.let { group ->
                        val navMembersCount: Int = if (group.membersCount > 0) group.membersCount else current.selectedMembers.size + 1
                        val navGroupProfilePicture: String? = current.groupImageUri
                        // A null server description falls back to the trimmed local one, so "
                        // Hiking  " becomes "Hiking", and a blank one becomes null.
                        val navDescription: String? = group.description ?: current.groupDescription?.takeIf { it.isNotBlank() }?.trim()

                        // Short delay before navigating to the new group chat
                        delay(300)
                            navigate(
                                ChatGraphDestinations.GroupChatDestination(
                                    chatId = group.id,
                                    groupTitle = group.name,
                                    memberCount = navMembersCount,
                                    groupAvatarUri = navGroupProfilePicture,
                                    groupDescription = navDescription,
                                    isCreator = true
                                ),
                                ChatGraphDestinations.ChatGraph::class,
                                false
                            )

                    }
                }
                is ResultState.Error -> emitError(result.error)
            }
        }
    }

}
