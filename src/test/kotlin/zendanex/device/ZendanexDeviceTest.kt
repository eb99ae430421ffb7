/*
 * Gives a ZendanexDevice with no peer connection factory and no TURN servers capabilities that are
 * not JSON. initialize must throw ZendanexException and leave isLoaded false and device null.
 */
package zendanex.device

import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.zendanex.droid.ZendanexException

@RunWith(RobolectricTestRunner::class)
class ZendanexDeviceTest {

    @Test
    fun failedLoadLeavesNoDeviceHeld() {
        val zendanexDevice = ZendanexDevice(peerConnectionFactory = null, turnServers = null)

        assertTrue(runCatching { zendanexDevice.initialize("not json") }.exceptionOrNull() is ZendanexException)

        assertFalse(zendanexDevice.isLoaded)
        assertNull(zendanexDevice.device)
    }
}
