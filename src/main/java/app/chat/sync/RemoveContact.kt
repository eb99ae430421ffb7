/*
 * Returns the result of a MessageByIdQuery2 for contactKey run through withDatabase.
 */
package app.chat.sync

suspend fun removeContact(contactRepository: MessageRepository, contactKey: String) = contactRepository.database.withDatabase(
    MessageByIdQuery2(contactKey))
