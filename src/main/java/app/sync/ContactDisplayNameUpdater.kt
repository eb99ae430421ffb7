package app.sync

import com.sky.database.Database

/**
 * Updates the display name of a contact with the given userId
 */
suspend fun Database.contactDisplayNameUpdater(userId: String, displayName: String): Unit? {
    // Null means no contact has this userId and nothing changed; Unit means updated.
    val contact = contactTableQueries
        .getByUserId(userId)
        .executeAsOneOrNull()
        ?: return null

    contactTableQueries.updateDisplayName(
        displayName,
        contact.id
    )
    return Unit
}
