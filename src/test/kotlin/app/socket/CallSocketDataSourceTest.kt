/*
 * Runs the call socket's start-call request against a socket whose emit only records what it is
 * given, so nothing leaves the process. Each test launches the request in its own coroutine. It
 * then feeds the matching server ack into the data source through handleEvent until that coroutine
 * finishes. Finally it checks the recorded emit, the returned Result and, for a busy callee, the
 * event seen on observeCallEvents.
 */
package app.socket

import events.SocketEventType
import io.socket.client.Manager
import io.socket.client.Socket
import io.socket.emitter.Emitter
import java.net.URI
import json.MessageJson
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.TorleRoEvent

/** The call socket over a socket that records what is emitted; the test plays the server's acks. */
@RunWith(RobolectricTestRunner::class)
class CallSocketDataSourceTest {

    /**
     * Nothing is sent over the network: emit keeps the event name and its arguments joined into
     * one string, and the tests search that string for JSON fields.
     */
    private class RecordingSocket : Socket(Manager(URI("http://localhost")), "/", Manager.Options()) {
        val sent = mutableListOf<Pair<String, String>>()
        override fun emit(event: String, vararg args: Any?): Emitter {
            sent += event to args.joinToString()
            return this
        }
    }

    private val socket = RecordingSocket()
    private val source = CallSocketDataSource { socket }

    private fun ack(type: SocketEventType, data: String) =
        MessageJson("""{"event":"${type.eventName}","status":"success","data":$data}""")

    /** Plays [type] until the request waiting for it has its answer. */
    private suspend fun <T> answer(request: Deferred<T>, type: SocketEventType, data: String): T = withTimeout(5_000) {
        // The ack is replayed every 20 ms rather than sent once, because the request may not yet
        // be waiting when the first one arrives; the 5 s timeout ends the loop if the request
        // never completes.
        while (!request.isCompleted) {
            source.handleEvent(type, ack(type, data))
            delay(20)
        }
        request.await()
    }

    @Test
    fun startCallSendsTheRequestAndGivesTheRoomIdFromTheRingingAck() = runBlocking {
        val call = async { source.startCall("bob", "VIDEO", "private") }
        val result = answer(call, SocketEventType.CALL_RINGING, """{"callRoomId":"room-1"}""")

        assertEquals("room-1", result.getOrThrow())
        // single also proves the start emitted exactly one event, so the replayed acks caused no
        // extra sends.
        val (event, payload) = socket.sent.single()
        assertEquals("call:start", event)
        assertTrue(payload, payload.contains("\"calleeId\":\"bob\"") && payload.contains("\"callType\":\"VIDEO\""))
    }

    @Test
    fun aBusyCalleeFailsTheStartAndIsReported() = runBlocking {
        val busy = async { withTimeout(5_000) { source.observeCallEvents().first { it is TorleRoEvent.CallBusy } } }
        // The 50 ms pause gives the collector time to subscribe before the busy ack is played, so
        // the CallBusy event is not missed.
        delay(50)
        val call = async { source.startCall("bob", "VOICE", "private") }
        val result = answer(call, SocketEventType.CALL_BUSY, """{"callRoomId":"room-2","calleeId":"bob"}""")

        assertEquals("Call busy", result.exceptionOrNull()?.message)
        assertEquals(TorleRoEvent.CallBusy("room-2", "bob"), busy.await())
    }
}
