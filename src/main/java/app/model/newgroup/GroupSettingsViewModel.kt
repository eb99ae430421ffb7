package app.model.newgroup

import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModel
import app.base.UiState
import androidx.navigation.toRoute
import app.chat.resources.StringKeys
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.StringResource
import navigation.destinations.ChatGraphDestinations

class GroupSettingsViewModel(savedStateHandle: SavedStateHandle) : BaseViewModel<GroupInfoState>() {
    /**
     * Read once, when the view model is created.
     */
    val groupSettings: ChatGraphDestinations.GroupSettingsDestination = savedStateHandle.toRoute()

    override fun getInitialState(): GroupInfoState {
        // A null title or description becomes an empty string; search starts empty.
        return GroupInfoState(
            groupName = groupSettings.groupTitle ?: "",
            groupDescription = groupSettings.groupDescription ?: "",
            membersCount = groupSettings.memberCount,
            groupAvatarUrl = groupSettings.groupAvatarUri,
            searchText = ""
        )
    }

    suspend fun emitMessage(id: StringResource) {
        // Resolved here so the effect carries text.
        val msg = getString(id)
        sendEffect(ShowMessage(msg))
    }

    /**
     * The page's actions (EffectHandler's cases): search text
     * and the secret-chat switch change the state, back leaves, media opens the group's shared media
     * (as the group info view model's own handler did), add member opens the new-group route for this
     * group, the other rows and buttons answer with a message. The page sends leave to GroupInfoViewModel
     * and add member only when GroupInfoViewModel allows it.
     */
    fun sendEvent(event: GroupInfoEvent) {
        launchInViewModelScope {
            when (event) {
                is GroupInfoEvent.SearchQueryChanged -> updateState { copy(searchText = event.query) }
                GroupInfoEvent.SearchCleared -> updateState { copy(searchText = "") }
                is GroupInfoEvent.SecretChatToggled -> updateState { copy(secretChatEnabled = event.enabled) }
                GroupInfoEvent.FirstActionClicked -> navigate(ChatGraphDestinations.NewGroupScreen(groupSettings.chatId))
                GroupInfoEvent.SecondActionClicked -> emitMessage(StringKeys.chatEventMessage.value)
                GroupInfoEvent.ThirdActionClicked -> emitMessage(StringKeys.contactDirectoryMessage.value)
                GroupInfoEvent.NotificationsClicked -> emitMessage(StringKeys.cachedPathMessage.value)
                GroupInfoEvent.MediaClicked -> navigate(ChatGraphDestinations.SharedMediaDestination("", groupSettings.chatId, title = groupSettings.groupTitle?.takeIf { it.isNotBlank() }))
                GroupInfoEvent.LeaveGroupClicked -> emitMessage(StringKeys.callConsumeAckMessage.value)
                GroupInfoEvent.BackClicked -> navigateBack()
            }
        }
    }
}
