/*
 * Defines the group chat action carrying the current message input text.
 */
package app.groupchat

data class OnMessageTextChanged(val text: String) : GroupChatEvent
