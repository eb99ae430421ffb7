/*
 * Runs ReplaceGroupDevicesTask for the snapshot as a transaction body on the given Database, so
 * its writes commit together.
 */
package app.chat.sync

import com.sky.database.Database
import dataModel.GroupDevicesSnapshot

class GroupDevicesSnapshotSaveJob(
    private val snapshot: GroupDevicesSnapshot,
) {
    suspend operator fun invoke(database: Database) {
        database.transaction(
            noEnclosing = false,
            body = ReplaceGroupDevicesTask(database, snapshot)
        )
    }
}
