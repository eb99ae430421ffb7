/*
 * Checks that InstallResultCollector leaves its finish callback uncalled for an event carrying an
 * APK path that does not exist, and calls it once for BottomNavIndexes. The collector gets a URI
 * handler that ignores every link and a real ApkInstaller on the test application.
 */
package app.content

import android.app.Application
import androidx.compose.ui.platform.UriHandler
import androidx.test.core.app.ApplicationProvider
import app.install.ApkInstaller
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InstallResultCollectorTest {
    private var finished = 0
    private val collector = InstallResultCollector(
        object : UriHandler { override fun openUri(uri: String) = Unit },
        ApkInstaller(ApplicationProvider.getApplicationContext<Application>()),
    ) { finished++ }

    @Test fun aMissingApkDoesNotCloseTheAppButACloseRequestDoes() = runBlocking {
        collector.emit(ChatLockEventBack("/nonexistent/messenger-2.0.0.apk"))
        assertEquals(0, finished)
        collector.emit(BottomNavIndexes)
        assertEquals(1, finished)
    }
}
