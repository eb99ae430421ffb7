/*
 * Checks that a back press on the home page, the shell's root, sends the app to the launcher. The
 * press is pushed through the events flow of the ThreadPool handed to setAppShell. The test then
 * waits until the application records a started activity, checks that it is a MAIN intent with the
 * HOME category, and checks that the navigation still shows the home page.
 */
package app.content

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.navigation.NavDestination.Companion.hasRoute
import app.di3.AppKoinPageTest
import app.di3.idleAppGraph
import app.di3.setAppShell
import app.di3.startOverRecordingSocket
import com.sky.app.composeWithThisKoin
import concurrency.ThreadPool
import navigation.destinations.HomeGraphDestinations
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A back press on the app shell (MainAppContent over AppContent, as App composes them, on the app's Koin). */
@Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner::class)
class RootBackPressTest : AppKoinPageTest() {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun backAtTheHomePageLeavesForTheLauncherAndKeepsTheHomePage() {
        composeWithThisKoin(startOverRecordingSocket({ _, _ -> }))
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        rule.mainClock.autoAdvance = false
        // MainActivity's handler (and the graph's BackHandler at a root route) sends each press to these events.
        val backPresses = ThreadPool(1)
        val nav = rule.setAppShell(backPresses)
        rule.idleAppGraph()
        assertTrue(nav().currentDestination!!.hasRoute<HomeGraphDestinations.HomeDestination>())

        // tryEmit hands the press over without suspending, so the test waits for its effect below
        // instead.
        backPresses.events.tryEmit(Unit)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // peekNextStartedActivity looks without taking the intent, so it is still there for
        // nextStartedActivity to return and check.
        waitFor { rule.idleAppGraph(); app.peekNextStartedActivity() != null }

        val started = app.nextStartedActivity
        assertEquals(Intent.ACTION_MAIN, started.action)
        assertTrue(started.hasCategory(Intent.CATEGORY_HOME))
        assertTrue(nav().currentDestination?.hasRoute<HomeGraphDestinations.HomeDestination>() == true)
    }
}
