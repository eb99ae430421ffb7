/*
 * One class is adapted to many single-method callback interfaces, and the integer mode fixed at
 * construction picks the behaviour. Methods that depend on mode switch on it and fall through to a
 * default branch for any value they don't list. The companion instances use modes 0 to 4 and the
 * secondary constructor uses 8, and none of these match a listed case, so all of them reach the
 * defaults. Other methods ignore mode: one wraps a detached SurfaceTexture in a Surface for a
 * surface request, one fills in Sentry options and one logs SMS retriever failures.
 */
package app.integration

import app.camera.SurfaceCleanupCallback
import app.di.ModuleConfigurer
import app.feature.FeatureToggle
import app.media.MediaListener
import app.sentry.SensitiveDataScrubber
import app.transform.ValueMapper
import app.util.ProgressValueLambda
import app.util.SurfaceRequestListener
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.SentryOptions
import io.sentry.Sentry
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.util.Log
import android.view.Surface
import android.view.SurfaceView
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.media3.common.DebugViewProvider
import androidx.media3.common.Format
import androidx.media3.common.Label
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Implements several callback interfaces at once; [mode] picks the branch taken by the
 * methods that switch on it.
 */
class MultiAdapter(@JvmField val mode: Int) : ValueMapper, SurfaceRequestListener, FeatureToggle, OnSuccessListener<Any?>, OnFailureListener, Sentry.OptionsConfiguration<SentryOptions>, DoubleFunction, TextInclusionStrategy, VisualTransformation, DebugViewProvider, MediaListener {

    // Instances built this way always take the default branches.
    constructor(configurer: ModuleConfigurer) : this(8)

    /**
     * Mode 27 calls Label.fromBundle on a Bundle and mode 28 calls toBundle on a Label. Every
     * other mode passes t to Format.a, so t must be a Label or the cast throws ClassCastException.
     */
    override fun apply(t: Any?): Any? { return when (mode) { 27 -> Label.fromBundle(t as Bundle); 28 -> (t as Label).toBundle(); else -> Format.a(t as Label) } }

    override fun onSurfaceRequest(lambdaData: ProgressValueLambda) {
        // The texture is detached from its GL context straight after creation. Its default buffer
        // size is set to the requested resolution before the Surface wraps it.
        val surfaceTexture = SurfaceTexture(0)
        surfaceTexture.setDefaultBufferSize(lambdaData.resolution.width, lambdaData.resolution.height)
        surfaceTexture.detachFromGLContext()
        val surface = Surface(surfaceTexture)
        // The cleanup callback is given both the surface and its texture.
        lambdaData.provideSurface(surface, app.threading.SimpleExecutor.directExecutor(), SurfaceCleanupCallback(0, surface, surfaceTexture))
    }

    /**
     * Returns false for every mode.
     */
    override fun isEnabled(): Boolean { return when (mode) { else -> false } }

    override fun configure(configuration: SentryOptions) {
        // The cast throws ClassCastException unless the options are the Android subclass.
        val androidOptions = configuration as SentryAndroidOptions
        androidOptions.environment = "normal-release"
        androidOptions.isDebug = false
        androidOptions.isEnableAutoSessionTracking = true
        // About one in ten transactions is sampled for tracing, while PII, screenshots and the
        // view hierarchy are all left off.
        androidOptions.tracesSampleRate = 0.1
        SensitiveDataScrubber.SENSITIVE_KEY_PATTERN
        androidOptions.isSendDefaultPii = false
        androidOptions.isAttachScreenshot = false
        androidOptions.isAttachViewHierarchy = false
        androidOptions.beforeSend = com.mapbox.maps.extension.compose.style.lights.generated.a_2(14)
        androidOptions.beforeBreadcrumb = com.mapbox.maps.extension.compose.style.lights.generated.a_2(15)
    }

    override fun filter(input: AnnotatedString): TransformedText { return when (mode) { else -> VisualTransformation.None.filter(input) } }

    override fun getDebugPreviewSurfaceView(width: Int, height: Int): SurfaceView? { return when (mode) { else -> DebugViewProvider.NONE.getDebugPreviewSurfaceView(width, height) } }

    /**
     * Only modes 13 to 18 pick a ColorSpaces function, so colorSpaceFunction, which uses mode 2,
     * gets Rgb.e.
     */
    override fun invoke(v: Double): Double { return when (mode) { 13 -> ColorSpaces.b(v); 14 -> ColorSpaces.e(v); 15 -> ColorSpaces.c(v); 16 -> ColorSpaces.f(v); 17 -> ColorSpaces.d(v); 18 -> ColorSpaces.a(v); else -> Rgb.e(v) } }

    /**
     * Modes 20 and 21 pick other strategies, so inclusionChecker, which uses mode 3, gets
     * TextInclusionStrategy.b.
     */
    override fun isIncluded(src: Rect, bounds: Rect): Boolean { return when (mode) { 20 -> TextInclusionStrategy.c(src, bounds); 21 -> TextInclusionStrategy.a(src, bounds); else -> TextInclusionStrategy.b(src, bounds) } }

    /**
     * Failures are only logged, and onSuccess ignores its argument.
     */
    override fun onFailure(exception: Exception) {
        Log.e("SMS_RETRIEVER", "SmsRetriever start failed", exception)
    }

    override fun onSuccess(aVoid: Any?) {
    }

    companion object {
        /**
         * No when branch lists any of modes 0 to 4, so these fields differ from one another only
         * in the mode value they store.
         */
        @JvmField val formatMapper = MultiAdapter(0)
        @JvmField val labelBundleMapper = MultiAdapter(1)
        @JvmField val colorSpaceFunction = MultiAdapter(2)
        @JvmField val inclusionChecker = MultiAdapter(3)
        @JvmField val surfaceRecorder = MultiAdapter(4)
    }
}
