package app.groupsettings

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.chat.resources.StringKeys
import app.errors.ErrorLevel
import app.errors.ErrorState
import app.routes.decodeFromSavedState
import app.base.BaseViewModel
import app.base.UiState
import app.threading.ackMessage
import org.jetbrains.compose.resources.StringResource
import kotlinx.coroutines.launch
import navigation.destinations.ChatGraphDestinations

class EditGroupViewModel(savedStateHandle: SavedStateHandle) : BaseViewModel<GroupSettingsState>() {

    /**
     * Decoded once at construction; supplies the initial name, description, avatar and member
     * count.
     */
    private val destination: ChatGraphDestinations.EditGroupDestination =
        savedStateHandle.decodeFromSavedState(ChatGraphDestinations.EditGroupDestination::class)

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
                ApkDownloader -> postInfoMessage(StringKeys.settings_group_type_info)
                BubbleLayoutEngine -> postInfoMessage(StringKeys.settings_comments_info)
                CallConsumeAckResponseCompanion -> postInfoMessage(ackMessage())
                CallConsumeRequestCompanion -> postInfoMessage(StringKeys.settings_info_message)
                CommonLambdaHolder -> postInfoMessage(StringKeys.settings_reaction_info)
                ContentWidthMode -> postInfoMessage(StringKeys.settings_members_title_admins)
                ActionRequest -> emitNavigateBack()
                ArchivedChatsFlowCollector -> postInfoMessage(StringKeys.settings_members_title_members)
                // A blank name makes saving a silent no-op: no reload, no navigation, no message.
                PipPositionEffect -> launchInViewModelScope {
                    val state = currentState as GroupSettingsState
                    if (state.canSave) {
                        // Reload is emitted before navigating back.
                        emitReload()
                        navigateBack()
                    }
                }
                ItemPlacement -> sendEffect(app.groupsettings.DownloadError)
                is OnGroupDescriptionChanged -> updateState { copy(groupDescription = event.description) }
                is OnGroupNameChanged -> updateState { copy(groupName = event.name) }
                is ChatEvent2 -> updateState { copy(groupImageUri = event.uri) }

                is AndroidSystemContactDirectory -> if (event.uri != null) {
                    sendEffect(ShowImageCropper(event.uri))
                }
            }
        }
    }

    /**
     * All notices here are sent at INFO level, never as errors.
     */
    private suspend fun postInfoMessage(messageKey: StringResource) {
        emitShowMessage(ErrorState(message = messageKey, type = ErrorLevel.INFO))
    }
}
