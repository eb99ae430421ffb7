/*
 * A database statement, usable as a suspend function of Database, that writes one Call as a row in
 * the call table.
 */
package app.sync

import com.sky.database.Database
import dataModel.Call

class InsertCallJob(
    private val call: Call
) : suspend (Database) -> Unit {
    override suspend operator fun invoke(
        database: Database
    ){
        // The enum fields are stored by their constant names and createdAt by its toString form,
        // so renaming an enum constant changes the text that gets written.
        database.callTableQueries.insert(
            id = call.id,
            contactId = call.userId,
            contactName = call.userName,
            contactImage = call.avatarUrl,
            phoneNumber = call.phoneNumber,
            callType = call.callType.name,
            direction = call.direction.name,
            status = call.status.name,
            duration = call.duration,
            timestamp = call.createdAt.toString()
        )
    }
}
