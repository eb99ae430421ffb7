/*
 * Holds one payload object and a kind code, and each method casts the payload to the type it
 * needs: a byte stream for the ASN.1 writers, a map of pending continuations for request tracking,
 * a ContentInfo builder, a settings builder, an initializer map or a callback target. Constructors
 * choose the payload, and the kind decides which branch E, b, onFailure and onSuccess take. The
 * ASN.1 helpers call each other: tag and length writers feed writeByte and writeBytes, and the
 * size helpers predict how many bytes those writers emit. Request methods share one
 * ConcurrentHashMap: awaitResponse stores a continuation, and completeRequest or failAllRequests
 * removes and resumes it.
 */
package app.common2

import android.content.ClipData
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ContentInfo
import android.widget.EditText

import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk
import androidx.compose.ui.graphics.Path
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import androidx.concurrent.futures.k
import androidx.core.view.c_2
import androidx.core.view.ContentInfoCompat

import asn1.EncodableValue
import asn1.PlainWriter
import asn1.PrimitiveValue
import asn1.ProtoWriter

import barcode.ModelMode

import camera.CameraLog
import camera.CloseableResource
import camera.SettingsBuilder

import checks.Require

import com.google.android.gms.internal.mlkit_vision_barcode.zzra
import com.google.android.gms.internal.mlkit_vision_barcode.zzrb
import com.google.android.gms.internal.mlkit_vision_barcode.zzrd
import com.google.android.gms.internal.mlkit_vision_barcode.zzrs
import com.google.android.gms.internal.mlkit_vision_barcode.zzwe
import com.google.android.gms.internal.mlkit_vision_barcode.zzwo
import com.google.android.gms.internal.mlkit_vision_barcode.zzws

import emoji.MetadataLoader
import emoji.NamedThreadFactory

import encoder.EncoderSession
import encoder.PendingAction

import futures.ChainedFuture
import futures.FutureList
import futures.ResultCallback

import inject.ValueProvider

import io.sentry.K0_2
import io.sentry.SentryIntegrationPackageStorage
import io.sentry.android.core.E_2
import android.content.ContentProvider
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.j0_2
import io.sentry.SentryOptions
import io.sentry.protocol.SentryPackage
import io.sentry.protocol.SentryStackTrace

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.net.URL
import java.util.ArrayDeque
import java.util.Enumeration
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.jar.Attributes
import java.util.jar.Manifest

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

import app.config.LogSettings as LogConfig
import app.logging.Log2 as LogHub
import app.config.LogLevel2 as Severity

import org.w3c.dom.Node

import androidx.camera.core.internal.compat.quirk.DeviceQuirks

import shapes.BasicPathTransform
import shapes.PathStyle
import shapes.PathTransform
import shapes.TransformSpec

import storage.SchemaStore

import support.LoaderCallback

import video.FileOutputConfig
import video.FileOutputSpec

import viewmodel.InitializerEntry
import viewmodel.InitializerSetFactory

import wrappers.ObjectWrapper

/**
 * Every method casts payload to one fixed type, so calling a method on a holder built for a
 * different kind fails with ClassCastException. Only payload and kind carry state.
 */
