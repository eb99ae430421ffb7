/*
 * Checks that the calls tab of the app shell's bottom navigation carries a red mark while a missed
 * call is unseen, and that the mark goes once the tab is opened. Rather than reading semantics,
 * the tests draw the whole window into a bitmap and count red pixels inside the calls tab's
 * bounds, which the NATIVE graphics mode lets the window draw as real pixels. The first test
 * stores a missed call before the shell is composed. The second feeds one in through the
 * repository's inbound call-log path while the home page is already showing.
 */
package app.content

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color as AndroidColor
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavDestination.Companion.hasRoute
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.di3.AppKoinPageTest
import app.di3.idleAppGraph
import app.di3.setAppShell
import app.di3.startOverRecordingSocket
import com.sky.app.composeWithThisKoin
import concurrency.ThreadPool
import dataModel.Call
import dataModel.CallDirection
import dataModel.CallMessageContent
import dataModel.CallStatus
import dataModel.CallType
import dataModel.Message
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import navigation.destinations.CallsGraphDestinations
import navigation.destinations.HomeGraphDestinations
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import repository.CallRepository
import resources.Res
import resources.nav_calls
import resources.nav_home

/** The calls tab's missed-call mark on the app shell (MainAppContent over AppContent, as App composes them, on the app's Koin). */
@Config(qualifiers = "w360dp-h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class MissedCallsBadgeTest : AppKoinPageTest() {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    // Pixels of the theme's red (error, 0xF44336) in the calls tab as the window draws it: the badge; the tab's own
    // icon is green and white.
    private fun redPixelsOnTheCallsTab(label: String): Int {
        // The scan area is the window bounds of the node found by the tab's label text, so red
        // elsewhere on screen is not counted.
        val bounds = rule.onNodeWithText(label).fetchSemanticsNode().boundsInWindow
        val window = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        // Drawing the decor view into an ARGB_8888 bitmap captures the window as drawn, so the
        // check sees pixels rather than the composition tree.
        window.draw(Canvas(bitmap))
        var count = 0
        for (x in bounds.left.toInt() until bounds.right.toInt()) for (y in bounds.top.toInt() until bounds.bottom.toInt()) {
            val c = bitmap.getPixel(x, y)
            // A pixel counts when it is strongly red and weakly green and blue. The theme's
            // 0xF44336 has channels 244, 67 and 54 and passes all three limits. A white pixel
            // fails on green (255), as do the icon's green pixels.
            if (AndroidColor.red(c) > 215 && AndroidColor.green(c) < 115 && AndroidColor.blue(c) < 100) count++
        }
        return count
    }

    @Test
    fun anUnseenMissedCallMarksTheCallsTabUntilTheTabIsOpened() {
        val koin = startOverRecordingSocket({ _, _ -> })
        val calls = koin.get<CallRepository>()
        runBlocking {
            // The first look takes the stored missed calls (none) as seen; then a call is missed.
            calls.observeHasUnseenMissedCalls().first()
            calls.insertCalls(listOf(Call("m1", "u2", "Ali", null, null, CallType.AUDIO, CallDirection.INCOMING, CallStatus.MISSED, createdAt = 5)))
        }
        composeWithThisKoin(koin)
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        val (home, callsTab) = runBlocking { getString(Res.string.nav_home) to getString(Res.string.nav_calls) }
        rule.mainClock.autoAdvance = false
        val backPresses = ThreadPool(1)
        val nav = rule.setAppShell(backPresses)
        // The mark can take several idle rounds to reach the drawn tab, so the test polls instead
        // of checking once.
        waitFor { rule.idleAppGraph(); redPixelsOnTheCallsTab(callsTab) > 0 }

        rule.onNodeWithText(callsTab).performClick()
        waitFor { rule.idleAppGraph(); nav().currentDestination?.hasRoute<CallsGraphDestinations.CallsDestination>() == true }
        // The stored unseen state is awaited directly, so the pixel check after returning home
        // runs only once the repository reports every missed call as seen.
        waitFor { rule.idleAppGraph(); runBlocking { !calls.observeHasUnseenMissedCalls().first() } }
        rule.onNodeWithText(home).performClick()
        rule.idleAppGraph()
        assertTrue(nav().currentDestination!!.hasRoute<HomeGraphDestinations.HomeDestination>())
        // The tab is still drawn on the home page, so zero red pixels shows that the mark itself
        // is gone, not the tab.
        assertFalse(redPixelsOnTheCallsTab(callsTab) > 0)
    }

    // The app is open on the home page with no missed call; then the peer's log of a call missed here comes in (the
    // inbound call-log path) and the calls tab is marked without a navigation.
    @Test
    fun aCallMissedWhileTheAppIsOpenMarksTheCallsTabWithoutANavigation() {
        val koin = startOverRecordingSocket({ _, _ -> })
        val calls = koin.get<CallRepository>()
        composeWithThisKoin(koin)
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        val callsTab = runBlocking { getString(Res.string.nav_calls) }
        rule.mainClock.autoAdvance = false
        val nav = rule.setAppShell(ThreadPool(1))
        waitFor { rule.idleAppGraph(); nav().currentDestination?.hasRoute<HomeGraphDestinations.HomeDestination>() == true }
        // Checked before the call log arrives, so the later red count can only come from that
        // message.
        assertFalse(redPixelsOnTheCallsTab(callsTab) > 0)

        runBlocking {
            // A CALL-type message whose JSON content names a MISSED AUDIO call stands for the
            // peer's log arriving over chat.
            calls.onInboundCallLogMessage(Message(id = "m-r3", chatId = "c1", senderId = "u3", receiverId = "me", type = MessageType.CALL,
                content = CallMessageContent("r3", "AUDIO", "MISSED").toJson(), status = MessageStatus.SENT, createdAt = 5000, displayName = "Cy"))
        }
        waitFor { rule.idleAppGraph(); redPixelsOnTheCallsTab(callsTab) > 0 }
        // Still on the home page, so the mark appeared without the user going to the calls tab.
        assertTrue(nav().currentDestination!!.hasRoute<HomeGraphDestinations.HomeDestination>())
    }
}
