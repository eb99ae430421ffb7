package com.sky.app

import android.content.Intent
import android.os.Looper
import app.files.ShareIntentHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

    private fun send(flags: Int = 0) = Intent(Intent.ACTION_SEND).setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, "hello").addFlags(flags)

    @Test
    fun sharedTextReachesTheShareHandlerUnderTheActivitySession() {
        val activity = Robolectric.buildActivity(ShareReceiverActivity::class.java, send()).create().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("hello", ShareIntentHandler.pendingShare?.text)
        assertEquals(activity.sessionId, ShareIntentHandler.pendingShare?.sessionId)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aShareReplayedFromRecentsFinishesWithoutASession() {
        val activity = Robolectric.buildActivity(
            ShareReceiverActivity::class.java, send(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY),
        ).create().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(0L, activity.sessionId)
        assertNull(ShareIntentHandler.pendingShare)
    }
}
