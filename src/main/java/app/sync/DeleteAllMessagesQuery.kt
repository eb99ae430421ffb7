/*
 * Database extension that calls the message table's deleteAll query.
 */
package app.sync

import com.sky.database.Database

suspend fun Database.deleteAllMessagesQuery() {
    messageTableQueries.deleteAll()
}
