/*
 * Checks the navigation commands that StateHolder emits for camera ML events. holder() starts a
 * collector on Main, which is an UnconfinedTestDispatcher during each test. The command of each
 * Navigate event therefore lands in commands as soon as sendEvent emits it. The collectors run
 * under one Job, which tearDown cancels before restoring Main and draining the Robolectric main
 * looper.
 */
package app.camera2

import android.os.Looper
import app.base.Navigate
import app.base.StatefulComponent
import app.navigation.NavigateBack
import app.navigation.NavigateUpWithResultData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class StateHolderTest {
    /**
     * Parent of every collector started by holder(), so one cancel in tearDown stops them all.
     */
    private val collector = Job()
    private val commands = mutableListOf<Any>()

    private fun holder() = StateHolder().also { vm ->
        CoroutineScope(Dispatchers.Main + collector).launch {
            // Events other than Navigate are dropped, and only the navigation command is kept for
            // comparison.
            vm.events.collect { event: StatefulComponent -> if (event is Navigate) commands += event.navigationCommand }
        }
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        collector.cancel()
        Dispatchers.resetMain()
        // Runs whatever is still queued on the main looper, so it cannot spill into the next test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theFirstScannedCodeGoesBackToThePreviousScreenOnce() {
        val vm = holder()
        vm.sendEvent(CameraMlEvent.QrFound("device-link:42"))
        // The same code is sent twice; single() then proves the second scan produced no further
        // command.
        vm.sendEvent(CameraMlEvent.QrFound("device-link:42"))

        val result = commands.single() as NavigateUpWithResultData
        assertEquals("KEY_NAVIGATION_CAMERA_RESULT", result.key)
        // The result carries the scanned text exactly as it was received.
        assertEquals("device-link:42", result.result)
    }

    @Test
    fun dismissingLeavesWithoutAResult() {
        val vm = holder()
        vm.sendEvent(CameraMlEvent.Dismiss)
        // Dismiss yields the NavigateBack object itself and nothing else.
        assertEquals(listOf<Any>(NavigateBack), commands)
    }
}
