package app.groupsettings

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.chat.resources.StringKeys
import app.model.ErrorMessage
import app.model.ErrorType
import app.base.BaseViewModel
import app.base.UiState
import entity.ResultState
import org.jetbrains.compose.resources.StringResource
import kotlinx.coroutines.launch
import navigation.destinations.ChatGraphDestinations
import useCase.UpdateGroupUseCase

class EditGroupViewModel(
    savedStateHandle: SavedStateHandle,
    private val updateGroupUseCase: UpdateGroupUseCase,
) : BaseViewModel<GroupSettingsState>() {

    /**
     * Decoded once at construction; supplies the initial name, description, avatar and member
     * count.
     */
    private val destination: ChatGraphDestinations.EditGroupDestination =
        savedStateHandle.toRoute<ChatGraphDestinations.EditGroupDestination>()

    init {
        // Labels begin empty in the initial state; loading starts as soon as the model is built.
        launchInViewModelScope { loadLabels() }
    }

    /**
     * Null title and description become empty strings; admins and removed-member counts keep their
     * defaults.
     */
    override fun getInitialState(): GroupSettingsState = GroupSettingsState(
        groupName = destination.groupTitle.orEmpty(),
        groupDescription = destination.groupDescription.orEmpty(),
        groupImageUri = destination.groupAvatarUri,
        groupTypeLabel = "",
        commentsLabel = "",
        reactionLabel = "",
        membersCount = destination.memberCount,
    )

    fun onEvent(event: GroupSettingsEvent) {
        // Every event runs in viewModelScope, so handling stops once the model is cleared.
        viewModelScope.launch {
            when (event) {
                // The page's two information rows answer with the settings information message.
                GroupSettingsEvent.OnChangeDownloadFolderClicked -> postInfoMessage(StringKeys.settings_info_message)
                GroupSettingsEvent.OnDeleteGroupClicked -> postInfoMessage(StringKeys.settings_info_message)
                GroupSettingsEvent.OnBackPressed -> navigateBack()
                // A blank name makes saving a silent no-op: no request, no navigation, no message.
                GroupSettingsEvent.OnSaveGroupClicked -> launchInViewModelScope {
                    val state = currentState as GroupSettingsState
                    if (state.canSave) {
                        // The name and description go to the group service before navigating back;
                        // the avatar sent is the one currently shown (picked or the group's own).
                        updateState { copy(isSaving = true) }
                        val result = updateGroupUseCase(
                            UpdateGroupUseCase.Params(destination.chatId, state.groupName, state.groupDescription, state.groupImageUri)
                        )
                        updateState { copy(isSaving = false) }
                        when (result) {
                            is ResultState.Success -> navigateBack()
                            is ResultState.Error -> emitError(result.error)
                        }
                    }
                }
                is GroupSettingsEvent.OnChangeAvatarClicked -> sendEffect(GroupSettingsEffect.OpenGalleryPicker)
                is OnGroupDescriptionChanged -> updateState { copy(groupDescription = event.description) }
                is OnGroupNameChanged -> updateState { copy(groupName = event.name) }
                is GroupSettingsEvent.OnCroppedAvatarReady -> updateState { copy(groupImageUri = event.uri) }

                is GroupSettingsEvent.OnPickImage -> if (event.uri != null) {
                    sendEffect(ShowImageCropper(event.uri))
                }
            }
        }
    }

    /**
     * All notices here are sent at INFO level, never as errors.
     */
    private suspend fun postInfoMessage(messageKey: StringResource) {
        emitShowMessage(ErrorMessage(messageKey, ErrorType.INFO))
    }

    /**
     * The group type, comments and reaction labels; nothing supplies them (the page does not show
     * them), so they keep the empty initial values.
     */
    private suspend fun loadLabels() = Unit
}
