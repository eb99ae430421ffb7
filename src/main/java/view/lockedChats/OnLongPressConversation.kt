/*
 * Event for a long press on a conversation, carrying its chat ID.
 */
package view.lockedChats

data class OnLongPressConversation (val chatId: String) : LockedChatsMarker
