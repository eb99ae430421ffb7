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

// Moved out of CompatHelpers (its companion's RequestPermissionForCamera), joined to the app.chat.ui permission layer.
@Suppress("UNCHECKED_CAST")
@Composable
fun RequestPermissionForCamera(
    shouldFetchCamera: Boolean,
    onSetTimeToLaunchToFalse: () -> Unit,
    onGranted: () -> Unit,
    onDenied: (Any?) -> Unit,
) {
    val context = LocalContext.current
    val permission = remember { Permission.CAMERA }
    val state = remember { mutableStateOf<PermissionResult>(DismissedState) }

    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        remember(context) { PermissionResultHandler(permission, context, state, 1) }
    )
    LaunchedEffect(
        shouldFetchCamera,
        remember(shouldFetchCamera, context, launcher) {
            CameraPermissionEffect(shouldFetchCamera, context, launcher, permission, state, null)
        } as suspend CoroutineScope.() -> Unit
    )

    // This re-runs on every permission state change. The first effect re-runs only when
    // shouldFetchCamera changes.
    LaunchedEffect(state.value) {
        ToggleSheetEffect(onDenied, onSetTimeToLaunchToFalse, onGranted, state)
    }
}
