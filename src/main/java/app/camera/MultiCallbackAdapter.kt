/*
 * A single adapter implements many one-method callback interfaces, holding a mode number and two
 * untyped payloads, primary and secondary. Each override casts the payloads to the types its
 * caller expects and forwards them, with the call's own argument, to a camera, media playback,
 * text layout or native zero-knowledge operation. Only E, forwardEvent, invoke(Any?) and runNative
 * branch on mode; the other overrides ignore it. A wrong pairing of mode and payloads is not
 * caught at construction and only surfaces as a ClassCastException when the callback fires.
 */
package app.camera

import android.content.Context
import android.os.SystemClock
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.TextRangeLayoutMeasureResult
import androidx.compose.foundation.text.TextRangeLayoutMeasureScope
import androidx.compose.foundation.text.TextRangeScopeMeasurePolicy
import androidx.compose.ui.text.AnnotatedString
import androidx.concurrent.futures.k
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.FlagSet
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import async.AppState
import cameraconfig.ImageCaptureConfig
import cameraconfig.ListenerRegistry
import cameraconfig.MutableTags
import cameraconfig.StreamEvent
import cameraconfig.StreamListener
import app.util.CameraCaptureListener
import app.util.CameraCaptureResult
import app.task.CameraController
import app.util.CameraInitTask
import app.util.CaptureSession
import cameracore.EdgeDetector
import app.util.SurfaceOutput
import app.util.ComparisonUtils
import futures.CameraFutures
import futures.Completer
import futures.FutureChain
import futures.ResultHolder
import imagecapture.ImageCaptureBinder
import imagecapture.ImageCaptureSession
import imaging.ImageFormat
import imaging.ThreadGuard
import java.time.Instant
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import lifecycle.CameraInitializer
import lifecycle.CameraProviderHolder
import org.signal.libsignal.internal.FilterExceptions
import org.signal.libsignal.internal.Native
import org.signal.libsignal.internal.NativeHandleGuard
import org.signal.libsignal.protocol.fingerprint.ScannableFingerprint
import org.signal.libsignal.zkgroup.NotarySignature
import org.signal.libsignal.zkgroup.calllinks.CallLinkSecretParams
import org.signal.libsignal.zkgroup.groups.ClientZkGroupCipher
import org.signal.libsignal.zkgroup.groups.UuidCiphertext
import org.signal.libsignal.zkgroup.receipts.ReceiptCredentialPresentation
import org.signal.libsignal.zkgroup.receipts.ReceiptCredentialRequestContext
import org.signal.libsignal.zkgroup.receipts.ReceiptCredentialResponse
import org.signal.libsignal.zkgroup.receipts.ServerZkReceiptOperations
import processing.PreviewProcessor
import processing.PreviewProcessorTask
import app.support2.AppUtilsKt
import app.chat.camera.FileSaveTask
import video.StreamUpdate

