/*
 * Shows a two-button alert with localized title, message and button labels. Confirm runs
 * onConfirm. The dismiss button and a dismiss request (back or an outside tap) both run onDismiss.
 */
package app.call.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import calls.resources.FeatureResources
import org.jetbrains.compose.resources.stringResource

/** Asks whether a voice call should turn into a video call. */
@Composable
fun SwitchToVideoDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // Neither callback hides the dialog by itself; it stays on screen while the caller keeps
    // composing it.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(FeatureResources.switchToVideoTitle.value)) },
        text = { Text(stringResource(FeatureResources.switchToVideoMessage.value)) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(FeatureResources.switchToVideoConfirm.value)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(FeatureResources.factory0Resource23.value)) } }
    )
}
