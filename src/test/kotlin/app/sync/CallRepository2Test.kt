/*
 * Exercises CallRepository2 against an on-device database: two calls are inserted, one is given a
 * duration and status, the other is deleted by id, and the reads confirm the result.
 */
package app.sync

import app.database.DatabaseDriverFactory
import app.database.DatabaseManager
import dataModel.Call
import dataModel.CallDirection
import dataModel.CallStatus
import dataModel.CallType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The call history: calls are saved, read back, finished with a duration and status, and deleted. */
@RunWith(RobolectricTestRunner::class)
class CallRepository2Test {
    private val dao = CallRepository2(DatabaseManager(DatabaseDriverFactory(RuntimeEnvironment.getApplication())), Dispatchers.IO)

    /**
     * Uses the first enum entries, zero duration and a fixed start time, so a row read back can be
     * compared with a call rebuilt from the same id.
     */
    private fun call(id: String) = Call(id, "u1", "Ann", null, null, CallType.entries.first(), CallDirection.INCOMING, CallStatus.entries.first(), 0, 1_700_000_000_000)

    @Test
    fun aCallIsSavedFinishedAndDeleted() = runBlocking {
        dao.insertCall(call("c1"))
        dao.insertCall(call("c2"))
        dao.updateCallDurationAndStatus("c1", 42, CallStatus.MISSED)
        // Only duration and status change: the row equals a fresh call with 42 and MISSED copied
        // in.
        assertEquals(call("c1").copy(duration = 42, status = CallStatus.MISSED), dao.getCallById("c1"))
        // deleteCalls takes a set of ids; c1 stays, so the list holds only it.
        dao.deleteCalls(setOf("c2"))
        assertEquals(listOf("c1"), dao.getAllCalls().map { it.id })
    }
}
