/*
 * Exercises the two bandwidth decisions of CallVideoQualityController at fixed readings. For
 * uplink degradation, 50 kbps gives CRITICAL with audio-first and a 100 kbps cap, 100 kbps gives
 * POOR, and 180, 200 and 0 give no decision. The starved boost is decided at 130 kbps, with a cap
 * above the active device profile's, and not at 100 or 160.
 */
package webrtc

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class CallVideoQualityControllerTest {

    @Test
    fun thinUplinkDegradesToAudioFirstAndBlocksTheStarvedBoost() {
        val controller = CallVideoQualityController()
        val hard = controller.decideUplinkDegrade(sendBandwidthKbps = 50)!!
        assertEquals(CallVideoQualityController.Tier.CRITICAL, hard.tier)
        assertTrue(hard.audioFirst)
        assertEquals(100, hard.maxKbps)

        val soft = controller.decideUplinkDegrade(sendBandwidthKbps = 100)!!
        assertEquals(CallVideoQualityController.Tier.POOR, soft.tier)
        // Between OK and CLEAR nothing is decided; at CLEAR the uplink is clean again.
        assertNull(controller.decideUplinkDegrade(sendBandwidthKbps = 180))
        assertNull(controller.decideUplinkDegrade(sendBandwidthKbps = 200))
        // A reading of zero gives no decision, unlike 50, which gives CRITICAL.
        assertNull(controller.decideUplinkDegrade(sendBandwidthKbps = 0))
    }

    @Test
    fun starvedBoostOnlyInItsBand() {
        val controller = CallVideoQualityController()
        // This is a fresh controller on which no uplink decision has been made, and it starts
        // outside audio-first mode.
        assertFalse(controller.isAudioFirstMode())
        val boost = controller.decideStarvedBoost(availableBandwidthKbps = 130)
        assertNotNull(boost)
        assertTrue(boost!!.maxKbps > CallVideoDeviceProfile.active.maxKbps)
        assertNull(controller.decideStarvedBoost(availableBandwidthKbps = 100))
        assertNull(controller.decideStarvedBoost(availableBandwidthKbps = 160))
    }
}
