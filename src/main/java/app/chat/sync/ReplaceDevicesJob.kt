/*
 * Wraps ReplaceDevicesTransaction in a database transaction, so the delete, the inserts and the
 * flag commit together.
 */
package app.chat.sync

import com.sky.database.Database

class ReplaceDevicesJob(
    private val devices: List<String>
)
 {
    suspend operator fun invoke(db: Database) =
         db.transaction { ReplaceDevicesTransaction(db, devices).run() }

}
