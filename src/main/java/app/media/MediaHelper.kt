/*
 * Turns font streams and resources into Typeface objects, and groups many unrelated static helpers
 * in the companion. Stream and resource fonts are copied to a temporary file, loaded from that
 * file's path, and the file is deleted on every exit path. Subclasses supply the font-info and
 * font-file loaders, and findBestFont scores candidate fonts against a style. The companion covers
 * several areas: log tags, stream copying, mapping file extensions to a media category, MIME type
 * or message type, YUV-to-JPEG encoding with EXIF, camera image decoding, download-cache trimming,
 * number-parser structures, and Compose screens that connect view models to content. The only
 * shared state the helpers depend on is fallbackEnabled, which becomes false after the first
 * failed pre-API-29 layout suppression and never returns to true.
 */
package app.media

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.YuvImage
import android.os.Build
import android.util.Log
import android.util.Rational
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.camera.core.ImageProcessingUtil
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.fragment.app.e0_2
import androidx.lifecycle.ViewModelStore
import attribution.AttributionHelper
import cache.CacheFileFilter
import cache.OldestFirstComparator
import androidx.camera.core.ImageProxy as CameraImage
import capture.EncodeFailedException
import catalog.CatalogItem
import compat.LayoutSuppressor
import compat.ViewModelResolver
import device.DeviceIdHelper
import exif.AttributeSections
import exif.CollectionHelpers
import exif.ExifJpegOutputStream
import exif.ExifTagData
import exif.ExifTagDataBuilder
import extras.NoExtras
import files.TempFontFiles
import fontres.FontFamilyFilesEntry
import fonts.FontEntry
import handlers.PickerResultHandler
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readRemaining
import io.sentry.ILogger
import io.sentry.SentryLevel
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.nio.Buffer
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.io.readByteArray
import lambdas.FileEntryMapper
import lambdas.PickerLaunchAction
import linkdevice.LinkDeviceContent
import linkdevice.LinkDeviceEvent
import linkdevice.LinkDeviceState
import linkdevice.LinkDeviceViewModel
import lms.OtsParameters
import lms.TreeParameters
import lms.TreePrivateKey
import loader.LoaderStateFactory
import loader.LoaderStateViewModel
import app.chat.status.MessageType
import org.koin.compose.viewmodel.koinViewModel
import parsing.FieldSetter
import parsing.LiteralOperation
import parsing.NumberSpanOperation
import parsing.ParseStructure
import parsing.UnsignedNumberConsumer
import picker.ImagePickerManager
import privacy.ProfilePhotoVisibilityOptions
import proto.ProtoFieldEncoder
import proto.ProtoWriterState
import scaffold.PageScaffold
import sheet.AppBottomSheet
import sizing.ScaleMode
import supply.CachingValueSource
import supply.SerializableCachingValueSource
import supply.ValueSource
import theme.ComponentSize
import theme.SizeTokens
import ui.HandleEvents
import ui.UiText
import utils.mediaDownload.MediaDownloader

/**
 * Base for creating typefaces from streams, resources and font entries, with shared static
 * helpers for media types, MIME types, camera images, logging, streams and compose screens.
 */
abstract class MediaHelper {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    @Suppress("UNUSED_PARAMETER")
    constructor(flag: Int)

