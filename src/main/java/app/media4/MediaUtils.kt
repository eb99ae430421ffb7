/*
 * Static helpers for an Android chat and media app, grouped on the companion of an abstract
 * window-styling base class. They cover file-extension lookups, permission and argument checks,
 * server-clock time math, carry-less polynomial arithmetic over GF(2), saved-state decoding, cache
 * assembly, Camera2 capture-request building, key encoding and emoji font provider discovery. The
 * capture path runs buildCaptureRequest, which calls applyCaptureIntent first and
 * applyCameraParameters last, so generic options can overwrite the keys set in between. Shared
 * mutable state is limited to the volatile time fields and the process-wide provider future
 * guarded by ProviderState's lock.
 */
package app.media4

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.res.Configuration
import android.graphics.Typeface
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.os.Build
import android.os.Process
import android.util.Log
import android.util.Range
import android.view.Surface
import android.view.View
import android.view.Window

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import com.google.common.util.concurrent.ListenableFuture
import androidx.lifecycle.SavedStateHandle

import app.lazy.LazyFactory
import app.adapters.FunctionAdapter
import app.bounded.BoundedCacheStore
import app.cache.Cache
import app.cache.CacheSettings
import app.cache.CacheStore
import app.camera.CaptureEnvelopes
import app.camera.ProviderLoader
import app.imageloader.CommonUtils
import app.core.EmojiFontRequest
import app.core.QrMatrix
import app.crypto.CryptoKey
import app.emoji.EmojiConfig
import app.emoji.EmojiConfigFactory
import app.emoji.EmojiPackageResolverApi28
import app.emojicompat.EmojiPackageResolverApi19
import app.factory.ValueFactory
import app.concurrent.ChainedFuture
import app.concurrent.FutureUtils
import app.io.Results
import app.compare.MathUtils
import app.navigation2.CaptureFlags
import app.chat.ui.Permission
import utils.getRequiredPermissions
import app.provider.ContextBinding
import app.provider.ProviderBinding
import app.provider.ProviderState
import app.resources.AppStrings
import app.routes.DecodeScopeImpl
import app.routes.RouteArguments
import app.tasks.CaptureSettings
import app.tasks.DeviceEnvelopeCompanion
import app.tasks.OutputSurface
import app.tasks.StreamDefaults
import app.theme.LocalThemeOverride
import app.util.CameraXConfig
import app.util.KeyEncoder
import app.util2.CallNewProducerResponseCompanion
import app.util2.PreviewEffect
import org.jetbrains.compose.resources.StringResource
import app.windowinsets.CallProduceAckResponseCompanion

import com.sky.database.Contact

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readRemaining
import app.threading.SimpleExecutor
import io.sentry.internal.debugmeta.c_2

import java.util.Collections
import java.util.Objects

import keys.AlgorithmParameters

import kotlin.reflect.KClass

import kotlinx.io.readByteArray
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

import okio.Buffer

import view.ActionHolder
import view.KeyProvider

/**
 * Subclasses style the system bars through applyBarStyles; setupWindow is an optional hook whose
 * default does nothing, so overriding it is only needed when a window needs extra setup.
 */
abstract class MediaUtils {
    open fun setupWindow(window: Window) {}

    abstract fun applyBarStyles(
        primaryStyle: CallProduceAckResponseCompanion,
        secondaryStyle: CallProduceAckResponseCompanion,
        window: Window,
        view: View,
        primaryFlag: Boolean,
        secondaryFlag: Boolean,
    )

