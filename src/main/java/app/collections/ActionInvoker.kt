/*
 * Runs one parameterless call on a captured target, with kind choosing both the cast and the
 * action. Most branches are single reads or forwarding calls. A few hold real logic: a
 * screen-timeout calculation, a two-pass BitmapFactory decode with sampling and EXIF orientation,
 * a GIF decode through Movie, an ImageDecoder decode with cleanup, and list assembly with
 * dividers. Every cast of target is unchecked, so pairing a kind with the wrong target type throws
 * ClassCastException. Branches that act only for their side effects return Unit, so every branch
 * yields a value.
 */
package app.collections

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Application
import android.app.NotificationManager
import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.graphics.Movie
import android.graphics.RectF
import android.graphics.drawable.AnimatedImageDrawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings

import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.geometry.Size
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.a0_2

import app.callbacks.SwitchLambda
import app.call.signaling.CallEventHandler
import app.imageloader.CommonUtils
import app.image.AndroidImageDecoder
import app.decode.AnimatedResult
import app.decode.BitmapDecoder
import app.decode.BitmapResult
import app.decode.ImageDecodeListener
import app.decode.MovieDecoder
import app.decode.SourceCapture
import app.drawable.CallbackAdapter
import concurrency.ThreadPool
import app.exif.ExifReader
import app.groupchat.GroupChatLoadEvent
import app.groupchat.GroupChatViewModel
import app.image.request.Scale
import app.imageloader.DrawableWrapper
import app.imaging.AnimatedDrawableWrapper
import app.imaging.ExifInputStream
import app.imaging.ForwardingSource
import app.imaging.ImageInfo
import app.imaging.ImageTypes
import app.imaging.MovieDrawable
import app.incomingcall.IncomingCallDisplayAccess
import app.items.CallbackItem
import app.items.Divider
import app.items.ListAssembler
import app.lockedchats.LockedChatsEffect
import view.lockedChats.ChatLockSettingsViewModel
import view.lockedChats.NavigationEffectCollector
import app.compare.MathUtils
import app.media.MediaHelper
import app.messages.MessageInfo
import app.resources3.ResourceRegistry
import app.preferences.PreferenceStore
import logging.AppLog

import coil3.ImageLoader
import coil3.decode.BitmapFactoryDecoder
import coil3.network.NetworkFetcher
import coil3.network.okhttp.asNetworkClient

import com.google.accompanist.drawablepainter.DrawablePainter
import com.sky.app.AndroidApp
import com.sky.app.IncomingCallActivity

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.MutableSharedFlow

import navigation.destinations.ChatGraphDestinations

import okhttp3.Call

import okio.buffer

import repository.TorleRoEvent

import usecase.AndroidFileUploadService

