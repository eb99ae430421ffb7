/*
 * Shows a centred dialog with a file's download progress, reading the download state for the
 * attachment's upload id from MediaDownloadManager. Both the raw progress and an animated copy go
 * to FileDownloadDialogBody, which draws the content.
 */
package view.component

import app.imageloader.CommonUtils
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import dataModel.Attachment
import org.koin.compose.koinInject
import utils.mediaDownload.DownloadState.Downloading
import utils.mediaDownload.MediaDownloadManager
import app.compose.providers.Dimens

@Composable
fun FileDownloadDialog(attachment: Attachment?, onDismiss: () -> Unit) {
    val mediaDownloadManager: MediaDownloadManager = koinInject<MediaDownloadManager>()
    val status = CommonUtils.rememberDownloadState(mediaDownloadManager, attachment?.uploadId)
    // Progress is non-null only while the state is Downloading; every other state, including a
    // null attachment's, yields null.
    val progress = (status as? Downloading)?.progress
    // The animation targets 0 when there is no progress, so leaving the Downloading state animates
    // the value back down to 0.
    val animatedProgress = animateFloatAsState(targetValue = progress ?: 0f)

    // The platform default width is turned off so the box below sizes the dialog: full width minus
    // horizontal padding, with the surface capped at 300dp.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            dismissOnBackPress = true,
            dismissOnClickOutside = true
        )
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.horizontalPadding),
            contentAlignment = Alignment.Center
        ) {
            // The corner radius reuses iconSize (28dp), and zero tonal elevation leaves the colour
            // untinted while the 8dp shadow lifts the surface.
            Surface(
                modifier = Modifier
                    .widthIn(max = maxWidth)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(iconSize),
                color = MaterialTheme.colorScheme.surface,
                tonalElevation = 0.dp,
                shadowElevation = 8.dp
            ) {
                FileDownloadDialogBody(
                    attachment = attachment,
                    progress = progress,
                    animatedProgress = animatedProgress
                )
            }
        }
    }
}

/**
 * These are file-level sizes; iconSize also sets the dialog's corner radius and maxWidth caps its
 * width.
 */
private val iconSize = 28.dp
private val maxWidth = 300.dp
private val bannerHeight = 72.dp
private val spacing = 4.dp
private val buttonSize = 56.dp
