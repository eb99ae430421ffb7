package app.util.compat

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.chat.ui.CameraPermissionEffect
import app.chat.ui.DismissedState
import app.chat.ui.Permission
import app.chat.ui.PermissionResult
import app.chat.ui.PermissionResultHandler
import app.chat.ui.ToggleSheetEffect
import kotlinx.coroutines.CoroutineScope

// Moved out of CommonUtils (its companion's RequestPermissionForAudio), joined to the app.chat.ui permission layer
// as RequestPermissionForCamera is; only the permission asked for differs.
@Suppress("UNCHECKED_CAST")
@Composable
fun RequestPermissionForAudio(
    isProcessing: Boolean,
    onSetTimeToLaunchToFalse: () -> Unit,
    onGranted: () -> Unit,
    onDenied: (Any?) -> Unit,
) {
    val context = LocalContext.current
    val permission = remember { Permission.AUDIO }
    val state = remember { mutableStateOf<PermissionResult>(DismissedState) }

    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        remember(context) { PermissionResultHandler(permission, context, state, 0) }
    )
    // Keyed on isProcessing, so the request is relaunched only when that flag changes.
    LaunchedEffect(
        isProcessing,
        remember(isProcessing, context, launcher) {
            CameraPermissionEffect(isProcessing, context, launcher, permission, state, null)
        } as suspend CoroutineScope.() -> Unit
    )

    // Each new permission state hands over to onDenied, onSetTimeToLaunchToFalse and onGranted.
    LaunchedEffect(state.value) {
        ToggleSheetEffect(onDenied, onSetTimeToLaunchToFalse, onGranted, state)
    }
}
