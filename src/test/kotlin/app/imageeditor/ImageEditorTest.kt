/*
 * Tests the image editor's rotate and crop screens and its text renderer against real PNG files in
 * the app's cache directory. Native graphics mode makes Robolectric create, encode and decode
 * bitmaps for real, so the saved images' sizes and pixels can be checked. Each screen test waits
 * until its action button is enabled, clicks through, waits for the save callback to give a path,
 * and decodes it. The text test takes the renderer out of a composition and calls it directly.
 */
package app.imageeditor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The crop and rotate screens of the media preview's image editor, on a 40x20 picture. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageEditorTest {
    @get:Rule val rule = createComposeRule()

    /**
     * Written once per test instance: a blank 40x20 ARGB bitmap, fully transparent because a new
     * bitmap's pixels are zero.
     */
    private val source: String = File(RuntimeEnvironment.getApplication().cacheDir, "picked.png").apply {
        outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }.absolutePath

    private fun decode(saved: String): Bitmap = File(saved.removePrefix("file://")).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }

    @Test
    fun rotatingOnceAndSavingGivesAQuarterTurnedCopy() {
        var saved: String? = null
        rule.setContent { ImageRotateScreen(source, { saved = it }, {}) }
        // Polls for up to 5 seconds until a "Rotate" node exists and is enabled, then clicks it.
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Rotate") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("Rotate").performClick()
        rule.onNodeWithText("Done").performClick()
        rule.waitUntil(5_000) { saved != null }

        val rotated = decode(saved!!)
        // One quarter turn swaps the sides: 40 wide by 20 high becomes 20 by 40.
        assertEquals(20 to 40, rotated.width to rotated.height)
    }

    @Test
    fun draggingTheSelectionInAndCroppingGivesASmallerCopy() {
        var saved: String? = null
        rule.setContent { ImageCropScreen(source, { saved = it }, {}) }
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Crop image") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }

        // A drag starting in the upper left moves the left and top edges inwards.
        rule.onRoot().performTouchInput { swipe(Offset(width * 0.1f, height * 0.1f), Offset(width * 0.5f, height * 0.5f)) }
        rule.onNodeWithText("Crop image").performClick()
        rule.waitUntil(5_000) { saved != null }

        val cropped = decode(saved!!)
        // The message shows the actual size if the check fails. Both sides must be smaller than
        // the 40x20 source.
        assertTrue("${cropped.width}x${cropped.height}", cropped.width < 40 && cropped.height < 20)
    }

    // The saved text stays where it was put: white text dragged to the top edge of a 200x100 picture is drawn in its upper rows.
    @Test
    fun savedTextStaysWhereItWasPlaced() {
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "wide.png").apply {
            outputStream().use { Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }.absolutePath
        // rememberImageTextRenderer must be called in composition, so the function it returns is
        // captured here and called afterwards outside it.
        var render: (suspend (String, TextOverlayState) -> String?)? = null
        rule.setContent { render = rememberImageTextRenderer() }
        rule.waitForIdle()
        val state = TextOverlayState().apply {
            overlays += TextOverlay(1, "W", 0f, 0, OverlayAlignment.CENTER, ButtonStyle.NONE, Offset(0.5f, 0f), 0.1f)
        }

        // runBlocking runs the suspend renderer. A null path from it fails on the non-null
        // assertion.
        val saved = decode(runBlocking { render!!(picture, state) }!!)
        // The background is transparent with a red channel of 0, so any row with a pixel whose red
        // exceeds 128 holds white text.
        val inkedRows = (0 until saved.height).filter { y -> (0 until saved.width).any { x -> Color.red(saved.getPixel(x, y)) > 128 } }
        // Text must be drawn at all, and every inked row must lie in the top 30 of the 100 rows.
        assertTrue("$inkedRows", inkedRows.isNotEmpty() && inkedRows.max() < 30)
    }
}