    companion object {
        @Volatile
        @JvmField
        var sharedInstance: SharedHolder? = null

        @Volatile
        @JvmField
        var lastTag: String? = null

        @Volatile
        @JvmField
        var cacheTimestamp: Long = 0

        /** Whether the layout suppression call may still be tried below API 29. */
        @JvmField
        var fallbackEnabled = true

        // makeLogTag puts this prefix in front of every short tag, so all tags built here share
        // one namespace.
        private const val TAG_PREFIX = "TRuntime."

        // makeLogTag cuts tags to this length below API 26, because Log.isLoggable rejects longer
        // tags on those releases.
        private const val MAX_RELEASE_LOG_TAG_LENGTH = 23

        /**
         * Formats a debug message if the corresponding tag is loggable.
         *
         * @param tag Short identifier to build the log tag.
         * @param message Format string.
         * @param arg Argument for the format string.
         */
        @JvmStatic
        fun logDebug(tag: String, message: String, arg: Any?) {
            // The tag is built through makeLogTag so that the isLoggable check below gets a tag it
            // accepts on every API level.
            val relTag = makeLogTag(tag)
            if (Log.isLoggable(relTag, Log.DEBUG)) {
                // Formats the message only; no log line is written.
                String.format(message, arg)
            }
        }

        /** Logs an error message. */
        @JvmStatic
        fun logError(tag: String, message: String, throwable: Exception) {
            val relTag = makeLogTag(tag)
            // The error is written only when the tag's configured level allows ERROR, and the same
            // built tag is used for both the check and the write.
            if (Log.isLoggable(relTag, Log.ERROR)) {
                Log.e(relTag, message, throwable)
            }
        }

        /** Swaps numerator and denominator for a rotation of 90 or 270 degrees. */
        @JvmStatic
        fun rotateRational(rotation: Int, currentRatio: Rational?): Rational? {
            // Only 90 and 270 swap the terms; 0, 180 and any other value return a new Rational
            // with the same order.
            if (rotation != 90 && rotation != 270) {
                return Rational(currentRatio!!.numerator, currentRatio.denominator)
            }
            // A null ratio is returned unchanged when the rotation is 90 or 270.
            if (currentRatio == null) {
                return currentRatio
            }
            // For example, 4/3 at rotation 90 becomes 3/4.
            return Rational(currentRatio.denominator, currentRatio.numerator)
        }

        /**
         * Builds a log tag prefixed with "TRuntime.", cut to 23 characters below API 26.
         *
         * @param shortTag A concise identifier for the log message's origin.
         * @return A formatted tag string.
         */
        @JvmStatic
        fun makeLogTag(shortTag: String): String {
            // API 26 and above keep the full tag. Older releases cut it to 23 characters:
            // "TRuntime." plus "CameraController" is 25 characters and becomes
            // "TRuntime.CameraControll".
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                "$TAG_PREFIX$shortTag"
            } else {
                val fullTag = "$TAG_PREFIX$shortTag"
                if (fullTag.length > MAX_RELEASE_LOG_TAG_LENGTH) {
                    fullTag.substring(0, MAX_RELEASE_LOG_TAG_LENGTH)
                } else {
                    fullTag
                }
            }
        }

        // File Handling
        /** Reads all bytes from an [InputStream] without closing it. */
        @JvmStatic
        fun InputStream.readAllBytes(): ByteArray {
            // The initial capacity is the larger of the default buffer size and available().
            // available() is only an estimate, and the buffer grows if the stream holds more.
            val buffer = ByteArrayOutputStream(maxOf(DEFAULT_BUFFER_SIZE, available()))
            // Neither stream is closed here, so the caller still owns and must close the receiver.
            copyStream(this, buffer)
            return buffer.toByteArray()
        }

        /** Copies data from an InputStream to an OutputStream. */
        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(input: InputStream, out: OutputStream): Long {
            var bytesCopied: Long = 0
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            // read returns -1 at end of stream, which ends the loop. A read of 0 bytes writes
            // nothing and the loop continues.
            var bytes = input.read(buffer)
            while (bytes >= 0) {
                out.write(buffer, 0, bytes)
                bytesCopied += bytes
                bytes = input.read(buffer)
            }
            // The returned count is the number of bytes written. Neither stream is flushed or
            // closed.
            return bytesCopied
        }

        /** Finds the catalog item whose key equals [key]. */
        @JvmStatic
        fun findCatalogItem(key: String?): CatalogItem? {
            // Entries are searched in declaration order and the first match wins. A key with no
            // match gives null.
            return CatalogItem.entries.firstOrNull { it.key == key }
        }

        /** Maps a file extension to "video", "audio", "image" or "document". */
        @JvmStatic
        fun mediaCategoryOf(ext: String): String {
            // Matching ignores case, so "MP4" gives "video". The extension must not include the
            // dot, so ".mp4", an empty string and unknown extensions all give "document".
            return when (ext.lowercase()) {
                "3gp", "avi", "m4v", "mkv", "mp4", "mov", "webm" -> "video"
                "aac", "m4a", "mp3", "ogg", "wav", "opus" -> "audio"
                "gif", "jpg", "png", "heic", "heif", "jpeg", "webp" -> "image"
                else -> "document"
            }
        }

        /** Returns the five bits of [value] starting at [shift]. */
        @JvmStatic
        fun extractBits(value: Int, shift: Int): Int {
            // The mask keeps the result in 0..31 even when the shift is arithmetic on a negative
            // value. For example, 352 shifted right by 5 is 11, and 11 masked with 0x1f stays 11.
            return (value shr shift) and 0x1f
        }

        /** Whether the image format is JPEG (256) or JPEG_R (4101). */
        @JvmStatic
        fun isJpegFormat(format: Int): Boolean {
            return format == 256 || format == 4101
        }

        @JvmStatic
        fun logTypeMismatch(expected: Class<*>, hint: Any?, logger: ILogger) {
            // The hint's canonical class name is logged at DEBUG level, or the word "Hint" when
            // the hint is null. canonicalName can itself be null for local or anonymous classes.
            logger.log(
                SentryLevel.DEBUG,
                "%s is not %s",
                if (hint != null) hint.javaClass.canonicalName else "Hint",
                expected.canonicalName
            )
        }

