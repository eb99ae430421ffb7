/*
 * Writes a batch of calls to the call table inside one transaction, mapping each Call's fields to
 * one row.
 */
package app.chat.sync

import com.sky.database.Database
import dataModel.Call

/**Inserts multiple calls in one atomic transaction*/
suspend fun Database.insertCalls(calls:List<Call>){
    // All inserts share this transaction, and an empty list writes nothing.
    transaction {
        calls.forEach {
            // callType, direction and status are stored by name, duration is widened to Long and
            // createdAt is stored as its string form.
            call ->
            callTableQueries.insert(
                id = call.id,
                userId = call.userId,
                userName = call.userName,
                avatarUrl = call.avatarUrl,
                phoneNumber = call.phoneNumber,
                type = call.callType.name,
                direction = call.direction.name,
                status = call.status.name,
                duration = call.duration.toLong(),
                createdAt = call.createdAt.toString()
            )
        }

    }
}
