/*
 * Deletes every group member row through the loader's database wrapper.
 */
package app.chat.sync

class ClearGroupMembersJob(private val deviceKeyLoader: DeviceKeyLoader) {
    suspend operator fun invoke(){
        deviceKeyLoader.dataBase.withDatabase { it.groupMemberTableQueries.deleteAll() }
    }
}
