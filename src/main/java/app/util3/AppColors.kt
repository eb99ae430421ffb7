/*
 * Gathers several unrelated callbacks in one class whose kind value changes how clone, equals and
 * toString answer. now2 splits one Instant into nano-of-second and epoch seconds, onResult labels
 * a profile install result code and logs failures, and get builds a fixed per-priority schedule
 * config. The companion builds a ViewModelProvider from an owner's defaults when present and
 * probes classes by name, reporting load failures to an optional Sentry logger.
 */
package app.util3

import I3.InstanceProvider
import L0.MarkedText
import L5.Timestamp
import L5.TimestampSource
import L5.Timestamps
import S1.Priority
import X1.DownloadError
import android.content.Context
import android.text.format.DateUtils
import android.util.Log
import android.view.GestureDetector
import android.view.ViewConfiguration
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import b2.PriorityConfig
import b2.ScheduleConfig
import b2.SchedulingFlag
import com.mapbox.maps.extension.compose.style.lights.generated.a_2
import e0.GestureListener
import app.core.scope.ViewModelFactory
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import com.google.android.datatransport.runtime.time.WallTimeClock
import java.io.Serializable
import java.time.Instant
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import assetloader.ResultCallback

class AppColors(val kind: Int) : InstanceProvider, DownloadError, ResultCallback, TimestampSource {

    /**
     * Always sets kind to 11, so the kind-6 branches of clone, equals and toString never apply to
     * instances made this way.
     */
    constructor(context: Context, dispatcher: a_2) : this(11) {
        val vc = ViewConfiguration.get(context)
        val slop = vc.scaledTouchSlop
        val detector = GestureDetector(context, GestureListener(this))
    }

    override fun now2(): Timestamp {
        // One Instant supplies both parts, so the nano and second values passed to Timestamps.of
        // describe the same moment instead of two clock reads that could straddle a second.
        val instant= Instant.now()
        return Timestamps.of(instant.nano, instant.epochSecond)
    }

    override fun onResult(resultCode: Int, serializable: Serializable) {
        // Code 9 and any unlisted code map to an empty label, which is only used as the log
        // message below.
        val resultCodeString = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only the failure results carry a Throwable and are logged
        when (resultCode) {
            6, 7, 8 -> {
                // The serializable argument is cast to a nullable Throwable and attached to the
                // error log; codes outside 6 to 8 produce no output.
                Log.e("ProfileInstaller", resultCodeString, serializable as Throwable?)
            }
        }
    }
    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        // Kind 6 returns this same instance rather than a copy; other kinds defer to the
        // superclass clone, which may throw CloneNotSupportedException as declared.
        when(kind){
            6 -> return this
        }
        return super.clone()
    }
    override fun equals(other: Any?): Boolean {
        when(kind){
            // For kind 6 the result is true only for null or this very instance; other kinds use
            // the superclass equality.
            6 -> return (other == null || (other === this))
        }
        return super.equals(other)
    }
    fun isMarked(obj: CharSequence): Boolean {
        return obj is MarkedText
    }
    override fun get(): ScheduleConfig {
        val dynamicFlagSet: Set<SchedulingFlag> = Collections.emptySet()
        val dynamicMethodMap: MutableMap<Priority, PriorityConfig> = HashMap()
        // DEFAULT gets 30 * 1000 = 30,000 ms and one day (86,400,000 ms) with no flags; HIGHEST
        // gets 1,000 ms and one day.
        dynamicMethodMap[Priority.DEFAULT] = PriorityConfig(
            30 * DateUtils.SECOND_IN_MILLIS,
                DateUtils.DAY_IN_MILLIS, dynamicFlagSet
        )
        dynamicMethodMap[Priority.HIGHEST] = PriorityConfig(
            DateUtils.SECOND_IN_MILLIS, DateUtils.DAY_IN_MILLIS, dynamicFlagSet
        )
        val executionWindow = DateUtils.DAY_IN_MILLIS
        val backendInterval = DateUtils.DAY_IN_MILLIS
        // VERY_LOW uses one day for both values and is the only priority carrying DEVICE_IDLE, in
        // a read-only set.
        val batteryJobInfo: Set<SchedulingFlag> =
            Collections.unmodifiableSet(HashSet(Arrays.asList(SchedulingFlag.DEVICE_IDLE)))
        dynamicMethodMap[Priority.VERY_LOW] =
            PriorityConfig(executionWindow, backendInterval, batteryJobInfo)
        // Only three priorities go into the map, so this passes only while Priority has at most
        // three values; otherwise building the config throws IllegalStateException.
        check(dynamicMethodMap.keys.size >= Priority.values().size) { "Not all priorities have been configured" }
        return ScheduleConfig(WallTimeClock(), dynamicMethodMap)
    }
    override fun toString(): String {
        when(kind){
            6 -> return "null"
        }
        return super.toString()
    }
    companion object {
        fun createViewModel(
            o: ViewModelStoreOwner,
            i0: ViewModelProvider.Factory = if (o is HasDefaultViewModelProviderFactory) o.defaultViewModelProviderFactory else ViewModelFactory.instance,
        ): ViewModelProvider {
            // An owner that is not HasDefaultViewModelProviderFactory gets the fallback factory and empty creation extras.
            val extras = if (o is HasDefaultViewModelProviderFactory) (o as HasDefaultViewModelProviderFactory)
                .defaultViewModelCreationExtras else CreationExtras.Empty
            // The provider is bound to the owner's ViewModelStore, so view models it creates are
            // cached in and cleared with that owner.
            val viewModel = ViewModelProvider(o.viewModelStore, i0, extras)
            return viewModel
        }

        fun isClassAvailable(entry: SentryOptions?, className: String): Boolean {
            // With null options the logger is null, so the class is still probed but nothing is
            // logged.
            val logger = entry?.getLogger()
            return isClassAvailable(className, logger)
        }

        fun isClassAvailable(className: String, logger: ILogger?): Boolean {
            return loadClass(className, logger) != null
        }

        fun loadClass(className: String, logger: ILogger?): Class<*>? {
            try {
                // Class.forName also runs static initialization, which is why link and initializer
                // errors are caught beside ClassNotFoundException; each failure returns null.
                return Class.forName(className)
            } catch (e: ClassNotFoundException) {
                logger?.log(SentryLevel.INFO, "Class not available: $className")
            } catch (e: UnsatisfiedLinkError) {
                logger?.log(SentryLevel.ERROR, "Failed to load (UnsatisfiedLinkError) $className", e)
            } catch (e: Throwable) {
                logger?.log(SentryLevel.ERROR, "Failed to initialize $className", e)
            }
            return null
        }
    }
}
