/*
 * Offers the two sources of a picture: the camera or the gallery. Picking one reports it through
 * onOptionSelected; a tap outside or cancel calls onDismiss.
 */
package sheets

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.camera
import resources.cancel
import resources.gallery

enum class PhotoOption { CAMERA, GALLERY }

@Composable
fun PhotoOptionSheet(
    hasImage: Boolean,
    onOptionSelected: (PhotoOption) -> Unit,
    onDismiss: () -> Unit,
    title: String?,
    message: String?,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = title?.let { { Text(it) } },
        text = {
            Column {
                message?.let { Text(it) }
                TextButton(onClick = { onOptionSelected(PhotoOption.CAMERA) }) { Text(stringResource(Res.string.camera)) }
                TextButton(onClick = { onOptionSelected(PhotoOption.GALLERY) }) { Text(stringResource(Res.string.gallery)) }
            }
        },
        confirmButton = {},
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(Res.string.cancel)) }
        },
    )
}
