/*
 * Sizes the image from its quarter-turn orientation. The fit scale is computed for the rotated
 * width and height, animated toward, and applied to the unrotated layout size, while the visible
 * turn comes from the separate rotation state through a graphics layer. The overlay uses the
 * unanimated fit scale, so it marks the final placement.
 */
package app.imageeditor

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity

/**
 * Image area of the rotate screen: shows the image scaled to fit the box in its
 * rotated orientation and, once the rotation has settled, draws an overlay over
 * the area the rotated image fills.
 */
@Composable
fun BoxWithConstraintsScope.RotatedImageContent(
    image: ImageBitmap?,
    rotation: State<Float>,
    rotationSteps: MutableIntState,
) {
    // With no bitmap yet, only a spinner is shown and no sizing is done.
    if (image == null) {
        CircularProgressIndicator(color = Color.White)
        return
    }

    val density = LocalDensity.current
    val boxWidthPx = constraints.maxWidth.toFloat()
    val boxHeightPx = constraints.maxHeight.toFloat()
    // Odd step counts are quarter or three-quarter turns, which swap width and height: a 4000x3000
    // image at step 1 is fitted as 3000x4000.
    val orientedWidth = if (rotationSteps.intValue % 2 == 0) {
        image.width
    } else {
        image.height
    }
    val orientedHeight = if (rotationSteps.intValue % 2 == 0) {
        image.height
    } else {
        image.width
    }
    // Largest scale at which both sides fit: a 3000x4000 oriented image in a 1080x1920 box gives
    // min(0.36, 0.48) = 0.36.
    val fitScale = minOf(boxWidthPx / orientedWidth, boxHeightPx / orientedHeight)
    val animatedScale by animateFloatAsState(
        targetValue = fitScale,
        animationSpec = tween(durationMillis = 220),
        label = "imageRotationScale",
    )
    // The overlay appears only when the rotation state exactly equals -90 times the step count,
    // for example -270 at step 3.
    val isAtTargetTilt = rotation.value == rotationSteps.intValue * -90f
    val safeAreaWidthPx = orientedWidth * fitScale
    val safeAreaHeightPx = orientedHeight * fitScale
    // Centres the rectangle: a width of 3000 * 0.36 = 1080 in a 1080-wide box gives a left edge of
    // 0.
    val safeAreaLeftPx = (boxWidthPx - safeAreaWidthPx) / 2f
    val safeAreaTopPx = (boxHeightPx - safeAreaHeightPx) / 2f
    Image(
        bitmap = image,
        contentDescription = null,
        modifier = with(density) {
            // The layout size stays unrotated, and the graphics layer turns the image about its
            // centre, so at odd steps the drawn bounds match the swapped, fitted size.
            Modifier
                .size(
                    width = (image.width * animatedScale).toDp(),
                    height = (image.height * animatedScale).toDp(),
                )
                .graphicsLayer {
                    rotationZ = rotation.value
                }
        },
        contentScale = ContentScale.FillBounds,
    )
    if (isAtTargetTilt) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            drawRect(
                color = Color.White,
                topLeft = Offset(safeAreaLeftPx, safeAreaTopPx),
                size = Size(safeAreaWidthPx, safeAreaHeightPx),
                style = Stroke(),
            )
        }
    }
}
