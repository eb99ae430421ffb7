/*
 * Carries out the root view model's one-off messages (AppViewModel.messages) while the app shell is
 * shown: an install request launches the system installer for the downloaded APK, a close request
 * finishes the activity.
 */
package messages

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import app.content.Admin
import app.content.InstallResultCollector
import app.install.ApkInstaller
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import org.koin.compose.koinInject

@Composable
fun MessageHost(messages: SharedFlow<*>) {
    val uriHandler = LocalUriHandler.current
    val activity = LocalContext.current as? Activity
    val installer = koinInject<ApkInstaller>()
    LaunchedEffect(messages) {
        messages.filterIsInstance<Admin>()
            .collect(InstallResultCollector(uriHandler, installer) { activity?.finish() })
    }
}
