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

// Joined to the app.chat.ui permission layer.
@Composable
fun RequestPermissionForCamera(
    shouldFetchCamera: Boolean,
    onSetTimeToLaunchToFalse: () -> Unit,
    onGranted: () -> Unit,
    onDenied: (Any?) -> Unit,
) = RequestPermission(Permission.CAMERA, 1, shouldFetchCamera, onSetTimeToLaunchToFalse, onGranted, onDenied)

// The camera and audio requests differ only in the permission and the result handler's kind.
@Suppress("UNCHECKED_CAST")
@Composable
internal fun RequestPermission(
    permission: Permission,
    handlerKind: Int,
    isProcessing: Boolean,
    onSetTimeToLaunchToFalse: () -> Unit,
    onGranted: () -> Unit,
    onDenied: (Any?) -> Unit,
) {
    val context = LocalContext.current
    val state = remember { mutableStateOf<PermissionResult>(DismissedState) }

    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        remember(context) { PermissionResultHandler(permission, context, state, handlerKind) }
    )
    // Keyed on isProcessing, so the request is relaunched only when that flag changes.
    LaunchedEffect(
        isProcessing,
        remember(isProcessing, context, launcher) {
            CameraPermissionEffect(isProcessing, context, launcher, permission, state, null)
        } as suspend CoroutineScope.() -> Unit
    )

    // This re-runs on every permission state change, handing over to onDenied,
    // onSetTimeToLaunchToFalse and onGranted.
    LaunchedEffect(state.value) {
        ToggleSheetEffect(onDenied, onSetTimeToLaunchToFalse, onGranted, state)
    }
}
