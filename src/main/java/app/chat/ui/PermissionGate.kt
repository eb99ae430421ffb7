/*
 * Shows its content only once every manifest permission of a permission group is granted; the
 * missing ones are asked for when the gate enters composition.
 */
package app.chat.ui

import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import utils.getRequiredPermissions

@Composable
fun PermissionGate(permission: Permission, content: @Composable () -> Unit) {
    val context = LocalContext.current
    // Remembered per permission, so a new group is checked again; it starts Granted only when
    // every required name is already granted (an empty list counts as granted), otherwise
    // DismissedState.
    val status = remember(permission) {
        val granted = permission.getRequiredPermissions().all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        mutableStateOf<PermissionResult>(if (granted) Granted else DismissedState)
    }
    // The result handler is remembered per context and permission and receives the same status
    // holder this gate reads.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        remember(context, permission) { PermissionResultHandler(context, permission, status) }
    )
    // Runs once per permission while composed and skips the request when status is Granted;
    // otherwise it asks for the whole list, names already granted included.
    LaunchedEffect(permission) {
        if (status.value != Granted) launcher.launch(permission.getRequiredPermissions())
    }
    if (status.value == Granted) content()
}
