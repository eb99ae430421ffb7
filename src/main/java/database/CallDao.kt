package database

import dataModel.Call
import dataModel.CallStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/** The call history store: one row per call, by call id. */
interface CallDao {
    val ioDispatcher: CoroutineDispatcher
    suspend fun insertCall(call: Call)
    suspend fun getAllCalls(): List<Call>
    /** Every call, again each time the call table changes. */
    suspend fun getAllCallsFlow(): Flow<List<Call>>
    suspend fun getCallById(id: String): Call?
    suspend fun deleteCall(id: String)
    suspend fun deleteCalls(ids: Set<String>)
    suspend fun updateCallDuration(callId: String, durationSeconds: Int)
    suspend fun updateCallDurationAndStatus(callId: String, durationSeconds: Int, status: CallStatus)
    suspend fun updateCallStatus(callId: String, status: CallStatus)
    /** Empties the call history (on logout). */
    suspend fun clearAll()
}
