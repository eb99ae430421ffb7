/*
 * Gathers unrelated static helpers around one instance type that does binary field arithmetic on
 * Short values, chosen by variant. In that arithmetic, products and squares are built carry-less
 * and then folded back by reduceModulo, and invert chains these steps. The companion object holds
 * Icon accessors that use reflection below API 28, matrix byte coding and random fill that share
 * one element order, audio bitrate and sample-rate choice, key event dispatch before API 28 with
 * reflective lookups cached in companion fields, Compose string and lifecycle helpers, executor
 * shutdown and guarded task submission, and a time-ordered UUID builder. Key-dispatch state lives
 * in view tags as UnhandledKeyEventState, and the Fetched flags make each reflective lookup run at
 * most once per process.
 */
@file:OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class)

package app.util.compat

import android.app.Activity
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import androidx.core.view.KeyEventDispatcher
import androidx.core.view.ViewCompat
import androidx.core.viewtree.getParentOrViewTreeDisjointParent
import androidx.lifecycle.LifecycleEventObserver
import app.chat.status.ChatType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.random.Random
import java.security.SecureRandom
import org.bouncycastle.math.raw.Interleave
import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.media.AudioFormat
import android.media.AudioRecord
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.util.Range
import android.util.Rational
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.Window
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import app.model.chat.ActionCallbackWrapper
import co.touchlab.kermit.Logger
import dataSource.socket.SocketHealthAlarmReceiver
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Array as ReflectArray
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.ResourceEnvironment
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.getSystemResourceEnvironment
import org.jetbrains.compose.resources.rememberResourceEnvironment
import permission.CameraPermissionRequest
import permission.InitialPermissionState
import app.chat.ui.Permission
import permission.PermissionResultCallback
import permission.PermissionState
import app.chat.ui.ToggleSheetEffect
import resources.ResourceAccessors
import view.KeyProvider
import view.ValueHolder

// Assorted compatibility helpers; an instance does binary field arithmetic
// (variant 0: 12-bit field, otherwise 13-bit field).
class CompatHelpers(@JvmField val variant: Int) {

    /**
     * Variant 0 raises value to 2^12 - 2 by an addition chain: value2 = v^3, value3 = v^15, then
     * four squarings and times value3 give v^255, two squarings and times value2 give v^1023,
     * squaring and times value give v^2047, and a final squaring gives v^4094. For a nonzero
     * element this is its inverse, and zero maps to zero.
     */
    fun invert(value: Short): Short {
        return when (variant) {
            0 -> {
                val value2 = multiplyMod(square(value), value)
                val value3 = multiplyMod(square(square(value2)), value2)
                square(multiplyMod(square(multiplyMod(square(square(multiplyMod(square(square(square(square(value3)))), value3))), value2)), value))
            }

            else -> {
                // The other variant chains multiplyGf7, multiplyGf26 and explicit
                // spreadBits/reduceModulo squarings, and ends with a multiplyGf7 by 1. Every
                // intermediate passes through reduceModulo for this instance's variant.
                val value2 = multiplyGf7(value, value)
                val value3 = multiplyGf26(value2, value2)
                multiplyGf7(multiplyGf26(reduceModulo(spreadBits(reduceModulo(spreadBits(multiplyGf26(reduceModulo(spreadBits(reduceModulo(spreadBits(value3)))), value3))))), value3), 1.toShort())
            }
        }
    }

    /**
     * Schoolbook carry-less product: every set bit i of right contributes left shifted by i,
     * combined with xor, so no carries occur. Only the low 12 or 13 bits of right are read.
     * Example: left 3 (x+1) times right 5 (x^2+1) gives 3 xor 12 = 15 (x^3+x^2+x+1) before
     * reduction.
     */
    fun multiplyMod(left: Short, right: Short): Short {
        return when (variant) {
            0 -> {
                // (1 shl i) and right is either 0 or 2^i, so multiplying by left adds either
                // nothing or left shifted by i.
                var product = (right.toInt() and 1) * left
                for (i in 1 until 12) {
                    product = product xor (((1 shl i) and right.toInt()) * left)
                }
                reduceModulo(product)
            }

            else -> {
                var product = (right.toInt() and 1) * left
                for (i in 1 until 13) {
                    product = product xor (((1 shl i) and right.toInt()) * left)
                }
                reduceModulo(product)
            }
        }
    }

    /**
     * Folds the bits above the field width back into the low bits. Each bit at position 12+k
     * (variant 0) or 13+k (otherwise) is xored back at the positions the fold pattern gives, so
     * the output is equivalent to the input modulo the field polynomial.
     */
    fun reduceModulo(value: Int): Short {
        return when (variant) {
            // Bit 12+k is xored back into bits k and k+3, and bits from 21 up get a second fold.
            // Example: value 1 shl 12 gives 0 xor 1 xor 8 = 9, so x^12 becomes x^3 + 1.
            0 -> ((value ushr 21) xor ((value and 0xfff) xor (value ushr 12) xor ((0x1ff000 and value) ushr 9) xor ((0xe00000 and value) ushr 18))).toShort()

            else -> {
                // Bit 13+k folds to k, k+1, k+3 and k+4. Bits of folded that pass bit 12 come back
                // as carry and are folded once more. Example: value 1 shl 13 gives high 1, folded
                // 26, carry 0, result 1 xor 26 = 27 (x^4+x^3+x+1).
                val high = value ushr 13
                val folded = (high shl 4) xor (high shl 3) xor (high shl 1)
                val carry = folded ushr 13
                (high xor (value and 0x1fff) xor carry xor (folded and 0x1fff) xor ((carry shl 4) xor (carry shl 3) xor (carry shl 1))).toShort()
            }
        }
    }