    companion object {
        // Matching ignores case, so "JPG" and "jpg" both give "image"; an empty or unknown
        // extension falls through to "document". Some extensions here (heic, heif, 3gp, m4v) have
        // a category but no entry in getMimeTypeForExtension.
        @JvmStatic
        fun getMediaCategory(ext: String): String =
            when (ext.lowercase()) {
                "jpg", "jpeg", "png", "webp", "gif", "heic", "heif" -> "image"
                "mp4", "mkv", "avi", "mov", "3gp", "webm", "m4v" -> "video"
                "mp3", "aac", "ogg", "wav" , "opus","m4a"-> "audio"
                else -> "document"
            }

        // Checks the permission for the calling process's own pid and uid, so it reports what this
        // app holds, not what another caller holds.
        @JvmStatic
        fun hasNetworkStatePermission(context: Context?): Boolean {
            // A null context fails here with IllegalArgumentException and the given message,
            // before the `!!` below could throw a NullPointerException.
            requireNonNullArg(context, "The application context is required.")
            return context!!.checkPermission(
                Manifest.permission.ACCESS_NETWORK_STATE,
                Process.myPid(),
                Process.myUid(),
            ) == PackageManager.PERMISSION_GRANTED
        }

        // @Volatile makes a write from one thread visible to reads on any other thread without
        // locking; the same holds for the two time fields below.
        @Volatile @JvmStatic var defaultTimeoutSeconds: Int = 120

        /**
         * Offset of server time from device time.
         */
        @Volatile @JvmStatic var serverTimeOffset: Long = 0L

        // Volatile like serverTimeOffset, so a sync thread can publish it to readers elsewhere.
        @Volatile @JvmStatic var lastSyncMillis: Long = 0L

        // Always throws, so callers can use it as the failure branch when a saved-state lookup
        // yields nothing usable.
        @JvmStatic
        fun savedStateNotFound(key: String) {
            throw IllegalArgumentException(
                "No valid saved state was found for the key '$key'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
            )
        }

        // Database flags are stored as Long, so only exactly 1L maps to true; 0, 2 or any other
        // value becomes false.
        @JvmStatic
        fun List<Contact>.toContactModels(): List<dataModel.Contact> =
            map { contact ->
                dataModel.Contact(
                    contact.id,
                    contact.userId,
                    contact.displayName,
                    contact.mobileNumber,
                    contact.lastSeen?.toLongOrNull(),
                    contact.directChatId,
                    contact.status,
                    contact.isBlocked == 1L,
                    contact.isSyncedWithServer == 1L,
                    contact.userSetDisplayName,
                    contact.lastUpdate?.toLongOrNull(),
                )
            }

        // Returns null when no adjustment applies (API below 31, undefined adjustment, zero
        // adjustment or a null typeface), so callers keep their original typeface in that case.
        @JvmStatic
        fun adjustTypefaceWeight(configuration: Configuration, typeface: Typeface?): Typeface? {
            // Int.MAX_VALUE is the platform's "undefined" marker for fontWeightAdjustment, and 0
            // means no change, so both skip the rebuild.
            if (Build.VERSION.SDK_INT >= 31 &&
                configuration.fontWeightAdjustment != Int.MAX_VALUE &&
                configuration.fontWeightAdjustment != 0 &&
                typeface != null
            ) {
                val weight = typeface.weight
                // The new weight is clamped to the valid 1..1000 range: weight 400 with adjustment
                // 300 gives 700, while 900 with 300 gives 1200, clamped to 1000.
                return Typeface.create(
                    typeface,
                    (configuration.fontWeightAdjustment + weight).coerceIn(1, 1000),
                    typeface.isItalic,
                )
            }
            return null
        }

        /**
         * Milliseconds elapsed on the server clock since [epochValue] (seconds or
         * milliseconds), or `null` if [epochValue] is null or not positive.
         */
        @JvmStatic
        fun toServerAdjustedMillis(epochValue: Long?): Long? {
            // Null, zero and negative inputs all return null early.
            val v = epochValue?.takeIf { it > 0L } ?: return null
            // Detect seconds vs milliseconds
            val millis = if (v < 100_000_000_000L) v * 1_000L else v
            // Current device time shifted by serverTimeOffset approximates the server clock;
            // subtracting the event time gives elapsed milliseconds, which can be negative if the
            // event lies ahead of that clock.
            return System.currentTimeMillis() + serverTimeOffset - millis
        }

        // Each scope getter below reads the value of a fixed AppStrings entry on every call and
        // returns it unchanged.
        @JvmStatic
        fun getSessionScope(): StringResource = AppStrings.waitingReconnectKey.value

        @JvmStatic
        fun getMainScope(): StringResource = AppStrings.blockLabel.value

        @JvmStatic
        fun getAppScope(): StringResource = AppStrings.unknownCaller.value

        @JvmStatic
        fun getComputeScope(): StringResource = AppStrings.switchToVideoMessage.value

        @JvmStatic
        fun getDefaultScope(): StringResource = AppStrings.callEndedMessage.value

        @JvmStatic
        fun getIoScope(): StringResource = AppStrings.toastMessage.value

        @JvmStatic
        fun getUnconfinedScope(): StringResource = AppStrings.callNoAnswer.value

        @JvmStatic
        fun getSupervisorScope(): StringResource = AppStrings.waitingReconnect.value

        // Throws IllegalArgumentException carrying the caller's message, unlike Kotlin's
        // requireNotNull, which lets callers choose the exact text.
        @JvmStatic
        fun requireNonNullArg(
            value: Any?,
            message: String,
        ) {
            if (value == null) {
                throw IllegalArgumentException(message)
            }
        }

        // Identity is checked first, so two nulls compare equal; if only one side is null the
        // result is false without calling equals.
        @JvmStatic
        fun safeEquals(
            a: Any?,
            b: Any?,
        ): Boolean = a === b || (a != null && a == b)

        @JvmStatic
        fun requireNonNegative(
            value: Long,
            name: String,
        ) {
            // Example: requireNonNegative(-1, "size") throws IllegalArgumentException with "size
            // (-1) must be >= 0"; zero passes.
            require(value >= 0) { "$name ($value) must be >= 0" }
        }

        // Composable wrapper that forwards to the files module so Java-style callers can reach it
        // through the companion.
        @Composable
        @JvmStatic
        fun rememberFilePickerManager(onResult: (Any?) -> Unit, input: String?): ActionHolder =
            app.files.rememberFilePickerManager(onResult, input)

        /** Carry-less product of [x] and [y] reduced modulo the polynomial [fieldPoly]. */
        @JvmStatic
        fun gfMultiply(
            x: Int,
            y: Int,
            fieldPoly: Int,
        ): Int {
            // Both operands are reduced first, so inputs at or above the field size still multiply
            // correctly.
            val x = gfModulo(x, fieldPoly)
            val x2 = gfModulo(y, fieldPoly)
            if (x2 == 0) return 0
            // offset becomes the bit just above the field's degree: for fieldPoly 0b1011 (degree
            // 3) it is 1 shl 3 = 8.
            var offset = floorLog2(fieldPoly)
            offset = 1 shl offset
            var answer = 0
            var a = x
            var b = x2
            // Shift-and-add without carries: each set bit of a XORs in b, and b is doubled and
            // reduced whenever it reaches the degree bit. Example with fieldPoly 11: 3×3 gives
            // answer 3, then b=6 and answer 3 xor 6 = 5, then b=12 reduces to 12 xor 11 = 7;
            // result 5.
            while (a != 0) {
                if (a and 1 == 1) answer = answer xor b
                a = a ushr 1
                b = b shl 1
                if (b >= offset) b = b xor fieldPoly
            }
            return answer
        }

        // Any exception from the matrix reads, for example an out-of-range coordinate, is turned
        // into false rather than propagated.
        @JvmStatic
        fun valuesEqualSafely(
            matrix: QrMatrix,
            x1: Int,
            y1: Int,
            x2: Int,
            y2: Int,
        ): Boolean = runCatching { matrix.get(x2, y2) == matrix.get(x1, y1) }.getOrDefault(false)

        /** Remainder of the carry-less division of [x] by the polynomial [m]. */
        @JvmStatic
        fun gfModulo(
            x: Int,
            m: Int,
        ): Int {
            // A zero modulus prints a message to stderr and returns 0 instead of looping forever,
            // since every value's degree is at least floorLog2(0) = -1.
            if (m == 0) {
                System.err.println("Error: to be divided by 0")
                return 0
            }
            var ret = x
            // Repeatedly cancels the top bit of ret by XORing m aligned to it. Example: 12 (1100)
            // mod 11 (1011) gives 12 xor 11 = 7, whose degree 2 is below 3, so 7 is returned.
            while (floorLog2(ret) >= floorLog2(m)) ret =
                ret xor (m shl (floorLog2(ret) - floorLog2(m)))
            return ret
        }

        /** Index of the highest set bit, or -1 for 0. */
        @JvmStatic
        fun floorLog2(value: Int): Int {
            // Counts unsigned right shifts until nothing remains: 11 gives 3, 1 gives 0, 0 gives
            // -1, and a negative value gives 31 because ushr fills with zeros.
            var result = -1
            var remaining = value
            while (remaining != 0) {
                result++
                remaining = remaining ushr 1
            }
            return result
        }

        // Runs PreviewEffect on every read during composition before handing back the local's
        // current value.
        @JvmStatic
        val ProvidableCompositionLocal<CallNewProducerResponseCompanion>.currentOrPreview: CallNewProducerResponseCompanion
            @Composable get() {
                PreviewEffect()
                return current
            }

        @OptIn(InternalSerializationApi::class)
        @JvmStatic
        fun <T : Any> decodeFromSavedState(
            savedState: SavedStateHandle,
            kClass: KClass<T>,
        ): T {
            // Resolves the serializer from the runtime class, which needs the internal
            // serialization API opt-in above.
            val serializer: KSerializer<T> = kClass.serializer()
            val argumentTypes = LinkedHashMap<String, Any?>()
            // Builds a name-to-type map for every route argument of the serializer, with no custom
            // types supplied; LinkedHashMap keeps the arguments in declaration order for the
            // decoder.
            for (argument in RouteArguments.build(serializer, emptyMap())) {
                argumentTypes[argument.name] = argument.argument.type
            }
            return DecodeScopeImpl(savedState, argumentTypes).decodeSerializableValue(serializer)
        }

        @JvmStatic
        fun createCache(
            factory: (Any?) -> Any?,
            listener: (Any?) -> Any?,
            configure: (CacheSettings) -> Unit,
        ): Cache {
            // configure runs on fresh default settings before capacity is read, so the chosen
            // store reflects the caller's changes.
            val settings = CacheSettings()
            configure(settings)
            val valueFactory = ValueFactory(factory)
            val capacity = settings.capacity
            // A positive capacity selects the bounded store; zero or a negative capacity falls
            // back to the other store type. Both receive the same factory and listener, and the
            // Cache shares that factory.
            val store: CacheStore =
                if (capacity > 0) BoundedCacheStore(capacity, valueFactory, listener) else c_2(23, valueFactory, listener)
            return Cache(store, valueFactory)
        }

        @Composable
        @JvmStatic
        fun RememberVideoCallTransparentStatusBar() {
            val themeOverride = LocalThemeOverride.current
            // The effect is keyed on the theme override, so it is disposed and restarted whenever
            // the override changes.
            DisposableEffect(themeOverride) {
                onDispose { }
            }
        }

        @JvmStatic
        suspend fun readRemainingBytes(channel: ByteReadChannel): Any? {
            val buffer = Buffer()
            // Keeps reading until the channel is closed for reading, so the call suspends until
            // the writer finishes. Each pass takes at most 2048 bytes and drains that packet fully
            // into the okio buffer.
            while (!channel.isClosedForRead) {
                val packet = channel.readRemaining(2048L)
                while (!packet.exhausted()) {
                    buffer.write(packet.readByteArray())
                }
            }
            // The whole accumulated buffer is handed to Results in one piece; an already-closed
            // channel gives an empty buffer.
            return Results.fromBuffer(buffer)
        }

        @JvmStatic
        fun applyCameraParameters(
            builder: CaptureRequest.Builder,
            config: DeviceEnvelopeCompanion,
        ) {

            // Every option in the built configuration is copied onto the builder under its own
            // key, cast unchecked to Key<Any>.
            val configuration = CaptureEnvelopes.from(config).build()
            for (option in configuration.listOptions()) {
                @Suppress("UNCHECKED_CAST")
                val key = option.key as CaptureRequest.Key<Any>
                try {
                    builder[key] = configuration.retrieve(option)
                } catch (e: IllegalArgumentException) {
                    MathUtils.logWarning(
                        "Camera2CaptureRequestBuilder",
                        "CaptureRequest.Key is not supported: $key"
                    )
                }
            }
        }

        @JvmStatic
        fun applyCaptureIntent(
            builder: CaptureRequest.Builder,
            template: Int,
            flags: CaptureFlags,
        ) {
            val intents: Map<CaptureRequest.Key<*>, Any>
            // Template 3 is Camera2's TEMPLATE_RECORD and template 4 is TEMPLATE_VIDEO_SNAPSHOT;
            // depending on the flags they get capture intent 1 (PREVIEW) or 2 (STILL_CAPTURE).
            // Every other template leaves the intent untouched.
            if (template == 3 && flags.previewIntentForRecord) {
                val values = HashMap<CaptureRequest.Key<*>, Any>()
                values[CaptureRequest.CONTROL_CAPTURE_INTENT] = 1
                intents = Collections.unmodifiableMap(values)
            } else if (template == 4) {
                if (flags.stillIntentForSnapshot) {
                    val values = HashMap<CaptureRequest.Key<*>, Any>()
                    values[CaptureRequest.CONTROL_CAPTURE_INTENT] = 2
                    intents = Collections.unmodifiableMap(values)
                } else {
                    intents = Collections.emptyMap()
                }
            } else {
                intents = Collections.emptyMap()
            }
            // The map is empty unless one of the two flagged cases matched, so the loop usually
            // does nothing.
            for ((key, value) in intents) {
                @Suppress("UNCHECKED_CAST")
                builder.set(key as CaptureRequest.Key<Any>, value)
            }
        }

        @JvmStatic
        @Throws(CameraAccessException::class)
        fun buildCaptureRequest(
            settings: CaptureSettings,
            device: CameraDevice?,
            configuredSurfaces: HashMap<OutputSurface, Surface>,
            usePreviewTemplate: Boolean,
            flags: CaptureFlags,
        ): CaptureRequest? {
            // A null device or an empty surface list returns null with no request built.
            if (device != null) {
                val surfaces = Collections.unmodifiableList(settings.surfaces)
                val targets = ArrayList<Surface>()
                for (surface in surfaces) {
                    // Every surface the settings ask for must already be configured; one missing
                    // entry aborts the whole build with IllegalArgumentException.
                    val target = configuredSurfaces[surface]
                        ?: throw IllegalArgumentException("DeferrableSurface not in configuredSurfaceMap")
                    targets.add(target)
                }
                if (!targets.isEmpty()) {
                    val template = settings.template
                    val builder: CaptureRequest.Builder
                    val captureState = if (template == 5) settings.captureState else null
                    // Template 5 is TEMPLATE_ZERO_SHUTTER_LAG. When it carries a
                    // TotalCaptureResult, a reprocess request is built from that result. Otherwise
                    // it falls back to a new TEMPLATE_PREVIEW (1) or TEMPLATE_STILL_CAPTURE (2)
                    // request chosen by usePreviewTemplate.
                    if (template == 5 && captureState != null && captureState.result() is TotalCaptureResult) {
                        MathUtils.logDebug("Camera2CaptureRequestBuilder")
                        builder = device.createReprocessCaptureRequest(captureState.result() as TotalCaptureResult)
                    } else {
                        MathUtils.logDebug("Camera2CaptureRequestBuilder")
                        builder = if (template == 5) {
                            device.createCaptureRequest(if (usePreviewTemplate) 1 else 2)
                        } else {
                            device.createCaptureRequest(template)
                        }
                    }
                    // The capture intent is applied to the request's own template value, 5
                    // included, not to the fallback template.
                    applyCaptureIntent(builder, template, flags)
                    val frameRateOption = CaptureSettings.targetFrameRate
                    var frameRate: Any? = StreamDefaults.unspecifiedFrameRate
                    val options = settings.implementationOptions
                    // A missing option throws IllegalArgumentException, which is swallowed so the
                    // unspecified default stays in place.
                    try {
                        frameRate = options.retrieve(frameRateOption)
                    } catch (e: IllegalArgumentException) {
                    }
                    val range = frameRate as Range<*>?
                    Objects.requireNonNull(range)
                    var targetRange: Any? = StreamDefaults.unspecifiedFrameRate
                    // The AE target FPS range is written only when the options hold a range other
                    // than the unspecified default.
                    if (range != targetRange) {
                        val key = CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE
                        val targetOption = CaptureSettings.targetFrameRate
                        try {
                            targetRange = options.retrieve(targetOption)
                        } catch (e: IllegalArgumentException) {
                        }
                        @Suppress("UNCHECKED_CAST")
                        val targetFps = targetRange as Range<Int>?
                        Objects.requireNonNull(targetFps)
                        builder.set(key, targetFps)
                    }
                    // If either stabilization mode is 1, stabilization is switched off (0).
                    // Otherwise preview mode 2 selects PREVIEW_STABILIZATION (2) and video mode 2
                    // selects ON (1). With neither set, the key is left at the template's value.
                    if (settings.previewStabilizationMode() != 1 && settings.videoStabilizationMode() != 1) {
                        if (settings.previewStabilizationMode() == 2) {
                            builder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, 2)
                        } else if (settings.videoStabilizationMode() == 2) {
                            builder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, 1)
                        }
                    } else {
                        builder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, 0)
                    }
                    val rotationOption = CaptureSettings.jpegRotation
                    val optionMap = options.options
                    // The JPEG keys are set only when present in the option map, so templates keep
                    // their own defaults otherwise.
                    if (optionMap.containsKey(rotationOption)) {
                        builder.set(CaptureRequest.JPEG_ORIENTATION, options.retrieve(rotationOption) as Int?)
                    }
                    val qualityOption = CaptureSettings.jpegQuality
                    if (optionMap.containsKey(qualityOption)) {
                        // JPEG_QUALITY is a Byte key, so the stored Int is narrowed, for example
                        // 95 becomes (byte) 95.
                        builder.set(CaptureRequest.JPEG_QUALITY, (options.retrieve(qualityOption) as Int).toByte())
                    }
                    // Runs after the explicit keys above, so any matching key in the options
                    // replaces the value set there.
                    applyCameraParameters(builder, options)
                    for (surface in targets) {
                        builder.addTarget(surface)
                    }
                    // The tag lets capture callbacks match results back to these settings.
                    builder.setTag(settings.tag)
                    return builder.build()
                }
            }
            return null
        }

        @JvmStatic
        @Throws(CameraAccessException::class)
        fun buildCaptureRequestWithoutTargets(
            settings: CaptureSettings,
            device: CameraDevice?,
            flags: CaptureFlags,
        ): CaptureRequest? {
            // Unlike buildCaptureRequest, this builds a request with no surfaces, no template-5
            // substitution and no stabilization, frame-rate or JPEG keys: only the intent and the
            // generic options.
            if (device == null) {
                return null
            }
            MathUtils.logDebug("Camera2CaptureRequestBuilder")
            val template = settings.template
            val builder = device.createCaptureRequest(template)
            applyCaptureIntent(builder, template, flags)
            applyCameraParameters(builder, settings.implementationOptions)
            return builder.build()
        }

        @JvmStatic
        fun encodePrivateKey(key: CryptoKey, parameters: AlgorithmParameters): ByteArray? {
            // Passing the wrong kind of key throws, while any failure during encoding returns
            // null, so callers can tell misuse from an encoding error.
            if (!key.isPrivate) {
                throw IllegalArgumentException("public key found")
            }
            return try {
                KeyEncoder.encode(key, parameters).toBytes()
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        fun encodePublicKey(key: CryptoKey): ByteArray? {
            // Mirror of encodePrivateKey: a private key is rejected with an exception, and
            // encoding failures yield null.
            if (key.isPrivate) {
                throw IllegalArgumentException("private key found")
            }
            return try {
                CommonUtils.encodePublic(key).toBytes()
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        fun loadConfigurationFuture(context: Context): ChainedFuture {
            val state = ProviderState.instance
            // Under the shared lock, the first caller creates the provider-loading future and
            // stores it on the singleton state. Later callers reuse it, so the configuration is
            // built only from the first caller's context.
            val future =
                synchronized(state.lock) {
                    var current = state.future
                    if (current == null) {
                        val config = CameraXConfig(context)
                        // CallbackToFutureAdapter lets the loader complete the future from its
                        // callback.
                        current = androidx.concurrent.futures.CallbackToFutureAdapter.getFuture(ProviderLoader(7, state, config))
                        state.future = current
                    }
                    current
                }
            val contextBinding = ContextBinding(context, 0)
            val providerBinding = ProviderBinding(contextBinding, 0)
            val executor = SimpleExecutor.directExecutor()
            // The transform runs on the direct executor and is created again on every call,
            // while the shared future is not.
            return FutureUtils.transform(future, FunctionAdapter(providerBinding, 18), executor)
        }


        @JvmStatic
        fun createEmojiConfig(context: Context): EmojiConfig? {

            // API 28 and above use the newer resolver subclass; both expose getSignatures for the
            // lookup below.
            val resolver: EmojiPackageResolverApi19 =
                if (Build.VERSION.SDK_INT >= 28) {
                    EmojiPackageResolverApi28()
                } else {
                    EmojiPackageResolverApi19()
                }

            val packageManager = context.getPackageManager()
            CommonUtils.checkNotNull(
                packageManager,
                "Package manager required to locate emoji font provider",
            )

            var info: ProviderInfo? = null

            // Finds every content provider that answers the emoji font loading action; flags 0
            // means no extra match filtering.
            val providers =
                packageManager.queryIntentContentProviders(
                    Intent("androidx.content.action.LOAD_EMOJI_FONT"),
                    0,
                )

            for (providerInfo in providers) {
                // Entries without provider info or application info are skipped, not treated as
                // errors.
                val resolveInfo = providerInfo.providerInfo ?: continue

                val applicationInfo: ApplicationInfo =
                    resolveInfo.applicationInfo ?: continue

                // Only providers from the system image are used.
                if ((applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) !=
                    ApplicationInfo.FLAG_SYSTEM
                ) {
                    continue
                }

                // The first provider installed as a system app wins; if none qualifies, info stays
                // null and the method returns null.
                info = resolveInfo
                break
            }

            var request: EmojiFontRequest? = null

            if (info != null) {
                try {
                    val authority = info.authority
                    val providerPackage = info.packageName
                    val signatures =
                        resolver.getSignatures(packageManager, providerPackage)
                    val signatureList: MutableList<ByteArray> =
                        ArrayList<ByteArray>()
                    // Every signing certificate of the provider package becomes one byte array,
                    // and all of them go into a single certificate set for the font request.
                    for (i in signatures.indices) {
                        signatureList.add(signatures[i].toByteArray())
                    }
                    val queries = Collections.singletonList(signatureList)

                    request =
                        EmojiFontRequest(
                            authority,
                            providerPackage,
                            "emojicompat-emoji-font",
                            queries,
                        )
                } catch (e: PackageManager.NameNotFoundException) {
                    // A package that vanished between query and lookup is logged and leaves
                    // request null, so the method returns null instead of throwing.
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                }
            }

            return if (request != null) {
                EmojiConfig(EmojiConfigFactory(context, request))
            } else {
                null
            }
        }


        // Lowercased like getMediaCategory; an unknown or empty extension returns null rather than
        // a generic type.
        @JvmStatic
        fun getMimeTypeForExtension(ext: String): String? =
            when (ext.lowercase()) {
                "jpg", "jpeg" -> "image/jpeg"
                "png" -> "image/png"
                "webp" -> "image/webp"
                "gif" -> "image/gif"

                "mp4" -> "video/mp4"
                "mkv" -> "video/x-matroska"
                "avi" -> "video/x-msvideo"
                "mov" -> "video/quicktime"
                "webm" -> "video/webm"
                "wmv" -> "video/wmv"
                "mp3" -> "audio/mpeg"
                "aac" -> "audio/aac"
                "ogg" -> "audio/ogg"
                "wav" -> "audio/wav"
                "opus" -> "audio/opus"
                "m4a" -> "audio/mp4"

                "pdf" -> "application/pdf"
                "rtf" -> "application/rtf"
                "7z" -> "application/x-7z-compressed"
                "xml" -> "text/xml"
                "xls" -> "application/vnd.ms-excel"
                "apk" -> "application/vnd.android.package-archive"
                "rar" -> "application/vnd.rar"
                "zip" -> "application/zip"
                "txt" -> "text/plain"
                "json" -> "application/json"
                "csv" -> "text/csv"
                "doc" -> "application/msword"
                "ppt" -> "application/vnd.ms-powerpoint"

                "docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                "pptx" -> "application/vnd.openxmlformats-officedocument.presentationml.presentation"
                "xlsx" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"

                else -> null
            }

        // Delegates to the Permission extension, so the permission list is defined alongside each
        // Permission value.
        @JvmStatic
        fun getRequiredPermissions(typeAsk: Permission): Array<String> = typeAsk.getRequiredPermissions()
    }
}
