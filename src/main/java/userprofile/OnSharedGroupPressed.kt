/*
 * Carries the tapped shared group's id, which handleEvent uses to open group info.
 */
package userprofile

data class OnSharedGroupPressed(val groupId: String) : ChatAction