    /**
     * Carry-less squaring only spreads bits: bit i moves to 2i, so a 12-bit element becomes at
     * most 24 bits, which reduceModulo then folds back.
     */
    fun square(value: Short): Short {
        return reduceModulo(spreadBits(value))
    }

    /**
     * l3 puts a second copy of left 21 bits higher, so each masked term picks one bit from each
     * copy. Multiplying by a shifted right then adds two partial products in one Long multiply,
     * and the xor of all terms forms the carry-less product.
     */
    fun multiplyGf26(left: Short, right: Short): Short {
        val l1 = left.toLong()
        val l2 = right.toLong()
        val l3 = l1 xor (l1 shl 21)
        val l4 = ((l2 shl 15) * (l3 and 0x200000020L)) xor (((l2 shl 18) * (0x40L and l1)) xor ((0x10000001L and l3) * l2)
                xor ((l2 shl 3) * (0x20000002L and l3)) xor ((l2 shl 6) * (0x40000004L and l3)) xor ((l2 shl 9) * (0x80000008L and l3))
                xor ((l2 shl 12) * (0x100000010L and l3)))
        // Bits from 43 up are folded down by the shifts 26, 18, 20 and 24. The second pass on l8
        // folds again whatever the first pass left above bit 26. After that the value is cut to 26
        // bits and handed to reduceModulo.
        val l5 = 0x1ffff80000000000L and l4
        val l7 = l4 xor ((l5 ushr 26) xor ((l5 ushr 18) xor (l5 ushr 20) xor (l5 ushr 24)))
        val l8 = 0x7fffc000000L and l7
        return reduceModulo((l7 xor ((l8 ushr 26) xor ((l8 ushr 18) xor (l8 ushr 20) xor (l8 ushr 24)))).toInt() and 0x3ffffff)
    }

    /**
     * Same packing trick as multiplyGf26, with the duplicate of left 7 bits higher. The bits
     * selected by 0x1ffc000000 get a single fold with the same shifts before the 26-bit mask and
     * reduceModulo.
     */
    fun multiplyGf7(left: Short, right: Short): Short {
        val l1 = left.toLong()
        val l2 = right.toLong()
        val l3 = l1 xor (l1 shl 7)
        val l4 = ((l2 shl 5) * (l3 and 0x80020L)) xor (((l2 shl 6) * (0x40L and l1)) xor ((0x4001L and l3) * l2)
                xor ((l2 shl 1) * (0x8002L and l3)) xor ((l2 shl 2) * (0x10004L and l3)) xor ((l2 shl 3) * (0x20008L and l3))
                xor ((l2 shl 4) * (0x40010L and l3)))
        val l5 = 0x1ffc000000L and l4
        return reduceModulo((l4 xor ((l5 ushr 26) xor ((l5 ushr 18) xor (l5 ushr 20) xor (l5 ushr 24)))).toInt() and 0x3ffffff)
    }

