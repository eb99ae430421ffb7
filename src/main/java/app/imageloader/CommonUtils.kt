/*
 * Gathers static helpers in the companion of an abstract class whose instance members are left to
 * subclasses. The largest group decodes protobuf wire format from a byte array. Each reader
 * returns the position after what it consumed and leaves its value in the shared reader object:
 * reader.a holds 32-bit varints, reader.b 64-bit varints, reader.c the last bytes or message
 * object, and reader.d a nesting depth that the nested parsers raise and lower around each level
 * and cap at 100. Callers must read those fields right after each call, before the next read
 * overwrites them. The other helpers stand alone: range and clamping checks, coroutine context
 * element operations, thread utilities, MediaCodec, theme and path lookups, attachment and
 * pinned-message mapping, and a few composables.
 */
package app.imageloader

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.activity.result.contract.ActivityResultContracts
import app.callbacks.SwitchLambda2
import kotlin.Function0
import kotlin.Function2
import kotlin.ranges.ClosedFloatingPointRange as ComparableRange
import kotlin.ranges.IntProgression as IntStepRange
import kotlin.ranges.LongRange as LongRangeUntil
import kotlin.ranges.IntRange as MatchRange
import app.chat.ComposeSlotLambda
import app.chat.PinnedChatMessage
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import logging.AppLog
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element as CoroutineContextElement
import kotlin.coroutines.CoroutineContext.Key as CoroutineContextKey
import kotlin.coroutines.EmptyCoroutineContext
import app.di2.ComposeRowHelper
import app.di2.PinUiState
import app.dispatch.ProfileStateUpdater
import app.events.ConfirmEvent
import app.io.path.FilePathComponents as FilePathParts
import app.format.addTrimmed
import app.image.request.RequestOptions
import app.image.request.RequestOptionsBuilder
import app.media.MediaHelper
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import app.res.ResourceLookup
import androidx.activity.compose.rememberLauncherForActivityResult
import app.sampling.SamplingDecision
import app.sequence.SequenceUtils
import app.sequences.TransformSequence
import app.text.ByteTable
import app.util.StringUtils
import app.transcode.Codec
import app.upload.DocumentType
import view.component.messageViews.TypingStatusFlow
import app.view.mediapreview.KoinDefinitionFactory
import com.google.protobuf.I_2
import com.google.protobuf.Internal
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.f_2
import com.google.protobuf.ByteString
import com.google.protobuf.l0_2
import com.google.protobuf.u0_2
import com.google.protobuf.UnknownFieldSetLite
import dataModel.Attachment
import dataModel.Message
import io.sentry.android.replay.B_2
import io.sentry.util.h_2
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.serializer
import okio.FileSystem
import okio.Path
import utils.mediaDownload.DownloadPolicyNone
import utils.mediaDownload.DownloadState
import utils.mediaDownload.MediaDownloader2
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.Field
import java.security.SecureRandom
import java.util.Locale
import kotlin.random.asKotlinRandom

/**
 * Only the companion members carry code; the instance members at the end are abstract or defaulted
 * and get their behavior from subclasses.
 */
