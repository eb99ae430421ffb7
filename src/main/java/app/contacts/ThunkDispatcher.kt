/*
 * Runs one of 29 deferred actions, chosen by caseIndex, each time the instance is invoked. Each
 * case casts target to the one type that case expects, so a mismatched pair throws
 * ClassCastException. Side-effect cases return Unit, and the rest return the value they build or
 * read. The largest cases decode images in three ways: a two-pass BitmapFactory decode with EXIF
 * orientation and sampling (13), a GIF decode through Movie (14), and an ImageDecoder decode (15).
 * Each of these wraps its output in BitmapResult or DrawableResult.
 */
package app.contacts

import android.accounts.AccountManager
import android.app.NotificationManager
import android.app.Service
import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.graphics.Movie
import android.graphics.RectF
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.webkit.WebView
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Size
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.a0_2
import app.dispatch.ActionRunner
import app.call.signaling.CallEventHandler
import app.callscreen.CallScreenState
import app.chat2.ChatListHelper
import app.lazy.LazyFactory
import app.media4.MediaUtils
import app.factory.LazyValueFactory
import app.imageloader.CommonUtils
import app.messaging.SocketEventHandler
import app.messaging.StatusUpdateCoroutine
import app.painter.PainterCallback
import app.profile.LaunchCameraAfterPermission
import app.profile.ProfileEventHandler
import app.profile.ProfilePictureViewModel
import app.zalverio.ZalveRioState
import app.zalverio.VoicePlayerController
import app.sessions.SessionsViewModel
import app.sessions.SessionRefreshEvent
import app.imageloader.DrawableWrapper
import app.core.ShareIntentHandler
import app.image.request.ImageScale
import app.pipeline.StateMachine
import app.pipeline.PipelineConfig
import app.pipeline.PipelineActionItem
import app.tempfile.ExifOrientation
import app.tempfile.ExifInputStream
import app.tempfile.TempFileConstants
import app.tempfile.TempFileSource
import app.tempfile.MovieDrawable
import app.tempfile.ScaledDrawable
import image.decode.BitmapResult
import image.decode.DrawableResult
import image.decode.ThrottledDecoder
import image.decode.ExceptionCapturingSource
import image.decode.GifDecoder
import image.decode.ImageDecoderImpl
import image.decode.DecodeHeaderListener
import view.HomeState
import view.CallActionEffect
import view.CallsInitAction
import view.CallsViewModel
import view.ValueHolder
import view.archivedChats.ArchivedChatsViewModel
import view.archivedChats.ArchivedChatsDelete
import view.archivedChats.EventHandler
import com.google.accompanist.drawablepainter.DrawablePainter
import com.sky.app.AndroidApp
import com.sky.app.IncomingCallActivity
import com.sky.app.MainActivity
import coil3.ImageLoader
import coil3.decode.BitmapFactoryDecoder
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okio.buffer
import org.koin.android.scope.createServiceScope
import navigation.destinations.ChatGraphDestinations
import usecase.AndroidFileUploadService
import kotlin.coroutines.CoroutineContext
import androidx.lifecycle.viewModelScope

/**
 * Runs one of several small deferred actions against [target], selected by [caseIndex].
 */
