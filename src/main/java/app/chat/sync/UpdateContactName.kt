/*
 * Finds the contact by userId, renames it by row id, and returns null when none exists.
 */
package app.chat.sync

import com.sky.database.Database

suspend fun Database.updateContactName(userId: String, displayName: String): Unit? {
    val contact = contactTableQueries.getByUserId(userId).executeAsOneOrNull() ?: return null
    contactTableQueries.updateDisplayName(displayName, contact.id)
    return Unit
}
