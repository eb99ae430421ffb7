/*
 * Full-screen viewer of one message attachment's local file over black; a tap or back closes it.
 */
package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import dataModel.Attachment
import view.component.ZoomableImage

/**
 * The attachment is nullable, so the dialog can be composed before one is chosen. With a null
 * attachment or a null localPath it shows only the black full-screen backdrop.
 */
@Composable
fun AttachmentViewer(attachment: Attachment?, onDismiss: () -> Unit) {
    // usePlatformDefaultWidth = false lets the dialog span the whole screen instead of the
    // platform's default dialog width.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Box(Modifier.fillMaxSize().background(Color.Black)) {
            attachment?.localPath?.let { path ->
                ZoomableImage(imageAddress = path, onDismiss = onDismiss, contentDescription = attachment.fileName)
            }
        }
    }
}
