/*
 * Action object carrying the id of the long-pressed chat.
 */
package view.archivedChats

data class OnLongPressConversation(val chatId: String) : AddContactActionObject
