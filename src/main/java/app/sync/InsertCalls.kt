/*
 * Inserts each call as its own call table row, with no enclosing transaction here; an empty list
 * writes nothing.
 */
package app.sync

import com.sky.database.Database
import dataModel.Call

suspend fun insertCalls(db: Database, items: List<Call>) =
    items.forEach { c ->
        db.callTableQueries.insert(
            id = c.id,
            userId = c.userId,
            userName = c.userName,
            avatarUrl = c.avatarUrl,
            callType = c.callType.name,
            direction = c.direction.name,
            phoneNumber = c.phoneNumber,
            status = c.status.name,
            duration = c.duration.toLong(),
            createdAt = c.createdAt.toString()
        )
    }
