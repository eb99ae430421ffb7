/*
 * Displays the image fitted inside the box with a canvas layered on top, where the crop rectangle
 * is drawn and dragged. It works out where ContentScale.Fit places the image, then hands those
 * on-screen bounds and the shared cropState to RectEditGesture for touch input and to PathDrawer
 * for drawing, so both use the same coordinates. Each is remembered until its bounds change.
 */
package app.imageeditor

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity

/** The image preview plus the crop-rectangle overlay, or a progress indicator while there is no image. */
@Composable
internal fun BoxWithConstraintsScope.CropScreenContent(
    image: ImageBitmap?,
    cropState: MutableState<NormalizedRect>,
) {
    // While the image is null only the spinner is shown, and the early return skips the gesture
    // and canvas.
    if (image == null) {
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = Color.White,
        )
        return
    }
    val density = LocalDensity.current
    val canvasWidth = constraints.maxWidth.toFloat()
    val canvasHeight = constraints.maxHeight.toFloat()
    // ContentScale.Fit scales by the smallest of the two axes; mirror that here so the
    // drawn image's on-screen bounds match.
    val scale = minOf(canvasWidth / image.width, canvasHeight / image.height)
    // For a 1080x1920 canvas and a 2000x1000 image, scale = min(0.54, 1.92) = 0.54, giving
    // 1080x540 drawn, with left 0 and top (1920 - 540) / 2 = 690.
    val drawnW = image.width * scale
    val drawnH = image.height * scale
    val left = (canvasWidth - drawnW) / 2f
    val top = (canvasHeight - drawnH) / 2f

    // largeSize becomes the gesture's minimum crop size and smallSize its touch slop, both
    // converted to pixels.
    val largeSizePx = with(density) { largeSize.toPx() }
    val smallSizePx = with(density) { smallSize.toPx() }

    val canvasModifier = Modifier.fillMaxSize()

    Image(
        bitmap = image,
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Fit,
    )

    val gesture =
        remember(left, top, drawnW, drawnH, smallSizePx, largeSizePx) {
            RectEditGesture(
                left = left,
                top = top,
                drawnW = drawnW,
                drawnH = drawnH,
                minSize = largeSizePx,
                cropState = cropState,
                touchSlop = smallSizePx,
            )
        }
    // The pointerInput keys restart the gesture handler whenever the drawn image bounds change.
    val drawModifier = canvasModifier.pointerInput(drawnW, drawnH, left, top, block = gesture)
    val contentDrawer =
        remember(left, top, drawnW, drawnH) { PathDrawer(left, top, drawnW, drawnH, cropState) }
    Canvas(modifier = drawModifier, onDraw = contentDrawer)
}
