/*
 * Checks that the app shell shows the device-sync-in-progress text only after the server sends a
 * bootstrap request naming another device. The test builds the app's Koin with a socket whose
 * lambda ignores what the app sends, and sets the socket's lifecycle manager to reconnect-enabled.
 * It then composes the shell with the main clock held still and confirms the text is absent. Only
 * after that does it push the server event and poll until the text appears.
 */
package app.content

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import app.di3.AppKoinPageTest
import app.di3.idleAppGraph
import app.di3.serverSends
import app.di3.setAppShell
import app.di3.startOverRecordingSocket
import app.socket.ChatSocketDataSource
import app.socket.ChatSocketDataSourceImpl
import com.sky.app.composeWithThisKoin
import concurrency.ThreadPool
import events.SocketEventType
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import resources.Res
import resources.device_sync_in_progress

/** The app shell's device sync overlay (MainAppContent over AppContent, as App composes them, on the app's Koin). */
@Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner::class)
class DeviceSyncOverlayTest : AppKoinPageTest() {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun theOverlayCoversTheAppOnceThisDeviceAcceptsToSendItsHistoryToANewOne() {
        val koin = startOverRecordingSocket({ _, _ -> })
        (koin.get<ChatSocketDataSource>() as ChatSocketDataSourceImpl).lifecycleManager.reconnectEnabled = true // connected
        composeWithThisKoin(koin)
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        // The expected text comes from the same string resource rather than a hard-coded phrase,
        // read after the content provider above is set up.
        val syncing = runBlocking { getString(Res.string.device_sync_in_progress) }
        // With auto-advance off, the compose clock does not run on its own between the test's
        // steps.
        rule.mainClock.autoAdvance = false
        rule.setAppShell(ThreadPool(1))
        rule.idleAppGraph()
        assertTrue(rule.onAllNodesWithText(syncing).fetchSemanticsNodes().isEmpty())

        koin.serverSends(SocketEventType.SYNC_DEVICE_BOOTSTRAP_REQUESTED, """{"sessionId":"s1","targetDeviceId":"dev2","status":"pending"}""")
        // The overlay can need several rounds of work before it shows, so waitFor repeats idling
        // and checking until the text is found.
        waitFor { rule.idleAppGraph(); rule.onAllNodesWithText(syncing).fetchSemanticsNodes().isNotEmpty() }
    }
}
