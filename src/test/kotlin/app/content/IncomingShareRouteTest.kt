package app.content

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.navigation.NavDestination.Companion.hasRoute
import app.di3.AppKoinPageTest
import app.di3.idleAppGraph
import app.di3.setAppShell
import app.di3.startOverRecordingSocket
import app.files.IncomingShare
import app.files.ShareIntentHandler
import com.sky.app.composeWithThisKoin
import concurrency.ThreadPool
import navigation.destinations.ChatGraphDestinations
import navigation.destinations.HomeGraphDestinations
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import view.HomePageViewModel

/** Shares from other apps on the app shell (MainAppContent over AppContent, as App composes them, on the app's Koin). */
@Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner::class)
class IncomingShareRouteTest : AppKoinPageTest() {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    @After
    fun noShare() = ShareIntentHandler.abortSession()

    // A share committed as the activities' share paths commit it: a session, then the share read under it.
    private fun commit(text: String) =
        ShareIntentHandler.commitSession(ShareIntentHandler.beginSession(), IncomingShare(text, emptyList(), "text/plain"), autoSend = false)

    @Test
    fun aCommittedShareOpensTheSharePageAndOnceSentTheHomePageHoldsNoShare() {
        composeWithThisKoin(startOverRecordingSocket({ _, _ -> }))
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        rule.mainClock.autoAdvance = false
        // Committed before the app's screen opens, as when another app's share starts it: the home page takes it, then
        // the share page opens over it.
        commit("first")
        val nav = rule.setAppShell(ThreadPool(1))
        rule.idleAppGraph()
        val onSharePage = { nav().currentDestination!!.hasRoute<ChatGraphDestinations.ShareMediaDestination>() }
        assertTrue(onSharePage())
        val homeEntry = nav().currentBackStack.value.single { it.destination.hasRoute<HomeGraphDestinations.HomeDestination>() }
        val home = homeEntry.viewModelStore.let { store -> store.keys().mapNotNull { store[it] } }.filterIsInstance<HomePageViewModel>().single()
        assertNotNull(home.currentState.selectShare)

        // The share page's send: the share is let go and the page goes back home, which no longer holds it.
        ShareIntentHandler.clearPending(clearSession = true)
        nav().popBackStack(HomeGraphDestinations.HomeDestination, inclusive = false)
        rule.idleAppGraph()
        assertNull(home.currentState.selectShare)

        // A share committed while the home page shows opens the share page at once.
        commit("second")
        rule.idleAppGraph()
        assertTrue(onSharePage())
    }

    @Test
    fun oneBackOnTheSharePageCancelsTheShareAndLeavesForTheHomePage() {
        composeWithThisKoin(startOverRecordingSocket({ _, _ -> }))
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        rule.mainClock.autoAdvance = false
        commit("note")
        // MainActivity's handler sends each press made while a share is pending to these events.
        val backPresses = ThreadPool(1)
        val nav = rule.setAppShell(backPresses)
        rule.idleAppGraph()
        assertTrue(nav().currentDestination!!.hasRoute<ChatGraphDestinations.ShareMediaDestination>())

        backPresses.events.tryEmit(Unit)
        rule.idleAppGraph()
        assertNull(ShareIntentHandler.pendingShare)
        assertTrue(nav().currentDestination!!.hasRoute<HomeGraphDestinations.HomeDestination>())
    }
}
