/*
 * GroupChatEvent the group chat's attachment menu sends for its second option (ordinal 1).
 */
package app.groupchat

data object PickerDismissed : GroupChatEvent
