package zendanex

import dataModel.CallConstants
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.zendanex.droid.Consumer
import org.zendanex.droid.Device
import org.zendanex.droid.PeerConnection
import org.zendanex.droid.RecvTransport
import org.zendanex.droid.Transport

@RunWith(RobolectricTestRunner::class)
class CallRtpStatsProbeTest {

    @Test
    fun everyThirdSampleWithAVideoConsumerPublishesTheQualityHud() = runTest {
        val device = Device().apply { load("""{"codecs":[]}""", PeerConnection.Options()) }
        val recv = device.createRecvTransport(
            object : RecvTransport.Listener {
                override fun onConnect(transport: Transport, dtlsParameters: String) {}
                override fun onConnectionStateChange(transport: Transport, connectionState: String) {}
            },
            "recv", "{}", "[]", "{}", null, PeerConnection.Options(), null,
        )
        val consumer = recv.consume(Consumer.Listener { }, "c1", "p1", "video", "{}")
        val probe = CallRtpStatsProbe(backgroundScope, { emptyList() }, { listOf(consumer) }, getTraceId = { "room-1" })

        probe.start()
        advanceTimeBy(3 * CallConstants.RTP_STATS_SAMPLE_MS + 1)

        val hud = probe.qualityHud.value
        assertEquals("room-1", hud?.traceId)
        assertEquals(0L, hud?.inKbps)
        assertEquals("UNKNOWN", hud?.root)
    }
}
