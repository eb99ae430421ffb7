package zendanex.consumer

import dataModel.ConsumerInfo
import dataModel.MediaKind
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.zendanex.droid.Device
import org.zendanex.droid.PeerConnection
import org.zendanex.droid.RecvTransport
import org.zendanex.droid.Transport
import webrtc.WebRTCManager
import zendanex.transport.RecordingSignaling

@RunWith(RobolectricTestRunner::class)
class ZendanexConsumerManagerTest {

    @Test
    fun audioConsumerClosedWithItsTransportNoLongerMarksItsProducerConsumed() = runBlocking {
        val device = Device().apply { load("""{"codecs":[]}""", PeerConnection.Options()) }
        val recv = device.createRecvTransport(
            object : RecvTransport.Listener {
                override fun onConnect(transport: Transport, dtlsParameters: String) {}
                override fun onConnectionStateChange(transport: Transport, connectionState: String) {}
            },
            "recv", "{}", "[]", "{}", null, PeerConnection.Options(), null,
        )
        val signaling = RecordingSignaling(
            consumeAnswer = { Result.success(ConsumerInfo("c-$it", it, MediaKind.AUDIO, "{}")) },
        )
        val manager = ZendanexConsumerManager(
            { recv }, { device }, signaling, WebRTCManager(RuntimeEnvironment.getApplication()), { "room-1" },
        )
        assertTrue(manager.consumeMedia("p-audio", "audio").isSuccess)

        recv.close()

        assertFalse(manager.hasConsumedProducer("p-audio"))
        assertEquals(0, manager.getConsumerCount())
    }
}
