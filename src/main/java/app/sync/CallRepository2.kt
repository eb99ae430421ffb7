/*
 * Implements CallDao over the call table, running each query on the injected ioDispatcher inside
 * DatabaseManager.withDatabase. Reads turn rows into the Call data model with toDataModel, while
 * writes pass the database to helper functions or job objects such as ClearCallsJob and
 * ClearChatsTransaction.
 */
package app.sync

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import database.CallDao
import app.database.DatabaseManager
import app.support2.toDataModel
import app.chat.sync.ClearCallsJob
import dataModel.Call
import dataModel.CallStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class CallRepository2(  val dataBase: DatabaseManager,
                        override val ioDispatcher: CoroutineDispatcher
): CallDao {

    /**
     * Switches to ioDispatcher before entering withDatabase and stores the status as its enum
     * name, so the column holds strings such as the constant's declared name.
     */
    suspend fun setCallStatus(messageId: String, status: CallStatus) {
        withContext(ioDispatcher) {
            dataBase.withDatabase {
                it.callTableQueries.updateStatus(status.name, messageId)

            }
        }
    }

    /**
     * Every override except updateCallStatus goes through this wrapper, so each one gets the same
     * dispatcher switch and database access as setCallStatus.
     */
    private suspend fun <T> onDatabase(block: suspend (com.sky.database.Database) -> T): T =
        withContext(ioDispatcher) { dataBase.withDatabase { block(it) } }

    override suspend fun insertCall(call: Call) = onDatabase { insertCalls(it, listOf(call)) }

    override suspend fun getAllCalls(): List<Call> =
        onDatabase { db -> db.callTableQueries.getAll().executeAsList().map { it.toDataModel() } }

    override suspend fun getAllCallsFlow(): Flow<List<Call>> =
        onDatabase { db -> db.callTableQueries.getAll().asFlow().mapToList(ioDispatcher).map { rows -> rows.map { it.toDataModel() } } }

    override suspend fun getCallById(id: String): Call? =
        onDatabase { it.callTableQueries.getCallById(id).executeAsOneOrNull()?.toDataModel() }

    override suspend fun deleteCall(id: String) = onDatabase { it.callTableQueries.delete(id) }

    override suspend fun clearAll() = onDatabase { ClearCallsJob()(it) }

    override suspend fun deleteCalls(ids: Set<String>) =
        onDatabase { ClearChatsTransaction(ids)(it) }

    override suspend fun updateCallDuration(callId: String, durationSeconds: Int) =
        onDatabase { updateCallDurationAction(it, durationSeconds, callId) }

    override suspend fun updateCallDurationAndStatus(callId: String, durationSeconds: Int, status: CallStatus) =
        onDatabase { updateCallDurationAndStatusAction(it, durationSeconds, status, callId) }

    /**
     * Passes callId as the messageId key of setCallStatus.
     */
    override suspend fun updateCallStatus(callId: String, status: CallStatus) = setCallStatus(callId, status)
}
