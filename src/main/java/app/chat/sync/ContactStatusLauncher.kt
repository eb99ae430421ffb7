/*
 * Writes a new status string to the contact row whose userId equals contactId.
 */
package app.chat.sync

/**
 * Sets the status of a contact.
 */
suspend fun ContactRepository2.setContactStatus(contactId: String, status: String) {
    dataBase.withDatabase {
        it.contactTableQueries.updateStatus(
            status = status,
            userId = contactId
        )
    }
}
