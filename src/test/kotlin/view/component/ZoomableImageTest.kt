/*
 * Loads a PNG file into ZoomableImage, zooms in with a two-finger spread, then drags with one
 * finger and compares the image's bounds before and after. The image node is found by its content
 * description, while the gestures go to the outer node tagged "zoom".
 */
package view.component

import android.graphics.Bitmap
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ZoomableImageTest {
    @get:Rule val rule = createComposeRule()
    @get:Rule val dir = TemporaryFolder()

    @Test
    fun aOneFingerDragWhileZoomedInMovesTheImageAsFarAsTheFinger() {
        // A 4x4 PNG is written to a temporary file, so the composable loads it by path.
        val png = dir.newFile("photo.png").apply {
            writeBytes(ByteArrayOutputStream().also {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
            }.toByteArray())
        }
        rule.setContent { ZoomableImage(png.absolutePath, {}, Modifier.size(300.dp).testTag("zoom"), contentDescription = "photo") }
        val image = rule.onNodeWithContentDescription("photo")
        val unzoomedWidth = image.fetchSemanticsNode().boundsInRoot.width

        // Two fingers spread apart around the centre zoom in.
        rule.onNodeWithTag("zoom").performTouchInput {
            // The fingers start 60 px apart and end 120 px apart, a spread factor of 2.
            down(0, center - Offset(30f, 0f))
            down(1, center + Offset(30f, 0f))
            updatePointerTo(0, center - Offset(60f, 0f))
            updatePointerTo(1, center + Offset(60f, 0f))
            // move() sends both pointer updates in one event, so the detector sees them together.
            move()
            up(0)
            up(1)
        }
        rule.waitForIdle()
        val zoomed = image.fetchSemanticsNode().boundsInRoot
        // Only more than 1.5 times the width is required, leaving room below the factor of 2.
        assertTrue(zoomed.width > unzoomedWidth * 1.5f)

        rule.onNodeWithTag("zoom").performTouchInput {
            down(center)
            // Three steps of 20 px move the finger 60 px in all.
            moveBy(Offset(20f, 0f))
            moveBy(Offset(20f, 0f))
            moveBy(Offset(20f, 0f))
            up()
        }
        rule.waitForIdle()

        // The left edge must move the full 60 px to within 0.5 px; any part of the drag not
        // applied to the image leaves it short.
        assertEquals(zoomed.left + 60f, image.fetchSemanticsNode().boundsInRoot.left, 0.5f)
    }
}
