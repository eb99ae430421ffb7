/*
 * Runs CallRtpStatsProbe in runTest's virtual time with no producers and one video consumer on a
 * real receive transport. After three sample periods the quality HUD must carry the trace id, 0
 * kbps incoming and the root "UNKNOWN". backgroundScope cancels the probe's loop when the test
 * body ends.
 */
package zendanex

import dataModel.CallConstants
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.zendanex.droid.Consumer

@RunWith(RobolectricTestRunner::class)
class CallRtpStatsProbeTest {

    @Test
    fun everyThirdSampleWithAVideoConsumerPublishesTheQualityHud() = runTest {
        val recv = loadedDevice().recvTransport()
        val consumer = recv.consume(Consumer.Listener { }, "c1", "p1", "video", "{}")
        val probe = CallRtpStatsProbe(backgroundScope, { emptyList() }, { listOf(consumer) }, getTraceId = { "room-1" })

        probe.start()
        // advanceTimeBy runs only tasks due strictly before the target time, so the extra
        // millisecond lets the third sample, due exactly at three periods, run.
        advanceTimeBy(3 * CallConstants.RTP_STATS_SAMPLE_MS + 1)

        val hud = probe.qualityHud.value
        assertEquals("room-1", hud?.traceId)
        assertEquals(0L, hud?.inKbps)
        assertEquals("UNKNOWN", hud?.root)
    }
}
