package app.model.newgroup

import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModel
import app.base.UiState
import app.util.compat.CompatHelpers
import org.jetbrains.compose.resources.StringResource
import navigation.destinations.ChatGraphDestinations

class GroupSettingsViewModel(savedStateHandle: SavedStateHandle) : BaseViewModel<GroupInfoState>() {
    /**
     * Read once, when the view model is created.
     */
    val groupSettings: ChatGraphDestinations.GroupSettingsDestination = savedStateHandle.decodeFromSavedState()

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
        val msg = CompatHelpers.getStringWithDefaultLocale(id)
        sendEffect(ShowMessage(msg))
    }
}
