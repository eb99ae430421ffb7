/*
 * Effect sent with the URI of a picked image, only when one was picked.
 */
package app.groupsettings

data class ShowImageCropper(val uri: String) : GroupSettingsEffect
