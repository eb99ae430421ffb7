package app.chat.camera

import android.os.Looper
import androidx.camera.core.ImageCapture
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CameraUseCasesTest {
    @Test
    fun theShutterInPhotoModeHandsTheReviewTheSavedPicture() {
        val app = RuntimeEnvironment.getApplication()
        var saved: String? = null
        // What the capture screen's shutter runs in Photo mode; the path opens the review.
        capturePhoto(app, ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).build()) { saved = it }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(File(saved ?: "").length() > 0)
    }
}
