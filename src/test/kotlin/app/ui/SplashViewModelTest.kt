/*
 * Checks that the welcome screen's continue event makes SplashViewModel emit exactly one
 * navigation event: to the login destination, with the welcome destination as the screen to drop.
 * setUp swaps the main dispatcher for an unconfined test dispatcher and tearDown restores it, so
 * the view model's coroutines run at once.
 */
package app.ui

import app.base.Navigate
import app.base.StatefulComponent
import app.navigation.NavigateToScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import navigation.destinations.LoginGraphDestinations
import navigation.destinations.SplashGraphDestinations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {
    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun continueOpensLoginAndDropsTheWelcomeScreen() = runTest {
        val vm = SplashViewModel()
        val events = mutableListOf<StatefulComponent>()
        // The collector runs on an unconfined dispatcher sharing the test scheduler and is started
        // before sendEvent, so the event is already in the list when the assertion runs;
        // backgroundScope cancels the endless collection when the test ends.
        backgroundScope.launch(UnconfinedTestDispatcher(testScheduler)) { vm.events.toList(events) }
        vm.sendEvent(WelcomeEvent.ContinueClicked)
        assertEquals(
            listOf(Navigate(NavigateToScreen(LoginGraphDestinations.LoginDestination, SplashGraphDestinations.WelcomeDestination::class, true, true))),
            events,
        )
    }
}
