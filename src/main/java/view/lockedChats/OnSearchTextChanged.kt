/*
 * Event carrying the new text typed into the locked-chats search field.
 */
package view.lockedChats

data class OnSearchTextChanged (val text: String) : LockedChatsMarker
