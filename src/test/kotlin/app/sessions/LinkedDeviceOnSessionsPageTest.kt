/*
 * Checks that a device linked to this account from elsewhere appears on the sessions page. The
 * test records the event name of every frame the app emits and feeds the server's frames in by
 * hand. It first answers the page's initial full-device request with one device. It then sends a
 * device change and the roster's ack, answers the new full-device request with two devices, and
 * checks that the page lists both and emitted only the two expected requests.
 */
package app.sessions

import app.di3.AppKoinPageTest
import app.di3.serverSends
import app.di3.startOverRecordingSocket
import app.socket.CallStateHolder
import app.sync.MyDevicesCache
import events.SocketEventType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** A device linked to this account shows on the sessions page, the server's frames as stubs/server sends them. */
@RunWith(RobolectricTestRunner::class)
class LinkedDeviceOnSessionsPageTest : AppKoinPageTest() {
    @After
    fun clearSessions() {
        // CallStateHolder is process-wide, so this test resets its connection state to keep later
        // tests from starting with these sessions.
        CallStateHolder.connectionState.value = emptyList<Any>()
    }

    // qr/complete tells the account's other devices USER_DEVICES_CHANGED; the roster's ack refreshes the page's list.
    @Test
    fun aDeviceLinkedElsewhereShowsOnTheSessionsPage() {
        val frames = java.util.concurrent.CopyOnWriteArrayList<String>()
        // Records each emitted event name. The MyDevicesCache fake seeds nothing and returns an
        // empty list from awaitSeeded.
        val koin = startOverRecordingSocket({ event, _ -> frames += event }, "", module {
            single<MyDevicesCache> { object : MyDevicesCache {
                override suspend fun awaitSeeded() = emptyList<String>()
                override suspend fun clear() {}
                override suspend fun seed(devices: List<String>) {}
            } }
        })
        // Builds a GET_MY_FULL_DEVICES ack body with one Android device entry for each id, for
        // example full("d1") gives devices [{"deviceId":"d1","platform":"Android"}].
        fun full(vararg ids: String) = """{"status":"success","devices":[${ids.joinToString { """{"deviceId":"$it","platform":"Android"}""" }}]}"""
        val page = koin.get<SessionsViewModel>()
        waitFor { SocketEventType.GET_MY_FULL_DEVICES.eventName in frames }
        koin.serverSends(SocketEventType.GET_MY_FULL_DEVICES_ACK, full("d1"))
        // The page shows one session once the first ack is applied.
        waitFor { page.currentState.sessions.size == 1 }
        // Clearing here means the final assertion counts only the frames sent after the device
        // change.
        frames.clear()

        koin.serverSends(SocketEventType.USER_DEVICES_CHANGED, """{"devices":["d1","d2"]}""")
        koin.serverSends(SocketEventType.GET_MY_DEVICES_ACK, """{"status":"success","devices":["d1","d2"]}""")
        waitFor { SocketEventType.GET_MY_FULL_DEVICES.eventName in frames }
        koin.serverSends(SocketEventType.GET_MY_FULL_DEVICES_ACK, full("d1", "d2"))

        waitFor { page.currentState.sessions.size == 2 }
        // After the change the app asked for the device roster and then for the full device list,
        // and sent no other kind of frame.
        assertEquals(listOf(SocketEventType.GET_MY_DEVICES.eventName, SocketEventType.GET_MY_FULL_DEVICES.eventName), frames.distinct())
    }
}
