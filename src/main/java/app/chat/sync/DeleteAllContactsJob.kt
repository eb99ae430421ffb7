/*
 * Holds no state; the caller supplies the database, so one instance can run against any database.
 */
package app.chat.sync

import com.sky.database.Database

/**
 * DELETE all contacts from the local table.
 */
class DeleteAllContactsJob	{

    suspend operator fun invoke(db: Database) =
        db.contactTableQueries.deleteAll()

}
