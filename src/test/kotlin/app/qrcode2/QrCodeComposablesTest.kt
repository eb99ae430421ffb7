/*
 * Verifies the QR painter by drawing it to pixels and decoding them with ZXing, and checks that
 * eyeStyle refuses an out-of-range eye number. The painter is captured from composition and then
 * drawn outside it into an ImageBitmap, so the decoder sees exactly what the painter paints.
 */
package app.qrcode2

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrCodeComposablesTest {
    @get:Rule val rule = createComposeRule()

    @Test
    fun theRememberedPainterDrawsACodeThatDecodesToTheData() {
        val data = "https://sky.app/u/7f3c2a91-5b1e-4d0c-9a62-0e8b4f1d2c37"
        var painter: Painter? = null
        rule.setContent { painter = rememberQrPainter(data) }
        rule.waitForIdle()

        val side = 400
        val image = ImageBitmap(side, side)
        // With density 1, the draw size equals the bitmap's 400 pixels on each side.
        CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, Canvas(image), Size(side.toFloat(), side.toFloat())) {
            with(painter!!) { draw(size) }
        }
        val pixels = IntArray(side * side)
        image.readPixels(pixels)
        // RGBLuminanceSource takes the ARGB ints from readPixels, and HybridBinarizer turns them
        // into black and white for the reader.
        val decoded = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(side, side, pixels))))
        assertEquals(data, decoded.text)
    }

    @Test
    fun anEyeNumberPastTheFourthIsRefused() {
        // Index 4 is the first one refused, and it must throw IllegalStateException.
        assertThrows(IllegalStateException::class.java) { eyeStyle(4) }
    }
}