abstract class CommonUtils {
    companion object {

        // Stores a field that was not recognised into unknownFields, according to its wire type.
        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun parseUnknownField(
            tag: Int,
            data: ByteArray,
            pos: Int,
            limit: Int,
            unknownFields: UnknownFieldSetLite,
            reader: f_2
        ): Int {
            // A protobuf tag puts the field number above the low three bits and the wire type in
            // those bits, so tag 26 is field 3 with wire type 2. Field number 0 is not valid on
            // the wire and is rejected before any bytes are read.
            val fieldNumber = tag ushr 3
            if (fieldNumber == 0) throw InvalidProtocolBufferException.a()

            val wireType = tag and 7
            // Each branch returns the position just past the value it stored, so the caller
            // continues reading from there. Wire type 4 has no branch of its own and throws
            // through else; it is only consumed as the closing tag inside the group loop below.
            return when (wireType) {
                0 -> {
                    // The varint value comes back in reader.b, while readVarint64 returns the next
                    // position, which is why temp is returned after reader.b is stored.
                    val temp = readVarint64(data, pos, reader)
                    unknownFields.f(tag, reader.b)
                    temp
                }
                1 -> {
                    // A fixed 64-bit value always occupies exactly eight little-endian bytes, so
                    // the position advances by 8.
                    unknownFields.f(tag, readFixed64(pos, data))
                    pos + 8
                }
                2 -> {
                    // The length prefix lands in reader.a. A negative length can only come from a
                    // malformed varint, and a length larger than the bytes left in data would read
                    // past the array, so both are rejected before any slice is taken.
                    val newPos = readVarint32(data, pos, reader)
                    val size = reader.a
                    if (size < 0) throw InvalidProtocolBufferException.e()
                    if (size > (data.size - newPos)) throw InvalidProtocolBufferException.g()

                    if (size == 0) {
                        // An empty payload stores ByteString.EMPTY instead of going through ByteString.copyFrom with a size of
                        // 0.
                        unknownFields.f(tag, ByteString.EMPTY)
                    } else {
                        unknownFields.f(tag, ByteString.copyFrom(data, newPos, size))
                    }
                    newPos + size
                }
                3 -> {
                    // A group has no length prefix: its fields run until an end-group tag with the
                    // same field number, which is the field number shifted left by three with wire
                    // type 4. For field 3 that is (3 shl 3) or 4 = 28.
                    val subUnknownFields = UnknownFieldSetLite()
                    val expectedEndTag = (fieldNumber shl 3) or 4
                    // reader.d counts open nesting levels and is shared with the message parsers,
                    // so groups and nested messages together can go at most 99 levels deep before
                    // parsing stops with an error.
                    reader.d++
                    if (reader.d >= 100) {
                        throw InvalidProtocolBufferException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.")
                    }

                    var p = pos
                    var endTag = 0
                    // Each inner field is parsed recursively into subUnknownFields; the loop stops
                    // at the matching end tag or once p reaches limit.
                    while (p < limit) {
                        p = readVarint32(data, p, reader)
                        endTag = reader.a
                        if (endTag == expectedEndTag) {
                            break
                        }
                        p = parseUnknownField(endTag, data, p, limit, subUnknownFields, reader)
                    }
                    // The level is released before validation, so a successful group leaves
                    // reader.d as it was on entry.
                    reader.d--

                    if (p > limit || endTag != expectedEndTag) {
                        throw InvalidProtocolBufferException.f()
                    }

                    // The collected inner fields are stored under the start-group tag, and p
                    // already points past the end tag.
                    unknownFields.f(tag, subUnknownFields)
                    p
                }
                5 -> {
                    // A fixed 32-bit value occupies four little-endian bytes.
                    unknownFields.f(tag, readFixed32(pos, data))
                    pos + 4
                }
                else -> throw InvalidProtocolBufferException.a()
            }
        }

        /**
         * When already on the main thread, block runs inline and finishes before this method
         * returns. From any other thread it is queued on the main looper and runs later, and a
         * failed post is reported through AppLog.checkState.
         */
        @JvmStatic
        fun runOnMainThread(block: Runnable) {
            if (isMainThread()) {
                block.run()
            } else {
                val handler = Handler(Looper.getMainLooper())
                val posted = handler.post(block)
                AppLog.checkState(posted, "Unable to post to main thread")
            }
        }

        /**
         * Finishes a varint whose first byte had its high bit set: firstByte is that byte and
         * start is the index after it. Each following byte adds seven bits until one has its high
         * bit clear. For bytes 0xAC 0x02, firstByte gives 0x2C and the next byte adds 2 shl 7, so
         * reader.a becomes 300 and start + 1 is returned.
         */
        @JvmStatic
        fun readVarint32Slow(firstByte: Int, buffer: ByteArray, start: Int, reader: f_2): Int {
            var result = firstByte and 0x7F
            var pos = start + 1
            var b = buffer[start]

            // A byte ends the varint when it is non-negative as a signed Byte, meaning its high
            // bit is clear. It is added without masking because a non-negative byte has no
            // continuation bit to strip.
            if (b >= 0) {
                reader.a = result or (b.toInt() shl 7)
                return pos
            }
            result = result or ((b.toInt() and 0x7F) shl 7)
            pos = start + 2
            b = buffer[start + 1]
            if (b >= 0) {
                reader.a = result or (b.toInt() shl 14)
                return pos
            }
            result = result or ((b.toInt() and 0x7F) shl 14)
            pos = start + 3
            b = buffer[start + 2]
            if (b >= 0) {
                reader.a = result or (b.toInt() shl 21)
                return pos
            }
            result = result or ((b.toInt() and 0x7F) shl 21)
            pos = start + 4
            b = buffer[start + 3]
            if (b >= 0) {
                reader.a = result or (b.toInt() shl 28)
                return pos
            }
            // The fifth byte supplies bit 28 and up, and any bits shifted beyond bit 31 drop out
            // of the Int.
            result = result or ((b.toInt() and 0x7F) shl 28)

            // Skip the remaining continuation bytes of an over-long varint.
            var newPos = 0
            while (true) {
                newPos = pos + 1
                if (buffer[pos] >= 0) break
                pos = newPos
            }
            reader.a = result
            return newPos
        }

        /**
         * Fast path for values 0 to 127, which fit in one byte. Anything longer goes to
         * readVarint32Slow with the first byte already consumed. The decoded value is left in
         * reader.a and the next position is returned.
         */
        @JvmStatic
        fun readVarint32(buffer: ByteArray, start: Int, reader: f_2): Int {
            val newPos = start + 1
            val firstByte = buffer[start]
            if (firstByte >= 0) {
                reader.a = firstByte.toInt()
                return newPos
            }
            return readVarint32Slow(firstByte.toInt(), buffer, newPos, reader)
        }

        /**
         * Returns a progression with the same first and last as the input but a new step size,
         * keeping the input's direction: for 10 downTo 1 with step 3, the result has step -3. The
         * step argument must be positive whichever way the range runs.
         */
        @JvmStatic
        fun withStep(step: Int, thisIntProgression: MatchRange): IntStepRange {
            require(step > 0) { "Step must be positive, was: $step." }
            val first = thisIntProgression.first
            val last = thisIntProgression.last
            val incrementForCompare = if (thisIntProgression.step > 0) step else -step
            return IntStepRange.fromClosedRange(first, last, incrementForCompare)
        }

        /**
         * Reads consecutive entries of one int32 field where every element carries its own tag.
         * The first value sits at pos, with its tag already consumed. After that, each following
         * tag is compared with tag, and while they match, its value is read and passed to
         * intList.b. On the first different tag, the position before that tag is returned so the
         * caller reads it as the next field.
         */
        @JvmStatic
        fun readPackedInt32(
            tag: Int,
            data: ByteArray,
            pos: Int,
            limit: Int,
            list: Internal.ProtobufList<*>,
            reader: f_2
        ): Int {
            // list is cast to I_2, so passing any other Internal.ProtobufList<*> throws ClassCastException.
            val intList = list as I_2
            var newPos = readVarint32(data, pos, reader)
            intList.b(reader.a)

            while (newPos < limit) {
                val nextPos = readVarint32(data, newPos, reader)
                if (tag != reader.a) break
                newPos = readVarint32(data, nextPos, reader)
                intList.b(reader.a)
            }
            return newPos
        }

        /**
         * Creates a NamedDaemonThread that runs block under the given name and starts it before
         * returning. When the value-2 bit of config is clear, the thread is marked daemon. So
         * config 0 gives a daemon thread, while config 2 leaves the flag as the new thread had it.
         */
        @JvmStatic
        fun startDaemonThread(name: String, block: Function0<Unit>, config: Int): Thread {
            val isDaemon = (config and 2) == 0
            val thread = Thread(block)
            if (isDaemon) {
                thread.isDaemon = true
            }
            thread.name = name
            thread.start()
            return thread
        }

        /**
         * Decodes a varint of up to 64 bits into reader.b and returns the position after it. The
         * first two bytes are combined before the loop, so the loop starts at shift 14. For bytes
         * 0x96 0x01 the value is 0x16 or (1 shl 7) = 150, and start + 2 is returned.
         */
        @JvmStatic
        fun readVarint64(buffer: ByteArray, start: Int, reader: f_2): Int {
            val newPos = start + 1
            var b = buffer[start].toLong()

            if (b >= 0L) {
                reader.b = b
                return newPos
            }

            val posAfter7 = start + 2
            var b2 = buffer[newPos].toLong()
            b = (b and 0x7F) or ((b2 and 0x7F) shl 7)

            var shift = 14
            var currentPos = posAfter7

            // Each continuation byte adds seven more bits. The loop ends at the first byte whose
            // high bit is clear, leaving currentPos just past it.
            while (b2 < 0L) {
                b2 = buffer[currentPos].toLong()
                b = b or ((b2 and 0x7F) shl shift)
                shift += 7
                currentPos++
            }

            reader.b = b
            return currentPos
        }

        @JvmStatic
        fun throwUnknownFieldIndex(descriptor: Int) {
            throw SerializationException("An unknown field for index $descriptor")
        }

        /**
         * Deletes everything under directory depth first, but not directory itself; a directory
         * that does not exist returns silently. A failure on one child does not stop the walk: the
         * first IOException is kept and thrown after every child has been tried, and later ones
         * are dropped.
         */
        @JvmStatic
        fun deleteRecursively(system: FileSystem, directory: Path) {
            var exception: IOException? = null
            val children = try {
                system.list(directory)
            } catch (e: FileNotFoundException) {
                return
            }

            for (child in children) {
                try {
                    // Subdirectories are emptied before delete is called on them, because a
                    // directory generally has to be empty to be removed.
                    if (system.metadata(child).isDirectory) {
                        deleteRecursively(system, child)
                    }
                    system.delete(child)
                } catch (e: IOException) {
                    if (exception == null) {
                        exception = e
                    }
                }
            }

            exception?.let { throw it }
        }

        /**
         * Splits a file's path into its root, as measured by rootLength, and the remaining names,
         * each wrapped as a File. For "/usr/lib" with '/' as separator, the root is "/" and the
         * segments are "usr" and "lib".
         */
        @JvmStatic
        fun splitPath(file: File): FilePathParts {
            val pathStr = file.getPath()
            val rootLength = rootLength(pathStr)
            val rootStr = pathStr.substring(0, rootLength)
            val relativePart = pathStr.substring(rootLength)

            // A path that is all root gets EmptyList.INSTANCE, so no split or allocation happens.
            val segments: List<*> = if (relativePart.length == 0) {
                emptyList<File>()
            } else {
                @Suppress("UNCHECKED_CAST")
                val parts = StringUtils.split(relativePart, charArrayOf(File.separatorChar)) as Iterable<String>
                // The list is pre-sized from parts, with 10 as the fallback when no size can be
                // taken from parts.
                val files = ArrayList<File>((parts as? Collection<*>)?.size ?: 10)
                for (part in parts) {
                    files.add(File(part))
                }
                files
            }

            return FilePathParts(File(rootStr), segments)
        }

        /**
         * Builds the half-open range from until up to but not including rangeTo, stored as the
         * closed range until..rangeTo - 1 with step 1; rangeUntilInt(0, 5) covers 0 to 4. When
         * rangeTo is Int.MIN_VALUE, no value can lie below it and rangeTo - 1 would wrap to
         * Int.MAX_VALUE, so the empty range is returned instead.
         */
        @JvmStatic
        fun rangeUntilInt(until: Int, rangeTo: Int): MatchRange {
            return if (rangeTo <= Int.MIN_VALUE) {
                MatchRange.EMPTY
            } else {
                MatchRange(until, rangeTo - 1)
            }
        }

        /**
         * Polls the codec once without waiting. The negative codes are MediaCodec's: -3 means
         * output buffers changed and is retried at once, -2 means the output format changed and is
         * the only case that returns a format, and -1 means try again later and gives null. A real
         * buffer index means data came first: that buffer is released without rendering and null
         * is returned, so the caller has to poll again to see the format.
         */
        @JvmStatic
        fun getOutputFormatOrNull(mediaCodec: MediaCodec, bufferInfo: MediaCodec.BufferInfo): MediaFormat? {
            val outputIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 0L)
            return when {
                outputIndex == -3 -> getOutputFormatOrNull(mediaCodec, bufferInfo)
                outputIndex == -2 -> mediaCodec.getOutputFormat()
                outputIndex == -1 -> null
                else -> {
                    mediaCodec.releaseOutputBuffer(outputIndex, false)
                    null
                }
            }
        }

