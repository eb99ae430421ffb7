/*
 * The QR scanner's camera session (the holder CameraMlScreen remembers): builds the preview view,
 * binds the back camera's preview and a frame analyzer to the screen's lifecycle once the camera
 * provider is ready, and hands each QR code's text to the screen on the main thread. The analyzer
 * scans every tenth frame, only the middle half of it, with ML Kit's barcode scanner. close()
 * releases everything once; frames and results after it are dropped.
 */
package app.camera2

import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProcessingUtil
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

class ChatScreenViewModel {
    val closed = AtomicBoolean(false)
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private var scanner: BarcodeScanner? = null
    private var provider: ProcessCameraProvider? = null
    private var frameCount = 0

    fun createPreview(context: Context, lifecycleOwner: LifecycleOwner, onQrFound: (String) -> Unit): PreviewView {
        val previewView = PreviewView(context)
        previewView.scaleType = PreviewView.ScaleType.FILL_CENTER
        previewView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // COMPATIBLE mode renders through a TextureView, which lays out like an ordinary view
        // inside Compose.
        previewView.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
        val mainExecutor = ContextCompat.getMainExecutor(context)
        val barcodeScanner = BarcodeScanning.getClient(
            BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
        )
        scanner = barcodeScanner
        val analysis = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
        analysis.setAnalyzer(executor) { image -> analyze(image, barcodeScanner) { value -> mainExecutor.execute { if (!closed.get()) onQrFound(value) } } }
        val providerFuture = ProcessCameraProvider.getInstance(context)
        // Binding runs on the main thread only after the provider future completes, so the
        // returned view stays blank until then.
        providerFuture.addListener({
            if (closed.get()) return@addListener
            val cameraProvider = providerFuture.get()
            provider = cameraProvider
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(previewView.surfaceProvider)
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
        }, mainExecutor)
        return previewView
    }

    // Only every tenth frame is scanned; the others are closed right away.
    private fun analyze(image: ImageProxy, barcodeScanner: BarcodeScanner, onValue: (String) -> Unit) {
        if (closed.get() || frameCount++ % 10 != 0) {
            image.close()
            return
        }
        frameCount = 1
        val input = try {
            val bitmap = ImageProcessingUtil.convertYUVToBitmap(image)
            // Keep the middle half of the frame, where the page draws its square.
            val cropped = Bitmap.createBitmap(bitmap, 0, (bitmap.height * 0.25).toInt(), bitmap.width, (bitmap.height * 0.5).toInt())
            InputImage.fromBitmap(cropped, image.imageInfo.rotationDegrees)
        } finally {
            image.close()
        }
        barcodeScanner.process(input).addOnSuccessListener { barcodes ->
            barcodes.firstNotNullOfOrNull { it.rawValue }?.let(onValue)
        }
    }

    fun close() {
        if (!closed.compareAndSet(false, true)) return
        provider?.unbindAll()
        executor.shutdown()
        scanner?.close()
        provider = null
        scanner = null
    }
}