// Runs one of several captured actions on target, chosen by kind.
class ActionInvoker(val target: Any?, val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> (target as Array<*>).iterator()
        1 -> {
            (target as SwitchLambda).invoke()
            Unit
        }
        2 -> (target as PagerState).currentPage
        3 -> {
            (target as MessageInfo).trigger()
            Unit
        }
        4 -> (target as ModalBottomSheetState).isVisible
        // The polled value is cast to a nullable IncomingCall, so a null from poll passes through
        // as null.
        5 -> (target as CallEventHandler).pendingCalls.poll() as TorleRoEvent.IncomingCall?
        6 -> (target as TextFieldState).text.toString()
        7 -> {
            val app = target as Application
            // Settings.System.getInt throws when the setting is absent, and runCatching turns any
            // failure into the 30000 ms default.
            val timeout = runCatching {
                Settings.System.getInt(app.contentResolver, "screen_off_timeout")
            }.getOrDefault(30000)
            val calculated = timeout.toLong()
            // Falls back to 30 s for missing or out-of-range timeouts, then leaves a margin of up to 7 s, never below 5 s.
            val ms = if (calculated > 0 && calculated < 1800000) calculated else 30000L
            // Subtracts 20% of the timeout, capped at 7000 ms. For example, 30000 gives 30000 -
            // 6000 = 24000, 60000 gives 60000 - 7000 = 53000, and 5000 gives 5000 - 1000 = 4000,
            // which is then raised to 5000.
            maxOf(ms - minOf(7000L, (ms * 0.2f).toLong()), 5000L)
        }
        8 -> CallbackAdapter(target as DrawablePainter, 1)
    9 -> {
                val decoder = target as BitmapDecoder
                val options = BitmapFactory.Options()
                // Read failures are captured by the source and rethrown after each decode pass.
                val capture = SourceCapture(decoder.source.source())
                // The bounds pass and the EXIF read both work on peek() streams, which read ahead
                // without consuming the buffer. This lets the final decode still start at the
                // first byte.
                val buffer = capture.buffer()
                // With inJustDecodeBounds set, the first pass fills only the out fields (size,
                // MIME type, config) and allocates no pixels.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeStream(buffer.peek().inputStream(), null, options)
                capture.exception?.let { throw it }
                options.inJustDecodeBounds = false
                // EXIF is read only when the decoded MIME type is found in
                // ImageTypes.exifMimeTypes. Any other type, or a null MIME type, gets
                // ImageInfo.NONE.
                val imageInfo = if (options.outMimeType != null && PermissionType.contains(ImageTypes.exifMimeTypes, options.outMimeType!!)) {
                    val exif = ExifReader(ExifInputStream(buffer.peek().inputStream()))
                    val orientation = exif.getAttributeInt(1, "Orientation")
                    // EXIF orientations 2, 4, 5 and 7 are the mirrored ones, so they set flipped.
                    // The rotation angle is taken separately from getRotationDegrees.
                    val flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                    ImageInfo(flipped, exif.getRotationDegrees())
                } else ImageInfo.NONE
                capture.exception?.let { throw it }
                options.inMutable = false
                val requestOptions = decoder.options
                options.inPremultiplied = true
                var bitmapConfig = CommonUtils.toBitmapConfig(requestOptions.bitmapConfig)
                // A flipped or rotated image is later redrawn through a software Canvas. For that
                // case, a null or hardware config is replaced by ARGB_8888 so the bitmap can be
                // read and copied.
                if ((imageInfo.isFlipped || imageInfo.rotationDegrees > 0) && (bitmapConfig == null || CommonUtils.isHardwareConfig(bitmapConfig))) {
                    bitmapConfig = Bitmap.Config.ARGB_8888
                }
                // On API 26 and above, a source whose outConfig is RGBA_F16 keeps that config
                // unless a hardware config was requested.
                options.inPreferredConfig = if (Build.VERSION.SDK_INT >= 26 &&
                    options.outConfig == Bitmap.Config.RGBA_F16 && bitmapConfig != Bitmap.Config.HARDWARE) Bitmap.Config.RGBA_F16
                else bitmapConfig
                // When the bounds pass yields no usable size, the image is decoded at full size
                // with density scaling turned off.
                if (options.outWidth <= 0 || options.outHeight <= 0) {
                    options.inSampleSize = 1
                    options.inScaled = false
                } else {
                    // When AppLog.swapsDimensions(imageInfo) holds, width and height are exchanged
                    // before sizing. The rotated bitmap is later allocated with the same swap.
                    val targetWidth = if (AppLog.swapsDimensions(imageInfo)) options.outHeight else options.outWidth
                    val targetHeight = if (AppLog.swapsDimensions(imageInfo)) options.outWidth else options.outHeight
                    val size = requestOptions.size
                    // A missing or empty requested size falls back to maxImageSize. Otherwise the
                    // smaller requested side, capped at maxImageSize, is used: 300x500 with a
                    // maxImageSize of 4096 gives 300.
                    val maxSize = if (size == Size.Unspecified || size.isEmpty()) requestOptions.maxImageSize
                                  else minOf(minOf(size.width, size.height).toInt(), requestOptions.maxImageSize)
                    val scale = MediaHelper.scaleToMax(targetWidth, targetHeight, maxSize)
                    val toWidth = scale.first.toInt()
                    val toHeight = scale.second.toInt()
                    val scaleType = requestOptions.scale
                    // highestOneBit rounds each integer ratio down to a power of two. For example,
                    // 4000 to 1000 gives 4, and 4000 to 1200 gives 3, which rounds down to 2.
                    val widthRatio = Integer.highestOneBit(targetWidth / toWidth)
                    val heightRatio = Integer.highestOneBit(targetHeight / toHeight)
                    // FIT takes the smaller ratio and FILL the larger one. coerceAtLeast(1) covers
                    // the ratio of 0 that appears when the target is larger than the source.
                    val sampleSize = when (scaleType) {
                        Scale.FIT -> minOf(widthRatio, heightRatio)
                        Scale.FILL -> maxOf(widthRatio, heightRatio)
                    }.coerceAtLeast(1)
                    options.inSampleSize = sampleSize
                    // computeScale receives the size left after subsampling. Density scaling
                    // therefore only has to cover the factor that the power-of-two step could not
                    // reach.
                    val computedScale = MediaHelper.computeScale(targetWidth / sampleSize, targetHeight / sampleSize, toWidth, toHeight, scaleType)
                    val scaleAlmostOne = computedScale == 1.0
                    options.inScaled = !scaleAlmostOne
                    if (!scaleAlmostOne) {
                        // BitmapFactory scales by inTargetDensity / inDensity, so pinning one side
                        // at Int.MAX_VALUE encodes the factor. A factor of 2.0 sets inDensity to
                        // about Int.MAX_VALUE / 2, and 0.5 sets inTargetDensity to about
                        // Int.MAX_VALUE / 2.
                        if (computedScale > 1.0) {
                            options.inDensity = MathUtils.roundToInt(Int.MAX_VALUE / computedScale)
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = MathUtils.roundToInt(computedScale * Int.MAX_VALUE)
                        }
                    }
                }
                // use closes the buffer, and with it the capturing source, once the full decode
                // finishes or throws.
                var finalBitmap = buffer.use { BitmapFactory.decodeStream(it.inputStream(), null, options) }
                capture.exception?.let { throw it }
                checkNotNull(if (finalBitmap != null) finalBitmap
                    else throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format."))
                // The scaled decode leaves the artificial target density on the bitmap, so it is
                // reset to the display's densityDpi.
                finalBitmap.setDensity(decoder.context.resources.displayMetrics.densityDpi)
                if (imageInfo.isFlipped || imageInfo.rotationDegrees > 0) {
                    val matrix = Matrix()
                    val cx = finalBitmap.width / 2.0f
                    val cy = finalBitmap.height / 2.0f
                    // The flip is applied before the rotation, and both turn about the bitmap's
                    // centre.
                    if (imageInfo.isFlipped) {
                        matrix.postScale(-1.0f, 1.0f, cx, cy)
                    }
                    if (imageInfo.rotationDegrees > 0) {
                        matrix.postRotate(imageInfo.rotationDegrees.toFloat(), cx, cy)
                    }
                    val dst = RectF(0.0f, 0.0f, finalBitmap.width.toFloat(), finalBitmap.height.toFloat())
                    // mapRect gives the transformed bounds. Rotating a 400x200 bitmap by 90
                    // degrees about its centre yields left 100 and top -100. Translating by (-100,
                    // 100) then places the image at the origin of the swapped 200x400 bitmap.
                    matrix.mapRect(dst)
                    if (dst.left != 0.0f || dst.top != 0.0f) {
                        matrix.postTranslate(-dst.left, -dst.top)
                    }
                    val rotatedBmp = if (AppLog.swapsDimensions(imageInfo)) {
                        Bitmap.createBitmap(finalBitmap.height, finalBitmap.width, finalBitmap.config)
                    } else {
                        Bitmap.createBitmap(finalBitmap.width, finalBitmap.height, finalBitmap.config)
                    }
                    Canvas(rotatedBmp).drawBitmap(finalBitmap, matrix, ImageTypes.paint)
                    // The decoded bitmap is recycled after it is drawn, so only the rotated copy
                    // stays in use.
                    finalBitmap.recycle()
                    finalBitmap = rotatedBmp
                }
                BitmapResult(finalBitmap)
            }
            10 -> {
                val decoder = target as MovieDecoder
                val movieBuffer = ForwardingSource(decoder.source.source()).buffer()
                val movie = movieBuffer.use { Movie.decodeStream(it.inputStream()) }
                // A null movie, or one with zero width or height, throws IllegalStateException
                // here.
                check(movie != null && movie.width() > 0 && movie.height() > 0) { "Failed to decode GIF." }
                val requestOptions = decoder.options
                val bitmapConfig = CommonUtils.toBitmapConfig(requestOptions.bitmapConfig)
                // A hardware config is replaced with ARGB_8888 before it reaches MovieDrawable.
                // Any other config, including null, passes through unchanged.
                val drawable = MovieDrawable(movie, if (CommonUtils.isHardwareConfig(bitmapConfig)) Bitmap.Config.ARGB_8888 else bitmapConfig, requestOptions.scale)
                val repeatCount = requestOptions.repeatCount
                // A repeatCount of -1 or more is accepted, and anything lower throws
                // IllegalArgumentException.
                require(repeatCount >= -1) { "Invalid repeatCount: $repeatCount" }
                drawable.repeatCount = repeatCount
                AnimatedResult(DrawableWrapper(drawable))
            }
            11 -> {
                val decoder = target as AndroidImageDecoder
                val requestOptions = decoder.options
                val imageSource = decoder.request
                // ref is handed to both ImageDecodeListener instances. Whatever ImageDecoder it
                // holds is closed in finally, and imageSource is always closed, whether decoding
                // succeeds or throws.
                val ref = Ref.ObjectRef<ImageDecoder>()
                try {
                    val source = decoder.createSource(imageSource)
                    if (requestOptions.playAnimate) {
                        var drawable = ImageDecoder.decodeDrawable(source, ImageDecodeListener(ref, decoder, 1))
                        // Only an AnimatedImageDrawable gets the repeat count and the scale
                        // wrapper. A still drawable decoded while playAnimate is set is still
                        // returned as an AnimatedResult.
                        if (drawable is AnimatedImageDrawable) {
                            drawable.repeatCount = requestOptions.repeatCount
                            drawable = AnimatedDrawableWrapper(drawable, requestOptions.scale)
                        }
                        AnimatedResult(DrawableWrapper(drawable))
                    } else BitmapResult(ImageDecoder.decodeBitmap(source, ImageDecodeListener(ref, decoder, 0)))
                } finally {
                    ref.element?.close()
                    imageSource.close()
                }
            }
            12 -> {
                val assembler = target as ListAssembler
                // Without extended, baseItems is returned unchanged. With it, the order is base
                // items, Divider(2), extraItems, Divider(0), an optional CallbackItem, then
                // Divider(1).
                var list: List<Any?> = assembler.baseItems
                if (assembler.extended) {
                    val builder = CommonUtils.newVectorBuilder()
                    builder.addAll(list)
                    builder.add(Divider(2))
                    builder.addAll(assembler.extraItems)
                    builder.add(Divider(0))
                    val callback = assembler.callback
                    if (callback != null) {
                        builder.add(CallbackItem(callback))
                    }
                    builder.add(Divider(1))
                    list = CommonUtils.buildPersistentVector(builder)
                }
                list
            }
            // Mode 0 is Context.MODE_PRIVATE, and the branch below opens its file the same way.
            13 -> (target as IncomingCallDisplayAccess).appContext.getSharedPreferences("incoming_call_display_access", 0)
            14 -> (target as PreferenceStore).appContext.getSharedPreferences("user_preferences.pb", 0)
            15 -> {
                val effect = LockedChatsEffect
                val viewModel = target as ChatLockSettingsViewModel
                viewModel.launchSafely(NavigationEffectCollector(effect, viewModel, null))
                Unit
            }
            16 -> ResourceRegistry.toRoute(target as SavedStateHandle, ChatGraphDestinations.CreateChatLockSecretCodeScreen::class) as ChatGraphDestinations.CreateChatLockSecretCodeScreen
            17 -> (target as androidx.lifecycle.LifecycleOwner).lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)
            18 -> a0_2.g(target as ViewModelStoreOwner)
            19 -> {
                val event = GroupChatLoadEvent
                (target as GroupChatViewModel).sendEvent(event)
                Unit
            }
            20 -> {
                val application = target as AndroidApp
                // Accounts are looked up with this app's package name as the account type. Only
                // the first account found is synced, and when there is none, nothing happens.
                val accounts = AccountManager.get(application).getAccountsByType(application.getPackageName())
                val account = PermissionType.firstOrNull(accounts) as Account?
                account?.let { acct ->
                    val extras = Bundle().apply {
                        // "force" and "expedited" are the standard ContentResolver sync extras for
                        // a manual sync that runs ahead of scheduled ones.
                        putBoolean("force", true)
                        putBoolean("expedited", true)
                    }
                    ContentResolver.requestSync(acct, "com.android.contacts", extras)
                }
                Unit
            }
        // finishAndRemoveTask also removes the activity's task from the recent-tasks list.
        21 -> (target as IncomingCallActivity).finishAndRemoveTask()
            22 -> target
            23 -> ImageLoader.Builder.g(target as ImageLoader.Builder)
            24 -> ImageLoader.Builder.d(target as kotlin.coroutines.CoroutineContext)
            25 -> BitmapFactoryDecoder.a(target as BitmapFactoryDecoder)
            26 -> (target as ImageLoader).diskCache
            27 -> (target as Call.Factory).asNetworkClient()
            28 -> (target as AndroidFileUploadService).getSystemService(NotificationManager::class.java)
        else -> {
            ((target as ThreadPool).events as MutableSharedFlow<Unit>).tryEmit(Unit)
            // tryEmit never suspends. Its Boolean result, which is false when the emission cannot
            // be taken, is dropped and Unit is returned.
            Unit
        }
    }
}
