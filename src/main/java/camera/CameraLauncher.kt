/*
 * Opens the system camera for one still photo and hands the result back as a BitmapToJpeg
 * (null when the capture was cancelled).
 */
package camera

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.core.BitmapToJpeg

class CameraLauncher(private val start: () -> Unit) {
    fun launch() = start()
}

@Composable
fun rememberCameraLauncher(onResult: (BitmapToJpeg?) -> Unit): CameraLauncher {
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        onResult(bitmap?.let { BitmapToJpeg(it) })
    }
    return remember(launcher) { CameraLauncher { launcher.launch(null) } }
}
