/*
 * Chat list event carrying the new name entered for a rename.
 */
package view

data class OnRenameChatListNameChanged(val name: String) : ChatListClick
