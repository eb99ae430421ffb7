/*
 * Tests IceRestartCoordinator against a ZendanexTransportManager holding real send and recv
 * transports on a loaded device, with RecordingSignaling standing in for the server. When the
 * server accepts each restart with ICE parameters, the outcome is recovered and the restarts go
 * out for send and then recv. When it refuses, the outcome needs a full reconnect, and the
 * reconnect callback has run once after a later "failed" ICE state. When all transports are
 * closed, the outcome is both gone and needing a full reconnect, and no restart is sent.
 */
package zendanex.transport

import dataModel.TransportInfo
import dataSource.socket.models.CallRestartIceAckResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.zendanex.droid.PeerConnection
import zendanex.loadedDevice

@RunWith(RobolectricTestRunner::class)
class IceRestartCoordinatorTest {

    /**
     * An unconfined scope runs launched work at once on the caller's thread, so effects are
     * visible right after each call.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    private fun transportManager(signaling: RecordingSignaling): ZendanexTransportManager {
        val device = loadedDevice()
        val room = { "room-1" }
        val manager = ZendanexTransportManager(
            device, TransportConnectCoordinator(signaling, room, "send", "recv"), signaling, room,
            PeerConnection.Options(), scope,
        )
        // The transport ids match the send and recv ids given to the connect coordinator.
        manager.createTransportsFromJoin(TransportInfo("send", "{}", "[]", "{}"), TransportInfo("recv", "{}", "[]", "{}"))
        return manager
    }

    private fun coordinator(signaling: RecordingSignaling, manager: ZendanexTransportManager, full: MutableList<Unit>) =
        IceRestartCoordinator(signaling, manager, { "room-1" }, scope, { full += Unit }, { })

    @Test
    fun transportsNotUpAreRestartedWithTheServersIceParameters() = runBlocking {
        // Each restart is acknowledged as accepted, echoing the transport id and carrying ICE
        // parameters.
        val signaling = RecordingSignaling(restart = { id -> Result.success(CallRestartIceAckResponse(true, "room-1", id, "{\"ufrag\":\"u\"}")) })
        val manager = transportManager(signaling)
        val outcome = coordinator(signaling, manager, mutableListOf()).tryRestartAllTransports()
        assertTrue(outcome.recovered)
        assertEquals(listOf("send", "recv"), signaling.restarts)
    }

    @Test
    fun aRestartTheServerRefusesAsksForAFullReconnect() = runBlocking {
        // The acknowledgement is a refusal and carries no ICE parameters.
        val signaling = RecordingSignaling(restart = { id -> Result.success(CallRestartIceAckResponse(false, "room-1", id)) })
        val full = mutableListOf<Unit>()
        val coordinator = coordinator(signaling, transportManager(signaling), full)
        assertTrue(coordinator.tryRestartAllTransports().needsFullReconnect)
        coordinator.onTransportIceStateChange("send", "failed")
        // By this point the full-reconnect callback has run exactly once in all.
        assertEquals(1, full.size)
    }

    @Test
    fun noOpenTransportMeansTransportsGone() = runBlocking {
        val signaling = RecordingSignaling()
        val manager = transportManager(signaling).apply { closeAll() }
        val outcome = coordinator(signaling, manager, mutableListOf()).tryRestartAllTransports()
        assertTrue(outcome.transportsGone && outcome.needsFullReconnect)
        assertTrue(signaling.restarts.isEmpty())
    }
}
