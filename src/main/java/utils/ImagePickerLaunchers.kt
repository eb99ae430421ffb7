/*
 * The profile page's launchers: the system image picker (images only) and a single runtime
 * permission request, and the dialog that asks again after the camera permission was refused.
 */
package utils

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.util.compat.getComposeStringResource
import resources.Res
import resources.camera_permission_message
import resources.cancel
import resources.ok

class ImagePickerLauncher(private val start: () -> Unit) {
    fun launch() = start()
}

class PermissionLauncher(private val start: (String) -> Unit) {
    fun launch(permission: String) = start(permission)
}

/** A cancelled pick reports null. */
@Composable
fun rememberImagePickerLauncher(onResult: (Uri?) -> Unit): ImagePickerLauncher {
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia(), onResult)
    return remember(launcher) {
        ImagePickerLauncher { launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) }
    }
}

@Composable
fun rememberPermissionLauncher(onResult: (Boolean) -> Unit): PermissionLauncher {
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission(), onResult)
    return remember(launcher) { PermissionLauncher { launcher.launch(it) } }
}

/** Shown while show is true; OK confirms, Cancel and a tap outside dismiss. */
@Composable
fun PermissionDialog(show: Boolean, onConfirm: () -> Unit, onDismiss: () -> Unit, onResult: (Boolean) -> Unit) {
    if (!show) return
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { onResult(true); onConfirm() }) { Text(getComposeStringResource(Res.string.ok)) } },
        dismissButton = { TextButton(onClick = { onResult(false); onDismiss() }) { Text(getComposeStringResource(Res.string.cancel)) } },
        text = { Text(getComposeStringResource(Res.string.camera_permission_message)) },
    )
}