        /** Wraps [source] in a caching source unless it already caches. */
        @JvmStatic
        fun <T> cachingSource(source: ValueSource<T>): ValueSource<T> {
            // The checks run in a fixed order. A source that already caches is returned as it is,
            // and a SerializableCachingValueSource is returned before the Serializable test can
            // wrap it again. A Serializable source gets the serializable wrapper, so the result
            // stays serializable; any other source gets the plain caching wrapper.
            if (source !is CachingValueSource) {
                if (source is SerializableCachingValueSource) {
                    return source
                }
                if (source is Serializable) {
                    return SerializableCachingValueSource(source)
                }
                return CachingValueSource(source)
            }
            return source
        }

        @JvmStatic
        @Composable
        fun rememberImagePickerManager(onResult: (Any?) -> Unit): ImagePickerManager {
            // Each launcher's handler is remembered per onResult instance. Passing a new onResult
            // lambda creates new handlers, and both handlers forward to that same callback.
            val primaryLauncher = rememberLauncherForActivityResult(
                e0_2(3),
                remember(onResult) { PickerResultHandler(onResult, 20) }
            )
            val secondaryLauncher = rememberLauncherForActivityResult(
                e0_2(1),
                remember(onResult) { PickerResultHandler(onResult, 21) }
            )
            // The manager is rebuilt only when one of the two launcher instances changes across
            // recompositions.
            return remember(primaryLauncher, secondaryLauncher) {
                ImagePickerManager(PickerLaunchAction(18, primaryLauncher, secondaryLauncher))
            }
        }

        /** Builds a parser for a number of up to [maxDigits] digits, padded with spaces. */
        @JvmStatic
        fun signedNumberStructure(
            minDigits: Int?,
            maxDigits: Int?,
            spacePadding: Int?,
            setter: FieldSetter,
            name: String,
            withMinus: Boolean
        ): ParseStructure {
            // length is the narrowest allowed width, counting a minus sign if present. maxLength
            // is the widest width, or Int.MAX_VALUE when maxDigits is null.
            var length = (minDigits ?: 1) + if (withMinus) 1 else 0
            val maxLength: Int
            if (maxDigits != null) {
                maxLength = if (withMinus) maxDigits + 1 else maxDigits
            } else {
                maxLength = Int.MAX_VALUE
            }
            val padding = spacePadding ?: 0
            val limit = min(maxLength, padding)
            // When padding does not exceed the minimum width (including when there is no padding),
            // no spaces are involved and one structure spanning minimum to maximum width is
            // returned.
            if (padding <= length) {
                return fixedWidthNumberStructure(withMinus, setter, name, length, maxLength)
            }
            var accumulated = fixedWidthNumberStructure(withMinus, setter, name, length, length)
            // Each step offers two choices: a number exactly `length` wide, or one space followed
            // by the previous narrower structure. For example, minDigits 1 with padding 3 accepts
            // "  7", " 42" and "123".
            while (length < limit) {
                length++
                accumulated = ParseStructure(
                    emptyList(),
                    listOf(
                        fixedWidthNumberStructure(withMinus, setter, name, length, length),
                        CollectionHelpers.concat(
                            listOf(ParseStructure(listOf(LiteralOperation(" ")), emptyList()), accumulated)
                        )
                    )
                )
            }
            // When the padding is wider than the widest number, the missing spaces are required up
            // front. For example, padding 5 with maxDigits 3 and no minus accepts "  123" and "
            // 12".
            if (padding > maxLength) {
                val spaces = LiteralOperation(" ".repeat(padding - maxLength))
                return CollectionHelpers.concat(
                    listOf(ParseStructure(listOf(spaces), emptyList()), accumulated)
                )
            }
            if (padding == maxLength) {
                return accumulated
            }
            // When the padding is narrower than the maximum, wider numbers are still accepted
            // without spaces. With padding 3 and no maxDigits, "12345" is accepted alongside "
            // 7".
            return ParseStructure(
                emptyList(),
                listOf(fixedWidthNumberStructure(withMinus, setter, name, padding + 1, maxLength), accumulated)
            )
        }

