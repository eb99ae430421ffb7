/*
 * Starts the real AndroidApp under Robolectric and replaces CallRepository in the app's Koin graph
 * with a proxy that records method names. It then sends screen broadcasts and checks the last
 * recorded call.
 */
package app.activity.support

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.sky.app.AndroidApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.CallRepository

/** The app's screen receiver (registered by its start sequence) pauses call video on screen off and resumes it on unlock. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AndroidApp::class)
class ScreenStateCallVideoTest {
    /**
     * The app's start-up places Koin in the global context, so it is stopped after the test to let
     * the next test start it again.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun screenOffPausesTheCallVideoAndUnlockResumesIt() {
        val app = ApplicationProvider.getApplicationContext<AndroidApp>()
        val calls = java.util.concurrent.CopyOnWriteArrayList<String>()
        // The call repository at the edge records the lifecycle calls it gets (media is a stand-in).
        GlobalContext.get().loadModules(listOf(module {
            // A dynamic proxy handles every interface method the same way: it appends the method's
            // name to calls and returns null.
            single { java.lang.reflect.Proxy.newProxyInstance(CallRepository::class.java.classLoader, arrayOf(CallRepository::class.java)) { _, m, _ ->
                calls += m.name; null
            } as CallRepository }
        }), allowOverride = true)
        // The receiver is registered asynchronously during start-up. The loop idles the main
        // looper every 20 ms until a receiver identical to app.lifecycleObserver appears, and
        // fails via check after 15 seconds.
        val deadline = System.currentTimeMillis() + 15_000
        while (shadowOf(app).registeredReceivers.none { it.broadcastReceiver === app.lifecycleObserver }) {
            check(System.currentTimeMillis() < deadline) { "screen receiver not registered" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // Idling the main looper delivers the broadcast before the assertion. calls.last() ignores
        // any calls recorded earlier.
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("pauseLocalVideoForLifecycle", calls.last())
        // ACTION_USER_PRESENT is the broadcast Android sends after the user unlocks the device.
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("resumeLocalVideoAfterLifecycle", calls.last())
    }
}
