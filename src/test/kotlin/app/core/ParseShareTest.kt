/*
 * Checks AppUtils.parseShare. A SEND_MULTIPLE intent with a list of streams becomes one
 * IncomingShare holding every URI as a string, in order, along with the intent's type. A SEND
 * intent with neither text nor stream gives null, and so does a VIEW intent carrying text.
 */
package app.core

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParseShareTest {
    private val resolver = ApplicationProvider.getApplicationContext<Context>().contentResolver

    @Test
    fun multipleStreamsBecomeOneShare() {
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
            type = "image/*"
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayListOf(Uri.parse("content://a/1"), Uri.parse("content://a/2")))
        }
        val share = AppUtils.parseShare(intent, resolver)!!
        assertEquals(listOf("content://a/1", "content://a/2"), share.fileUris)
        assertEquals("image/*", share.mimeType)
        // Parsing alone leaves the session id at 0.
        assertEquals(0L, share.sessionId)
    }

    @Test
    fun sendWithoutTextOrStreamIsNoShare() {
        assertNull(AppUtils.parseShare(Intent(Intent.ACTION_SEND).setType("text/plain"), resolver))
        // Text alone is not enough when the action is VIEW, so the action is checked as well as
        // the extras.
        assertNull(AppUtils.parseShare(Intent(Intent.ACTION_VIEW).putExtra(Intent.EXTRA_TEXT, "hi"), resolver))
    }
}