        /** Builds a parser for a number whose length, minus sign included, lies in the given range. */
        @JvmStatic
        fun fixedWidthNumberStructure(
            withMinus: Boolean,
            setter: FieldSetter,
            name: String,
            minLength: Int,
            maxLength: Int
        ): ParseStructure {
            val minusLength = if (withMinus) 1 else 0
            // There must be room for at least one digit after the optional minus, otherwise check
            // throws IllegalStateException. For example, withMinus with maxLength 1 fails.
            check(maxLength >= minusLength + 1)
            val operations = buildList {
                if (withMinus) {
                    add(LiteralOperation("-"))
                }
                // The digit bounds exclude the minus sign. With withMinus and lengths 3..5, the
                // structure is "-" followed by 2 to 4 digits.
                add(
                    NumberSpanOperation(
                        listOf(
                            UnsignedNumberConsumer(
                                minLength - minusLength,
                                maxLength - minusLength,
                                setter,
                                name,
                                withMinus
                            )
                        )
                    )
                )
            }
            return ParseStructure(operations, emptyList())
        }

        /** Suppresses or resumes layout of [group]; below API 29 only while the call is available. */
        @JvmStatic
        fun setLayoutSuppressed(group: ViewGroup, suppress: Boolean) {
            // From API 29 on, the call is made directly, without the flag.
            if (Build.VERSION.SDK_INT >= 29) {
                LayoutSuppressor.suppressLayout(group, suppress)
                return
            }
            // Below API 29 the call is tried until it first throws NoSuchMethodError. After that
            // the flag stays false and later calls do nothing.
            if (fallbackEnabled) {
                try {
                    LayoutSuppressor.suppressLayout(group, suppress)
                    return
                } catch (e: NoSuchMethodError) {
                    fallbackEnabled = false
                    return
                }
            }
        }

