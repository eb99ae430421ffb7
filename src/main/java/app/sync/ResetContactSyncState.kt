/*
 * Runs markAllContactsAsSynced; ResetContactSyncFlags calls it through the repository's
 * withDatabase.
 */
package app.sync

import com.sky.database.Database

suspend fun ResetContactSyncState(database: Database) {
    database.contactTableQueries.markAllContactsAsSynced()
}
