/*
 * Removes every row from the call table of the given Database in one query.
 */
package app.chat.sync

import com.sky.database.Database

class ClearCallsJob {
    suspend operator fun invoke(database: Database) {
        database.callTableQueries.deleteAll()
    }
}