class ThunkDispatcher(val target: Any?, val caseIndex: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (caseIndex) {
            // Mode 0 is Context.MODE_PRIVATE, so this opens the same file as PreferencesStore's
            // lazy preferences property.
            0 -> (target as PreferencesStore).context.getSharedPreferences("user_preferences.pb", 0)
            1 -> {
                val owner = target as VoicePlayerController
                // Resets the player by cancelling any polling job, clearing the field, and zeroing
                // the duration.
                val stopJob = owner.pollingJob
                if (stopJob != null) {
                    stopJob.cancel()
                }
                owner.pollingJob = null
                owner.durationSec = 0.0f
                val stateFlow = owner.state
                // The speed is read before the state is replaced, so the chosen playback speed
                // survives the reset. All other fields take ZalveRioState's constructor defaults.
                val speed = (stateFlow.value as ZalveRioState).playbackSpeed
                stateFlow.value = ZalveRioState(playbackSpeed = speed)
                Unit
            }
            2 -> {
                (target as ActionRunner).invoke()
                Unit
            }
            3 -> {
                val handler = target as SocketEventHandler
                // runBlocking holds the calling thread until StatusUpdateCoroutine completes.
                runBlocking(block = StatusUpdateCoroutine(handler))
                Unit
            }
            4 -> {
                // Always false here, so LaunchCameraAfterPermission is built with a fixed false
                // flag.
                val taken = false
                val viewModel = target as ProfilePictureViewModel
                viewModel.launchInViewModelScope(
                    ProfileEventHandler(LaunchCameraAfterPermission(taken), viewModel)
                )
                Unit
            }
            5 -> {
                (target as ValueHolder<() -> Unit>).value.invoke()
                Unit
            }
            6 -> (target as CallEventHandler).pendingIncomingCalls.poll()
            7 -> (target as ModalBottomSheetState).isVisible
            8 -> {
                // Decodes the saved state as a ChatSearchDestination and returns its chatId.
                val chatRoute = MediaUtils.decodeFromSavedState(
                    (target as ChatListHelper).savedState,
                    ChatGraphDestinations.ChatSearchDestination::class
                )
                val chatId = (chatRoute as ChatGraphDestinations.ChatSearchDestination).chatId
                chatId
            }
            // Returns target unchanged.
            9 -> target
            10 -> {
                val handler = target as SessionsViewModel
                handler.onEvent(SessionRefreshEvent)
                Unit
            }
            11 -> (target as AndroidFileUploadService).getSystemService(NotificationManager::class.java)
            12 -> {
                val index = 1
                // The new PainterCallback is returned with index 1, not invoked.
                PainterCallback(target as DrawablePainter, index)
            }
            13 -> {
                // Decodes in two passes over one buffered source. The first pass reads only
                // headers, and the second decodes pixels with the options worked out in between.
                val throttledDecoder = target as ThrottledDecoder
                val bounds = BitmapFactory.Options()
                val sourceWithState = throttledDecoder.source.getSource()
                // Read errors are recorded on this wrapper, and its exception is rethrown after
                // each pass. A failed read therefore surfaces as that exception rather than as a
                // null or partial decode.
                val exceptionCapturing = ExceptionCapturingSource(sourceWithState)
                val bufferedSource = exceptionCapturing.buffer()

                bounds.inJustDecodeBounds = true
                // With inJustDecodeBounds set, BitmapFactory only fills outWidth, outHeight,
                // outMimeType and outConfig. Reading through peek() does not consume the buffer,
                // so the full decode later starts from the first byte.
                BitmapFactory.decodeStream(bufferedSource.peek().inputStream(), null, bounds)

                var sourceException = exceptionCapturing.exception
                if (sourceException != null) {
                    throw sourceException
                }
                bounds.inJustDecodeBounds = false

                // EXIF is parsed only for MIME types listed in exifMimeTypes. All other types keep
                // ExifOrientation.DEFAULT.
                val exifInfo = if (bounds.outMimeType in TempFileConstants.exifMimeTypes) {
                    val exifInterface = ExifInterface(ExifInputStream(bufferedSource.peek().inputStream()))
                    // A missing tag defaults to 1, the EXIF value for normal orientation.
                    val orientation = exifInterface.getAttributeInt("Orientation", 1)
                    // Orientations 2, 4, 5 and 7 mirror the image.
                    val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                    ExifOrientation(isFlipped, exifInterface.rotationDegrees)
                } else {
                    ExifOrientation.DEFAULT
                }

                sourceException = exceptionCapturing.exception
                if (sourceException != null) {
                    throw sourceException
                }

                bounds.inMutable = false

                val options = throttledDecoder.options
                bounds.inPremultiplied = true

                var bitmapConfig = CommonUtils.toBitmapConfig(options.bitmapConfig)
                val rotationDegrees = exifInfo.rotationDegrees
                val flipHorizontally = exifInfo.flipHorizontally
                val isTransformed = rotationDegrees > 0 || flipHorizontally
                // Rotation or flip later redraws the bitmap through a software Canvas. In that
                // case a null or hardware config is replaced with ARGB_8888.
                if (isTransformed && (bitmapConfig == null || CommonUtils.isHardwareConfig(bitmapConfig))) {
                    bitmapConfig = Bitmap.Config.ARGB_8888
                }

                // Wide-gamut RGBA_F16 sources stay F16 unless HARDWARE was requested. outConfig is
                // only filled on API 26 and above.
                bounds.inPreferredConfig = if (Build.VERSION.SDK_INT >= 26 &&
                    bounds.outConfig == Bitmap.Config.RGBA_F16 &&
                    bitmapConfig != Bitmap.Config.HARDWARE
                ) {
                    Bitmap.Config.RGBA_F16
                } else {
                    bitmapConfig
                }

                // When the header gave no usable size, the image is decoded at full size with no
                // sampling or scaling.
                if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                    bounds.inSampleSize = 1
                    bounds.inScaled = false
                } else {
                    // For orientations that swap dimensions, width and height are exchanged here.
                    // Sizes are then computed in the displayed orientation.
                    val srcWidth = if (LazyFactory.swapsDimensions(exifInfo)) bounds.outHeight else bounds.outWidth
                    val srcHeight = if (LazyFactory.swapsDimensions(exifInfo)) bounds.outWidth else bounds.outHeight

                    // The bound is the smaller side of the requested size, capped at maxImageSize.
                    // For example, a size of 800x600 with a max of 4096 gives 600, and an
                    // unspecified or empty size gives maxImageSize itself.
                    val parentSize = if (options.size != Size.Unspecified && !(options.size.isEmpty())) {
                        val sizeSmallest = min(options.size.width, options.size.height).toInt()
                        if (sizeSmallest <= options.maxImageSize) sizeSmallest else options.maxImageSize
                    } else {
                        options.maxImageSize
                    }

                    val (dstWidth, dstHeight) = LazyValueFactory.computeDstSize(
                        srcWidth = srcWidth,
                        srcHeight = srcHeight,
                        parentSize = parentSize
                    )

                    val scaleType = options.scale
                    // Integer ratios are rounded down to a power of two, because BitmapFactory
                    // samples in powers of two. For a source of 4000x1000 and a target of
                    // 1000x500, the ratios are 4 and 2. FILL takes the min (2), so both decoded
                    // sides stay at least the target size; other scales take the max (4).
                    val widthRatio = srcWidth / dstWidth
                    val heightRatio = srcHeight / dstHeight
                    val insufficientSampleSize = widthRatio.takeHighestOneBit()
                    val insufficientSampleSizeY = heightRatio.takeHighestOneBit()
                    val decration = if (scaleType == ImageScale.FILL) {
                        min(insufficientSampleSize, insufficientSampleSizeY)
                    } else {
                        max(insufficientSampleSize, insufficientSampleSizeY)
                    }.coerceAtLeast(1)

                    bounds.inSampleSize = decration

                    // These are the approximate dimensions after sampling. The remaining exact
                    // scale is computed from them.
                    val bounds2Width = srcWidth / decration
                    val decodedHeight = srcHeight / decration

                    val scale = LazyValueFactory.computeScale(
                        outWidth = bounds2Width,
                        outHeight = decodedHeight,
                        parentWidth = dstWidth,
                        parentHeight = dstHeight,
                        scale = scaleType
                    )

                    // BitmapFactory scales by inTargetDensity / inDensity when inScaled is true.
                    // Putting Int.MAX_VALUE on one side keeps the ratio as precise as possible.
                    // For example, scale 0.5 gives MAX over about MAX/2, and scale 2 gives about
                    // MAX/2 over MAX.
                    val shouldScalingInDefaultBehavior = scale != 1.0
                    bounds.inScaled = shouldScalingInDefaultBehavior
                    if (shouldScalingInDefaultBehavior) {
                        if (scale > 1) {
                            bounds.inDensity = LazyValueFactory.toDensity(Int.MAX_VALUE / scale)
                            bounds.inTargetDensity = Int.MAX_VALUE
                        } else {
                            bounds.inDensity = Int.MAX_VALUE
                            bounds.inTargetDensity = LazyValueFactory.toDensity(Int.MAX_VALUE * scale)
                        }
                    }
                }

                // This second pass consumes the stream, and use closes the buffered source
                // afterwards.
                val output = bufferedSource.use { source ->
                    BitmapFactory.decodeStream(source.inputStream(), null, bounds)
                }

                sourceException = exceptionCapturing.exception
                if (sourceException != null) {
                    throw sourceException
                }

                // A null bitmap with no captured exception means the bytes were not a decodable
                // image.
                checkNotNull(output) {
                    "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not " +
                            "decode the image data read from the input source (e.g. network, disk, or " +
                            "memory) as it's not encoded as a valid image format."
                }

                // Sets the density back to the display density, replacing the one implied by the
                // inDensity trick above.
                output.density = throttledDecoder.context.resources.displayMetrics.densityDpi

                var outputWithCorrectOrientation = output
                val shouldModifyOrientation = flipHorizontally || rotationDegrees > 0
                if (shouldModifyOrientation) {
                    // Flips, then rotates around the center, then shifts the result back to the
                    // origin. A 400x300 bitmap rotated 90 degrees maps to left 50, top -50.
                    // Translating by (-50, 50) places it exactly in the new 300x400 bitmap.
                    val matrix = Matrix()
                    val px = outputWithCorrectOrientation.width / 2f
                    val py = outputWithCorrectOrientation.height / 2f
                    if (flipHorizontally) matrix.postScale(-1f, 1f, px, py)
                    if (rotationDegrees > 0) matrix.postRotate(rotationDegrees.toFloat(), px, py)

                    val mappedBounds = RectF(
                        0f, 0f,
                        outputWithCorrectOrientation.width.toFloat(),
                        outputWithCorrectOrientation.height.toFloat()
                    )

                    matrix.mapRect(mappedBounds)
                    if (mappedBounds.left != 0f || mappedBounds.top != 0f) {
                        matrix.postTranslate(-mappedBounds.left, -mappedBounds.top)
                    }

                    val swapDimen = LazyFactory.swapsDimensions(exifInfo)
                    outputWithCorrectOrientation = if (swapDimen) {
                        Bitmap.createBitmap(outputWithCorrectOrientation.height, outputWithCorrectOrientation.width, outputWithCorrectOrientation.config)
                    } else {
                        Bitmap.createBitmap(outputWithCorrectOrientation.width, outputWithCorrectOrientation.height, outputWithCorrectOrientation.config)
                    }
                    Canvas(outputWithCorrectOrientation).drawBitmap(output, matrix, TempFileConstants.paint)
                    // The unrotated bitmap is freed once copied, and only the reoriented one is
                    // returned.
                    output.recycle()
                }

                BitmapResult(outputWithCorrectOrientation)
            }
            14 -> {
                val gifDecoder = target as GifDecoder
                val source = gifDecoder.source.getSource()
                val bufferedSource = TempFileSource(source).buffer()
                // The whole GIF is read into a Movie, and use closes the source afterwards.
                val movie: Movie? = bufferedSource.use { buffered ->
                    Movie.decodeStream(buffered.inputStream())
                }
                // A null Movie or a zero dimension is reported as a decode failure.
                if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
                    throw IllegalStateException("Failed to decode GIF.")
                }

                val options = gifDecoder.options
                val bitmapConfig = CommonUtils.toBitmapConfig(options.bitmapConfig)
                // A requested hardware config is replaced with ARGB_8888 before the config reaches
                // MovieDrawable.
                val finalConfig = if (CommonUtils.isHardwareConfig(bitmapConfig)) {
                    Bitmap.Config.ARGB_8888
                } else {
                    bitmapConfig
                }

                val drawable = MovieDrawable(movie, finalConfig, options.scale)
                val repeatCount = options.repeatCount
                // The lowest accepted repeat count is -1, and anything lower throws
                // IllegalArgumentException.
                require(repeatCount >= -1) { "Invalid repeatCount: $repeatCount" }
                drawable.repeatCount = repeatCount

                DrawableResult(DrawableWrapper(drawable))
            }
            15 -> {
                val decoderWrapper = target as ImageDecoderImpl
                val options = decoderWrapper.options
                val source = decoderWrapper.source
                // The header listener receives this ref, so it can store the ImageDecoder instance
                // for the finally block to close.
                val decoder = Ref.ObjectRef<ImageDecoder?>()

                val decodeResult =
                    try {
                        val decoderSource = decoderWrapper.createSource(source)
                        if (options.playAnimate) {
                            var result: Drawable =
                                ImageDecoder.decodeDrawable(
                                    decoderSource,
                                    DecodeHeaderListener(decoder, decoderWrapper, 1)
                                )
                            // Only animated results get the repeat count and the ScaledDrawable
                            // wrapper. Static drawables are wrapped as they are.
                            if (result is AnimatedImageDrawable) {
                                result.repeatCount = options.repeatCount
                                result = ScaledDrawable(result, options.scale)
                            }
                            DrawableResult(DrawableWrapper(result))
                        } else {
                            BitmapResult(
                                ImageDecoder.decodeBitmap(
                                    decoderSource,
                                    DecodeHeaderListener(decoder, decoderWrapper, 0)
                                )
                            )
                        }
                    } finally {
                        // Runs whether decoding succeeds or throws. It closes the stored decoder,
                        // if one was set, and always closes the source.
                        decoder.element?.close()
                        source.close()
                    }

                decodeResult
            }
            16 -> {
                val webViewRef = target as Ref.ObjectRef<WebView?>
                // Does nothing when the ref holds no WebView.
                webViewRef.element?.goBack()
                Unit
            }
            // Returns the scope created for the service.
            17 -> (target as Service).createServiceScope()
            18 -> {
                val buildPipeline = target as PipelineConfig
                val baseItems = buildPipeline.baseItems
                // When disabled, the base items are returned as they are. Otherwise markers are
                // inserted in a fixed order: base, StateMachine(2), extras, StateMachine(0), the
                // optional action item, then StateMachine(1). With 2 base items, 1 extra and no
                // actionRunner, the list has 6 entries.
                if (!buildPipeline.enabled) {
                    baseItems
                } else {
                    buildList<Any> {
                        addAll(baseItems)
                        add(StateMachine(2))
                        addAll(buildPipeline.extraItems)
                        add(StateMachine(0))
                        val actionRunner = buildPipeline.actionRunner
                        if (actionRunner != null) {
                            add(PipelineActionItem(actionRunner))
                        }
                        add(StateMachine(1))
                    }
                }
            }
            19 -> {
                val viewModel = target as CallsViewModel
                // The launch is tied to viewModelScope, so it is cancelled when the ViewModel is
                // cleared.
                viewModel.viewModelScope.launch(block = CallActionEffect(CallsInitAction, viewModel))
                Unit
            }
            20 -> {
                // The pending share is kept while a share is still being sent.
                if (!(target as HomeState).isSendingShare) {
                    ShareIntentHandler.clearPendingShare()
                }
                Unit
            }
            21 -> {
                val viewModel = target as ArchivedChatsViewModel
                viewModel.launchInViewModelScope(
                    EventHandler(ArchivedChatsDelete, viewModel)
                )
                Unit
            }
            22 -> {
                var application = target as AndroidApp
                // Only accounts whose type equals the package name are considered, and only the
                // first is synced. With no such account, nothing happens.
                var accountManager = AccountManager.get(application)
                var account = application.packageName
                var accountList = accountManager.getAccountsByType(account)
                var account2 = accountList.firstOrNull()
                if (account2 != null) {
                    var extras = Bundle()
                    // "force" and "expedited" are ContentResolver sync-extra keys. They request an
                    // immediate, prioritized contacts sync.
                    extras.putBoolean("force", true)
                    extras.putBoolean("expedited", true)
                    var contentAuthority = "com.android.contacts"
                    ContentResolver.requestSync(account2, contentAuthority, extras)
                }
                Unit
            }
            23 -> {
                (target as IncomingCallActivity).finishAndRemoveTask()
                Unit
            }
            24 -> {
                val activity = target as MainActivity
                // Builds and returns a new CallScreenState for the activity.
                CallScreenState(activity)
            }
            25 -> a0_2.g(target as ViewModelStoreOwner)
            26 -> {
                val imageSizeBox = target as MutableFloatState
                // Returns the current value, read at invoke time.
                imageSizeBox.floatValue
            }
            27 -> ImageLoader.Builder.g(target as ImageLoader.Builder)
            28 -> ImageLoader.Builder.d(target as CoroutineContext)
            else -> BitmapFactoryDecoder.a(target as BitmapFactoryDecoder)
        }
    }
}
