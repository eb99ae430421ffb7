/*
 * Opens this app's page in the system settings, where a permission denied for good can be
 * granted by hand.
 */
package settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

class SettingsController(private val context: Context) {
    fun openSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

@Composable
fun rememberSettingsController(): SettingsController {
    val context = LocalContext.current
    return remember(context) { SettingsController(context) }
}
