/*
 * Tests BaseViewModel through a small subclass whose load starts a launchSafely job ending in
 * updateState. Main is swapped for an unconfined test dispatcher and Koin holds only a recording
 * Analytics, so a failed job's report and any state change are visible right after the call. The
 * first test checks that a failure is reported and leaves the state alone, while a later job still
 * updates it. The second checks the command that navigate emits on events.
 */
package app.base

import app.navigation.NavigateToScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import monitor.Analytics
import monitor.MonitorContext
import navigation.NavDestinationRoute
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {
    /**
     * Defaults give the state the asserts compare against: count 0 and not loaded.
     */
    data class CounterState(val count: Int = 0, val loaded: Boolean = false)

    /** Loads like the app's view models: a job started with launchSafely that ends in updateState. */
    class CounterPageVM : BaseViewModel<CounterState>() {
        override fun getInitialState() = CounterState()
        fun load(fail: Boolean) = launchSafely {
            check(!fail) { "load failed" }
            // Reads the count through the lambda's argument, so one successful load turns 0 into 1
            // and sets loaded.
            updateState { copy(count = it.count + 1, loaded = true) }
        }
    }

    private object Target : NavDestinationRoute

    /**
     * One entry for each captureException call. The first test expects screen "Counter" for
     * CounterPageVM.
     */
    private val reported = mutableListOf<MonitorContext>()

    @Before
    fun setUp() {
        // Unconfined dispatching runs jobs started on Main at once on the caller, which is why the
        // failed load can be checked without a join.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        val analytics = object : Analytics {
            override fun captureException(throwable: Throwable, monitorContext: MonitorContext) {
                reported += monitorContext
            }
        }
        // The only binding these tests provide.
        startKoin { modules(module { single<Analytics> { analytics } }) }
    }

    @After
    fun tearDown() {
        stopKoin()
        Dispatchers.resetMain()
    }

    @Test
    fun failedJobIsReportedAndLaterJobsStillUpdateState() = runTest {
        val vm = CounterPageVM()
        // Not joined: with the unconfined Main the check has already failed, and the failure has
        // been reported before load returns.
        vm.load(fail = true)
        assertEquals(listOf("Counter"), reported.map { it.screen })
        // The failed job never reaches updateState, so the initial state is unchanged.
        assertEquals(CounterState(), vm.currentState)

        vm.load(fail = false).join()
        assertEquals(CounterState(count = 1, loaded = true), vm.uiState.value)
    }

    @Test
    fun navigateIsAlwaysSingleTop() = runTest(UnconfinedTestDispatcher()) {
        val vm = CounterPageVM()
        // Started before navigate. Under UnconfinedTestDispatcher the async body runs eagerly up
        // to its suspension in first(), so the collector is already waiting when the event is
        // emitted.
        val event = async { vm.events.first() }
        vm.navigate(Target, Target::class, inclusive = true)
        // Both casts throw if the event or its command is of another type, which fails the test.
        val command = (event.await() as Navigate).navigationCommand as NavigateToScreen
        assertTrue(command.launchSingleTop)
        assertEquals(Target, command.destination)
        assertTrue(command.inclusive)
    }
}
