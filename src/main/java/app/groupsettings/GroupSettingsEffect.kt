/*
 * One-off requests from EditGroupViewModel to the group settings page, sent with sendEffect.
 * ShowImageCropper stands in its own file.
 */
package app.groupsettings

import app.screen.NavigationRequest

sealed interface GroupSettingsEffect : NavigationRequest {
    data object OpenGalleryPicker : GroupSettingsEffect
}
