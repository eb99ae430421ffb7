/*
 * Builds an action from a timestamp and an id, runs it through the store's database, and returns
 * whatever that call yields.
 */
package app.chat.sync

import kotlinx.coroutines.CoroutineScope

/**
 * Runs [PageBodyLambda] for [id] and [timestamp] on the store's database and returns its result.
 */
internal class TimestampWriter(
    private val store: GroupSenderKeyStore,
    private val id: String,
    private val timestamp: Long,
) {
    /**
     * PageBodyLambda takes the timestamp first and the id second, the reverse of the constructor
     * order.
     */
    suspend fun CoroutineScope.invoke() = store.dataBase.withDatabase(
        PageBodyLambda(timestamp, id),
    )
}
