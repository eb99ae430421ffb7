/*
 * A message's image full screen in a dialog: the first attachment's local file, else its cached upload, else the upload
 * id, else the message text; nothing when all are missing.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.core.FileUtils
import dataModel.Message
import org.koin.compose.koinInject
import view.component.ZoomableImage

@Composable
fun showFullscreenImagePreview(imageMessage: Message, onDismiss: () -> Unit) {
    val fileUtils: FileUtils = koinInject()
    val attachment = imageMessage.attachments.firstOrNull()
    val localPath = attachment?.localPath?.takeIf { it.isNotBlank() && fileUtils.fileExists(it) }
    val tempPath = attachment?.uploadId?.let { fileUtils.getTempFilePath(it) }?.takeIf { it.isNotBlank() && fileUtils.fileExists(it) }
    val previewPath = localPath ?: tempPath ?: attachment?.uploadId?.takeIf { it.isNotBlank() }
        ?: imageMessage.content?.takeIf { it.isNotEmpty() } ?: return

    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false, dismissOnBackPress = true, dismissOnClickOutside = true),
    ) {
        Box(Modifier.fillMaxSize().background(Color.Black)) {
            ZoomableImage(imageAddress = previewPath, onDismiss = onDismiss, contentDescription = null)
        }
    }
}
