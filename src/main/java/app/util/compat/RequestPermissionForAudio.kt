package app.util.compat

import androidx.compose.runtime.Composable
import app.chat.ui.Permission

// Joined to the app.chat.ui permission layer as RequestPermissionForCamera is; only the permission
// asked for differs.
@Composable
fun RequestPermissionForAudio(
    isProcessing: Boolean,
    onSetTimeToLaunchToFalse: () -> Unit,
    onGranted: () -> Unit,
    onDenied: (Any?) -> Unit,
) = RequestPermission(Permission.AUDIO, 0, isProcessing, onSetTimeToLaunchToFalse, onGranted, onDenied)
