/*
 * Shows a profile picture full screen in a dialog on a black background, with a zoomable image and
 * a back button. Tapping the image or the button calls onDismiss directly. A back press or an
 * outside click instead goes through the handler that rememberPhotoViewerExit builds from
 * onDismiss. FullscreenImageOrientation is called before the dialog on every composition.
 */
package view.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.compose.providers.Dimens

private val CloseButtonSize = 40.dp

@Composable
fun FullscreenProfilePicture(
    imageUrl: String?,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // When this check on imageUrl returns true, nothing is composed, including the orientation
    // call, so no dialog appears.
    if (imageUrl.isNullOrBlank()) return

    FullscreenImageOrientation()
    // usePlatformDefaultWidth is false so the content can fill the whole screen instead of the
    // platform's dialog width.
    Dialog(
        onDismissRequest = rememberPhotoViewerExit(onDismiss),
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        )
    ) {
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(Color.Black)
        ) {
            // clipToBounds keeps the zoomed image from drawing outside this full-size box.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clipToBounds()
            ) {
                ZoomableImage(
                    imageUrl = imageUrl,
                    onClick = onDismiss,
                    contentDescription = null,
                    padding = Dimens.imagePadding,
                    aspectRatio = 1f
                )
            }

            // statusBarsPadding keeps the button below the status bar. The translucent black
            // circle keeps the white arrow visible over light images.
            IconButton(
                onClick = onDismiss,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .statusBarsPadding()
                    .padding(Dimens.screenPadding)
                    .size(CloseButtonSize)
                    .clip(CircleShape)
                    .background(Color.Black.copy(alpha = 0.35f)),
                content = {
                    Icon(ArrowLeftIcon, Strings.BACK, tint = Color.White)
                }
            )
        }
    }
}
