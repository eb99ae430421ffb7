/*
 * Bundles several unrelated roles in one class: the integer kind picks the role and target holds
 * that role's state, which each method casts to the type it expects. Calling a method meant for
 * another role fails with a ClassCastException. For camera capture, process sends a packet to
 * processJpeg or encodeYuvToJpeg by format and closes the source image on every path. For calls,
 * the send methods serialize a request and pass it to emitEvent. Pending calls share one
 * string-keyed map of continuations: awaitResponse must register an id before completeRequest or
 * failAll can resume it. A result that arrives first is dropped with a warning.
 */
package app.torlero

import androidx.camera.core.ImageProxy as CameraImage
import C.CloseableHandle
import C.ImageProcessingException
import C.JpegEncoder
import C.ModeHolder
import D.CaptureRequest
import D5.Preconditions
import E.Config
import androidx.camera.core.impl.Quirks
import E.ReadableConfig
import E4.DeviceRegistry
import F4.PendingEvent
import G.ExifData
import I.AsyncFunction
import I.FutureCallback
import I.FutureChain
import I.Futures
import I.ListFuture
import events.SocketEventType
import J1.BubbleLayoutTokens
import androidx.camera.core.internal.compat.quirk.DeviceQuirks
import app.logging.Log2 as Logging
import app.config.LogLevel2 as Severity
import M.ImageEncodeException
import M2.FutureResult
import N.CompletionAction
import N.FrameData
import N3.CacheEditor
import N3.CacheEntry
import N3.DiskCache
import N3.SnapshotHandle
import Y0.ExifReader
import android.graphics.Matrix
import android.graphics.Rect
import android.media.Image
import android.os.Build
import android.os.ParcelFileDescriptor
import android.util.Size
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.concurrent.futures.CallbackToFutureAdapter
import dataSource.socket.models.CallConnectTransportEntry
import dataSource.socket.models.CallConnectWebRTCRequest
import dataSource.socket.models.CallConsumeRequest
import dataSource.socket.models.CallMuteToggleRequest
import dataSource.socket.models.CallProduceRequest
import dataSource.socket.models.CallRestartIceRequest
import dataSource.socket.models.CallSetPreferredLayersRequest
import dataSource.socket.models.CallStartRequest
import dataSource.socket.models.GetUserDevicesRequest
import io.socket.client.Socket
import java.io.ByteArrayInputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.util.Locale
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okio.Path
import org.w3c.dom.Node
import r.Transform
import t3.TimeRange

/**
 * Multi-purpose helper: [kind] selects the role and [target] holds the state for that role
 * (socket provider, pending request map, image plane, cache editor, quirk, ...).
 */
