/*
 * What the group settings page sends to EditGroupViewModel.onEvent. OnGroupNameChanged and
 * OnGroupDescriptionChanged stand in their own files.
 */
package app.groupsettings

import app.base.UiEvent

sealed interface GroupSettingsEvent : UiEvent {
    /** The avatar tap: the view model asks the page to open the gallery. */
    class OnChangeAvatarClicked : GroupSettingsEvent

    /** A picked image's uri; null when the picker was closed without a pick. */
    data class OnPickImage(val uri: String?) : GroupSettingsEvent

    /** The cropped avatar's uri. */
    data class OnCroppedAvatarReady(val uri: String?) : GroupSettingsEvent
    data object OnChangeDownloadFolderClicked : GroupSettingsEvent
    data object OnDeleteGroupClicked : GroupSettingsEvent
    data object OnSaveGroupClicked : GroupSettingsEvent
    data object OnBackPressed : GroupSettingsEvent
}
