/*
 * Hands a GroupDevicesSnapshotSaveJob for the snapshot to the repository's dataBase runner for
 * execution.
 */
package app.chat.sync

import dataModel.GroupDevicesSnapshot

class GroupDevicesSnapshotJob (
    private val repository: GroupDevicesRepository2,
    private val snapshot: GroupDevicesSnapshot,
){
    suspend operator fun invoke(){
        repository.dataBase.withDatabase(GroupDevicesSnapshotSaveJob(snapshot))
    }
}