        /**
         * Long counterpart of rangeUntilInt. It covers until..rangeTo - 1, and returns the empty
         * range when rangeTo is Long.MIN_VALUE because subtracting one would wrap.
         */
        @JvmStatic
        fun rangeUntilLong(until: Long, rangeTo: Long): LongRangeUntil {
            return if (rangeTo <= Long.MIN_VALUE) {
                LongRangeUntil.EMPTY
            } else {
                LongRangeUntil(until, rangeTo - 1L)
            }
        }

        /**
         * Folding a context that holds one element applies operation exactly once, with the
         * accumulator first and the element second.
         */
        @JvmStatic
        fun foldElement(element: CoroutineContextElement, initial: Any?, operation: Function2<Any?, CoroutineContextElement, Any?>): Any? {
            return operation.invoke(initial, element)
        }

        // Writes the bytes of value from srcOffset up to count as two table-encoded bytes each.
        @JvmStatic
        fun encodeLongBytes(value: Long, dst: ByteArray, dstOffset: Int, srcOffset: Int, count: Int) {
            // Byte positions count from the most significant byte: srcOffset 0 is bits 56 to 63.
            // The loop walks toward the low byte down to position count - 1, so count is an
            // exclusive end rather than a length. For srcOffset 6 and count 8, i runs 1 then 0 and
            // four bytes are written starting at dstOffset.
            var i = 7 - srcOffset
            val last = 8 - count

            // When count is not greater than srcOffset, last exceeds i and nothing is written.
            // Each table entry's high byte is written before its low byte, so dst needs two bytes
            // per source byte from dstOffset on.
            if (last <= i) {
                var currentDstOffset = dstOffset
                do {
                    val shift = i shl 3
                    val mask = (value shr shift) and 0xFF
                    val encoded = ByteTable.TABLE[mask.toInt()].toInt()

                    dst[currentDstOffset++] = (encoded shr 8).toByte()
                    dst[currentDstOffset++] = encoded.toByte()

                    if (i == last) break
                    i--
                } while (true)
            }
        }

