/*
 * Asks for the SEND_SMS permission while a request is pending (InviteSmsPermissionHost's two
 * counters differ): the request is acknowledged first, then a granted permission calls onGranted and
 * a refused one onError with the reason.
 */
package permission

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

@Composable
fun SmsPermissionRequester(
    pending: Boolean,
    onRequestHandled: () -> Unit,
    onGranted: () -> Unit,
    onError: (String) -> Unit,
) {
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) onGranted() else onError("SEND_SMS permission denied")
    }
    LaunchedEffect(pending) {
        if (!pending) return@LaunchedEffect
        onRequestHandled()
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED) {
            onGranted()
        } else {
            launcher.launch(Manifest.permission.SEND_SMS)
        }
    }
}
