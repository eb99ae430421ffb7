/*
 * Opens a dismissible dialog that follows an attachment's download. It injects the downloader and
 * observes the state for the attachment's upload id. It then keeps only a numeric progress,
 * animates it, and passes both values to FileDownloadDialogContent.
 */
package view.component

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import download.rememberDownloadState
import org.koin.compose.koinInject
import app.update.DownloadProgress
import utils.mediaDownload.MediaDownloader2
import dataModel.Attachment

/**
 * These sizes are shared across the dialog's files, and CornerRadius and DialogWidth shape the
 * card.
 */
val CornerRadius = 28.dp
val DialogWidth = 300.dp
val TopSpacing = 72.dp
val SmallSpacing = 4.dp
val ButtonSize = 56.dp

@Composable
fun FileDownloadDialog(
    attachment: Attachment?,
    onDismiss: () -> Unit,
) {
    val downloader = koinInject<MediaDownloader2>()
    val progress = downloader.rememberDownloadState(attachment?.uploadId)
    // Any state that is not a DownloadProgress gives null here, and the animation then heads to
    // 0f. A DownloadProgress of 0.5 animates smoothly from the previous value to 0.5.
    val targetProgress = (progress as? DownloadProgress)?.progress
    val progressState = animateFloatAsState(targetProgress ?: 0f)

    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        )
    ) {
        FileDownloadDialogContent(
            attachment = attachment,
            progress = targetProgress,
            progressState = progressState
        )
    }
}
