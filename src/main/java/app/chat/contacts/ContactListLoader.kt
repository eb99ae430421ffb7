/*
 * Stores the result of loadMessages in the view model's pendingMessages.
 */
package app.chat.contacts

suspend fun ForwardMessageViewModel.ContactListLoader() {
    pendingMessages = loadMessages()
}
