/*
 * Runs a PairDeviceQuery for the given user and device through the store's databaseManager,
 * returning nothing.
 */
package app.chat.sync

import kotlinx.coroutines.CoroutineScope

class PairDeviceTask(private val store: ChatDataHolder, private val userId: String, private val deviceId: String) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {

        store.databaseManager.withDatabase(PairDeviceQuery(userId, deviceId))
    }
}