        /**
         * Lookup on a context made of just this element: it matches only when the element's own
         * key equals key, and otherwise returns null.
         */
        @JvmStatic
        fun getElementOrNull(element: CoroutineContextElement, key: CoroutineContextKey<*>): CoroutineContextElement? {
            return if (element.key == key) element else null
        }

        /**
         * Only color-backed drawables yield a list: a ColorDrawable becomes a single-color list,
         * and a ColorStateListDrawable, a class available from API 29, returns its own list. The
         * SDK test comes first, so the type test never runs on older releases; every other
         * drawable gives null.
         */
        @JvmStatic
        fun colorStateListOf(drawable: Drawable): ColorStateList? {
            return when {
                drawable is ColorDrawable -> ColorStateList.valueOf(drawable.getColor())
                Build.VERSION.SDK_INT >= 29 && drawable is ColorStateListDrawable -> {
                    drawable.getColorStateList()
                }
                else -> null
            }
        }

        /**
         * Android resource ids carry a nonzero package byte in their top eight bits, so any value
         * at or below 0x00FFFFFF is printed as a number with no lookup. Ids the resources do not
         * know also fall back to the decimal string instead of throwing.
         */
        @JvmStatic
        fun resourceNameOf(context: ResourceLookup, resId: Int): String {
            if (resId <= 0x00FFFFFF) return resId.toString()
            return try {
                context.context!!.resources.getResourceName(resId)
            } catch (e: Resources.NotFoundException) {
                resId.toString()
            }
        }

        @JvmStatic
        fun toSequenceOf(source: NavDestination): TransformSequence {
            return SequenceUtils.generate(ProfileStateUpdater(26), source)
        }

        /**
         * Cached result of getInstance; while it is null, the next getInstance call creates one.
         */
        @JvmField
        @Volatile
        var instance: ImageLoaderOptions? = null

        /**
         * Returns the cached value when it is set. Otherwise, under the class lock, instance is
         * read again, and ImageLoaderFactory.getInstance is called only if it is still null. The
         * outcome is stored in instance and returned.
         */
        @JvmStatic
        fun getInstance(context: Context): ImageLoaderOptions {
            val current = instance
            if (current == null) {
                val created = synchronized(CommonUtils::class.java) {
                    instance ?: run {
                        context.applicationContext
                        ImageLoaderFactory.getInstance(context).also { instance = it }
                    }
                }
                instance = created
                return created
            }
            return current
        }

        /**
         * Big-endian read of eight bytes at pos: the byte at pos becomes the top eight bits, so 00
         * 00 00 00 00 00 01 00 yields 256. pos + 7 must lie within buffer.
         */
        @JvmStatic
        fun readFixed64Big(pos: Int, buffer: ByteArray): Long {
            return ((buffer[pos].toLong() and 0xFF) shl 56) or
                   ((buffer[pos + 1].toLong() and 0xFF) shl 48) or
                   ((buffer[pos + 2].toLong() and 0xFF) shl 40) or
                   ((buffer[pos + 3].toLong() and 0xFF) shl 32) or
                   ((buffer[pos + 4].toLong() and 0xFF) shl 24) or
                   ((buffer[pos + 5].toLong() and 0xFF) shl 16) or
                   ((buffer[pos + 6].toLong() and 0xFF) shl 8) or
                    (buffer[pos + 7].toLong() and 0xFF)
        }

        /**
         * Returns a Window read reflectively from the view's root. Two lazily resolved values from
         * B_2 are used: a class the root view must be an instance of, and a Field read from that
         * root. If either resolves to null, or the root is of another class, null is returned.
         */
        @JvmStatic
        fun findWindow(view: View): Window? {
            val rootView = view.getRootView()
            val updateReplayForWindowMethodClazz = (B_2.a_3 as Lazy<*>).value as Class<*>?

            if (updateReplayForWindowMethodClazz != null && updateReplayForWindowMethodClazz.isInstance(rootView)) {
                val field = (B_2.b as Lazy<*>).value as Field?
                if (field != null) {
                    val phoneWindow = field.get(rootView)
                    return phoneWindow as Window
                }
            }
            return null
        }

        /**
         * Counts how many leading characters of pathStr form its root. A single leading separator
         * gives 1, and so does "//host" with nothing after it. Two leading separators followed by
         * more names make a network-style root that runs through the separator after the second
         * name: with '/', "//host/share/a" gives 13 and "//host/share" gives its whole length. A
         * separator right after ':' ends a drive root, so "C:/x" gives 3. A colon with no
         * separator makes the whole string root, and anything else is relative and gives 0.
         */
        @JvmStatic
        fun rootLength(pathStr: String): Int {
            val firstSlash = StringUtils.indexOf(pathStr, File.separatorChar, 0, 4)

            if (firstSlash == 0) {
                if (pathStr.length > 1) {
                    if (pathStr[1] == File.separatorChar) {
                        val nextSlash = StringUtils.indexOf(pathStr, File.separatorChar, 2, 4)
                        if (nextSlash >= 0) {
                            val nextNextSlash = StringUtils.indexOf(pathStr, File.separatorChar, nextSlash + 1, 4)
                            return if (nextNextSlash >= 0) nextNextSlash + 1 else pathStr.length
                        }
                    }
                }
                return 1
            } else if (firstSlash > 0 && pathStr[firstSlash - 1] == ':') {
                return firstSlash + 1
            } else if (firstSlash == -1 && pathStr.endsWith(':')) {
                return pathStr.length
            }

            return 0
        }

