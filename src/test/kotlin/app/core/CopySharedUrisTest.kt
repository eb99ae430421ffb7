/*
 * Checks that AppUtils.copySharedUris copies a share's content streams into local files and stores
 * the share as pending only while a session begun by ShareIntentHandler is current. FileUtils
 * comes from a bare Koin module, and the content resolver is given a registered stream for the
 * shared URI. tearDown aborts any session and stops Koin, so the next test starts with neither.
 */
package app.core

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.files.IncomingShare
import app.files.ShareIntentHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CopySharedUrisTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun tearDown() {
        ShareIntentHandler.abortSession()
        stopKoin()
    }

    @Test
    fun streamsAreCopiedAndCommittedOnlyWhileTheirSessionIsCurrent() {
        startKoin { modules(module { single { FileUtils(context) } }) }
        val uri = Uri.parse("content://sender/files/report.pdf")
        shadowOf(context.contentResolver).registerInputStream(uri, "pdf bytes".byteInputStream())
        val share = IncomingShare("see this", listOf(uri.toString()), null)

        ShareIntentHandler.beginSession()
        // The lambda fails the test if it runs, so this share of text plus a file must be handled
        // without it.
        assertEquals(true, AppUtils.copySharedUris(share) { error("text with files is not handed over alone") })
        // The copy is judged from the stored pending share: its text is kept and its single file
        // URI points to a local copy.
        val pending = ShareIntentHandler.pendingShare!!
        assertEquals("see this", pending.text)
        val copy = File(Uri.parse(pending.fileUris.single()).path!!)
        assertTrue(copy.name.endsWith(".pdf"))
        assertEquals("pdf bytes", copy.readText())

        // With no session current (aborted), the copy is stale and nothing is stored.
        ShareIntentHandler.abortSession()
        // The stream is registered again because the first copy already read it to its end.
        shadowOf(context.contentResolver).registerInputStream(uri, "pdf bytes".byteInputStream())
        assertEquals(false, AppUtils.copySharedUris(share) { null })
        // Nothing is stored as pending once the session is gone.
        assertEquals(null, ShareIntentHandler.pendingShare)
    }
}
