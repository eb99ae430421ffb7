/*
 * Tests LifecycleEventHandler as an observer on a lifecycle the test drives by hand, using two
 * constructor forms. One takes a number, a coroutine scope and a suspend action. The other takes a
 * number, a KeepScreenOnController and a PrivateIntent holder. The first test checks that the
 * action sees every event in order. The second checks that start sets keep-screen-on on a decor
 * child and stop clears it.
 */
package app.navigation

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.notify.KeepScreenOnController
import app.notify.PrivateIntent
import app.notify.VisibilityMode
import app.notify.WakeReason
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LifecycleEventHandlerTest {

    private class Owner : LifecycleOwner {
        /**
         * createUnsafe skips the main-thread check, so events can be driven from the test thread.
         */
        val registry = LifecycleRegistry.createUnsafe(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun eachEventRunsTheActionInTheScope() {
        val seen = mutableListOf<Lifecycle.Event>()
        val action: suspend (Lifecycle.Event) -> Unit = { seen += it }
        val owner = Owner()
        // With Unconfined, the action runs at once on the calling thread, so seen is filled by the
        // time handleLifecycleEvent returns.
        owner.registry.addObserver(LifecycleEventHandler(0, CoroutineScope(Dispatchers.Unconfined), action))

        // The registry starts INITIALIZED, so moving to STARTED dispatches ON_CREATE and then
        // ON_START. That is why ON_CREATE is expected without being sent.
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)

        assertEquals(
            listOf(Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_START, Lifecycle.Event.ON_STOP),
            seen,
        )
    }

    @Test
    fun startKeepsTheScreenOnAsTheHolderSaysAndStopLetsItSleep() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Cast so that its children can be inspected for keepScreenOn.
        val decor = activity.window.decorView as ViewGroup
        // The decor view's context is not the activity, so the controller is given a view of the activity.
        val controller = KeepScreenOnController(View(activity)) { true }
        // The holder reports KeepOn, so starting should keep the screen on.
        val holder = FakeWake(VisibilityMode.KeepOn)
        val owner = Owner()
        owner.registry.addObserver(LifecycleEventHandler(2, controller, holder))

        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        // Checked on direct children of the decor view only, through keptOn.
        assertTrue(keptOn(decor))

        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        assertFalse(keptOn(decor))
        // Runs anything the controller posted to the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * True if any direct child has keepScreenOn set; grandchildren are not searched.
     */
    private fun keptOn(group: ViewGroup): Boolean =
        (0 until group.childCount).any { group.getChildAt(it).keepScreenOn }

    /**
     * A holder with a fixed wake state and dimmed always false, whose activity, interaction and
     * pause calls do nothing.
     */
    private class FakeWake(mode: VisibilityMode) : PrivateIntent {
        override val wakeState = MutableStateFlow(mode)
        override val dimmed = MutableStateFlow(false)
        override fun beginActivity(reason: WakeReason) {}
        override fun endActivity(reason: WakeReason) {}
        override fun onUserInteraction() {}
        override fun setPaused(paused: Boolean) {}
    }
}
