/*
 * Draws the download dialog's card. A full-width row, padded horizontally from the shared
 * dimensions, centers a rounded surface with a shadow. The surface's width is capped at
 * DialogWidth, and the attachment and both progress values are passed unchanged to
 * FileDownloadDialogBody.
 */
package view.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dataModel.Attachment
import app.compose.providers.Dimens

@Composable
internal fun FileDownloadDialogContent(
    attachment: Attachment?,
    progress: Float?,
    progressState: State<Float>
) {
    val dimens = Dimens

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimens.horizontalPadding),
        contentAlignment = Alignment.Center
    ) {
        // The surface fills the padded row until it reaches DialogWidth, then stops growing and
        // stays centered.
        Surface(
            modifier = Modifier
                .widthIn(max = DialogWidth)
                .fillMaxWidth(),
            shape = RoundedCornerShape(CornerRadius),
            color = MaterialTheme.colorScheme.surface,
            tonalElevation = 0.dp,
            shadowElevation = 8.dp
        ) {
            // progress is the raw target and may be null, while progressState always holds a
            // number that moves toward it.
            FileDownloadDialogBody(attachment, progress, progressState)
        }
    }
}
