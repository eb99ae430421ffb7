/*
 * Which of the four group member permissions a toggle flips.
 */
package view.group

enum class PermissionOption {
    EDIT_GROUP_SETTINGS,
    SEND_MESSAGES,
    ADD_MEMBERS,
    INVITE_VIA_LINK,
}
