/*
 * Updates a call's duration through updateDuration, widening the Int to Long.
 */
package app.sync

import com.sky.database.Database

suspend fun updateCallDurationAction(database: Database, duration: Int, callId: String) {
    database.callTableQueries.updateDuration(duration.toLong(), callId)
}