@Suppress("UNCHECKED_CAST")
class TorleRoProcessor :
    ReadableConfig,
    FutureCallback<Any?>,
    CallbackToFutureAdapter.Resolver<Any?>,
    AsyncFunction<Any?, Any?> {

        /**
         * Chooses the branch in the constructors, attachCompleter, openChannel, onFailure and
         * onSuccess; for example, 22 makes openChannel read target as a File.
         */
        @JvmField
        val kind: Int

        /**
         * Mutable because takeRecentEvent clears it; every accessor casts it without checking, so
         * its runtime type must match the role the caller assumes.
         */
        @JvmField
        var target: Any?

        constructor(kind: Int, flag: Boolean) {
            this.kind = kind
            // Starts empty; takeRecentEvent treats a null target as no stored event.
            this.target = null
        }

        constructor(target: Any?, kind: Int) {
            this.kind = kind
            this.target = target
        }

        constructor(bindings: Set<ComponentBinding>) {
            // Fills a map from each binding's runtime class to its instance; two bindings of the
            // same class leave whichever the set yields last, and a null instance throws at the !!
            // below.
            kind = 0
            target = HashMap<Any, Any?>()
            for (binding in bindings) {
                (target as HashMap<Any, Any?>)[binding.instance!!.javaClass] = binding.instance
            }
        }

        constructor(n: Node) {
            // Stores the node as the target under kind 28.
            kind = 28
            target = n
        }

        constructor(delegate: ProvidableCompositionLocal<*>) {
            // Stores the composition local as the target under kind 26.
            kind = 26
            target = delegate
        }

        constructor(kind: Int) {
            this.kind = kind
            // 20 takes the default tokens, 21 a range whose ends are both Long.MIN_VALUE, and 24
            // the device quirk, which is null when absent. Every other kind gets the concurrent
            // string map used by the prefix lookups and the pending-request methods.
            target = when (kind) {
                20 -> BubbleLayoutTokens.DEFAULT
                21 -> TimeRange(Long.MIN_VALUE, Long.MIN_VALUE)
                24 -> DeviceQuirks.get(LargeJpegImageQuirk::class.java)
                else -> ConcurrentHashMap<String, Any?>()
            }
        }

        constructor(quirks: Quirks, kind: Int) {
            this.kind = kind
            // Kind 25 stores the quirk itself (possibly null); any other kind nests a kind-25
            // instance, which processJpeg reads through target.target.
            target = when (kind) {
                25 -> quirks.get(IncorrectJpegMetadataQuirk::class.java)
                else -> TorleRoProcessor(quirks, 25)
            }
        }

        private fun swallowError(e: Throwable) {}

        fun findKeyStartingWith(prefix: String): String? {
            // ConcurrentHashMap does not iterate in insertion order, so when several keys match,
            // the one returned is not fixed; null when none match.
            return (target as ConcurrentHashMap<String, *>).keys.firstOrNull { it.startsWith(prefix) }
        }

        fun getBuffer(): ByteBuffer {
            // Reads the buffer of an image-plane target.
            return (target as Image.Plane).buffer
        }

        @Throws(IOException::class)
        fun openChannel(): FileChannel {
            // Kind 22 opens the File directly; every other kind treats target as a
            // ParcelFileDescriptor.
            return when (kind) {
                22 -> FileInputStream(target as File).channel
                else -> {
                    val descriptor = target as ParcelFileDescriptor
                    // A statSize of -1 means the descriptor is not a plain file; it is closed
                    // before throwing so it is not left open.
                    if (descriptor.statSize == -1L) {
                        descriptor.close()
                        throw IllegalArgumentException("Not a file: $descriptor")
                    }
                    ParcelFileDescriptor.AutoCloseInputStream(descriptor).channel
                }
            }
        }

        fun dataFile(): Path {
            // Works under the cache lock so the written flag and file creation cannot interleave
            // with another editor operation; a closed editor fails the check with
            // IllegalStateException.
            val editor = target as CacheEditor
            val cache = editor.cache as DiskCache
            return synchronized(cache.lock) {
                check(!editor.closed) { "editor is closed" }
                (editor.written as BooleanArray)[1] = true
                val file = (editor.entry as CacheEntry).dirtyFiles[1] as Path
                val fileSystem = cache.fileSystem
                // Make sure the file exists before handing it out.
                if (!fileSystem.exists(file)) {
                    val sink: Closeable = fileSystem.sink(file)
                    try {
                        // Opening and closing a sink creates an empty file; runtime exceptions
                        // from close propagate, other exceptions are ignored.
                        sink.close()
                    } catch (e: RuntimeException) {
                        throw e
                    } catch (e: Exception) {
                    }
                }
                file
            }
        }

        override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
            // Each future accepts one completer; a second call fails the checkState. The returned
            // string only serves as a debug tag, and the list branch embeds this processor's own
            // toString.
            return when (kind) {
                17 -> {
                    val chain = target as FutureChain
                    Preconditions.checkState(chain.completer == null, "The result can only set once!")
                    chain.completer = completer
                    "FutureChain[$chain]"
                }
                else -> {
                    val listFuture = target as ListFuture
                    Preconditions.checkState(listFuture.resultCompleter == null, "The result can only set once!")
                    listFuture.resultCompleter = completer
                    "ListFuture[$this]"
                }
            }
        }

        fun getPixelStride(): Int {
            // Distance in bytes between adjacent pixel samples in the plane.
            return (target as Image.Plane).pixelStride
        }

        fun getRowStride(): Int {
            // Distance in bytes between the starts of consecutive rows in the plane.
            return (target as Image.Plane).rowStride
        }

        /** Returns the length of the JPEG data up to its end-of-image marker when the quirk applies. */
        fun validJpegLength(bytes: ByteArray): Int {
            // Trimming happens only when the quirk was found and the device matches the listed
            // models or other problem devices, or when the array is larger than 10000000 bytes;
            // otherwise the full length is returned.
            if ((target as LargeJpegImageQuirk?) != null &&
                (("Samsung".equals(Build.BRAND, ignoreCase = true) &&
                    LargeJpegImageQuirk.SAMSUNG_DEVICE_MODELS.contains(Build.MODEL.uppercase(Locale.US))) ||
                    LargeJpegImageQuirk.isOtherProblematicDevice() ||
                    bytes.size > 10000000)
            ) {
                // Starts after the first two bytes and walks marker segments until the chain stops
                // at a byte that is not 0xFF.
                var position = 2
                var endOfImage = -1
                while (position + 4 <= bytes.size && bytes[position] == 0xFF.toByte()) {
                    // The big-endian length counts its own two bytes but not the two marker bytes.
                    val segmentLength =
                        ((bytes[position + 2].toInt() and 0xFF) shl 8) or (bytes[position + 3].toInt() and 0xFF)
                    // Start of scan: look for the end-of-image marker after it.
                    if (bytes[position + 1] == 0xDA.toByte()) {
                        var scan = position + 2
                        while (scan + 2 <= bytes.size) {
                            if (bytes[scan] == 0xFF.toByte() && bytes[scan + 1] == 0xD9.toByte()) {
                                // Stops at the first 0xFF 0xD9 pair after the scan marker and
                                // returns the index just past it, which drops any trailing bytes.
                                endOfImage = scan + 2
                                break
                            }
                            scan++
                        }
                        break
                    }
                    // Skips the marker and segment; for example, FF E0 00 10 at position 2 gives a
                    // length of 16, and the next marker is read at 20.
                    position += segmentLength + 2
                }
                if (endOfImage != -1) {
                    return endOfImage
                }
                // If the walk never reaches a scan marker, or no end marker follows it, the whole
                // array counts as valid.
                return bytes.size
            }
            return bytes.size
        }

        fun keysWithPrefix(prefix: String): ArrayList<String> {
            // Collects every matching key in the map's iteration order; the result is empty when
            // none match.
            return (target as ConcurrentHashMap<String, *>).keys.filterTo(ArrayList()) { it.startsWith(prefix) }
        }

        fun processJpeg(request: CaptureRequest, format: Int): FrameData {
            val packet = request.packet
            val image = packet.data as CameraImage
            // Reads the quirk from the nested kind-25 instance, so this method needs an instance
            // built with a non-25 kind.
            val quirk = (target as TorleRoProcessor).target as IncorrectJpegMetadataQuirk?
            var start = 0
            var bytes: ByteArray
            if (quirk != null) {
                val buffer = image.planes[0].buffer
                val capacity = buffer.capacity()
                // Copies the plane's full capacity after rewinding, so the read starts at offset 0
                // whatever position the buffer had.
                bytes = ByteArray(capacity)
                (buffer as Buffer).rewind()
                buffer.get(bytes)
                var position = 2
                while (true) {
                    // Walks segments the same way as validJpegLength; on reaching the scan marker,
                    // start stays 0.
                    if (position + 4 <= capacity && bytes[position] == 0xFF.toByte()) {
                        if (bytes[position + 1] != 0xDA.toByte()) {
                            position += (((bytes[position + 2].toInt() and 0xFF) shl 8) or
                                (bytes[position + 3].toInt() and 0xFF)) + 2
                            continue
                        }
                    } else {
                        // The marker chain is broken: look for a later start-of-image marker.
                        start = -1
                        // Searches from offset 2 for a later 0xFF 0xD8 pair; if none exists, the
                        // full copied array is kept as is.
                        var scan = 2
                        while (scan + 2 <= capacity) {
                            if (bytes[scan] == 0xFF.toByte() && bytes[scan + 1] == 0xD8.toByte()) {
                                start = scan
                                break
                            }
                            scan++
                        }
                        if (start == -1) {
                            break
                        }
                    }
                    // Keeps bytes from start up to the buffer limit; for example, a start at 100
                    // and a limit of 5000 keep 4900 bytes.
                    bytes = bytes.copyOfRange(start, buffer.limit())
                    break
                }
            } else {
                val buffer = image.planes[0].buffer
                // Without the quirk, the copy covers the whole capacity, including any bytes past
                // the limit.
                bytes = ByteArray(buffer.capacity())
                (buffer as Buffer).rewind()
                buffer.get(bytes)
            }
            // Throws NullPointerException when the packet carries no Exif data.
            val exif = Objects.requireNonNull(packet.exif)
            return FrameData(
                bytes,
                exif,
                format,
                packet.size,
                packet.cropRect,
                packet.rotationDegrees,
                packet.transform,
                packet.captureResult
            )
        }

        fun sendConnectWebRTC(
            callRoomId: String,
            transports: List<TransportConnectParams>
        ) {
            // Each transport becomes one entry with its id and DTLS parameters, in the order
            // given.
            val transportEntries = transports.map { transport ->
                CallConnectTransportEntry(
                    transport.transportId,
                    transport.dtlsParameters
                )
            }

            val request = CallConnectWebRTCRequest(callRoomId, transportEntries)
            // Every sender builds a new Json instance; ignoreUnknownKeys affects only decoding, so
            // encoding here is plain.
            emitEvent(
                SocketEventType.CALL_CONNECT_WEBRTC,
                Json { ignoreUnknownKeys = true }.encodeToString(request)
            )
        }

        fun sendConsume(
            callRoomId: String,
            producerId: String,
            rtpCapabilities: String,
            consumerTransportId: String?
        ) {
            val request = CallConsumeRequest(callRoomId, producerId, rtpCapabilities, consumerTransportId)
            emitEvent(SocketEventType.CALL_CONSUME, Json { ignoreUnknownKeys = true }.encodeToString(request))
        }

        fun sendGetUserDevices(userId: String) {
            // The id is recorded before emitting, so it is set even if the socket is unavailable.
            DeviceRegistry.requestedUserId.set(userId)
            val request = GetUserDevicesRequest(userId)
            emitEvent(SocketEventType.GET_USER_DEVICES, Json { ignoreUnknownKeys = true }.encodeToString(request))
        }

        fun sendMuteToggle(
            callRoomId: String?,
            producerId: String,
            kind: String,
            muted: Boolean
        ) {
            // The request's constructor takes muted before kind, unlike this method's parameter
            // order.
            val request = CallMuteToggleRequest(callRoomId, producerId, muted, kind)
            emitEvent(SocketEventType.CALL_MUTE_TOGGLE, Json { ignoreUnknownKeys = true }.encodeToString(request))
        }

        fun sendProduce(
            callRoomId: String,
            transportId: String,
            kind: String,
            rtpParameters: String
        ) {
            val request = CallProduceRequest(callRoomId, transportId, kind, rtpParameters)
            emitEvent(SocketEventType.CALL_PRODUCE, Json { ignoreUnknownKeys = true }.encodeToString(request))
        }

        fun sendRestartIce(
            callRoomId: String,
            transportId: String
        ) {
            val request = CallRestartIceRequest(callRoomId, transportId)
            emitEvent(SocketEventType.CALL_RESTART_ICE, Json { ignoreUnknownKeys = true }.encodeToString(request))
        }

        fun sendSetPreferredLayers(
            spatialLayer: Int,
            callRoomId: String,
            consumerId: String
        ) {
            // The spatial layer comes first here but last in the request's constructor.
            val request = CallSetPreferredLayersRequest(callRoomId, consumerId, spatialLayer)
            emitEvent(
                SocketEventType.CALL_SET_PREFERRED_LAYERS,
                Json { ignoreUnknownKeys = true }.encodeToString(request)
            )
        }

        fun sendStartCall(
            calleeId: String,
            callType: String,
            chatType: String,
            members: ArrayList<String>?
        ) {
            val request = CallStartRequest(calleeId, callType, chatType, members)
            emitEvent(SocketEventType.CALL_START, Json { ignoreUnknownKeys = true }.encodeToString(request))
        }

        /** Picks the snap width closest to the candidate; ties go to the narrower one unless [preferWider]. */
        fun snapBubbleWidth(
            candidateWidthDp: Float,
            maxBubbleWidthDp: Float,
            minBubbleWidthDp: Float,
            preferWider: Boolean
        ): Float {
            // Example with fractions 0.5 and 1.0, max 300 and min 0: the snap widths are 150 and
            // 300. A candidate of 225 is equally far from both, so 150 is returned, or 300 when
            // preferWider is set.
            require(candidateWidthDp > 0.0f) { "candidateWidthDp must be > 0" }
            require(maxBubbleWidthDp > 0.0f) { "maxBubbleWidthDp must be > 0" }
            // A minimum above the maximum collapses to the maximum, so coerceIn never gets an
            // inverted range.
            val minWidth = if (minBubbleWidthDp > maxBubbleWidthDp) maxBubbleWidthDp else minBubbleWidthDp
            val clamped = candidateWidthDp.coerceIn(minWidth, maxBubbleWidthDp)
            val snapWidths = candidateWidths(maxBubbleWidthDp)
                .map { it.coerceIn(minWidth, maxBubbleWidthDp) }
                .distinct()
            // Empty only when the tokens list no fractions; the clamped candidate is then returned
            // unsnapped.
            if (snapWidths.isEmpty()) {
                return clamped
            }
            return snapWidths.minWith(
                compareBy<Float> { abs(it - clamped) }.thenBy { if (preferWider) -it else it }
            )
        }

        fun defaultBubbleWidth(maxBubbleWidthDp: Float, minBubbleWidthDp: Float): Float {
            require(maxBubbleWidthDp > 0.0f) { "maxBubbleWidthDp must be > 0" }
            // Returns the largest clamped candidate, which never exceeds the maximum; with no
            // fractions, the maximum itself.
            val minWidth = if (minBubbleWidthDp > maxBubbleWidthDp) maxBubbleWidthDp else minBubbleWidthDp
            val snapWidths = candidateWidths(maxBubbleWidthDp).map { it.coerceIn(minWidth, maxBubbleWidthDp) }
            // When maxOrNull yields null (no candidates), the maximum width is used.
            val picked = snapWidths.maxOrNull()
            return picked ?: maxBubbleWidthDp
        }

        fun unlockMode() {
            val holder = target as ModeHolder
            // Clears the locked mode atomically under its own lock, and reapplies the mode only
            // when the locked value differs from the current one; with nothing locked, nothing
            // happens.
            synchronized(holder.lockedMode) {
                val locked = holder.lockedMode.getAndSet(null) as Int?
                if (locked != null) {
                    if (locked != holder.currentMode()) {
                        holder.applyMode()
                    }
                    return
                }
            }
        }

        override fun apply(input: Any?): FutureResult<Any?> {
            // Runs the transform synchronously, so an exception from it is thrown out of apply
            // rather than returned as a failed future.
            return Futures.immediateFuture((target as Transform<Any?, Any?>).apply(input))
        }

        override fun getConfig(): Config {
            return target as Config
        }

        override fun onFailure(t: Throwable) {
            when (kind) {
                // Kinds 5 and 6 release their resource only on failure; other kinds ignore
                // failure.
                5 -> (target as CameraImage).close()
                6 -> (target as CloseableHandle).close()
                else -> {}
            }
        }

        override fun onSuccess(result: Any?) {
            when (kind) {
                // On success, kinds 5 and 6 do nothing, and every other kind runs its completion
                // action.
                5, 6 -> {}
                else -> (target as CompletionAction).run()
            }
        }

        /** Turns a captured image into JPEG bytes; the source image is closed in every case. */
        @Throws(Exception::class)
        fun process(input: Any?): Any {
            val request = input as CaptureRequest
            val packet = request.packet
            val result: FrameData
            try {
                // The JPEG paths copy the bytes before the image is closed, so the result never
                // points into the image's buffer.
                val format = packet.format
                // 35 = YUV_420_888, 256 = JPEG, 4101 = JPEG_R
                result = if (format != 35) {
                    if (format != 256 && format != 4101) {
                        throw IllegalArgumentException("Unexpected format: $format")
                    }
                    processJpeg(request, format)
                } else {
                    encodeYuvToJpeg(request)
                }
            } catch (e: Throwable) {
                (packet.data as CameraImage).close()
                throw e
            }
            (packet.data as CameraImage).close()
            return result
        }

        suspend fun awaitResponse(requestId: String, timeoutMillis: Long): Result<Any?> =
            withContext(Dispatchers.IO) {
                runCatching {
                    withTimeout(timeoutMillis) {
                        // Registers the continuation under requestId; a second wait on the same id
                        // replaces the first, which can then only end by timeout.
                        suspendCancellableCoroutine<Any?> { continuation ->
                            (target as ConcurrentHashMap<String, CancellableContinuation<Any?>>)[requestId] =
                                continuation
                        }
                    }
                }
            }

        fun candidateWidths(maxBubbleWidthDp: Float): ArrayList<Float> {
            // Multiplies each token fraction by the maximum in token order and keeps duplicates;
            // for example, 0.5 with a max of 300 gives 150.
            require(maxBubbleWidthDp > 0.0f) { "maxBubbleWidthDp must be > 0" }
            val fractions = (target as BubbleLayoutTokens).widthFractions
            val widths = ArrayList<Float>()
            for (fraction in fractions) {
                widths.add(fraction.toFloat() * maxBubbleWidthDp)
            }
            return widths
        }

        fun commitAndGet(): SnapshotHandle? {
            val editor = target as CacheEditor
            val cache = editor.cache as DiskCache
            // Completes the edit and reads the entry back in one locked step, so no other cache
            // operation can slip between them.
            val snapshot = synchronized(cache.lock) {
                editor.complete(true)
                cache.get((editor.entry as CacheEntry).key)
            }
            // Returns null when the cache has no readable snapshot for the key after the commit.
            if (snapshot != null) {
                return SnapshotHandle(snapshot)
            }
            return null
        }

        fun completeRequest(result: Any?, requestId: String) {
            // Removes before resuming, so a repeated completion for the same id finds nothing and
            // only logs a warning.
            val continuation =
                (target as ConcurrentHashMap<String, CancellableContinuation<Any?>>).remove(requestId)
            if (continuation != null) {
                continuation.resumeWith(Result.success(result))
                val logger = Logging.logger
                if (logger.config.minSeverity <= Severity.Debug) {
                    logger.log(Severity.Debug, "CallRequestManager: Request $requestId completed")
                }
            } else {
                val logger = Logging.logger
                if (logger.config.minSeverity <= Severity.Warn) {
                    logger.log(Severity.Warn, "CallRequestManager: No pending request found for $requestId")
                }
            }
        }

        fun emitEvent(eventType: SocketEventType, payload: String) {
            try {
                // Logs the event before emitting, so the debug line appears even when the socket
                // turns out to be missing.
                val logger = Logging.logger
                if (logger.config.minSeverity <= Severity.Debug) {
                    logger.log(Severity.Debug, "CallMessageSender: Emitted ${eventType.eventName} :: $payload")
                }
                // Calls the provider on every emit, so a replaced socket is picked up on the next
                // send.
                val socket = (target as () -> Socket?)()
                // A missing socket, or a null result from emit, is logged as an error; nothing is
                // thrown to the caller.
                if (socket == null || socket.emit(eventType.eventName, payload) == null) {
                    if (logger.config.minSeverity <= Severity.Error) {
                        logger.log(
                            Severity.Error,
                            "CallMessageSender: Socket not available for event ${eventType.eventName}"
                        )
                    }
                }
            } catch (e: Exception) {
                // Any exception from the provider or from emit is logged and swallowed.
                val logger = Logging.logger
                if (logger.config.minSeverity <= Severity.Error) {
                    logger.log(
                        Severity.Error,
                        "CallMessageSender: Failed to emit ${eventType.eventName} - ${e.message}"
                    )
                }
            }
        }

        fun failAll(e: Exception) {
            val pending = target as ConcurrentHashMap<String, CancellableContinuation<Any?>>
            // Copies the keys first, so requests registered during the loop are not failed; remove
            // makes sure each continuation is resumed once, even against a concurrent
            // completeRequest.
            val requestIds = pending.keys.toList()
            for (requestId in requestIds) {
                pending.remove(requestId)?.resumeWith(Result.failure(e))
            }
            val logger = Logging.logger
            if (logger.config.minSeverity <= Severity.Info) {
                // The logged count is the size of the snapshot, which can include ids that another
                // thread completed meanwhile.
                logger.log(Severity.Info, "CallRequestManager: Failed ${requestIds.size} pending requests")
            }
        }

        companion object {

            @JvmStatic
            @Throws(ImageProcessingException::class)
            fun encodeYuvToJpeg(request: CaptureRequest): FrameData {
                val packet = request.packet
                val image = packet.data as CameraImage
                val cropRect = packet.cropRect
                val jpegBytes = try {
                    // Encoding failures are rethrown as ImageProcessingException with the cause
                    // kept.
                    JpegEncoder.yuvToJpeg(image, cropRect, request.jpegQuality, packet.rotationDegrees)
                } catch (e: ImageEncodeException) {
                    throw ImageProcessingException("Failed to encode the image to JPEG.", e)
                }
                val exif = try {
                    // Reads Exif back from the new JPEG bytes rather than from the packet.
                    ExifData(ExifReader(ByteArrayInputStream(jpegBytes)))
                } catch (e: IOException) {
                    throw ImageProcessingException("Failed to extract Exif from YUV-generated JPEG", e)
                }
                // The output takes its size from the crop rect, and its buffer rect starts at the
                // origin.
                val size = Size(cropRect.width(), cropRect.height())
                val bufferRect = Rect(0, 0, cropRect.width(), cropRect.height())
                // The encoded image is already cropped, so shift the transform by the crop origin.
                val transform = Matrix(packet.transform)
                // For example, a crop at left 100 and top 50 maps the point (100, 50) to (0, 0).
                transform.postTranslate(-cropRect.left.toFloat(), -cropRect.top.toFloat())
                return FrameData(
                    jpegBytes,
                    exif,
                    256,
                    size,
                    bufferRect,
                    packet.rotationDegrees,
                    transform,
                    packet.captureResult
                )
            }

            /** Takes the stored event if it is at most five seconds old; the slot is cleared either way. */
            @JvmStatic
            fun takeRecentEvent(holder: TorleRoProcessor): PendingEvent? {
                val pending = holder.target as PendingEvent? ?: return null
                // An event exactly 5000 ms old is still returned, because the comparison is
                // strictly greater than.
                if (System.currentTimeMillis() - pending.createdAt > 5000L) {
                    holder.target = null
                    return null
                }
                holder.target = null
                return pending
            }
        }
}
