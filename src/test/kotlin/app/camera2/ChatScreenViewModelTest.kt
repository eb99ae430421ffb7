/*
 * Checks that ChatScreenViewModel can build a camera preview and then close after the ML Kit
 * providers declared in the manifest have been created, as a device would do at start-up. The
 * providers are looked up through the package manager, instantiated by class name with Robolectric
 * and created before the activity. The activity is then passed as both arguments of createPreview.
 * The test passes if nothing throws.
 */
package app.camera2

import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatScreenViewModelTest {
    @Test
    fun theScannerStartsAfterTheManifestsMlKitProviders() {
        // ML Kit's start-up providers, as a phone creates them from the manifest.
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Each declared provider whose class starts with com.google.mlkit is built from its name
        // and created with its own ProviderInfo.
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers
            .filter { it.name.startsWith("com.google.mlkit") }
            .forEach { @Suppress("UNCHECKED_CAST") Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it) }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        // The trailing lambda is empty, and close runs right after createPreview.
        ChatScreenViewModel().apply { createPreview(activity, activity) {} }.close()
    }
}
