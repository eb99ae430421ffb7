/*
 * Action object carrying the id of the chat that was clicked.
 */
package view.archivedChats

data class OnClickConversation(val chatId: String) : AddContactActionObject