        /**
         * Copies original's data, size, scale, precision, placeholder, error and fallback
         * drawables and cache policies into a new builder, and passes a SwitchLambda2 built from
         * original to setParent. builderAction runs last, so anything it sets overrides the copied
         * values before build produces the result.
         */
        @JvmStatic
        fun buildCopy(original: RequestOptions, builderAction: (Any?) -> Any?): RequestOptions {
            val builder = RequestOptionsBuilder()
            builder.data = original.data
            builder.size = original.size
            builder.scale = original.scale
            builder.precision = original.precision
            builder.placeholder = original.placeholder
            builder.error = original.error
            builder.fallback = original.fallback
            builder.memoryCachePolicy = original.memoryCachePolicy
            builder.diskCachePolicy = original.diskCachePolicy
            builder.setParent(SwitchLambda2(original, 20))
            builderAction.invoke(builder)
            return builder.build()
        }

        @Composable
        @JvmStatic
        fun TwoStepVerificationBottomSheet(
            state: PinUiState,
            sendEvent: (Any?) -> Any?,
            onDismiss: Function0<Unit>
        ) {
            // The sheet content is wrapped by rememberComposableLambda with a fixed key and
            // tracking enabled, so the same lambda is reused across recompositions;
            // ComposeSlotLambda receives sendEvent and state.
            ComposeRowHelper.BottomSheet(
                onDismiss,
                rememberComposableLambda(1479076411, true, ComposeSlotLambda(sendEvent, 7, state))
            )
        }

        @JvmStatic
        @Throws(IOException::class)
        fun appendElement(builder: Appendable, element: Any?, transform: ((Any?) -> Any?)?) {
            // When transform is given, it decides the text for every element, including null.
            // Without it, a Char is appended as a character and other non-text objects go through
            // toString. A CharSequence or null goes straight to append, and for null the
            // Appendable contract writes the text "null".
            if (transform != null) {
                builder.append(transform.invoke(element) as CharSequence?)
            } else if (element != null && element !is CharSequence) {
                if (element is Char) {
                    builder.append(element)
                } else {
                    builder.append(element.toString())
                }
            } else {
                builder.append(element as CharSequence?)
            }
        }

        // True when the serializer-derived route id of routeClass is the destination's id.
        @OptIn(InternalSerializationApi::class)
        @JvmStatic
        fun hasRoute(destination: NavDestination, routeClass: KClass<*>): Boolean {
            // serializer() throws SerializationException for a class without a generated
            // serializer, so routeClass must be a serializable route type. The match compares the
            // id the navigation library derives from the serializer, not class identity.
            return destination.hasRoute(routeClass)
        }

        @JvmStatic
        fun ensureSampleRand(decision: SamplingDecision): SamplingDecision {
            // A decision that already has sampleRand is returned as the same instance. Otherwise,
            // sampleRand is derived by resolveDouble from the sample rate and the sampled flag,
            // and a new SamplingDecision copies every other field unchanged.
            if (decision.sampleRand as Double? != null) {
                return decision
            }
            val sampleRand = resolveDouble(null, decision.sampleRate as Double?, decision.sampled as Boolean?)
            return SamplingDecision(
                decision.sampled as Boolean?,
                decision.sampleRate as Double?,
                sampleRand,
                decision.profileSampled as Boolean?,
                decision.profileSampleRate as Double?
            )
        }

        @JvmStatic
        fun isFormatComplete(codec: Codec, format: MediaFormat): Boolean {
            // This mutates format: a video format without a frame rate gets 24 written in, so a
            // later frame-rate check on the same format passes. The key check then goes by
            // ordinal. Ordinal 0 needs mime, channel count and sample rate. Ordinal 1 needs mime,
            // height, width and frame rate. Any other ordinal throws.
            if (codec == Codec.VIDEO && !format.containsKey("frame-rate")) {
                format.setInteger("frame-rate", 24)
            }

            return when (codec.ordinal) {
                0 -> {
                    format.containsKey("mime") &&
                    format.containsKey("channel-count") &&
                    format.containsKey("sample-rate")
                }
                1 -> {
                    format.containsKey("mime") &&
                    format.containsKey("height") &&
                    format.containsKey("width") &&
                    format.containsKey("frame-rate")
                }
                else -> throw RuntimeException("Unexpected type: $codec")
            }
        }

        @JvmStatic
        fun resolveDouble(doubleValue: Double?, progress: Double?, reverse: Boolean?): Double? {
            // A given doubleValue always wins. Otherwise r comes from h_2.a().c(). With both
            // progress p and reverse set, true yields p * r and false yields p + (1 - p) * r, so p
            // = 0.25 and r = 0.5 give 0.125 and 0.625. For r in [0, 1), the true case lands below
            // p and the false case at or above p. If either p or reverse is missing, r is returned
            // unchanged.
            if (doubleValue != null) return doubleValue
            val duration = h_2.a().c()

            return when {
                progress != null && reverse != null -> {
                    if (reverse) progress * duration else progress + (1.0 - progress) * duration
                }
                else -> duration
            }
        }

        @JvmStatic
        fun isOverThresholdFlag(flags: Int): Boolean {
            // Tests only bit 15: 0x8001 gives true and 0x7FFF gives false.
            return (flags and 0x8000) != 0
        }

        @JvmStatic
        suspend fun mapAndCollect(
            rawIds: List<String>,
            messageByIdLoader: suspend (String) -> Message?,
            replySnippetTextFunction: (Message) -> String?
        ): List<PinnedChatMessage> {
            // Each raw id goes to addTrimmed together with trimmedIds. Empty strings are then
            // filtered out before ListUtils.distinct and ListUtils.take with 4 shape the list, so
            // empty ids never reach the loader.
            val trimmedIds = ArrayList<String>(rawIds.size)
            for (rawId in rawIds) {
                addTrimmed(rawId, trimmedIds)
            }

            val validIds = trimmedIds.filter { id -> id.isNotEmpty() }

            val idsChunks = validIds.distinct().take(4)

            val results = ArrayList<PinnedChatMessage>(idsChunks.size)
            val chunkIterator = idsChunks.iterator()

            // Ids are loaded one after another in list order, and results keep that order. A
            // message with DELETED status is skipped. An id whose message is not found still
            // yields an entry with empty text, and so does a null snippet from
            // replySnippetTextFunction.
            while (chunkIterator.hasNext()) {
                val chunkId = chunkIterator.next()
                val message = messageByIdLoader.invoke(chunkId)

                if (message != null && message.status == MessageStatus.DELETED) {
                    continue
                }

                val text = message?.let { msg ->
                    replySnippetTextFunction.invoke(msg)
                } ?: ""

                results.add(PinnedChatMessage(chunkId, text))
            }
            return results
        }

