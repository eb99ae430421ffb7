/*
 * On the app's Koin graph with a recording socket, checks the IDENTIFY frame sent when the connect
 * listener fires. It also checks the app:state frames that follow changes to
 * AppForegroundState.foreground. frames stores each emit as "event args", so tests match on the
 * prefix and parse the rest as JSON.
 */
package app.socket

import app.chat.sync.ChatRepository2
import app.di3.AppKoinPageTest
import app.di3.startOverRecordingSocket
import app.files.AppForegroundState
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.robolectric.RobolectricTestRunner

/** What the server hears of this device's session: IDENTIFY when the socket opens, the app state when the app leaves. */
@RunWith(RobolectricTestRunner::class)
class SessionStateOverSocketTest : AppKoinPageTest() {
    private val frames = java.util.concurrent.CopyOnWriteArrayList<String>()

    private fun start(): Koin = startOverRecordingSocket({ event, args -> frames += "$event $args" }).also {
        (it.get<ChatSocketDataSource>() as ChatSocketDataSourceImpl).lifecycleManager.reconnectEnabled = true
    }

    @After
    fun backToTheDefault() {
        // AppForegroundState.foreground is shared global state, so it is set back to false to keep
        // a foreground value from leaking into the next test.
        AppForegroundState.foreground.value = false
    }

    @Test
    fun theSocketsConnectIdentifiesWithTheStoredChatStateCursor() {
        val koin = start()
        // clearLast(1700L) stores the chat-state cursor that IDENTIFY must report as
        // chatStatesUpdatedAfterMs.
        runBlocking { koin.get<ChatRepository2>().clearLast(1700L) }
        val manager = (koin.get<ChatSocketDataSource>() as ChatSocketDataSourceImpl).lifecycleManager
        // The connect listener the manager registers on its socket.
        SocketEventListener(manager.connectionState, manager, 0).call()
        waitFor { frames.any { it.startsWith("IDENTIFY ") } }
        val identify = JSONObject(frames.first { it.startsWith("IDENTIFY ") }.substringAfter(' '))
        assertEquals(1700L, identify.getLong("chatStatesUpdatedAfterMs"))
        // foreground is false at this point, so IDENTIFY reports appState "background".
        assertEquals("background", identify.getString("appState"))
    }

    @Test
    fun goingToTheBackgroundTellsTheServerAfterTheGrace() {
        AppForegroundState.foreground.value = false
        // The subscriber count is noted first, so the foreground change below is made only once
        // the new graph has started collecting.
        val watchers = AppForegroundState.foreground.subscriptionCount.value
        start()
        waitFor { AppForegroundState.foreground.subscriptionCount.value > watchers }
        AppForegroundState.foreground.value = true
        waitFor { frames.any { it.startsWith("app:state ") && "foreground" in it } }
        AppForegroundState.foreground.value = false
        // waitFor gives the background frame time to arrive after the grace period.
        waitFor { frames.any { it.startsWith("app:state ") && "background" in it } }
    }
}
