/*
 * Runs the contact table's deleteAll query against the given database.
 */
package app.sync

import com.sky.database.Database

suspend fun deleteAllContactsAction(database: Database) {
    database.contactTableQueries.deleteAll()
}
