/*
 * Clears the group device, device metadata and sender key metadata tables on the caller's
 * database.
 */
package app.chat.sync

import com.sky.database.Database

class DeleteAllTablesJob(){
    suspend operator fun invoke(db: Database){
        // If any delete throws, the transaction rolls back all three.
        db.transaction {
            db.groupDevicesTableQueries.deleteAllDevices()
            db.groupDevicesTableQueries.deleteAllDevicesMeta()
            db.groupDevicesTableQueries.deleteAllSenderKeyMeta()
        }
    }
}
