/*
 * Checks that closing a receive transport makes ZendanexConsumerManager forget the audio consumer
 * it made there. The producer must no longer count as consumed, and the consumer count must drop
 * to zero. The signaling fake answers each consume with an audio ConsumerInfo whose id is "c-"
 * followed by the producer id.
 */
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
import webrtc.WebRTCManager
import zendanex.loadedDevice
import zendanex.recvTransport
import zendanex.transport.RecordingSignaling

@RunWith(RobolectricTestRunner::class)
class ZendanexConsumerManagerTest {

    @Test
    fun audioConsumerClosedWithItsTransportNoLongerMarksItsProducerConsumed() = runBlocking {
        val device = loadedDevice()
        val recv = device.recvTransport()
        val signaling = RecordingSignaling(
            consumeAnswer = { Result.success(ConsumerInfo("c-$it", it, MediaKind.AUDIO, "{}")) },
        )
        val manager = ZendanexConsumerManager(
            { recv }, { device }, signaling, WebRTCManager(RuntimeEnvironment.getApplication()), { "room-1" },
        )
        assertTrue(manager.consumeMedia("p-audio", "audio").isSuccess)

        // The transport is closed directly, not through the manager, so the manager has to learn
        // of it from the transport.
        recv.close()

        assertFalse(manager.hasConsumedProducer("p-audio"))
        assertEquals(0, manager.getConsumerCount())
    }
}
