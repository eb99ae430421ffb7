/*
 * Checks that IncomingCallDisplayAccess offers its prompt again only when the stored dismissal
 * time in "prompt_dismissed_at_ms" lies more than three days in the past, while an access issue is
 * reported.
 */
package app.incomingcall

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IncomingCallDisplayAccessTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun promptReturnsOnlyAfterThreeDaysWhileAnIssueRemains() {
        val access = IncomingCallDisplayAccess(context)
        // Not exempt from battery optimization: an issue stands, and nothing was dismissed yet.
        assertNotNull(access.getAccessIssue())
        assertTrue(access.shouldShowPrompt())

        // One hour in milliseconds, 3,600,000.
        val hour = 60 * 60 * 1000L
        // commit() writes synchronously, so the next read sees it. 10 hours is well under the 72
        // hours of three days, so the prompt stays hidden.
        access.prefs.edit().putLong("prompt_dismissed_at_ms", System.currentTimeMillis() - 10 * hour).commit()
        assertFalse(access.shouldShowPrompt())

        // 80 hours exceeds 72, so the prompt shows again.
        access.prefs.edit().putLong("prompt_dismissed_at_ms", System.currentTimeMillis() - 80 * hour).commit()
        assertTrue(access.shouldShowPrompt())
    }
}
