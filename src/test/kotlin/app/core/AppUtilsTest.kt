/*
 * Checks two AppUtils behaviours on the test application. openUrl puts https in front of a link
 * with no scheme and keeps a scheme that is already given. A failure to start the call screen ends
 * in a toast with the unexpected-error text.
 */
package app.core

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun aLinkWithoutSchemeOpensOverHttpsAndAGivenSchemeIsKept() {
        val utils = AppUtils(app)
        utils.openUrl("www.example.com/a")
        assertEquals("https://www.example.com/a", shadowOf(app).nextStartedActivity.dataString)
        // An upper-case scheme is still taken as given and is left unchanged rather than prefixed
        // a second time.
        utils.openUrl("HTTP://example.com")
        assertEquals("HTTP://example.com", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun whenTheCallScreenCannotStartTheUserSeesAToast() {
        val failing = object : ContextWrapper(app) {
            override fun startActivity(intent: Intent?) = throw IllegalStateException("no activity")
        }
        AppUtils(failing).launchCallActivity("u1", "VIDEO")
        // Idling the main looper runs what was posted to it, so a toast posted there is shown
        // before the latest toast is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(com.sky.app.R.string.a_error_unexpected), ShadowToast.getTextOfLatestToast())
    }
}