        @JvmStatic
        fun isMainThread(): Boolean {
            // Compares thread identity with the main looper's thread, so the result is true only
            // on the app's main thread and the calling thread needs no Looper of its own.
            return Looper.getMainLooper().thread === Thread.currentThread()
        }

        @JvmStatic
        fun isSupportedSdkFlag(flag: Int): Boolean {
            // Accepts 0, 15, 255 and 33023 on every release. 32768 needs API 30 or higher, and
            // 32783 is refused only on API 28 and 29. Every other value is refused.
            return when {
                flag == 15 || flag == 255 -> true
                flag == 32768 -> Build.VERSION.SDK_INT >= 30
                flag == 32783 -> Build.VERSION.SDK_INT !in 28..29
                flag == 33023 -> true
                flag == 0 -> true
                else -> false
            }
        }

        @JvmStatic
        fun expectHyphen(index: Int, input: String) {
            // An index outside input throws StringIndexOutOfBoundsException from the lookup rather
            // than the IllegalArgumentException below.
            if (input[index] != '-') {
                throw IllegalArgumentException("Expected '-' (hyphen) at index $index, but was '${input[index]}'")
            }
        }

        @JvmStatic
        fun checkMainThread() {
            // Passes the main-thread test and a fixed message to AppLog.checkState, so the outcome
            // off the main thread is whatever checkState does with a false condition.
            AppLog.checkState(
                isMainThread(),
                "Not in application's main thread"
            )
        }

        @JvmStatic
        fun isValidFraction(fraction: Double?, isFullWidth: Boolean): Boolean {
            // A null fraction is valid only when isFullWidth is true. Otherwise the fraction must
            // lie in the closed range 0 to 1 and not be NaN, so 1.0 passes and 1.01 fails.
            return when {
                fraction == null -> isFullWidth
                else -> !fraction.isNaN() && fraction >= 0.0 && fraction <= 1.0
            }
        }

        @JvmStatic
        fun requirePositiveStep(condition: Boolean, stepValue: Number) {
            // The caller computes condition; this method only turns a false condition into the
            // exception, with stepValue in the message.
            if (!condition) {
                throw IllegalArgumentException("Step must be positive, was: $stepValue.")
            }
        }

        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun parseNestedMessage(
            MessageType: Any?,
            parser: u0_2,
            data: ByteArray,
            pos: Int,
            limit: Int,
            fieldNumber: Int,
            reader: f_2
        ): Int {
            // Raises the shared depth counter before parsing one nested message and lowers it
            // afterwards, so each level counts toward the same limit of 100 that the group and
            // length-delimited parsers enforce. lParser.G does the reading with the same bounds
            // and fieldNumber, its returned position is passed through, and MessageType is left in
            // reader.c for the caller.
            val lParser = parser as l0_2
            reader.d++
            if (reader.d >= 100) {
                throw InvalidProtocolBufferException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.")
            }

            val newPos = lParser.G(MessageType, data, pos, limit, fieldNumber, reader)
            reader.d--
            reader.c = MessageType

            return newPos
        }

        @JvmStatic
        fun checkSizeAndStep(size: Int, step: Int) {
            // The message names both arguments when they differ and only size when they are equal.
            // Size 0 with step 3 reports both, while size 0 with step 0, or -1 with -1, reports
            // only size.
            if (size <= 0 || step <= 0) {
                val message = if (size != step) {
                    "Both size $size and step $step must be greater than zero."
                } else {
                    "size $size must be greater than zero."
                }
                throw IllegalArgumentException(message)
            }
        }

        // Reads a length prefix and merges the following bytes into message.
        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun parseLengthDelimitedMessage(
            message: Any?,
            schema: u0_2,
            data: ByteArray,
            pos: Int,
            limit: Int,
            reader: f_2
        ): Int {
            // The first byte is itself the length when it is 0 to 127. A negative byte starts a
            // longer varint, which readVarint32Slow finishes from that byte and the next index.
            // For data[pos] = 5, the message occupies pos + 1 to pos + 5 and pos + 6 is returned.
            var start = pos + 1
            var length = data[pos].toInt()
            if (length < 0) {
                start = readVarint32Slow(length, data, start, reader)
                length = reader.a
            }
            // The length is checked against limit rather than the array size, so a nested message
            // never runs past the bytes its enclosing message owns.
            if (length < 0 || length > limit - start) {
                throw InvalidProtocolBufferException.g()
            }
            reader.d++
            if (reader.d >= 100) {
                throw InvalidProtocolBufferException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.")
            }
            // The returned position is always start + length as declared, so the caller resumes
            // right after the message.
            val end = start + length
            schema.g(message, data, start, end, reader)
            reader.d--
            reader.c = message
            return end
        }

        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun readBytesField(
            data: ByteArray,
            pos: Int,
            reader: f_2
        ): Int {
            // Reads a length-prefixed byte field into reader.c and returns the position after it.
            // Unlike the message readers, it bounds the length by the array size instead of a
            // limit. A zero length stores ByteString.EMPTY and returns the position just after the prefix.
            val newPos = readVarint32(data, pos, reader)
            val size = reader.a

            if (size < 0) {
                throw InvalidProtocolBufferException.e()
            }

            if (size <= (data.size - newPos)) {
                if (size == 0) {
                    reader.c = ByteString.EMPTY
                    return newPos
                } else {
                    reader.c = ByteString.copyFrom(data, newPos, size)
                    return newPos + size
                }
            } else {
                throw InvalidProtocolBufferException.g()
            }
        }

