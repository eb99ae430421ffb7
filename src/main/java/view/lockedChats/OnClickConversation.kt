/*
 * Event sent when the user taps a conversation, carrying its chat ID.
 */
package view.lockedChats

data class OnClickConversation (val chatId: String) : LockedChatsMarker
