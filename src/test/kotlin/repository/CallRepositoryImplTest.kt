/*
 * Drives CallRepositoryImpl with an in-memory call DAO and reflection proxies for every other
 * collaborator. Each test builds or reuses one repository over the shared dao, events flow and
 * preferences store. It then pushes input in: a socket event, a sequence of reconnect statuses, an
 * inbound call-log message or seeded rows. Finally it reads the effect back from the repository's
 * flows, its current-call state or directly from dao.rows. Every repository built here starts with
 * the app marked as in the foreground.
 */
package repository

import app.chat.status.ConnectedStatus
import app.chat.status.ErrorStatus
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.contacts.PreferencesStore
import app.data.DataManager
import app.files.AppForegroundState
import database.CallDao
import dataModel.Call
import dataModel.CallDirection
import dataModel.CallMessageContent
import dataModel.CallSession
import dataModel.CallSessionStatus
import dataModel.CallStatus
import dataModel.CallType
import dataModel.Message
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.jvm.internal.Ref

/** The call repository over an in-memory call DAO; the socket, media and contacts are plain stand-ins. */
@RunWith(RobolectricTestRunner::class)
class CallRepositoryImplTest {

    /**
     * Builds a java.lang.reflect.Proxy for interface T whose methods answer by method name from
     * the given pairs and ignore their arguments, so a named method returns the same value on
     * every call. An unnamed method falls back by its return type: an empty Flow for any Flow
     * type, false for primitive boolean, an empty list for List, and null otherwise.
     */
    private inline fun <reified T> fake(vararg answers: Pair<String, Any?>): T {
        val map = answers.toMap()
        return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            when {
                // A named answer wins even when it is null or its type would match a fallback
                // below, so "observeCallEvents" to events hands out the shared flow itself.
                m.name in map -> map[m.name]
                Flow::class.java.isAssignableFrom(m.returnType) -> emptyFlow<Any>()
                // Boolean.TYPE is the primitive boolean class, so a method declared to return a
                // boxed java.lang.Boolean falls through to null.
                m.returnType == java.lang.Boolean.TYPE -> false
                // Matched by exact class, so only methods declared to return List get the empty
                // list, while a Set or Map return falls through to null.
                m.returnType == List::class.java -> emptyList<Any>()
                else -> null
            }
        } as T
    }

    /**
     * Keeps calls in an insertion-ordered map keyed by call id, so inserting an existing id
     * replaces that row in place and listings keep first-insert order. Each update copies the
     * stored row with the new fields and does nothing when the id is absent.
     */
    private class MemoryCallDao : CallDao {
        val rows = linkedMapOf<String, Call>()
        override val ioDispatcher = Dispatchers.IO
        override suspend fun insertCall(call: Call) { rows[call.id] = call }
        override suspend fun getAllCalls() = rows.values.toList()
        /**
         * The flow takes one snapshot of the rows when it is collected, emits it and completes, so
         * later changes to the rows are not pushed to that collector.
         */
        override suspend fun getAllCallsFlow() = flow { emit(rows.values.toList()) }
        override suspend fun getCallById(id: String) = rows[id]
        override suspend fun deleteCall(id: String) { rows.remove(id) }
        override suspend fun deleteCalls(ids: Set<String>) { ids.forEach { rows.remove(it) } }
        override suspend fun updateCallDuration(callId: String, durationSeconds: Int) {
            rows[callId]?.let { rows[callId] = it.copy(duration = durationSeconds) }
        }
        override suspend fun updateCallDurationAndStatus(callId: String, durationSeconds: Int, status: CallStatus) {
            rows[callId]?.let { rows[callId] = it.copy(duration = durationSeconds, status = status) }
        }
        override suspend fun updateCallStatus(callId: String, status: CallStatus) {
            rows[callId]?.let { rows[callId] = it.copy(status = status) }
        }
        override suspend fun clearAll() { rows.clear() }
    }

    private val dao = MemoryCallDao()
    /**
     * replay = 1 keeps the last emitted event for collectors that subscribe later, so an
     * IncomingCall emitted before the repository starts collecting still reaches it.
     */
    private val events = MutableSharedFlow<TorleRoEvent>(replay = 1)
    /**
     * A real preferences store on the Robolectric application, handed to the repository through
     * the DataManager proxy's getPreferences.
     */
    private val prefs = PreferencesStore(RuntimeEnvironment.getApplication())

    private val repo = repo()

    /**
     * Takes the media manager as a parameter so one test can inject a failing observer. The
     * UserRepository proxy reports user "me" and device "me-dev", which the tests use as the local
     * side of calls and logs.
     */
    private fun repo(media: CallMediaManager = fake()) = run {
        AppForegroundState.foreground.value = true
        CallRepositoryImpl(
            dao,
            fake<TorleRoService>("observeCallEvents" to events),
            media,
            fake<UserRepository>("getUserIdValue" to "me", "getDeviceIdValue" to "me-dev"),
            fake<ContactRepository>(),
            fake<ChatRepository>(),
            fake<CallE2eeKeyManager>(),
            fake<PeerDevicesDirectory>(),
            fake<SocketRepository>(),
            fake<IncomingCallNotificationHandler>(),
            fake<DirectChatRepository>(),
            fake<DataManager>("getPreferences" to prefs),
            ActiveCallProcessGuard.NO_OP,
        )
    }

    /**
     * Builds a CALL-type message whose content is the JSON of a CallMessageContent with the given
     * call id, VIDEO type and status. The message id is the call id prefixed with "m-", while the
     * tests read dao.rows by the call id carried in the content.
     */
    private fun callLog(id: String, from: String, to: String, status: String) = Message(
        id = "m-$id", chatId = "c", senderId = from, receiverId = to, type = MessageType.CALL,
        content = CallMessageContent(id, "VIDEO", status).toJson(), status = MessageStatus.SENT,
    )

    @Test
    fun liveIncomingCallRingsAndReachesTheUi() = runBlocking {
        events.emit(TorleRoEvent.IncomingCall("room-1", "alice", "VIDEO", callerDisplayName = "Alice"))

        // first { it != null } skips any null session before the ring, and the 5-second timeout
        // turns a lost event into a failure instead of a hang.
        val session = withTimeout(5_000) { repo.observeCallSession().first { it != null } }!!
        assertEquals(CallSessionStatus.RINGING, session.status)
        // The caller comes from the event, and the receiver is the local user id returned by the
        // UserRepository proxy.
        assertEquals("alice" to "me", session.callerId to session.receiverId)
        assertEquals(CallType.VIDEO, session.type)
        assertEquals(
            CallRepository.IncomingCall("room-1", "alice", CallType.VIDEO, "Alice"),
            withTimeout(5_000) { repo.observeIncomingCall().first() },
        )
        assertTrue(repo.isInCall)
    }

    @Test
    fun aFailingMediaObserverLeavesIncomingCallsHandled() = runBlocking {
        // observePeerMediaDegraded throws as soon as it is collected. The test checks that this
        // error does not stop the repository from handling the socket event that follows.
        val repo = repo(fake<CallMediaManager>("observePeerMediaDegraded" to flow<Unit> { error("media watch failed") }))
        // The pause gives the repository time to start collecting, and the failing flow time to
        // throw, before the event is emitted.
        delay(300)
        events.emit(TorleRoEvent.IncomingCall("room-2", "alice", "AUDIO", callerDisplayName = "Alice"))

        assertEquals("room-2", withTimeout(5_000) { repo.observeCallSession().first { it != null } }!!.roomId)
    }

    @Test
    fun socketLossInACallAfterAnIdleOutageMarksTheCallDisconnected() = runBlocking {
        // A fresh Ref.BooleanRef starts false and is passed in as shared state between the
        // emissions below.
        val collector = SocketReconnectCollector(repo, Ref.BooleanRef())
        // An error followed by a connected status, with no call set, makes up the idle outage. The
        // call is only put in place after it.
        collector.emit(ErrorStatus)
        collector.emit(ConnectedStatus)
        repo._currentCall.value = CallSession("c-9", "room-9", "me", "bob", CallType.AUDIO, CallSessionStatus.CONNECTED, 1L)

        // The socket is lost a second time, now while _currentCall holds a CONNECTED session.
        collector.emit(ErrorStatus)

        assertEquals(CallSessionStatus.DISCONNECTED, repo._currentCall.value?.status)
    }

    @Test
    fun ownMissedCallLogIsStoredAsRejectedOutgoing() = runBlocking {
        // The log is sent by "me" to bob with status MISSED, so it is the local user's own call
        // that bob did not answer.
        repo.onInboundCallLogMessage(callLog("call-1", from = "me", to = "bob", status = "MISSED"))

        val row = dao.rows.getValue("call-1")
        assertEquals(CallStatus.REJECTED, row.status)
        assertEquals(CallDirection.OUTGOING, row.direction)
        // userId holds the other party, bob, not the sender.
        assertEquals("bob", row.userId)
    }

    @Test
    fun rejectedIncomingRowIsNotDowngradedToMissed() = runBlocking {
        // Seeds an INCOMING row that is already REJECTED, under the same call id the MISSED log
        // will carry.
        dao.rows["call-2"] = Call("call-2", "bob", "Bob", null, null, CallType.AUDIO, CallDirection.INCOMING, CallStatus.REJECTED, 0, 10L)

        repo.onInboundCallLogMessage(callLog("call-2", from = "bob", to = "me", status = "MISSED"))

        assertEquals(CallStatus.REJECTED, dao.rows.getValue("call-2").status)
    }

    @Test
    fun missedCallsAreUnseenUntilMarkedSeen() = runBlocking {
        // The first observation takes the existing missed calls as the seen baseline.
        dao.rows["old"] = Call("old", "bob", "Bob", null, null, CallType.AUDIO, CallDirection.INCOMING, CallStatus.MISSED, 0, 100L)
        assertFalse(repo.observeHasUnseenMissedCalls().first())

        dao.rows["new"] = Call("new", "bob", "Bob", null, null, CallType.AUDIO, CallDirection.INCOMING, CallStatus.MISSED, 0, 200L)
        // A missed call added after the baseline makes the flag true.
        assertTrue(repo.observeHasUnseenMissedCalls().first())

        // After markMissedCallsSeen the flag reads false again, with both missed rows still
        // stored.
        repo.markMissedCallsSeen()
        assertFalse(repo.observeHasUnseenMissedCalls().first())
    }
}