    companion object {
        /**
         * Set after the first lookup of actionBarMenuMethod, whether or not it succeeded, so a
         * missing method is never searched again.
         */
        @JvmField
        var actionBarMenuMethodFetched = false

        /**
         * Stays null when the action bar class has no public onMenuKeyEvent(KeyEvent);
         * dispatchKeyEvent then skips that call.
         */
        @JvmField
        var actionBarMenuMethod: Method? = null

        @JvmField
        var dialogKeyListenerFieldFetched = false

        /**
         * The private mOnKeyListener field of Dialog, made accessible once; it stays null if the
         * field doesn't exist.
         */
        @JvmField
        var dialogKeyListenerField: Field? = null

        @JvmField
        @Volatile
        var sharedCount = 30

        @JvmField
        @Volatile
        var sharedValue = 0L

        @JvmField
        @Volatile
        var sharedFlag = false

        /**
         * From API 28 the platform Icon getter is called directly. Below that, the public getType
         * is found and called by reflection. The three reflection failures log and return -1; any
         * other exception, such as a failed cast, propagates.
         */
        @JvmStatic
        fun getIconType(icon: Any): Int {
            if (Build.VERSION.SDK_INT >= 28) {
                return (icon as android.graphics.drawable.Icon).type
            }
            try {
                return icon.javaClass.getMethod("getType").invoke(icon) as Int
            } catch (e: IllegalAccessException) {
                Log.e("IconCompat", "Unable to get icon type $icon", e)
                return -1
            } catch (e: InvocationTargetException) {
                Log.e("IconCompat", "Unable to get icon type $icon", e)
                return -1
            } catch (e: NoSuchMethodException) {
                Log.e("IconCompat", "Unable to get icon type $icon", e)
                return -1
            }
        }

        /**
         * Same pattern as getIconType; a reflection failure returns null.
         */
        @JvmStatic
        fun getIconUri(icon: Any): Uri? {
            if (Build.VERSION.SDK_INT >= 28) {
                return (icon as android.graphics.drawable.Icon).uri
            }
            try {
                return icon.javaClass.getMethod("getUri").invoke(icon) as Uri?
            } catch (e: IllegalAccessException) {
                Log.e("IconCompat", "Unable to get icon uri", e)
                return null
            } catch (e: InvocationTargetException) {
                Log.e("IconCompat", "Unable to get icon uri", e)
                return null
            } catch (e: NoSuchMethodException) {
                Log.e("IconCompat", "Unable to get icon uri", e)
                return null
            }
        }

        /**
         * A reflection failure returns 0.
         */
        @JvmStatic
        fun getIconResId(icon: Any): Int {
            if (Build.VERSION.SDK_INT >= 28) {
                return (icon as android.graphics.drawable.Icon).resId
            }
            try {
                return icon.javaClass.getMethod("getResId").invoke(icon) as Int
            } catch (e: IllegalAccessException) {
                Log.e("IconCompat", "Unable to get icon resource", e)
                return 0
            } catch (e: InvocationTargetException) {
                Log.e("IconCompat", "Unable to get icon resource", e)
                return 0
            } catch (e: NoSuchMethodException) {
                Log.e("IconCompat", "Unable to get icon resource", e)
                return 0
            }
        }

        /**
         * A reflection failure returns null, the same result as an icon whose getter returns null.
         */
        @JvmStatic
        fun getIconResPackage(icon: Any): String? {
            if (Build.VERSION.SDK_INT >= 28) {
                return (icon as android.graphics.drawable.Icon).resPackage
            }
            try {
                return icon.javaClass.getMethod("getResPackage").invoke(icon) as String?
            } catch (e: IllegalAccessException) {
                Log.e("IconCompat", "Unable to get icon package", e)
                return null
            } catch (e: InvocationTargetException) {
                Log.e("IconCompat", "Unable to get icon package", e)
                return null
            } catch (e: NoSuchMethodException) {
                Log.e("IconCompat", "Unable to get icon package", e)
                return null
            }
        }

        /**
         * Delegates to the library's composable stringResource, so it can only be called during
         * composition.
         */
        @JvmStatic
        @Composable
        fun getComposeStringResource(resource: org.jetbrains.compose.resources.StringResource): String =
            org.jetbrains.compose.resources.stringResource(resource)

        /**
         * A value in ResourceAccessors.lazyResource that isn't a DrawableResource fails here with
         * ClassCastException.
         */
        @JvmStatic
        fun resolveResource(): org.jetbrains.compose.resources.DrawableResource = ResourceAccessors.lazyResource.value as org.jetbrains.compose.resources.DrawableResource

        /**
         * Locking on the executor itself makes concurrent callers run one after the other. The
         * isShutdown check makes a repeated call harmless, and after the first call it just waits
         * again.
         */
        @JvmStatic
        fun shutdownExecutor(telemetryExecutor: ScheduledExecutorService, options: SentryOptions) {
            synchronized(telemetryExecutor) {
                if (!telemetryExecutor.isShutdown) {
                    telemetryExecutor.shutdown()
                }
                try {
                    val terminated = telemetryExecutor.awaitTermination(
                        options.shutdownTimeoutMillis,
                        TimeUnit.MILLISECONDS
                    )
                    // Tasks still running after shutdownTimeoutMillis are interrupted with
                    // shutdownNow, so the caller never waits longer than that timeout.
                    if (!terminated) {
                        telemetryExecutor.shutdownNow()
                    }
                } catch (e: InterruptedException) {
                    // Restoring the interrupt flag after InterruptedException lets code further up
                    // the calling thread see that it was interrupted.
                    telemetryExecutor.shutdownNow()
                    Thread.currentThread().interrupt()
                }
            }
        }

        @JvmStatic
        fun invariantProjection(type: TypeReference): KTypeProjection = KTypeProjection(KVariance.INVARIANT, type)

        /**
         * An exception of type w.a_2 from the characteristics lookup is rethrown wrapped as
         * C.a0_2. A null capability array yields false rather than an error.
         */
        @JvmStatic
        @Throws(C.a0_2::class)
        fun isBackwardCompatibleCamera(cameraId: String, cameraCharacteristicsCompat: w.o_2): Boolean {
            // Under Robolectric the fingerprint is that literal string, and every camera counts as
            // compatible without a lookup.
            if ("robolectric" == Build.FINGERPRINT) {
                return true
            }

            val availableCaps: IntArray? = try {
                cameraCharacteristicsCompat.b(cameraId).a(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES) as IntArray?
            } catch (e: w.a_2) {
                throw C.a0_2(C.r_2(e))
            }

            // 0 is the backward-compatible capability
            return availableCaps?.any { it == 0 } ?: false
        }

        /**
         * Reads bytes column-major from offset: cell [row][column] comes from offset + column*rows
         * + row, as an unsigned 0..255 value. Example with 2 rows: bytes offset, +1 and +2 fill
         * [0][0], [1][0] and [0][1]. Returns the number of bytes used. An empty matrix throws on
         * matrix[0].
         */
        @JvmStatic
        fun decodeMatrix(matrix: Array<ShortArray>, bytes: ByteArray, offset: Int): Int {
            val rows = matrix.size
            val columns = matrix[0].size
            for (column in 0 until columns) {
                for (row in 0 until rows) {
                    matrix[row][column] = (bytes[column * rows + offset + row].toInt() and 0xff).toShort()
                }
            }
            return rows * columns
        }

        /**
         * Walks rows, then columns, with layers innermost, so each cell's values for all layers
         * sit next to each other in the byte stream. Example: triangular with 2x2 layers and depth
         * 3 reads cells (0,0), (0,1) and (1,1) three times each, which is 9 bytes. Cells below the
         * diagonal are left untouched. Returns the byte count for the next offset.
         */
        @JvmStatic
        fun decodeMatrix3d(matrix: Array<Array<ShortArray>>, bytes: ByteArray, offset: Int, triangular: Boolean): Int {
            val depth = matrix.size
            val first = matrix[0]
            val rows = first.size
            val columns = first[0].size
            var count = 0
            for (row in 0 until rows) {
                for (column in 0 until columns) {
                    for (layer in 0 until depth) {
                        // A triangular matrix only stores the upper half
                        if (!triangular || row <= column) {
                            matrix[layer][row][column] = (bytes[count + offset].toInt() and 0xff).toShort()
                            count++
                        }
                    }
                }
            }
            return count
        }

        @JvmStatic
        suspend fun loadString(resource: StringResource, environment: ResourceEnvironment): String =
            // Only a plain string value is accepted; other item kinds throw.
            getString(environment, resource)

        /**
         * Arguments are already Strings and are spread into the library's vararg getString in list
         * order.
         */
        @JvmStatic
        suspend fun loadFormattedString(
            resource: StringResource,
            args: ArrayList<String>,
            environment: ResourceEnvironment
        ): String = getString(environment, resource, *args.toTypedArray())

        /**
         * The callback wrappers are remembered per onResult, so a launcher keeps the same callback
         * until onResult changes. The returned holder is remembered per launcher pair, so
         * recomposition hands out the same ValueHolder.
         */
        @Composable
        @JvmStatic
        fun rememberImagePickerManager(onResult: (Any?) -> Unit): ValueHolder {
            val singleMediaPickerLauncher = rememberLauncherForActivityResult(
                KeyProvider(4),
                remember(onResult) { ActionCallbackWrapper(onResult, 9) }
            )

            val multipleMediaPickerLauncher = rememberLauncherForActivityResult(
                KeyProvider(2),
                remember(onResult) { ActionCallbackWrapper(onResult, 10) }
            )

            return remember(
                singleMediaPickerLauncher,
                multipleMediaPickerLauncher
            ) {
                ValueHolder(LaunchAction(19, singleMediaPickerLauncher, multipleMediaPickerLauncher))
            }
        }

        /**
         * -1 in c is treated as unset and replaced by the fixed value 5. Any other value,
         * including 0, is returned unchanged.
         */
        @JvmStatic
        fun getChannelCountOrDefault(format: T.a_2): Int {
            val number = format.c
            if (number == -1) {
                L3.d_2.w("AudioConfigUtil")
                return 5
            }
            L3.d_2.w("AudioConfigUtil")
            return number
        }

        /**
         * -1 in b is replaced by the fixed value 2. Other values pass through.
         */
        @JvmStatic
        fun getSampleRateOrDefault(format: T.a_2): Int {
            val sampleRate = format.b
            if (sampleRate == -1) {
                L3.d_2.w("AudioConfigUtil")
                return 2
            }
            L3.d_2.w("AudioConfigUtil")
            return sampleRate
        }

        /**
         * The bitrate scales by original/target for both channels and sample rate, computed in
         * Double. toInt then truncates toward zero and saturates at Int bounds instead of
         * wrapping.
         */
        @JvmStatic
        fun computeTargetBitrate(
            baseBitrate: Int,
            originalChannelCount: Int,
            targetChannelCount: Int,
            originalSampleRate: Int,
            targetSampleRate: Int,
            clampRange: Range<Int>,
        ): Int {

            val channelCountRatio = Rational(originalChannelCount, targetChannelCount)

            val sampleRateRatio = Rational(originalSampleRate, targetSampleRate)

            // Example: base 64000, channels 2 to 1 and rate 48000 to 24000 give 64000 * 2.0 * 2.0
            // = 256000.
            val targetBitrate = (baseBitrate * channelCountRatio.toDouble() * sampleRateRatio.toDouble()).toInt()

            val logBuilder = StringBuilder()
            if (L3.d_2.M("AudioConfigUtil")) {
                logBuilder.append(
                    String.format(
                        "Base Bitrate(%dbps) * Channel Count Ratio(%d / %d) * Sample Rate Ratio(%d / %d) = %d",
                        baseBitrate,
                        originalChannelCount,
                        targetChannelCount,
                        originalSampleRate,
                        targetSampleRate,
                        targetBitrate
                    )
                )
            }

            var clampedBitrate = targetBitrate
            // Clamping happens only when clampRange differs by equals from T.a_2.f; otherwise the
            // unclamped value is returned.
            if (T.a_2.f != clampRange) {
                clampedBitrate = clampRange.clamp(targetBitrate)
                if (L3.d_2.M("AudioConfigUtil")) {
                    logBuilder.append(String.format("\nClamped to range %s -> %dbps", clampRange, clampedBitrate))
                }
            }

            L3.d_2.w("AudioConfigUtil")
            return clampedBitrate
        }

        @JvmStatic
        fun scheduleSocketHealthAlarm(context: Context) = SocketHealthAlarmReceiver.scheduleSocketHealthAlarm(context)

        /**
         * First tries the preferred rate, then walks the sorted copy of W.j_2.e one entry per loop
         * pass. If no entry passes, it returns 44100. A candidate is accepted when it lies in
         * validSampleRates, the rate and channel count are positive, and the platform reports a
         * positive minimum buffer.
         */
        @JvmStatic
        fun findSupportedSampleRate(
            validSampleRates: Range<Int>,
            channelCount: Int,
            encoding: Int,
            preferredSampleRate: Int,
        ): Int {
            var cycledSampleRates: MutableList<Int>? = null
            var indexForScan = 0
            var candidateRate = preferredSampleRate
            while (true) {
                if (validSampleRates.contains(candidateRate)) {
                    W.i_2.n
                    // getMinBufferSize reports unsupported parameters with a negative error code,
                    // so a positive value means AudioRecord accepts the combination. A
                    // channelCount of 1 maps to mono and any other positive count to stereo.
                    if (candidateRate > 0 &&
                        channelCount > 0 &&
                        AudioRecord.getMinBufferSize(
                            candidateRate,
                            if (channelCount == 1) AudioFormat.CHANNEL_IN_MONO else AudioFormat.CHANNEL_IN_STEREO,
                            encoding
                        ) > 0
                    ) {
                        return candidateRate
                    }
                    L3.d_2.w("AudioConfigUtil")
                } else {
                    validSampleRates.toString()
                    L3.d_2.w("AudioConfigUtil")
                }

                // Fall back to cycling through the sorted standard rates
                if (cycledSampleRates == null) {
                    L3.d_2.w("AudioConfigUtil")
                    // The list is built once, on the first rejection, and its order comes from the
                    // comparator T.o_2(preferredSampleRate, 1). indexForScan then moves through it
                    // without repeating.
                    cycledSampleRates = ArrayList(W.j_2.e)
                    Collections.sort(cycledSampleRates, T.o_2(preferredSampleRate, 1))
                }
                if (indexForScan >= cycledSampleRates.size) {
                    L3.d_2.w("AudioConfigUtil")
                    return 44100
                }
                candidateRate = cycledSampleRates[indexForScan]
                indexForScan++
            }
        }

        /**
         * Stores the owner in a view tag, and findViewTreeOwner reads it back with the same key.
         * Passing null clears it.
         */
        @JvmStatic
        fun View.setViewTreeOwner(owner: s1.f_2?) {
            setTag(2131362442, owner)
        }

        /**
         * The nearest tagged view wins, starting with view itself. The walk stops with null when a
         * parent isn't a View, such as the root of the hierarchy, or when view is null.
         */
        @JvmStatic
        fun findViewTreeOwner(view: View?): s1.f_2? {
            var current = view
            while (current != null) {
                val owner = current.getTag(2131362442) as? s1.f_2
                if (owner != null) {
                    return owner
                }
                // Besides ordinary parents, this also follows a disjoint parent that a view tree
                // registers, so owners set above such a boundary are still found.
                val parent = current.getParentOrViewTreeDisjointParent()
                current = parent as? View
            }
            return null
        }

        @Composable
        @JvmStatic
        fun stringResource(resource: StringResource): String {
            val block: suspend (ResourceEnvironment) -> String = { environment ->
                loadString(resource, environment)
            }
            val environment = rememberResourceEnvironment()
            val state = remember(resource, environment) {
                mutableStateOf(runBlocking { block(environment) })
            }
            return state.value
        }

        @Composable
        @JvmStatic
        fun stringResource(resource: StringResource, vararg formatArgs: Any): String {
            val arguments = ArrayList<String>(formatArgs.size)
            for (arg in formatArgs) {
                arguments.add(arg.toString())
            }
            val block: suspend (ResourceEnvironment) -> String = { environment ->
                loadFormattedString(resource, arguments, environment)
            }
            val environment = rememberResourceEnvironment()
            val state = remember(resource, arguments, environment) {
                mutableStateOf(runBlocking { block(environment) })
            }
            return state.value
        }

        /**
         * Any failure, whether it happens while submitting or while running the task, is logged
         * through options.logger and not rethrown. A rejected task, for example after the executor
         * was shut down, is dropped.
         */
        @JvmStatic
        fun submitTaskSafely(
            executorService: ExecutorService,
            options: SentryOptions,
            taskName: String,
            task: Runnable
        ) {
            // A caller whose thread name starts with that prefix (case-sensitive) runs the task
            // inline on its own thread, without the executor or the error catching.
            if (Thread.currentThread().name.startsWith("SentryReplayIntegration", false)) {
                task.run()
                return
            }

            try {
                executorService.submit {
                    // Any Throwable from the task is logged with its name and swallowed.
                    try {
                        task.run()
                    } catch (exception: Throwable) {
                        options.logger.log(SentryLevel.ERROR, "Failed to execute task $taskName", exception)
                    }
                }
            } catch (throwable: Throwable) {
                options.logger
                    .log(
                        SentryLevel.ERROR,
                        "Failed to submit task $taskName to executor",
                        throwable
                    )
            }
        }

        @Suppress("UNCHECKED_CAST")
        @Composable
        @JvmStatic
        fun <T> CollectLatestOnStart(flow: SharedFlow<T>, action: suspend (T) -> Unit) {
            val lifecycle = LocalLifecycleOwner.current.lifecycle
            val lifecycleAwareFlow = remember(flow, lifecycle) { flow.flowWithLifecycle(lifecycle) }
            LaunchedEffect(Unit) { lifecycleAwareFlow.collectLatest(action) }
        }

        @Composable
        @JvmStatic
        fun OnLifecycleEventChanged(onNewEvent: suspend (Lifecycle.Event) -> Unit) {
            val lifecycleOwner = LocalLifecycleOwner.current
            val scope = rememberCoroutineScope()
            DisposableEffect(lifecycleOwner) {
                val observer = LifecycleEventObserver { _, event -> scope.launch { onNewEvent(event) } }
                // A newly added observer first receives the events that bring it up to the owner's
                // current state, so the callback sees those before any later change.
                lifecycleOwner.lifecycle.addObserver(observer)
                // Changing lifecycleOwner disposes this effect, which removes the old observer
                // before one is added to the new owner.
                onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
            }
        }

        /**
         * Returns true at the first char whose code is 128 or more or that is a letter, and false
         * for an empty string. Example: "12-3" is false, "1a" is true.
         */
        @JvmStatic
        fun containsNonAsciiOrLetter(s: String): Boolean {
            for (i in 0 until s.length) {
                val c = s[i]
                if (c.code >= 128 || Character.isLetter(c)) {
                    return true
                }
            }
            return false
        }

        /**
         * The callback follows lifecycleOwner: it is active only while the owner is at least
         * STARTED and is removed when the owner is destroyed. onBack receives the callback itself,
         * so the handler can disable or remove it.
         */
        @JvmStatic
        fun OnBackPressedDispatcher.addBackPressedHandler(
            lifecycleOwner: LifecycleOwner,
            onBack: (Any?) -> Unit
        ) {
            addCallback(lifecycleOwner) { onBack(this) }
        }

        // Swaps the bits selected by mask with the bits shift positions above them
        @JvmStatic
        fun bitPermuteStep(shift: Int, value: Long, mask: Long): Long {
            // Delta swap: t marks the positions where the two bits differ, and xoring t at both
            // places swaps them. Example: shift 1, value 0b10, mask 0b01 gives t = 1 and a result
            // of 0b01. The masked bits and their partners must not overlap.
            val t = mask and ((value ushr shift) xor value)
            return t xor (t shl shift) xor value
        }

        /**
         * Throws IllegalArgumentException. Example: size 0 and step 0 give the single-value
         * message, and size 3 with step 0 give the message naming both.
         */
        @JvmStatic
        fun requireValidSizeAndStep(size: Int, step: Int) {
            require(size > 0 && step > 0) {
                if (size == step) {
                    "size $size must be greater than zero."
                } else {
                    "Both size $size and step $step must be greater than zero."
                }
            }
        }

        /**
         * The lower bound is checked first, so if minimumValue is greater than maximumValue,
         * values below the minimum return the minimum and all others return the maximum.
         */
        @JvmStatic
        fun Int.clampInt(minimumValue: Int, maximumValue: Int): Int = when {
            this < minimumValue -> minimumValue
            this > maximumValue -> maximumValue
            else -> this
        }

        /**
         * Each row is cloned, so the copy's rows can change without touching the source. The outer
         * array is new as well.
         */
        @JvmStatic
        fun cloneMatrix(matrix: Array<ShortArray>): Array<ShortArray?> {
            val copy = arrayOfNulls<ShortArray>(matrix.size)
            for (i in matrix.indices) {
                copy[i] = org.bouncycastle.util.Arrays.clone(matrix[i])
            }
            return copy
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun cloneMatrix3d(matrix: Array<Array<ShortArray>>): Array<Array<ShortArray?>> {
            // This creates a matrix.size by matrix[0].size grid of null ShortArray slots that the
            // loop fills. Every layer is sized from the first one, so all layers need the same row
            // count.
            val copy = ReflectArray.newInstance(ShortArray::class.java, matrix.size, matrix[0].size) as Array<Array<ShortArray?>>
            for (i in matrix.indices) {
                for (j in 0 until matrix[0].size) {
                    copy[i][j] = org.bouncycastle.util.Arrays.clone(matrix[i][j])
                }
            }
            return copy
        }

        /**
         * Before API 28 the state is kept per view in a tag. The result is true whenever a view
         * had captured this key code, even if that view is detached or none of its listeners
         * handled the event. From API 28 this always returns false.
         */
        @JvmStatic
        fun preDispatchUnhandledKeyEvent(view: View, event: KeyEvent): Boolean {
            if (Build.VERSION.SDK_INT < 28) {
                // The first call on a view creates the state with all fields empty and stores it
                // under the tag.
                var manager = view.getTag(2131362379) as UnhandledKeyEventState?
                var reference: WeakReference<*>? = null
                if (manager == null) {
                    manager = UnhandledKeyEventState()
                    manager.a = null
                    manager.b = null
                    manager.c = null
                    view.setTag(2131362379, manager)
                }
                // Events are compared by identity, so a second pass of the same KeyEvent object
                // falls through and returns false.
                val lastEvent = manager.c
                // Each event is only handled once
                if (lastEvent == null || lastEvent.get() !== event) {
                    manager.c = WeakReference(event)
                    if (manager.b == null) {
                        manager.b = SparseArray()
                    }
                    val capturedKeys = manager.b!!
                    // For action value 1 the captured entry is removed as it is read, so later
                    // events with that key code no longer find it.
                    if (event.action == 1) {
                        val index = capturedKeys.indexOfKey(event.keyCode)
                        if (index >= 0) {
                            reference = capturedKeys.valueAt(index) as WeakReference<*>
                            capturedKeys.removeAt(index)
                        }
                    }
                    if (reference == null) {
                        reference = capturedKeys.get(event.keyCode) as WeakReference<*>?
                    }
                    if (reference != null) {
                        val target = reference.get() as View?
                        if (target != null && target.isAttachedToWindow) {
                            val listeners = target.getTag(2131362380) as ArrayList<*>?
                            if (listeners != null) {
                                // Listeners run from last to first, and the first one that returns
                                // true stops the loop.
                                for (i in listeners.size - 1 downTo 0) {
                                    if ((listeners[i] as ViewCompat.OnUnhandledKeyEventListenerCompat).onUnhandledKeyEvent(target, event)) break
                                }
                            }
                        }
                        return true
                    }
                }
            }
            return false
        }

        /**
         * From API 28 the component dispatches by itself. Below that, Activity and Dialog
         * callbacks are given the chance their own dispatch would give them, in this order: the
         * action bar menu hook, the owner's key listener, the window, and finally
         * KeyEvent.dispatch. A null component always yields false.
         */
        @JvmStatic
        fun dispatchKeyEvent(
            component: KeyEventDispatcher.Component?,
            view: View?,
            callback: Window.Callback?,
            event: KeyEvent
        ): Boolean {
            var handled = false
            if (component != null) {
                if (Build.VERSION.SDK_INT >= 28) {
                    return component.superDispatchKeyEvent(event)
                }
                // result stays true unless KeyEvent.dispatch runs, so an event taken by the window
                // or by O_2.b counts as handled.
                var result = true
                if (callback is Activity) {
                    val activity = callback
                    activity.onUserInteraction()
                    val window = activity.window
                    if (window.hasFeature(8)) {
                        val actionBar = activity.actionBar
                        if (event.keyCode == 82 && actionBar != null) {
                            // Reflection failures are ignored on purpose; the flag is set either
                            // way, so this lookup runs at most once per process.
                            if (!actionBarMenuMethodFetched) {
                                try {
                                    actionBarMenuMethod = actionBar.javaClass.getMethod("onMenuKeyEvent", KeyEvent::class.java)
                                } catch (e: NoSuchMethodException) {
                                }
                                actionBarMenuMethodFetched = true
                            }
                            val method = actionBarMenuMethod
                            if (method != null) {
                                try {
                                    val invoked = method.invoke(actionBar, event)
                                    if (invoked != null) {
                                        handled = invoked as Boolean
                                    }
                                } catch (e: IllegalAccessException) {
                                } catch (e: InvocationTargetException) {
                                }
                            }
                            // Only a true result from onMenuKeyEvent ends dispatch here. A false
                            // or null result continues to the window.
                            if (handled) {
                                return result
                            }
                        }
                    }
                    if (!window.superDispatchKeyEvent(event)) {
                        val decorView = window.decorView
                        if (!androidx.core.view.O_2.b(decorView, event)) {
                            result = event.dispatch(activity, decorView?.keyDispatcherState, activity)
                        }
                    }
                    return result
                }
                // The Dialog path mirrors the Activity one, but asks the dialog's own
                // OnKeyListener before the window and never calls onUserInteraction.
                if (callback is Dialog) {
                    val dialog = callback
                    // The field is looked up once and made accessible. If it is missing, listener
                    // stays null and the listener step is skipped.
                    if (!dialogKeyListenerFieldFetched) {
                        try {
                            val field = Dialog::class.java.getDeclaredField("mOnKeyListener")
                            dialogKeyListenerField = field
                            field.isAccessible = true
                        } catch (e: NoSuchFieldException) {
                        }
                        dialogKeyListenerFieldFetched = true
                    }
                    val field = dialogKeyListenerField
                    val listener: DialogInterface.OnKeyListener? = if (field != null) {
                        try {
                            field.get(dialog) as DialogInterface.OnKeyListener?
                        } catch (e: IllegalAccessException) {
                            null
                        }
                    } else {
                        null
                    }
                    // A listener that returns true ends dispatch with result still true.
                    if (listener == null || !listener.onKey(dialog, event.keyCode, event)) {
                        val window = dialog.window!!
                        if (!window.superDispatchKeyEvent(event)) {
                            val decorView = window.decorView
                            if (!androidx.core.view.O_2.b(decorView, event)) {
                                result = event.dispatch(dialog, decorView?.keyDispatcherState, dialog)
                            }
                        }
                    }
                    return result
                }
                // && binds tighter than ||: the view is tried only when it is non-null, and the
                // component is asked only if that fails.
                if (view != null && androidx.core.view.O_2.b(view, event) || component.superDispatchKeyEvent(event)) {
                    return true
                }
            }
            return false
        }

        /**
         * Uses the receiver, or a new instance if it is null. Only when d is unset does it compute
         * a rate from the environment value, c (or the tracesSampleRate argument) and
         * enableTracing. That rate is stored only when e is true. The returned object is the one
         * that was changed.
         */
        @JvmStatic
        fun io.sentry.c_2?.resolveTracesSampleRate(
            enableTracing: Boolean?,
            tracesSampleRate: Double?,
            tracesSampleRateFromEnv: Double?,
        ): io.sentry.c_2 {
            val safeTracingConfig = this ?: io.sentry.c_2()
            if (safeTracingConfig.d == null) {
                val rate = io.sentry.config.a_2.h(
                    tracesSampleRateFromEnv,
                    safeTracingConfig.c ?: tracesSampleRate,
                    enableTracing
                )
                if (safeTracingConfig.e) {
                    safeTracingConfig.d = rate
                }
            }
            return safeTracingConfig
        }

        // Builds a time-ordered (version 7) UUID string
        @JvmStatic
        fun randomUuid(): String {
            val currentTimeMillis = System.currentTimeMillis()
            val random = Random.Default
            // Below 4096 means 12 random bits; or-ing 0x7000 sets the top nibble to the version
            // digit 7.
            val randomA = random.nextInt(4096).toLong()
            // 14 random bits or-ed with 0x8000 give a value from 0x8000 to 0xbfff, so the group
            // always starts with 8, 9, a or b.
            val randomB = random.nextInt(16384).toLong()
            // 48 random bits, which fill exactly the 12 hex digits of the last group.
            val randomNode = random.nextLong(281474976710656L)
            // The 48-bit millisecond timestamp is split into 32 high and 16 low bits, written high
            // first. Example: millis 0x0123456789AB gives 0x01234567 and 0x89ab.
            val timeHigh = formatHex(8, ((0xffffffffffffL and currentTimeMillis) ushr 16) and 0xffffffffL)
            val timeLow = formatHex(4, currentTimeMillis and 0xffffL)
            val versionPart = formatHex(4, randomA or 0x7000L)
            val variantPart = formatHex(4, randomB or 0x8000L)
            val nodePart = formatHex(12, randomNode)
            return "$timeHigh-$timeLow-$versionPart-$variantPart-$nodePart"
        }

        /**
         * Pads with leading zeros up to width but never truncates; a longer value, or a negative
         * one with its "-" sign, comes back at full length. Example: width 4 and 0xab give "00ab".
         */
        @JvmStatic
        fun formatHex(width: Int, value: Long): String {
            val hex = value.toString(16)
            return hex.padStart(width, '0')
        }

        /**
         * Fills cells in the same order and with the same triangular skip as decodeMatrix3d and
         * encodeMatrix3d, so encoding the result gives back the random bytes. Cells below the
         * diagonal stay 0.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun randomMatrix3d(random: SecureRandom, depth: Int, rows: Int, columns: Int, triangular: Boolean): Array<Array<ShortArray>> {
            // For a triangular matrix with square layers, each layer keeps (rows+1)*rows/2 cells.
            // Example: rows 3 and depth 2 give 6*2 = 12 bytes, compared with 18 when every cell is
            // stored.
            val bytes = ByteArray(if (triangular) (rows + 1) * rows / 2 * depth else depth * rows * columns)
            random.nextBytes(bytes)
            val matrix = ReflectArray.newInstance(Short::class.javaPrimitiveType, depth, rows, columns) as Array<Array<ShortArray>>
            var count = 0
            for (row in 0 until rows) {
                for (column in 0 until columns) {
                    for (layer in 0 until depth) {
                        if (!triangular || row <= column) {
                            matrix[layer][row][column] = (bytes[count].toInt() and 0xff).toShort()
                            count++
                        }
                    }
                }
            }
            return matrix
        }

        /**
         * Fills column-major like decodeMatrix, so encodeMatrix of the result returns the same
         * byte sequence. Every entry is in 0..255.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun randomMatrix(random: SecureRandom, rows: Int, columns: Int): Array<ShortArray> {
            val bytes = ByteArray(rows * columns)
            random.nextBytes(bytes)
            val matrix = ReflectArray.newInstance(Short::class.javaPrimitiveType, rows, columns) as Array<ShortArray>
            for (column in 0 until columns) {
                for (row in 0 until rows) {
                    matrix[row][column] = (bytes[column * rows + row].toInt() and 0xff).toShort()
                }
            }
            return matrix
        }

        /**
         * Only the input is uppercased (in a locale-independent way) and compared with each
         * entry's value as stored. A null input or no match falls back to ChatType.DIRECT.
         */
        @JvmStatic
        fun parseMode(s: String?): ChatType = ChatType.entries.find {
            it.value == s?.uppercase()
        } ?: ChatType.DIRECT

        /**
         * The inverse of decodeMatrix at offset 0. toByte keeps only the low 8 bits, so values in
         * 0..255 survive a round trip and larger ones lose their high bits.
         */
        @JvmStatic
        fun encodeMatrix(matrix: Array<ShortArray>): ByteArray {
            val rows = matrix.size
            val columns = matrix[0].size
            val bytes = ByteArray(rows * columns)
            for (column in 0 until columns) {
                for (row in 0 until rows) {
                    bytes[column * rows + row] = matrix[row][column].toByte()
                }
            }
            return bytes
        }

        /**
         * The inverse of decodeMatrix3d at offset 0, using the same layout and the same size
         * formula as randomMatrix3d.
         */
        @JvmStatic
        fun encodeMatrix3d(matrix: Array<Array<ShortArray>>, triangular: Boolean): ByteArray {
            val depth = matrix.size
            val first = matrix[0]
            val rows = first.size
            val columns = first[0].size
            val bytes = ByteArray(if (triangular) (rows + 1) * rows / 2 * depth else depth * rows * columns)
            var count = 0
            for (row in 0 until rows) {
                for (column in 0 until columns) {
                    for (layer in 0 until depth) {
                        if (!triangular || row <= column) {
                            bytes[count] = matrix[layer][row][column].toByte()
                            count++
                        }
                    }
                }
            }
            return bytes
        }

        /**
         * Any failure, including the class or method missing on the running platform, gives an
         * empty set. A null result also gives an empty set.
         */
        @JvmStatic
        fun loadEmojiConsistencySet(): Set<*> {
            try {
                // The method is static, so it is invoked with a null receiver.
                val result = Class.forName("android.text.EmojiConsistency")
                    .getMethod("getEmojiConsistencySet").invoke(null) ?: return Collections.EMPTY_SET
                val emojiConsistencySet = result as Set<*>
                // Only sets made purely of code point arrays are usable
                return if (emojiConsistencySet.all { c -> c is IntArray }) {
                    emojiConsistencySet
                } else {
                    Collections.EMPTY_SET
                }
            } catch (e: Throwable) {
                return Collections.EMPTY_SET
            }
        }

        /**
         * Reads with the system resource environment, not the one of the current composition.
         */
        @JvmStatic
        suspend fun getString(resource: StringResource): String {
            return loadString(resource, getSystemResourceEnvironment())
        }

        /**
         * Arguments are stringified the same way as in the composable stringResource before
         * formatting.
         */
        @JvmStatic
        suspend fun getFormattedString(resource: StringResource, vararg formatArgs: Any): String {
            val arguments = ArrayList<String>(formatArgs.size)
            for (arg in formatArgs) {
                arguments.add(arg.toString())
            }
            return loadFormattedString(resource, arguments, getSystemResourceEnvironment())
        }
    }
}

/** Per-view state of the pre-API-28 unhandled key event dispatch, kept in a view tag. */
private class UnhandledKeyEventState {
    /**
     * Created as null here and never filled in by the shown dispatch code.
     */
    var a: java.util.WeakHashMap<View, Boolean>? = null
    /**
     * Maps a key code to a weak reference to the view that captured it, so a stored view can still
     * be garbage collected.
     */
    var b: SparseArray<WeakReference<View>>? = null
    /**
     * The last event processed, held weakly and compared by identity to skip a repeat dispatch of
     * the same event.
     */
    var c: WeakReference<KeyEvent>? = null
}

/** Spreads the 16 bits of [value] to the even bit positions (a carry-less square before reduction). */
private fun spreadBits(value: Short): Int = Interleave.expand16to32(value.toInt())
