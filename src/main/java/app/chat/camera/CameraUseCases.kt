/*
 * The camera work of ChatCaptureCameraScreen over CameraX: binding the preview, photo and video use
 * cases to the screen's lifecycle on the chosen lens, taking a photo into the cache, and starting a
 * video recording into the cache. Finished files are reported by their file:// URI.
 */
package app.chat.camera

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Recorder
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val TAG = "ChatCaptureCamera"

/**
 * Binds a preview into [previewView] together with [imageCapture] and [videoCapture], replacing
 * whatever was bound. [lensFacing] is CameraSelector's lens value: 1 back, 0 front.
 */
suspend fun bindCameraUseCases(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    previewView: PreviewView,
    lensFacing: Int,
    imageCapture: ImageCapture,
    videoCapture: VideoCapture<Recorder>,
) {
    // The provider future can block, so it is awaited off the main thread; binding runs back on the
    // caller's (main) dispatcher.
    val provider = withContext(Dispatchers.IO) { ProcessCameraProvider.getInstance(context).get() }
    val preview = Preview.Builder().build()
    preview.setSurfaceProvider(previewView.surfaceProvider)
    val selector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
    provider.unbindAll()
    provider.bindToLifecycle(lifecycleOwner, selector, preview, imageCapture, videoCapture)
}

/**
 * Takes a photo into a new cache file and, once saved and turned upright, reports its URI on the
 * main thread. A failed capture is logged and reports nothing.
 */
fun capturePhoto(context: Context, imageCapture: ImageCapture, onSaved: (String) -> Unit) {
    val file = File(context.cacheDir, "capture_${System.currentTimeMillis()}.jpg")
    val options = ImageCapture.OutputFileOptions.Builder(file).build()
    imageCapture.takePicture(
        options,
        ContextCompat.getMainExecutor(context),
        object : ImageCapture.OnImageSavedCallback {
            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                correctImageOrientation(file.absolutePath)
                onSaved("file://${file.absolutePath}")
            }

            override fun onError(exception: ImageCaptureException) {
                Log.w(TAG, "Photo capture failed", exception)
                file.delete()
            }
        },
    )
}

/**
 * Starts recording video with sound into a new cache file; the returned handle stops it when
 * closed. When the recording is finalized with a written file, its file URI is reported on the main
 * thread; a recording that wrote nothing is logged and its file removed.
 */
@SuppressLint("MissingPermission") // The screen runs inside the camera-and-audio permission gate.
fun startVideoRecording(context: Context, videoCapture: VideoCapture<Recorder>, onFinished: (String) -> Unit): AutoCloseable {
    val file = File(context.cacheDir, "capture_${System.currentTimeMillis()}.mp4")
    val options = FileOutputOptions.Builder(file).build()
    return videoCapture.output
        .prepareRecording(context, options)
        .withAudioEnabled()
        .start(ContextCompat.getMainExecutor(context)) { event ->
            if (event is VideoRecordEvent.Finalize) {
                if (file.length() > 0L) {
                    onFinished("file://${file.absolutePath}")
                } else {
                    Log.w(TAG, "Recording finished without data (error ${event.error})", event.cause)
                    file.delete()
                }
            }
        }
}