        @JvmStatic
        fun readFixed32(pos: Int, buffer: ByteArray): Int {
            // Little-endian read of four bytes, the fixed32 wire layout: 01 00 00 00 at pos gives
            // 1. A top byte of 0x80 or more produces a negative Int, which is how values above
            // Int.MAX_VALUE come back.
            return ((buffer[pos].toInt() and 0xFF)) or
                   ((buffer[pos + 1].toInt() and 0xFF) shl 8) or
                   ((buffer[pos + 2].toInt() and 0xFF) shl 16) or
                   ((buffer[pos + 3].toInt() and 0xFF) shl 24)
        }

        @JvmStatic
        fun readFixed64(pos: Int, buffer: ByteArray): Long {
            // Little-endian read of eight bytes, the fixed64 wire layout, with the byte at pos
            // supplying the lowest eight bits. Each byte is masked with 0xFF after widening, so
            // sign extension cannot set the upper bits.
            return (buffer[pos].toLong() and 0xFF) or
                   ((buffer[pos + 1].toLong() and 0xFF) shl 8) or
                   ((buffer[pos + 2].toLong() and 0xFF) shl 16) or
                   ((buffer[pos + 3].toLong() and 0xFF) shl 24) or
                   ((buffer[pos + 4].toLong() and 0xFF) shl 32) or
                   ((buffer[pos + 5].toLong() and 0xFF) shl 40) or
                   ((buffer[pos + 6].toLong() and 0xFF) shl 48) or
                   ((buffer[pos + 7].toLong() and 0xFF) shl 56)
        }

        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun parseMessageField(
            fieldNumber: u0_2,
            data: ByteArray,
            pos: Int,
            limit: Int,
            endTag: Int,
            reader: f_2
        ): Int {
            // A fresh object from fieldNumber.e() is parsed through parseNestedMessage, with
            // endTag as its field argument. It is then passed to fieldNumber.c and left in
            // reader.c.
            val messageType = fieldNumber.e()
            val newPos = parseNestedMessage(messageType, fieldNumber, data, pos, limit, endTag, reader)
            fieldNumber.c(messageType)
            reader.c = messageType
            return newPos
        }

        @JvmStatic
        fun resolveThemeAttributeOrThrow(
            context: Context,
            attributeResId: Int,
            exceptionMessagePrefix: String
        ): TypedValue {
            // A missing theme attribute becomes an IllegalArgumentException whose text starts with
            // exceptionMessagePrefix and names the attribute by its resource name.
            return resolveThemeAttribute(context, attributeResId) ?: throw IllegalArgumentException(
                String.format(
                    "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                    exceptionMessagePrefix,
                    context.resources.getResourceName(attributeResId)
                )
            )
        }

        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun parseRepeatedMessage(
            MessageType: u0_2,
            fieldNumber: Int,
            data: ByteArray,
            pos: Int,
            limit: Int,
            messages: Internal.ProtobufList<*>,
            reader: f_2
        ): Int {
            // Reads a run of repeated length-delimited messages that share one tag, starting with
            // the first element, whose tag is already consumed. After each element the next tag is
            // read and compared with fieldNumber as a whole decoded tag, so fieldNumber must be
            // the full tag value. On a mismatch, the position before that tag is returned for the
            // caller; at limit the run ends. Each element comes from MessageType.e(), is filled,
            // passed to MessageType.c and added to messages.
            val targetMessage = MessageType.e()
            var currentPos = parseLengthDelimitedMessage(targetMessage, MessageType, data, pos, limit, reader)
            MessageType.c(targetMessage)
            reader.c = targetMessage
            messages.add(targetMessage)

            while (true) {
                if (currentPos >= limit) {
                    return currentPos
                }
                val tempPos = currentPos
                currentPos = readVarint32(data, tempPos, reader)
                if (fieldNumber != reader.a) {
                    return tempPos
                }
                val anotherMessage = MessageType.e()
                currentPos = parseLengthDelimitedMessage(anotherMessage, MessageType, data, currentPos, limit, reader)
                MessageType.c(anotherMessage)
                reader.c = anotherMessage
                messages.add(anotherMessage)
            }
        }

        @JvmStatic
        fun reversedIndex(range: MatchRange): IntStepRange {
            // Swaps first and last and negates the step, so 1..9 step 2 becomes 9 down to 1 with
            // step -2.
            val step = -range.step
            return IntStepRange.fromClosedRange(range.last, range.first, step)
        }

        @JvmStatic
        fun coerceAtMostDp(comparable: Comparable<*>, maximumValue: Dp): Comparable<*> {
            // Returns maximumValue only when comparable is strictly greater, so an equal value
            // keeps the original object.
            @Suppress("UNCHECKED_CAST")
            return if ((comparable as Comparable<Any>).compareTo(maximumValue) > 0) maximumValue else comparable
        }

        @JvmStatic
        fun interleave(s1: String, s2: String): String {
            // Alternates characters starting with s1, which must be as long as s2 or exactly one
            // longer: "ace" and "bd" give "abcde". Any other length difference throws.
            val diff = s1.length - s2.length
            if (diff !in 0..1) {
                throw IllegalArgumentException("Invalid input received")
            }

            val sb = StringBuilder(s2.length + s1.length)
            for (i in s1.indices) {
                sb.append(s1[i])
                if (s2.length > i) {
                    sb.append(s2[i])
                }
            }

            return sb.toString()
        }