class MultiCallbackAdapter : k, StreamListener, FilterExceptions.ThrowingNativeOperation,
    FilterExceptions.ThrowingLongConsumer, CameraCaptureListener, Completer, FilterExceptions.ThrowingLongFunction,
    FilterExceptions.ThrowingNativeVoidOperation, TextRangeScopeMeasurePolicy, ListenerSet.Event,
    ListenerSet.IterationFinishedEvent, DefaultTrackSelector.TrackInfo.Factory {

    /**
     * Mode is chosen at construction and read by E, forwardEvent, invoke(Any?) and runNative to
     * pick a branch.
     */
    val mode: Int
    val primary: Any?
    val secondary: Any?

    constructor(mode: Int, primary: Any?, secondary: Any?) {
        this.mode = mode
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * E receives a completer, hands it to work that finishes later, and returns at once with a
     * descriptive label for that work.
     */
    override fun E(completer: androidx.concurrent.futures.CallbackToFutureAdapter.Completer): Any? {
        when (mode) {
            1 -> {
                val controller = primary as CameraController
                // The timestamp is taken before queuing, so the init task measures from the moment
                // of the request rather than from when the executor reaches it.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val context = secondary as Context
                val executor = controller.executor
                executor.execute(CameraInitTask(controller, context, executor, 1, completer, elapsedRealtime))
                // The init task runs on the controller's own executor, so E never blocks on
                // initialization.
                return "CameraX initInternal"
            }
            3 -> {
                val surfaceOutput = primary as SurfaceOutput
                (secondary as AtomicReference<Any?>).set(completer)
                return "SurfaceRequest-surface-recreation(${surfaceOutput.hashCode()})"
            }
            15 -> {
                val providerHolder = primary as CameraProviderHolder
                val controller = secondary as CameraController
                // Under the provider holder's lock, an empty result is chained through
                // EdgeDetector wrapping a CameraInitializer, and the callback built from completer
                // and controller is attached; both steps use a direct executor.
                synchronized(providerHolder.lock) {
                    val chain = FutureChain.from(ResultHolder.empty)
                    val initializer = CameraInitializer(controller, 1)
                    val detector = EdgeDetector(initializer, 14)
                    val executor = AppUtilsKt.directExecutor()
                    CameraFutures.addCallback(
                        CameraFutures.transformAsync(chain, detector, executor),
                        io.sentry.internal.debugmeta.c_2(20, completer, controller),
                        AppUtilsKt.directExecutor()
                    )
                }
                return "ProcessCameraProvider-initializeCameraX"
            }
            else -> {
                val completerHash = completer.hashCode()
                val registry = secondary as ListenerRegistry
                (registry.builder.tagBundle as MutableTags).tags.put("androidx.camera.video.VideoCapture.streamUpdate", completerHash)
                // One cancellation flag is shared by the StreamUpdate and by the FileSaveTask
                // given to the completer, so both see the same cancelled state.
                val cancelled = AtomicBoolean(false)
                val update = StreamUpdate(cancelled, completer, registry)
                completer.addCancellationListener(FileSaveTask(cancelled, registry, update, 7), AppUtilsKt.directExecutor())
                registry.builder.addCallback(update)
                // For example, a completer hash of 255 gives the label
                // androidx.camera.video.VideoCapture.streamUpdate[0xff].
                return String.format(
                    "%s[0x%x]", "androidx.camera.video.VideoCapture.streamUpdate",
                    completer.hashCode()
                )
            }
        }
    }

    override fun accept(handle: Long) {
        // The native handle is forwarded together with the byte array and NotarySignature
        // payloads; mode is not read.
        Native.ServerPublicParams_VerifySignature(handle, primary as ByteArray, (secondary as NotarySignature).internalContentsForJNI)
    }

    override fun apply(handle: Long): Any? {
        // The request context, the response and the handle are passed through, and the helper's
        // result is returned unchanged.
        return Native.ServerPublicParams_ReceiveReceiptCredential(handle, (primary as ReceiptCredentialRequestContext).internalContentsForJNI, (secondary as ReceiptCredentialResponse).internalContentsForJNI)
    }

    override fun onSessionConfigChanged(k1: CameraCaptureResult) {
        val processor = primary as PreviewProcessor
        var format = ImageFormat.DEFAULT
        // YUV is chosen only when the camera config supports it and the capture result requires
        // it; otherwise DEFAULT stays.
        if ((secondary as SurfaceOutput).cameraConfig.supportsYuv() && k1.requiresYuv) {
            format = ImageFormat.YUV
        }
        val request = processor.surfaceRequest
        // Both checks run before any change, so a request that is uninitialized or touched off its
        // owner thread is rejected before its format is altered.
        ThreadGuard.checkState(true, request.initializedFlag as AtomicBoolean)
        ThreadGuard.checkThread(request.ownerThread as Thread)
        // Formats are compared by reference, and applyFormat runs only when a different instance
        // is set, so repeated results with the same choice cause no reconfiguration.
        if ((request.format as ImageFormat) !== format) {
            request.format = format
            request.applyFormat(request.outputConfig)
        }
    }

    override fun create(i: Int, group: TrackGroup, iss: IntArray): List<Any> {
        // Track info creation forwards the selector parameters and the int array payload together
        // with the call's arguments; mode is ignored.
        return DefaultTrackSelector.d(primary as DefaultTrackSelector.Parameters, secondary as IntArray, i, group, iss)
    }

    // Forwards the captured source, not the received event.
    override fun forwardEvent(event: StreamEvent) {
        // Mode 2 forwards the CaptureSession; every other mode forwards the primary payload.
        when (mode) {
            2 -> {
                val session = primary as CaptureSession
                (secondary as StreamListener).forwardEvent(session)
            }
            else -> {
                val source = primary as io.sentry.internal.debugmeta.c_2
                (secondary as StreamListener).forwardEvent(source)
            }
        }
    }

    override fun invoke(o: Any?) {
        val mode = mode
        val listener = o as AnalyticsListener
        // Modes 18, 19 and 21 to 27 select a specific listener callback; every other mode, 20
        // included, is treated as a TrackSelectionParameters event.
        when (mode) {
            18 -> listener.onPlaybackParametersChanged(primary as AnalyticsListener.EventTime, secondary as PlaybackParameters)
            19 -> listener.onAvailableCommandsChanged(primary as AnalyticsListener.EventTime, secondary as Player.Commands)
            21 -> listener.onAudioAttributesChanged(primary as AnalyticsListener.EventTime, secondary as AudioAttributes)
            22 -> listener.onMetadata(primary as AnalyticsListener.EventTime, secondary as Metadata)
            23 -> listener.onTracksChanged(primary as AnalyticsListener.EventTime, secondary as Tracks)
            24 -> listener.onCues(primary as AnalyticsListener.EventTime, secondary as List<androidx.media3.common.text.Cue>)
            25 -> listener.onDeviceInfoChanged(primary as AnalyticsListener.EventTime, secondary as DeviceInfo)
            26 -> (secondary as VideoSize).let {
                listener.onVideoSizeChanged(primary as AnalyticsListener.EventTime, it)
                listener.onVideoSizeChanged(primary as AnalyticsListener.EventTime, it.width, it.height, 0, it.pixelWidthHeightRatio)
            }
            27 -> listener.onCues(primary as AnalyticsListener.EventTime, secondary as CueGroup)
            else -> listener.onTrackSelectionParametersChanged(primary as AnalyticsListener.EventTime, secondary as TrackSelectionParameters)
        }
    }

    override fun measure(scope: TextRangeLayoutMeasureScope): TextRangeLayoutMeasureResult {
        // Text-range measurement is delegated with the link scope and the annotated range; mode is
        // ignored.
        return TextLinkScope.a(primary as TextLinkScope, secondary as AnnotatedString.Range, scope)
    }

    override fun runNative(): Any? {
        // Modes 4, 6, 9 and 10 have their own native calls; any other mode treats secondary as a
        // ByteArray for ClientZkGroupCipher.c.
        when (mode) {
            4 -> return ScannableFingerprint.a(primary as ScannableFingerprint, secondary as ByteArray)
            6 -> return Native.SessionRecord_HasUsableSenderChain((primary as NativeHandleGuard).nativeHandle(), (secondary as Instant).toEpochMilli())
            9 -> return Native.CallLinkSecretParams_DecryptUserId((primary as CallLinkSecretParams).internalContentsForJNI, (secondary as UuidCiphertext).internalContentsForJNI)
            10 -> return ClientZkGroupCipher.b(primary as ClientZkGroupCipher, secondary as UuidCiphertext)
        }
        return ClientZkGroupCipher.c(primary as ClientZkGroupCipher, secondary as ByteArray)
    }

    /**
     * Only the first config is read, so an empty list throws IndexOutOfBoundsException before any
     * capture starts.
     */
    override fun apply(input: Any?): AppState {
        val binder = primary as ImageCaptureBinder
        val configs = secondary as ArrayList<*>
        val qualityConfig = (configs[0] as ImageCaptureConfig).config
        var quality: Any? = 100
        try {
            // An unset option throws IllegalArgumentException, which leaves the defaults in place:
            // quality 100 and rotation 0.
            quality = qualityConfig.getOption(ImageCaptureConfig.jpegQualityOption)
        } catch (e: IllegalArgumentException) {
            // option not set; the default stays
        }
        val qualityValue = quality as Int
        val rotationConfig = (configs[0] as ImageCaptureConfig).config
        var rotation: Any? = 0
        try {
            rotation = rotationConfig.getOption(ImageCaptureConfig.rotationDegreesOption)
        } catch (e: IllegalArgumentException) {
            // option not set; the default stays
        }
        val rotationValue = rotation as Int
        // With a processor handle present, the capture task is submitted with the resolved quality
        // and rotation and its future is wrapped as non-cancellable; without one, a ResultHolder
        // carrying the failure is returned instead.
        val handle = (binder.captureState.current as ImageCaptureSession).processorHandle
        if (handle != null) {
            val processor = handle.processor as PreviewProcessor
            return CameraFutures.nonCancellable(ComparisonUtils.getFuture(PreviewProcessorTask(processor, qualityValue, rotationValue)))
        }
        val e = Exception("Failed to take picture: pipeline is not ready.")
        return ResultHolder(e, 1)
    }

    override fun invoke(o: Any?, set: FlagSet) {
        val listener = o as AnalyticsListener
        // This overload ignores mode and passes the collector, the player, the listener and the
        // flag set straight through.
        DefaultAnalyticsCollector.z(primary as DefaultAnalyticsCollector, secondary as Player, listener, set)
    }

    override fun run() {
        // run ignores mode and always forwards the server operations and the presentation
        // payloads.
        ServerZkReceiptOperations.c(primary as ServerZkReceiptOperations, secondary as ReceiptCredentialPresentation)
    }
}