class MultiTypeHolder(var payload: Any?, val kind: Int) :
    ResultCallback<Any?>,
    k<Any?>,
    MetadataLoader,
    c_2,
    zzwo,
    ValueProvider<Any?>,
    Lazy<Any?>,
    j0_2,
    PathStyle,
    PathTransform {

    /**
     * The payload comes from the helper applied to the clip data and flags, and kind 16 marks the
     * ContentInfo.Builder methods a, c, setExtras and build as usable.
     */
    constructor(clipData: ClipData, flags: Int) : this(
        ContentInfo.Builder(clipData, flags),
        16
    )

    /**
     * Chooses the payload from the kind alone: a request map for 8, the registered quirk for 9, an
     * insertion-ordered initializer map for 20, and null for any unlisted kind.
     */
    constructor(kind: Int) : this(
        when (kind) {
            8 -> ConcurrentHashMap<String, CancellableContinuation<Any?>>()
            // The quirk lookup can return null when it is not registered, and findJpegEndOffset
            // then always returns the full array size.
            9 -> DeviceQuirks.get(LargeJpegImageQuirk::class.java) as LargeJpegImageQuirk?
            20 -> LinkedHashMap<Any?, Any?>()
            25 -> E_2(K0_2.e)
            28 -> BasicPathTransform(3)
            else -> null
        },
        kind
    )

    constructor(text: EditText) : this(io.sentry.internal.debugmeta.c_2(text), 15)

    constructor(node: Node) : this(node, 29)

    /**
     * All three properties that buildConfig checks are set here, with zero limits, so a holder
     * built from a file always passes that check.
     */
    constructor(outputFile: File) : this(
        SettingsBuilder(15).apply {
            fileSizeLimit = 0L
            durationLimitMillis = 0L
            file = outputFile
        },
        11
    )

    /**
     * Stores the application context instead of the context passed in.
     */
    constructor(context: Context) : this(context.applicationContext, 14)

    constructor(initializer: () -> Any?) : this(initializer, 21)

    companion object {
        // Number of bytes needed to encode a length in definite form.
        @JvmStatic
        fun encodedLengthSize(length: Int): Int {
            // Short form: a length below 128 fits in one byte.
            if (length < 128) {
                return 1
            }
            var remaining = length
            // Starts at 2 to count the leading count byte plus the first value byte, then adds one
            // per further non-zero byte. For example, 300 gives 2, then 300 ushr 8 = 1 gives 3,
            // then 0 returns 3.
            var size = 2
            while (true) {
                remaining = remaining ushr 8
                if (remaining == 0) {
                    return size
                }
                size++
            }
        }

        @JvmStatic
        fun encodedSize(contentLength: Int, withTag: Boolean): Int {
            // For example, 300 content bytes with a tag give 3 + 1 + 300 = 304.
            return encodedLengthSize(contentLength) + (if (withTag) 1 else 0) + contentLength
        }

        // Number of bytes needed to encode a tag number (high tag numbers use 7-bit groups).
        @JvmStatic
        fun tagSize(tagNumber: Int): Int {
            // Tag numbers below 31 fit in the identifier byte itself.
            if (tagNumber < 31) {
                return 1
            }
            var remaining = tagNumber
            // Counts the identifier byte plus one byte per 7-bit group. For example, 200 gives 2,
            // then 200 ushr 7 = 1 gives 3, which matches the three bytes writeVarintField emits
            // for 200.
            var size = 2
            while (true) {
                remaining = remaining ushr 7
                if (remaining == 0) {
                    return size
                }
                size++
            }
        }

        @JvmStatic
        fun createSentryException(
            throwable: Throwable,
            mechanismData: io.sentry.protocol.Mechanism,
            threadId: Long?,
            stacktraceFrames: List<Any?>?,
            snapshot: Boolean
        ): io.sentry.protocol.SentryException {
            // Builds one exception record. The class name loses its package prefix, so
            // java.lang.IllegalStateException becomes IllegalStateException, and the package name
            // goes into module separately.
            val exceptionPackage = throwable.javaClass.getPackage()
            var exceptionName = throwable.javaClass.name
            val exception = io.sentry.protocol.SentryException()
            val exceptionMessage = throwable.message

            if (exceptionPackage != null) {
                exceptionName = exceptionName.replace(exceptionPackage.name + '.', "")
            }

            if (exceptionPackage != null) {
                exception.module = exceptionPackage.name
            }

            // A stack trace is attached only when there is at least one frame. The snapshot flag
            // is set on it only when requested.
            if (stacktraceFrames != null && !stacktraceFrames.isEmpty()) {
                val sentryStackTrace = SentryStackTrace(stacktraceFrames as List<io.sentry.protocol.SentryStackFrame>)
                if (snapshot) {
                    sentryStackTrace.snapshot = true
                }
                exception.stacktrace = sentryStackTrace
            }

            exception.threadId = threadId
            exception.type = exceptionName
            exception.mechanism = mechanismData
            exception.value = exceptionMessage
            return exception
        }
    }

    private fun ignoreFailure(e: Throwable) {}

    @Throws(IOException::class)
    fun writeMessages(messages: Array<out EncodableValue>) {
        // Each value is converted to its primitive form and encoded with its tag, one after
        // another, with no surrounding length.
        messages.forEach { it.toPrimitive().encodeTo(this, true) }
    }

    @Throws(IOException::class)
    fun writeOptionalTag(field: Int, repeated: Boolean) {
        // The tag byte is written only when the flag is true. Otherwise the caller emits only
        // length and content.
        if (repeated) {
            writeByte(field)
        }
    }

    @Throws(IOException::class)
    fun writeByteArrayField(value: ByteArray, field: Int, repeated: Boolean) {
        writeOptionalTag(field, repeated)
        writeVarint32(value.size)
        writeBytes(value, 0, value.size)
    }

    @Throws(IOException::class)
    fun writeMessageGroup(repeated: Boolean, field: Int, messages: Array<out EncodableValue>) {
        writeOptionalTag(field, repeated)
        // The length byte 128 opens a BER indefinite-length encoding. The two zero bytes after the
        // contents close it, so no length has to be computed in advance.
        writeByte(128)
        writeMessages(messages)
        writeByte(0)
        writeByte(0)
    }

    @Throws(IOException::class)
    fun writeVarintField(field: Int, value: Int) {
        // Tag numbers below 31 are combined with the class and constructed bits in field into a
        // single byte.
        if (value < 31) {
            writeByte(value or field)
            return
        }
        // Fills the scratch buffer from the end. The last group has its high bit clear and earlier
        // groups have it set. For 200: scratch[5]=72, scratch[4]=129, scratch[3]=field or 31, and
        // three bytes are written from index 3.
        val scratch = ByteArray(6)
        var i = 5
        var remaining = value

        scratch[i] = (remaining and 127).toByte()

        while (remaining > 127) {
            remaining = remaining ushr 7
            i -= 1
            scratch[i] = ((remaining and 127) or 128).toByte()
        }

        i -= 1
        scratch[i] = (field or 31).toByte()
        writeBytes(scratch, i, 6 - i)
    }

    /**
     * Stores the completer on the chain or list so it can later be resolved. Require.state throws
     * if one was already stored, so a second call fails instead of replacing it. The returned
     * string serves only as a label.
     */
    override fun E(future: Completer<Any?>): Any? {
        return when (kind) {
            6 -> {
                val chain = payload as ChainedFuture
                Require.state(chain.completer == null, "The result can only set once!")
                chain.completer = future
                "FutureChain[$chain]"
            }
            else -> {
                val operation = payload as FutureList
                Require.state(operation.completer == null, "The result can only set once!")
                operation.completer = future
                "ListFuture[$this]"
            }
        }
    }

    @Throws(IOException::class)
    fun writeMessage(message: PrimitiveValue) {
        message.encodeTo(this, true)
    }

    @Throws(IOException::class)
    fun writeMessageList(items: Array<out PrimitiveValue>) {
        items.forEach { it.encodeTo(this, true) }
    }

    @Throws(IOException::class)
    fun writeByte(byte: Int) {
        (payload as ByteArrayOutputStream).write(byte)
    }

    @Throws(IOException::class)
    fun writeBytes(bytes: ByteArray, offset: Int, length: Int) {
        (payload as ByteArrayOutputStream).write(bytes, offset, length)
    }

    // Writes a definite length: short form below 128, else a count byte followed by big-endian bytes.
    @Throws(IOException::class)
    fun writeVarint32(value: Int) {
        // For 300: bytes 1 and 44 are stored at indices 3 and 4, then index 2 gets (5 - 3) or 128
        // = 130, and the three bytes 130, 1, 44 are written.
        if (value < 128) {
            writeByte(value)
            return
        }

        var length = 5
        var remaining = value
        val scratch = ByteArray(5)

        do {
            length--
            scratch[length] = remaining.toByte()
            remaining = remaining ushr 8
        } while (remaining != 0)

        val start = length - 1
        // The infix or binds more loosely than minus, so this is the byte count combined with the
        // high bit.
        scratch[start] = (5 - length or 128).toByte()
        writeBytes(scratch, start, 6 - length)
    }

    override fun a(uri: Uri?) {
        (payload as ContentInfo.Builder).setLinkUri(uri)
    }

    override fun b(): Boolean = when (kind) {
        // Kind 22 reads the fatal logger from SentryAndroidOptions. Every other kind first makes
        // sure the manifest scan has run once.
        22 -> SentryIntegrationPackageStorage.getInstance().b((payload as SentryAndroidOptions).getFatalLogger())
        else -> {
            // Double-checked creation under the shared lock, so only one instance is ever stored
            // in c even when threads race.
            if (io.sentry.internal.a_2.c == null) {
                io.sentry.internal.a_2.d.a().use {
                    if (io.sentry.internal.a_2.c == null) {
                        val created = io.sentry.internal.a_2()
                        created.a = false
                        created.b = io.sentry.util.a_2()
                        io.sentry.internal.a_2.c = created
                    }
                }
            }
            val loader = io.sentry.internal.a_2.c
            // The flag is checked again inside the instance lock, and the finally block sets it,
            // so the scan runs at most once, even when listing the manifests throws.
            if (!loader.a) {
                // Reads SDK package information from the jar manifests once.
                try {
                    loader.b.a().use {
                        if (!loader.a) {
                            val resources: Enumeration<URL> = ClassLoader.getSystemClassLoader()
                                .getResources("META-INF/MANIFEST.MF")
                            while (resources.hasMoreElements()) {
                                try {
                                    val mainAttributes: Attributes? =
                                        resources.nextElement().openStream().use { Manifest(it).mainAttributes }
                                    if (mainAttributes != null) {
                                        val otelSdkName = mainAttributes.getValue("Sentry-Opentelemetry-SDK-Name")
                                        val implementationVersion = mainAttributes.getValue("Implementation-Version")
                                        val sdkName = mainAttributes.getValue("Sentry-SDK-Name")
                                        val sdkPackageName = mainAttributes.getValue("Sentry-SDK-Package-Name")
                                        // A manifest with the OpenTelemetry name and a version
                                        // ends the scan at the break. Manifests after it are not
                                        // read.
                                        if (otelSdkName != null && implementationVersion != null) {
                                            val packages = ArrayList<SentryPackage>()
                                            val integrations = ArrayList<String>()
                                            packages.add(
                                                SentryPackage("maven:io.sentry:sentry-opentelemetry-agent", implementationVersion)
                                            )
                                            val otelVersion = mainAttributes.getValue("Sentry-Opentelemetry-Version-Name")
                                            if (otelVersion != null) {
                                                packages.add(SentryPackage("maven:io.opentelemetry:opentelemetry-sdk", otelVersion))
                                                integrations.add("OpenTelemetry")
                                            }
                                            val otelAgentVersion =
                                                mainAttributes.getValue("Sentry-Opentelemetry-Javaagent-Version-Name")
                                            if (otelAgentVersion != null) {
                                                packages.add(
                                                    SentryPackage(
                                                        "maven:io.opentelemetry.javaagent:opentelemetry-javaagent",
                                                        otelAgentVersion
                                                    )
                                                )
                                                integrations.add("OpenTelemetry-Agent")
                                            }
                                            packages.forEach {
                                                SentryIntegrationPackageStorage.getInstance().addPackage(it.name, it.version)
                                            }
                                            integrations.forEach {
                                                SentryIntegrationPackageStorage.getInstance().addIntegration(it)
                                            }
                                            break
                                        }
                                        // Otherwise a manifest counts only if all three attributes
                                        // exist and the SDK name starts with sentry.java. Each
                                        // match is reported and the scan continues.
                                        if (sdkName != null && implementationVersion != null && sdkPackageName != null &&
                                            sdkName.startsWith("sentry.java")
                                        ) {
                                            SentryIntegrationPackageStorage.getInstance().addPackage(sdkPackageName, implementationVersion)
                                        }
                                    }
                                } catch (e: Exception) {
                                    // An unreadable manifest is skipped.
                                }
                            }
                        }
                    }
                } catch (e: IOException) {
                    // Manifests could not be listed; nothing is recorded.
                } finally {
                    loader.a = true
                }
            }
            // Non-22 kinds expect payload to be a SentryOptions.
            SentryIntegrationPackageStorage.getInstance().b((payload as SentryOptions).getFatalLogger())
        }
    }

    override fun build(): ContentInfoCompat {
        // Builds the platform ContentInfo and wraps it. This works only on a holder made by the
        // ClipData constructor.
        return ContentInfoCompat.toContentInfoCompat((payload as ContentInfo.Builder).build())
    }

    override fun c(source: Int) {
        androidx.compose.ui.platform.i_2.t(payload as ContentInfo.Builder, source)
    }

    override fun load(backgroundInitializer: LoaderCallback) {
        val threadFactory = NamedThreadFactory("EmojiCompatInitializer", 0)
        // With zero core threads, one maximum thread and core timeout allowed, the single worker
        // ends after 15 idle seconds, so no thread is kept alive once loading finishes.
        ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, LinkedBlockingDeque<Runnable>(), threadFactory).apply {
            allowCoreThreadTimeOut(true)
            execute(tasks.IndexedRunnable(this@MultiTypeHolder, backgroundInitializer, this, 8))
        }
    }

    fun putInitializer(clazz: kotlin.reflect.KClass<*>, creator: (Any?) -> Any?) {
        val initializers = payload as LinkedHashMap<Any?, Any?>
        // Keys are unique: adding the same class twice throws instead of replacing. The
        // LinkedHashMap keeps insertion order for buildInitializers.
        if (initializers.containsKey(clazz)) {
            throw IllegalArgumentException("A `initializer` with the same `clazz` has already been added: ${clazz.qualifiedName}.")
        }
        initializers.put(clazz, InitializerEntry(clazz, creator))
    }

    suspend fun awaitResponse(requestId: String, timeoutMillis: Long): Result<Any?> {
        // Suspends until completeRequest or failAllRequests resumes the stored continuation. If
        // timeoutMillis passes first, withTimeout throws, and runCatching turns that into a failed
        // Result.
        return withContext(Dispatchers.IO) {
            runCatching {
                withTimeout(timeoutMillis) {
                    // Storing under an existing id replaces the earlier continuation, so only the
                    // latest caller can be resumed through that id.
                    suspendCancellableCoroutine<Any?> { continuation ->
                        val requests = payload as ConcurrentHashMap<String, CancellableContinuation<Any?>>
                        requests[requestId] = continuation
                        continuation.invokeOnCancellation { requests.remove(requestId, continuation) }
                    }
                }
            }
        }
    }

    fun buildConfig(): FileOutputConfig {
        val builder = payload as SettingsBuilder
        // Collects the name of every missing property. For example, a builder with only the file
        // missing throws Missing required properties: file.
        var missing = if (builder.fileSizeLimit as Long? == null) " fileSizeLimit" else ""
        if (builder.durationLimitMillis as Long? == null) {
            missing = missing + " durationLimitMillis"
        }
        if (builder.file as File? == null) {
            missing = missing + " file"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return FileOutputConfig(
            FileOutputSpec(
                builder.fileSizeLimit as Long,
                builder.durationLimitMillis as Long,
                builder.file as File
            )
        )
    }

    override fun get(): Any? {
        val component = payload as ObjectWrapper
        // The component wraps a Context, and a new store is built on each call with the fixed
        // database name.
        return SchemaStore(
            component.target as Context,
            SchemaStore.schemaVersion,
            "com.google.android.datatransport.events"
        )
    }

    /**
     * The function is invoked on every read, and isInitialized always reports true, so nothing is
     * cached.
     */
    override val value: Any?
        get() = (payload as () -> Any?).invoke()

    fun buildInitializers(): InitializerSetFactory {
        // Entries are passed in the order they were added through putInitializer.
        return InitializerSetFactory(*(payload as LinkedHashMap<Any?, InitializerEntry>).values.toTypedArray())
    }

    fun checkGrantUriPermission(request: ContentProvider) {
        // The check applies only on API levels 26 to 28, and only when the calling package differs
        // from the provider's own package.
        if (Build.VERSION.SDK_INT in 26..28 &&
            request.callingPackage != request.context.packageName
        ) {
            throw SecurityException("Provider does not allow for granting of Uri permissions")
        }
    }

    override fun isInitialized(): Boolean = true

    fun completeRequest(result: Any?, requestId: String) {
        // Removing before resuming means a request is resumed at most once. An unknown or
        // already-finished id only logs a warning.
        val continuation = (payload as ConcurrentHashMap<String, CancellableContinuation<Any?>>)
            .remove(requestId)
        if (continuation != null) {
            continuation.resumeWith(Result.success(result))
            val logMessage = "CallRequestManager: Request $requestId completed"
            val logger = LogHub.logger
            val severity = Severity.Debug
            // Logs only when the configured minimum severity is at or below Debug.
            if ((logger.config as LogConfig).minSeverity.compareTo(severity) <= 0) {
                logger.log(severity, logMessage)
            }
        } else {
            val logMessage = "CallRequestManager: No pending request found for $requestId"
            val logger = LogHub.logger
            val severity = Severity.Warn
            if ((logger.config as LogConfig).minSeverity.compareTo(severity) <= 0) {
                logger.log(severity, logMessage)
            }
        }
    }

    fun collectExceptions(
        throwable: Throwable?,
        throwableId: AtomicInteger,
        visitedThrowables: HashSet<Throwable>,
        sentryExceptions: ArrayDeque<io.sentry.protocol.SentryException>,
        source: String?
    ) {
        var current = throwable
        var sourceTag = source
        var parentExceptionId = throwableId.get()
        // Walks the cause chain. HashSet.add returns false for a throwable already seen, which
        // stops cycles and repeats across suppressed branches.
        while (current != null && visitedThrowables.add(current)) {
            if (sourceTag == null) {
                sourceTag = "chained"
            }

            var actual: Throwable = current
            val mechanism: io.sentry.protocol.Mechanism
            val thread: Thread
            val handled: Boolean
            // For an ExceptionMechanismException, the mechanism, thread and flag are read from it, and the
            // throwable it wraps is reported in its place. Other throwables get a new
            // mechanism, the current thread and false.
            if (actual is io.sentry.exception.ExceptionMechanismException) {
                mechanism = actual.exceptionMechanism
                val next = actual.throwable
                thread = actual.thread
                handled = actual.isSnapshot
                actual = next
            } else {
                mechanism = io.sentry.protocol.Mechanism()
                thread = Thread.currentThread()
                handled = false
            }

            val applyPackageInApp = mechanism.isHandled == false
            val stacktraceFrames = (payload as ObjectWrapper).toFrames(actual.stackTrace, applyPackageInApp)
            // Adding to the front puts deeper causes before the outer throwable in the deque.
            sentryExceptions.addFirst(
                createSentryException(
                    actual,
                    mechanism,
                    thread.id,
                    stacktraceFrames,
                    handled
                )
            )

            if (mechanism.type == null) {
                mechanism.type = sourceTag
            }
            // Ids link records. If the counter starts at 0, the top throwable gets parent 0 and id
            // 1, and its cause gets parent 1 and id 2. If it starts at -1, the top gets no parent
            // and id 0.
            if (throwableId.get() >= 0) {
                mechanism.Y = parentExceptionId
            }
            parentExceptionId = throwableId.incrementAndGet()
            mechanism.X = parentExceptionId

            // Suppressed throwables recurse with the current id as their parent and the source
            // suppressed. Causes of the outer throwable fall back to chained.
            actual.suppressed?.takeIf { it.isNotEmpty() }?.forEach { suppressedThrowable ->
                collectExceptions(suppressedThrowable, throwableId, visitedThrowables, sentryExceptions, "suppressed")
            }

            current = actual.cause
            sourceTag = null
        }
    }

    fun failAllRequests(throwable: Exception) {
        val requests = payload as ConcurrentHashMap<String, CancellableContinuation<Any?>>
        // Works on a snapshot of the keys. If completeRequest removes an id first, remove returns
        // null and that continuation is not resumed twice.
        val keys = requests.keys.toList()
        keys.forEach { requestId ->
            requests.remove(requestId)?.resumeWith(Result.failure(throwable))
        }
        val logMessage = "CallRequestManager: Failed ${keys.size} pending requests"
        val logger = LogHub.logger
        val severity = Severity.Info
        if ((logger.config as LogConfig).minSeverity.compareTo(severity) <= 0) {
            logger.log(severity, logMessage)
        }
    }

    fun findRequestId(prefix: String): String? {
        // ConcurrentHashMap has no defined iteration order, so when several keys match, which one
        // is returned is not fixed.
        return (payload as ConcurrentHashMap<String, *>).keys.firstOrNull { it.startsWith(prefix) }
    }

    fun createProtoWriter(): ProtoWriter {
        // Both writers share the holder's stream, so their output lands in the same buffer as
        // writeByte and writeBytes.
        return ProtoWriter(payload as ByteArrayOutputStream, 10)
    }

    fun createPlainWriter(): PlainWriter {
        return PlainWriter(payload as ByteArrayOutputStream, 10)
    }

    override fun onFailure(e: Throwable) {
        // Kind 3 closes its resource, kind 4 ignores failure, and every other kind logs and
        // releases its encoder session.
        when (kind) {
            3 -> (payload as CloseableResource).close()
            4 -> {}
            else -> {
                CameraLog.warn("VideoEncoderSession", "VideoEncoder configuration failed.", e)
                (payload as EncoderSession).release()
            }
        }
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            3 -> return
            // Only kind 4 acts on success, by running its pending action.
            4 -> (payload as PendingAction).run()
            else -> return
        }
    }

    override fun setExtras(extras: Bundle?) {
        (payload as ContentInfo.Builder).setExtras(extras)
    }

    // Returns the offset just past the JPEG end-of-image marker on affected devices, else the full size.
    fun findJpegEndOffset(jpegData: ByteArray): Int {
        val quirk = payload as LargeJpegImageQuirk?
        if (quirk != null && (
                "Samsung".equals(Build.BRAND, ignoreCase = true) &&
                    LargeJpegImageQuirk.SAMSUNG_DEVICE_MODELS.contains(Build.MODEL.uppercase(Locale.US)) ||
                    LargeJpegImageQuirk.isOtherProblematicDevice() ||
                    jpegData.size > 10000000
                )
        ) {
            // Starts after the two-byte start marker and steps from marker to marker while a full
            // four-byte header remains and the byte is 0xFF.
            var position = 2
            var end = -1
            scan@ while (position + 4 <= jpegData.size && jpegData[position] == (-1).toByte()) {
                var scanPos = position + 2
                val segmentLength =
                    (jpegData[scanPos].toInt() and 0xFF shl 8) or (jpegData[position + 3].toInt() and 0xFF)
                // Start-of-scan segment: search the entropy-coded data for the end-of-image marker.
                if (jpegData[position + 1] == (-38).toByte()) {
                    // The search is linear from the length field. Finding the end marker at index
                    // 11,000,000 returns 11,000,002.
                    while (scanPos + 2 <= jpegData.size) {
                        if (jpegData[scanPos] == (-1).toByte() && jpegData[scanPos + 1] == (-39).toByte()) {
                            end = scanPos + 2
                            break@scan
                        }
                        scanPos++
                    }
                    // When no end marker follows the scan segment, the loop stops, and the full
                    // size is returned.
                    break
                }
                position += segmentLength + 2
            }
            if (end != -1) {
                return end
            }
            return jpegData.size
        }
        return jpegData.size
    }

    override fun Path.transform(angleOffset: Float, drawable: TransformSpec): Path {
        with(payload as BasicPathTransform) {
            // Runs the BasicPathTransform extension on the same receiver path, which is returned
            // after it is modified in place.
            this@transform.transform(angleOffset, drawable)
        }
        return this
    }

    override fun zza(): zzwe {
        val eventBuilder = zzrd()
        // The event type depends only on whether the model is bundled, and the options come from
        // the payload.
        eventBuilder.zze(
            if (ModelMode.isBundled()) {
                zzra.TYPE_THICK
            } else {
                zzra.TYPE_THIN
            }
        )
        val optionsBuilder = zzrs()
        optionsBuilder.zzb(this.payload as zzrb)
        eventBuilder.zzh(optionsBuilder.zzc())
        return zzws.zzf(eventBuilder)
    }

    fun keysWithPrefix(prefix: String): ArrayList<String> {
        // Unlike findRequestId, returns every matching key in a new list.
        return (payload as ConcurrentHashMap<String, *>).keys.filterTo(ArrayList()) { it.startsWith(prefix) }
    }

    /**
     * Every item is written under the same key, so the map keeps only the value of the last item
     * iterated. An empty set gives an empty map.
     */
    constructor(values: Set<Registration>) : this(run {
        val map = HashMap<Any?, Any?>()
        values.forEach { item ->
            map[RegistrationKey::class.java] = item.value
        }
        map
    }, 0)
}
