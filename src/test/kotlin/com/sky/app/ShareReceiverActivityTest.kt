/*
 * Checks how ShareReceiverActivity hands a plain-text share to the process-wide
 * ShareIntentHandler. A fresh launch commits the text as pendingShare under the activity's
 * sessionId, starts MainActivity in a new task and finishes. A launch replayed from recents
 * finishes without opening a session. ShareIntentHandler outlives each test, so every test first
 * aborts any session left behind.
 */
package com.sky.app

import android.content.Intent
import android.os.Looper
import app.files.ShareIntentHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareReceiverActivityTest {

    @Before
    fun idle() = ShareIntentHandler.abortSession()

    /**
     * Builds an ACTION_SEND of "hello" as text/plain; flags lets a test mark the launch as coming
     * from history.
     */
    private fun send(flags: Int = 0) = Intent(Intent.ACTION_SEND).setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, "hello").addFlags(flags)

    @Test
    fun sharedTextIsCommittedAndTakenIntoTheAppWhichKeepsItOnceTheReceiverCloses() {
        val receiver = Robolectric.buildActivity(ShareReceiverActivity::class.java, send()).create()
        // Idles the main looper so that work the activity posted during create runs before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle()
        val activity = receiver.get()

        assertEquals("hello", ShareIntentHandler.pendingShare?.text)
        // The committed share is tied to this receiver's own session id.
        assertEquals(activity.sessionId, ShareIntentHandler.pendingShare?.sessionId)
        // The app's own screen opens, in its own task, and the receiver's empty window closes.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started?.component?.className)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertTrue(activity.isFinishing)
        // The system then destroys the receiver; the share lasts for the app's share page.
        receiver.destroy()
        // Destroying the receiver does not clear pendingShare.
        assertEquals("hello", ShareIntentHandler.pendingShare?.text)
    }

    @Test
    fun aShareReplayedFromRecentsFinishesWithoutASession() {
        val activity = Robolectric.buildActivity(
            ShareReceiverActivity::class.java, send(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY),
        ).create().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        // A sessionId of 0 means no session was assigned to this launch.
        assertEquals(0L, activity.sessionId)
        assertNull(ShareIntentHandler.pendingShare)
    }
}