        @JvmStatic
        fun ComponentSize.resolveSize(tokens: SizeTokens): Float {
            // Ordinals 0 and 1 share the primary size, and 2 and 3 share the secondary size. Any
            // further constant throws until it gets its own branch here.
            return when (ordinal) {
                0, 1 -> tokens.primarySize
                2, 3 -> tokens.secondarySize
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /** Encodes a YUV_420_888 image as JPEG with an EXIF header. */
        @JvmStatic
        @Throws(EncodeFailedException::class)
        fun yuvToJpegWithExif(image: CameraImage, cropRect: Rect?, quality: Int, rotationDegrees: Int): ByteArray {
            // Any format other than 35 is rejected before any plane is read.
            if (image.format != 35) {
                throw IllegalArgumentException("Incorrect image format of the input image proxy: " + image.format)
            }
            val yPlane = image.planes[0]
            val uPlane = image.planes[1]
            val vPlane = image.planes[2]
            val yBuffer = yPlane.buffer
            val uBuffer = uPlane.buffer
            val vBuffer = vPlane.buffer
            (yBuffer as Buffer).rewind()
            (uBuffer as Buffer).rewind()
            (vBuffer as Buffer).rewind()
            val ySize = yBuffer.remaining()
            // The array holds the whole Y buffer plus width*height/2 bytes for the chroma samples.
            // For 640x480 with a row stride of 640, that is 307200 + 153600 = 460800 bytes.
            val nv21 = ByteArray(image.height * image.width / 2 + ySize)
            var position = 0
            for (row in 0 until image.height) {
                yBuffer.get(nv21, position, image.width)
                position += image.width
                // After copying `width` bytes, the position jumps to the next row's start using
                // the row stride, which skips any padding. With width 640 and stride 768, row 1
                // starts at 768. The min keeps the position from passing the buffer's end on the
                // last row.
                val rowStart = yBuffer.position() - image.width
                (yBuffer as Buffer).position(min(ySize, yPlane.rowStride + rowStart))
            }
            // Chroma is sampled at half resolution in both directions, so 640x480 has 320x240 V
            // and U samples.
            val chromaHeight = image.height / 2
            val chromaWidth = image.width / 2
            val vRowStride = vPlane.rowStride
            val uRowStride = uPlane.rowStride
            val vPixelStride = vPlane.pixelStride
            val uPixelStride = uPlane.pixelStride
            val vRow = ByteArray(vRowStride)
            val uRow = ByteArray(uRowStride)
            for (row in 0 until chromaHeight) {
                // Each get advances one full row stride. The min covers a last row that is shorter
                // than the stride.
                vBuffer.get(vRow, 0, min(vRowStride, vBuffer.remaining()))
                uBuffer.get(uRow, 0, min(uRowStride, uBuffer.remaining()))
                var vIndex = 0
                var uIndex = 0
                // NV21 stores interleaved V and U samples after the Y plane.
                for (column in 0 until chromaWidth) {
                    nv21[position++] = vRow[vIndex]
                    nv21[position++] = uRow[uIndex]
                    // With a pixel stride of 2 only every second byte of the row is taken, for
                    // example indexes 0, 2, ..., 638 for 320 samples.
                    vIndex += vPixelStride
                    uIndex += uPixelStride
                }
            }
            // Format 17 is ImageFormat.NV21, which matches the VU-interleaved layout built above.
            // Null strides let YuvImage derive them from the width.
            val yuvImage = YuvImage(nv21, 17, image.width, image.height, null)
            val out = ByteArrayOutputStream()
            // The base tags are written first. imageInfo may then add or replace tags, and the
            // rotation and image size are set afterwards.
            val exifBuilder = ExifTagDataBuilder()
            val attributes = exifBuilder.attributes
            exifBuilder.putAttribute("Orientation", 1.toString(), attributes)
            exifBuilder.putAttribute("XResolution", "72/1", attributes)
            exifBuilder.putAttribute("YResolution", "72/1", attributes)
            exifBuilder.putAttribute("ResolutionUnit", 2.toString(), attributes)
            exifBuilder.putAttribute("YCbCrPositioning", 1.toString(), attributes)
            exifBuilder.putAttribute("Make", Build.MANUFACTURER, attributes)
            exifBuilder.putAttribute("Model", Build.MODEL, attributes)
            if (image.imageInfo != null) {
                image.imageInfo!!.populateExifData(exifBuilder)
            }
            exifBuilder.setRotationDegrees(rotationDegrees)
            exifBuilder.putAttribute("ImageWidth", image.width.toString(), attributes)
            exifBuilder.putAttribute("ImageLength", image.height.toString(), attributes)
            val sections = Collections.list(AttributeSections(exifBuilder))
            // Section defaults are filled only when that section already has entries. An image
            // without GPS data gets no GPS reference defaults, because section 2 stays empty.
            if (!(sections[1] as Map<*, *>).isEmpty()) {
                exifBuilder.putDefaultAttribute("ExposureProgram", 0.toString(), sections)
                exifBuilder.putDefaultAttribute("ExifVersion", "0230", sections)
                exifBuilder.putDefaultAttribute("ComponentsConfiguration", "1,2,3,0", sections)
                exifBuilder.putDefaultAttribute("MeteringMode", 0.toString(), sections)
                exifBuilder.putDefaultAttribute("LightSource", 0.toString(), sections)
                exifBuilder.putDefaultAttribute("FlashpixVersion", "0100", sections)
                exifBuilder.putDefaultAttribute("FocalPlaneResolutionUnit", 2.toString(), sections)
                exifBuilder.putDefaultAttribute("FileSource", 3.toString(), sections)
                exifBuilder.putDefaultAttribute("SceneType", 1.toString(), sections)
                exifBuilder.putDefaultAttribute("CustomRendered", 0.toString(), sections)
                exifBuilder.putDefaultAttribute("SceneCaptureType", 0.toString(), sections)
                exifBuilder.putDefaultAttribute("Contrast", 0.toString(), sections)
                exifBuilder.putDefaultAttribute("Saturation", 0.toString(), sections)
                exifBuilder.putDefaultAttribute("Sharpness", 0.toString(), sections)
            }
            if (!(sections[2] as Map<*, *>).isEmpty()) {
                exifBuilder.putDefaultAttribute("GPSVersionID", "2300", sections)
                exifBuilder.putDefaultAttribute("GPSSpeedRef", "K", sections)
                exifBuilder.putDefaultAttribute("GPSTrackRef", "T", sections)
                exifBuilder.putDefaultAttribute("GPSImgDirectionRef", "T", sections)
                exifBuilder.putDefaultAttribute("GPSDestBearingRef", "T", sections)
                exifBuilder.putDefaultAttribute("GPSDestDistanceRef", "K", sections)
            }
            val exifData = ExifTagData(exifBuilder.byteOrder, sections)
            // The EXIF data is written through a stream that wraps `out`. The returned bytes are
            // read from `out` after compression has finished.
            val exifOut = ExifJpegOutputStream(out, exifData)
            // A null crop rectangle encodes the whole frame.
            val rect = cropRect ?: Rect(0, 0, image.width, image.height)
            // compressToJpeg reports failure by returning false rather than throwing, so the
            // result is turned into EncodeFailedException here.
            if (!yuvImage.compressToJpeg(rect, quality, exifOut)) {
                throw EncodeFailedException("YuvImage failed to encode jpeg.")
            }
            return out.toByteArray()
        }

        @JvmStatic
        @Composable
        fun LinkDevicePage(viewModel: LinkDeviceViewModel = koinViewModel()) {
            // One-off events are handled apart from state. State is collected so that every
            // emission recomposes the screen.
            HandleEvents(viewModel.events)
            val state = viewModel.state.collectAsState().value
            // Remembering the bound reference per view model hands the screen the same callback
            // object on every recomposition.
            LinkDeviceScreen(state, remember(viewModel) { viewModel::sendEvent })
        }

        @JvmStatic
        @Composable
        fun LinkDeviceScreen(state: LinkDeviceState, onEvent: (LinkDeviceEvent) -> Unit) {
            PageScaffold(null, null, null) {
                LinkDeviceContent(state, onEvent)
            }
        }

        @JvmStatic
        @Composable
        fun ProfilePhotoVisibilityBottomSheet(
            title: UiText,
            selectedVisibility: String?,
            onVisibilitySelected: (String) -> Unit,
            onDismiss: () -> Unit
        ) {
            // Dismissal is reported only through onDismiss, and a selection is passed straight to
            // onVisibilitySelected.
            AppBottomSheet(onDismiss) {
                ProfilePhotoVisibilityOptions(title, selectedVisibility, onVisibilitySelected)
            }
        }

        /** Reads the channel in chunks of 2048 bytes until it is closed. */
        @JvmStatic
        suspend fun ByteReadChannel.drainToBuffer(): Any? {
            val buffer = okio.Buffer()
            // Each readRemaining call takes up to 2048 bytes. The inner loop moves every byte of
            // that packet into the okio buffer before the next read.
            while (!isClosedForRead) {
                val packet = readRemaining(2048L)
                while (!packet.exhausted()) {
                    buffer.write(packet.readByteArray())
                }
            }
            // The accumulated buffer is handed on only after the channel is closed for read.
            return coil3.network.NetworkResponseBody(buffer)
        }

        /** Whether [text] contains a letter or a character outside ASCII. */
        @JvmStatic
        fun containsLetterOrNonAscii(text: String): Boolean {
            for (ch in text) {
                // Any code point of 128 or above counts, as does any ASCII letter. "12:30" and the
                // empty string give false, while "x1" gives true.
                if (ch.code >= 128 || Character.isLetter(ch)) {
                    return true
                }
            }
            return false
        }

        /** Scales the size down so that its longer side is at most [maxSize]; 0 or less keeps it. */
        @JvmStatic
        fun fitWithin(width: Int, height: Int, maxSize: Int): Pair<Int, Int> {
            // A zero or negative limit returns the size unchanged.
            if (maxSize <= 0) {
                return Pair(width, height)
            }
            var newWidth = width
            var newHeight = height
            // The size is only ever reduced, never enlarged, and the ratio is kept. 4000x3000 with
            // limit 1280 becomes 1280x960, and 3000x4000 becomes 960x1280.
            if (max(width, height) > maxSize) {
                if (width >= height) {
                    // The result is truncated, not rounded: 1000x333 with limit 500 gives a height
                    // of 166.5, which becomes 166.
                    newHeight = (maxSize.toFloat() / width * height).toInt()
                    newWidth = maxSize
                } else {
                    newWidth = (maxSize.toFloat() / height * width).toInt()
                    newHeight = maxSize
                }
            }
            return Pair(newWidth, newHeight)
        }

        /** Deletes the oldest cached files until the cache uses at most 500 MB. */
        @JvmStatic
        fun trimDownloadCache(downloader: MediaDownloader) {
            val cache = downloader.cache
            // The cache lock is held for the whole scan and for every deletion, so other code that
            // synchronizes on it waits until trimming ends.
            synchronized(cache.lock) {
                // Files from both the downloads and temp directories are merged into one list, and
                // missing directories are skipped. The list is sorted by the comparator before
                // anything is deleted.
                val files = listOf(File(cache.downloadsPath()), File(cache.tempPath()))
                    .filter { it.exists() }
                    .flatMap { dir ->
                        dir.walkTopDown()
                            .filter(CacheFileFilter(cache, 0))
                            .map(FileEntryMapper(3))
                            .toList()
                    }
                    .sortedWith(OldestFirstComparator())
                    .map { it.first }
                var usedBytes = 0L
                for (file in files) {
                    usedBytes += file.length()
                }
                // The cache's reserved bytes count toward the total alongside the bytes already on
                // disk.
                var totalBytes = usedBytes + cache.reservedBytes()
                // The limit is 524288000 bytes, which is 500 × 1024 × 1024.
                if (totalBytes > 524288000L) {
                    for (file in files) {
                        val length = file.length()
                        // A file that cannot be deleted does not reduce the total. For example,
                        // 520 MiB on disk plus a 10 MiB reserve keeps deleting until the total is
                        // 500 MiB or less, or until no files are left.
                        if (file.delete()) {
                            totalBytes -= length
                        }
                        if (totalBytes <= 524288000L) {
                            return
                        }
                    }
                    return
                }
            }
        }

        @JvmStatic
        fun createFieldEncoder(writer: ProtoWriterState, name: String) {
            ProtoFieldEncoder(writer, writer.output, writer.descriptor)
        }

        /** Factor that scales the source size to the destination size. */
        @JvmStatic
        fun scaleFactor(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: ScaleMode): Double {
            // FILL takes the larger ratio, so the destination is covered. Any other mode takes the
            // smaller ratio, so the source fits inside. For 1000x500 into 500x500, FILL gives 1.0
            // and the other modes give 0.5. A zero source side produces Infinity, not an
            // exception.
            val widthRatio = dstWidth.toDouble() / srcWidth
            val heightRatio = dstHeight.toDouble() / srcHeight
            return when (scale) {
                ScaleMode.FILL -> max(widthRatio, heightRatio)
                else -> min(widthRatio, heightRatio)
            }
        }

        @JvmStatic
        fun imageToBitmap(image: CameraImage): Bitmap {
            when (image.format) {
                1 -> {
                    val bitmap = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
                    (image.planes[0].buffer as Buffer).rewind()
                    ImageProcessingUtil.copyByteBufferToBitmap(bitmap, image.planes[0].buffer, image.planes[0].rowStride)
                    return bitmap
                }
                35 -> return ImageProcessingUtil.convertYUVToBitmap(image)
                // Both JPEG format codes go to this branch.
                256, 4101 -> {
                    if (!isJpegFormat(image.format)) {
                        throw IllegalArgumentException(
                            "Incorrect image format of the input image proxy: " + image.format
                        )
                    }
                    val buffer = image.planes[0].buffer
                    // The whole capacity is copied after rewinding, so the decoder receives every
                    // byte the buffer can hold.
                    val capacity = buffer.capacity()
                    val bytes = ByteArray(capacity)
                    (buffer as Buffer).rewind()
                    buffer.get(bytes)
                    // decodeByteArray returns null on undecodable data, and that case becomes
                    // UnsupportedOperationException.
                    return BitmapFactory.decodeByteArray(bytes, 0, capacity, null)
                        ?: throw UnsupportedOperationException("Decode jpeg byte array failed")
                }
                else -> throw IllegalArgumentException(
                    "Incorrect image format of the input image proxy: " + image.format +
                        ", only ImageFormat.YUV_420_888 and PixelFormat.RGBA_8888 are supported"
                )
            }
        }

        @JvmStatic
        fun createTreePrivateKey(
            parameters: TreeParameters,
            otsParameters: OtsParameters,
            index: Int,
            identifier: ByteArray?,
            rootSeed: ByteArray?
        ): TreePrivateKey {
            // The seed must be present and at least seedLength bytes long; otherwise
            // IllegalArgumentException names the required length.
            if (rootSeed == null || rootSeed.size < parameters.seedLength) {
                throw IllegalArgumentException("root seed is less than " + parameters.seedLength)
            }
            // maxIndex is two to the power of the tree height, so a height of 5 gives 32.
            val maxIndex = 1 shl parameters.height
            return TreePrivateKey(parameters, otsParameters, index, identifier, maxIndex, rootSeed)
        }

        /** Returns the application context with the device id and attribution tag of [context]. */
        @JvmStatic
        fun getMatchingApplicationContext(context: Context): Context {
            var applicationContext = context.applicationContext
            val sdkInt = Build.VERSION.SDK_INT
            // From API 34, the application context is swapped for a device context whenever the
            // caller is tied to a different device id.
            if (sdkInt >= 34) {
                val deviceId = DeviceIdHelper.getDeviceId(context)
                if (deviceId != DeviceIdHelper.getDeviceId(applicationContext)) {
                    applicationContext = DeviceIdHelper.createDeviceContext(applicationContext, deviceId)
                }
            }
            // From API 30, a differing attribution tag is applied on top of the possibly
            // device-specific context, so the result carries both. Two null tags compare as equal
            // and keep the context as it is.
            if (sdkInt >= 30) {
                val attributionTag = AttributionHelper.getAttributionTag(context)
                if (attributionTag != AttributionHelper.getAttributionTag(applicationContext)) {
                    return AttributionHelper.createAttributionContext(applicationContext, attributionTag)
                }
            }
            return applicationContext
        }

        @JvmStatic
        fun getCallbackClassName(callback: KeyEvent.Callback?): String? {
            if (callback == null) {
                return null
            }
            // canonicalName is null for local and anonymous classes, and the simple name is used
            // in that case.
            return callback.javaClass.canonicalName ?: callback.javaClass.simpleName
        }

        @JvmStatic
        fun obtainLoaderViewModel(store: ViewModelStore): LoaderStateViewModel {
            val factory = LoaderStateFactory.FACTORY
            val extras = NoExtras.EMPTY
            val provider = ViewModelResolver(store, factory, extras)
            val modelClass = LoaderStateViewModel::class
            // A class without a qualified name cannot form the key, so it is rejected before any
            // lookup.
            val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The key is built from the class's qualified name, so repeated calls with the same
            // store ask for the same entry.
            return provider.getViewModel(
                modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName"
            ) as LoaderStateViewModel
        }

        /** Looks up a message type by key, ignoring case; defaults to [MessageType.TEXT]. */
        @JvmStatic
        fun messageTypeFromKey(key: String?): MessageType {
            // Only the input is upper-cased, so a match needs an entry key already in upper case.
            // "image" matches an entry keyed "IMAGE", while null or unknown keys give TEXT.
            return MessageType.entries.firstOrNull { it.key == key?.uppercase() } ?: MessageType.TEXT
        }

        @JvmStatic
        fun messageTypeFromCategory(category: String): MessageType {
            // Matching is exact and case-sensitive. mediaCategoryOf's "document" and any unknown
            // category both give DOCUMENT.
            return when (category) {
                "audio" -> MessageType.AUDIO
                "image" -> MessageType.IMAGE
                "video" -> MessageType.VIDEO
                "location" -> MessageType.LOCATION
                else -> MessageType.DOCUMENT
            }
        }

    }

    /**
     * Each call uses its own temporary file. When that file cannot be created, the method returns
     * null before reading the stream.
     */
    open fun getTypefaceFromStream(context: Context?, inputStream: InputStream): Typeface? {
        val tmpFile: File = TempFontFiles.createTempFile(context) ?: return null
        val typeface: Typeface?
        try {
            // A failed copy gives a null typeface without trying to load the file.
            typeface = if (TempFontFiles.copyStreamToFile(tmpFile, inputStream)) {
                Typeface.createFromFile(tmpFile.path)
            } else {
                null
            }
        } catch (e: RuntimeException) {
            // A RuntimeException while copying or loading is turned into a null result. Any other
            // Throwable is rethrown after the temporary file is deleted.
            tmpFile.delete()
            return null
        } catch (e: Throwable) {
            tmpFile.delete()
            throw e
        }
        // The temporary file is deleted on the success path as well, so no call leaves a file
        // behind.
        tmpFile.delete()
        return typeface
    }

    open fun getTypefaceFromResources(context: Context?, res: Resources?, id: Int, path: String?, cookie: Int): Typeface? {
        // This follows the same flow as getTypefaceFromStream, except that the bytes come from the
        // resource with the given id.
        val tmpFile: File = TempFontFiles.createTempFile(context) ?: return null
        val typeface: Typeface?
        try {
            typeface = if (TempFontFiles.copyResourceToFile(tmpFile, res, id)) {
                Typeface.createFromFile(tmpFile.path)
            } else {
                null
            }
        } catch (e: RuntimeException) {
            tmpFile.delete()
            return null
        } catch (e: Throwable) {
            tmpFile.delete()
            throw e
        }
        tmpFile.delete()
        return typeface
    }

    /**
     * Subclasses must build a typeface from a set of font entries. findBestFont is available to
     * pick one entry from that set.
     */
    abstract fun getTypefaceFromFontInfo(context: Context, fontInfos: Array<FontEntry>, cookie: Int): Typeface

    abstract fun getFontFile(context: Context?, fontFamily: FontFamilyFilesEntry, outCookie: Resources, index: Int): Typeface?

    open fun getTypefaceFromFontInfoFallback(typefaces: List<*>, context: Context, fontInfos: Int): Typeface {
        // The base implementation always throws, so only an override can return a typeface.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    /** Picks the font closest to the weight and italic flag encoded in [style]. */
    open fun findBestFont(list: Array<FontEntry>, style: Int): FontEntry? {
        // Bit 0 of style selects weight 700 instead of 400, and bit 1 requests italic.
        val targetWeight = if (style and 1 == 0) 400 else 700
        val targetItalic = style and 2 != 0
        var best: FontEntry? = null
        var bestScore = Int.MAX_VALUE

        for (font in list) {
            // Weight distance counts double and an italic mismatch adds only 1, so weight decides
            // first. For a bold italic target, a 700 upright font scores 1 and a 600 italic font
            // scores 200.
            val score = 2 * abs(font.weight - targetWeight) + if (font.italic == targetItalic) 0 else 1
            // A strict comparison keeps the earliest of several equal scores. An empty array
            // returns null.
            if (best == null || bestScore > score) {
                best = font
                bestScore = score
            }
        }
        return best
    }
}