        @JvmStatic
        fun coerceInDouble(value: Double, min: Double, max: Double): Double {
            // An inverted range is rejected before any comparison; coerceInDouble(1.5, 0.0, 1.0)
            // gives 1.0. A NaN value comes back unchanged, because both comparisons are false for
            // it.
            if (min > max) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
            }
            return when {
                value < min -> min
                value > max -> max
                else -> value
            }
        }

        @JvmStatic
        fun minusKey(element: CoroutineContextElement, key: CoroutineContextKey<*>): CoroutineContext {
            // Removing a key from a single-element context leaves either
            // CoroutineDispatchers.EMPTY or the element itself.
            return if (element.key == key) EmptyCoroutineContext else element
        }

        @JvmStatic
        fun coerceInFloat(value: Float, min: Float, max: Float): Float {
            // Float clamping with the same empty-range check: coerceInFloat(-2f, 0f, 5f) gives 0f.
            if (min > max) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
            }
            return when {
                value < min -> min
                value > max -> max
                else -> value
            }
        }

        @JvmStatic
        fun plusContext(context: CoroutineContext, element: CoroutineContextElement): CoroutineContext {
            // Adding to the empty context returns element directly. Otherwise context is folded
            // starting from element, with KoinDefinitionFactory(3) as the operation, and the
            // result is cast to CoroutineContext.
            if (context === EmptyCoroutineContext) return element
            return context.fold(element, KoinDefinitionFactory(3)) as CoroutineContext
        }

        @JvmStatic
        fun coerceInInt(value: Int, min: Int, max: Int): Int {
            // Int clamping: coerceInInt(15, 0, 10) gives 10, and when min equals max that value is
            // always returned.
            if (min > max) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
            }
            return when {
                value < min -> min
                value > max -> max
                else -> value
            }
        }

        @JvmStatic
        fun coerceInRange(value: Int, range: MatchRange): Int {
            // A range that is also a ComparableRange is clamped through coerceInComparableRange
            // with value boxed. Otherwise an empty range throws, and value is clamped to
            // first..last: 12 in 0..10 gives 10 and -3 gives 0.
            val anyRange: Any = range
            if (anyRange is ComparableRange<*>) {
                return (coerceInComparableRange(value, anyRange) as Number).toInt()
            }
            if (range.isEmpty()) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
            }
            return when {
                value < range.first -> range.first
                value > range.last -> range.last
                else -> value
            }
        }

        @Composable
        @JvmStatic
        fun rememberDownloadState(
            downloadManager: MediaDownloader2,
            url: String?
        ): DownloadState {
            // A null or blank url returns DownloadPolicyNone.INSTANCE before any remember call.
            // For a real url, the current state is read once per downloadManager and url pair and
            // is shown until the flow emits.
            if (url == null || StringUtils.isBlank(url)) return DownloadPolicyNone.INSTANCE

            val currentInitialState = remember(downloadManager, url) {
                downloadManager.getState(url)
            }

            // The flow is remembered under the same keys, so collection is not restarted on each
            // recomposition. distinctUntilChanged drops repeated equal states so they do not
            // trigger recomposition.
            val stateFlow = remember(downloadManager, url) {
                TypingStatusFlow(downloadManager.states, url, 3)
                    .distinctUntilChanged()
            }

            return stateFlow.collectAsState(
                initial = currentInitialState
            ).value
        }

        @JvmStatic
        fun coerceInLong(value: Long, min: Long, max: Long): Long {
            // Long clamping: coerceInLong(7, 10, 20) gives 10.
            if (min > max) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
            }
            return when {
                value < min -> min
                value > max -> max
                else -> value
            }
        }

        @JvmStatic
        fun resolveThemeAttribute(context: Context, attributeResId: Int): TypedValue? {
            // Resolves against the context's theme with references followed, given the true
            // argument, and returns null when the theme does not define the attribute.
            val typedValue = TypedValue()
            if (context.theme.resolveAttribute(attributeResId, typedValue, true)) {
                return typedValue
            }
            return null
        }

        @JvmStatic
        fun coerceInComparableRange(value: Comparable<*>, range: ComparableRange<*>): Comparable<*> {
            // The range's own lessThanOrEquals defines the ordering. value becomes the start only
            // when strictly below it and the end only when strictly above it. Equal values, and
            // values the range cannot order either way, come back unchanged.
            if (range.isEmpty()) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
            }

            @Suppress("UNCHECKED_CAST")
            val item = value as Comparable<Any>
            @Suppress("UNCHECKED_CAST")
            val range = range as ComparableRange<Comparable<Any>>

            return when {
                range.lessThanOrEquals(item, range.start) && !range.lessThanOrEquals(range.start, item) -> range.start
                range.lessThanOrEquals(range.endInclusive, item) && !range.lessThanOrEquals(item, range.endInclusive) -> range.endInclusive
                else -> value
            }
        }

        @JvmStatic
        fun resolveThemeBoolean(
            context: Context,
            attributeResId: Int,
            defaultValue: Boolean
        ): Boolean {
            // Type 18 is TypedValue.TYPE_INT_BOOLEAN, so only a boolean attribute counts, and any
            // nonzero data reads as true. A missing attribute or one of another type yields
            // defaultValue.
            val typedValue = resolveThemeAttribute(context, attributeResId)
            return if (typedValue != null && typedValue.type == 18) {
                typedValue.data != 0
            } else {
                defaultValue
            }
        }
    }

    /**
     * Permits every event unless a subclass overrides it.
     */
    open fun isAllowed(event: ConfirmEvent): Boolean = true
    abstract fun shouldDismiss(view: View?, yVelocity: Float): Boolean
    abstract fun setMargins(parent: ViewGroup.MarginLayoutParams?, i: Int, paddingTop: Int)
    abstract fun getPeekHeight(): Int
    abstract fun getExpandedOffset(): Int
    abstract fun getBottomSheetHeight(view: CoordinatorLayout?): Int
    abstract fun getHalfExpandedOffset(): Int
    abstract fun getViewOffset(view: View?): Int
    abstract fun getState(): Int
    abstract fun getCollapsedOffset(): Int
    abstract fun mapShort(value: Short): Short
    abstract fun combineShorts(first: Short, second: Short): Short
    abstract fun isOverThreshold(threshold: Float): Boolean
    abstract fun getMarginHeight(layoutParams: ViewGroup.MarginLayoutParams?): Int
    abstract fun getScaleFactor(childWidth: Int): Float
    abstract fun isViewAttached(view: View): Boolean
    abstract fun isFlinging(i: Float, distance: Float): Boolean
    abstract fun setLabel(label: String)
}
