/*
 * Writes one call as a call-table row in the insert's column order, storing enums by name and
 * createdAt as a string.
 */
package app.chat.sync

import com.sky.database.Database
import dataModel.Call

suspend fun insertCallJob(database: Database, call: Call) {
    database.callTableQueries.insert(
        call.id,
        call.userId,
        call.userName,
        call.avatarUrl,
        call.phoneNumber,
        call.callType.name,
        call.direction.name,
        call.status.name,
        call.duration.toLong(),
        call.createdAt.toString()
    )
}
