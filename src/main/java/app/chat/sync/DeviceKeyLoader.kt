/*
 * Reads and writes per-group device keys through DatabaseManager. load, update and insert switch
 * to the IO dispatcher. find runs inside withDatabase on the caller's context.
 */
package app.chat.sync

import datasource.DeviceKeySource
import app.database.DatabaseManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class DeviceKeyLoader internal constructor(
    private val dataBase: DatabaseManager,
    private val ioDispatcher: CoroutineDispatcher
) : DeviceKeySource {
    /**
     * Returns whatever getDeviceKeys yields, typed as Any.
     */
    suspend fun load(groupId: String): Any =
        withContext(ioDispatcher) {
            dataBase.getDeviceKeys(groupId)
        }

    /** Runs directly on the database without switching to [ioDispatcher]. */
    suspend fun find(groupId: String): Any? =
        dataBase.withDatabase { db ->
            dataBase.findDeviceKeys(db, groupId)
        }

    suspend fun update(groupId: String, deviceId: String) {
        withContext(ioDispatcher) {
            dataBase.updateDevice(groupId, deviceId)
        }
    }

    suspend fun insert(groupId: String, deviceId: String, keyData: String) {
        withContext(ioDispatcher) {
            // The database call takes keyData first, unlike this method's parameter order.
            dataBase.insertDeviceKey(keyData, groupId, deviceId)
        }
    }
}
