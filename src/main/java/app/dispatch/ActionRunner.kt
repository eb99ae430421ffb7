/*
 * Runs one of many small actions chosen by an integer kind, casting owner and arg to whatever that
 * branch needs, so a single class can stand in for many no-argument callbacks. Only the caller
 * keeps each kind paired with the right owner and arg types. A mismatch shows up as a
 * ClassCastException when invoke runs, not at construction. Most branches return Unit. Kinds 0 and
 * 7 return a Boolean, kind 14 returns a FileCache and kind 27 returns a one-element list.
 * PipelineFactory builds kind 0 with a PipelineEngine and an ItemKey as the release gate of a
 * GatedSource.
 */
package app.dispatch

import android.media.MediaRecorder
import android.net.ConnectivityManager
import android.os.Build
import android.os.StatFs
import android.provider.MediaStore
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.call.CallConsumeAckResponseCompanion
import app.call.CallViewModel
import app.call.events.CallComposables
import app.call.events.CallEventsViewModel
import app.chat.ui.Permission
import app.common.UiMetrics
import app.compare.ImageLoaderConfigurator
import app.compare.MathUtils
import app.compose.host.LauncherResultCallback
import app.cache.CacheConfig
import app.core.FileCache
import logging.AppLog
import app.config.LogSettings
import app.config.LogLevel2 as LogSeverity
import app.media4.MediaUtils
import app.mediapicker.PickDefaultType
import app.mediapicker.PickImageType
import app.mediapicker.PickOption
import app.model.chat.BlockedAction
import app.model.chat.DefaultAction
import app.model.chat.UserProfileState
import app.core.ConnectivityCallback
import app.picker.SelectableItem
import app.recorder.RecorderSession
import app.request.PickRequest
import chat2.ChatMessageInputUiState
import app.screen.SendClicked
import app.sessions.OnClickSession
import app.model.NetworkMediaSettings
import app.share.HomeShareRequest
import app.text.StringChecks
import app.text.UrlPattern
import app.track.ItemKey
import app.types.TypeRef
import app.view.archivedChats.ArchivedChatsActions
import app.view.archivedChats.ArchivedChatsViewModel
import view.archivedChats.EventHandler
import app.zalverio.DefaultVoicePlayer
import app.zalverio.ZalveRioState
import coil3.ComponentRegistry
import coil3.fetch.Fetcher
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import dataModel.LinkPreview
import entity.response.AuthEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okio.FileSystem
import org.koin.core.instance.ResolutionContext
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import view.personalize.PersonalizeOption
import view.privacy.PrivacyOption

/**
 * The fields are fixed at construction, but several branches read MutableState or State values
 * inside invoke. Each call therefore acts on the values current at that moment.
 */
class ActionRunner(val kind: Int, val owner: Any?, val arg: Any?) : () -> Any? {
    /**
     * Any kind not listed, including negative ones, falls to the final branch, which expects a
     * CoroutineScope and a MutableState.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val engine = owner as PipelineEngine
            val type = arg as ItemKey
            // True only when the recorded position for this track type is more than 100 ahead of
            // the timer's current position. Recorded 1250 with current 1100 gives true; with
            // current 1150 it gives false, because 1250 is not greater than 1250.
            val timer = engine.timer
            (timer.positions.valueFor(type) as Number).toLong() > timer.currentPosition() + 100L
        }
        1 -> {
            val permissions = MediaUtils.getRequiredPermissions(arg as Permission)
            (owner as LauncherResultCallback).onResult(permissions)
            Unit
        }
        // Kinds 2, 3, 4, 6, 12 and 23 each pass a single value to a one-argument callback and drop
        // its result.
        2 -> {
            (owner as (Any?) -> Any?).invoke((arg as SelectableItem).key)
            Unit
        }
        3 -> {
            (owner as (Any?) -> Any?).invoke((arg as PersonalizeOption).value)
            Unit
        }
        4 -> {
            (owner as (Any?) -> Any?).invoke((arg as PrivacyOption).label)
            Unit
        }
        5 -> {
            val recorder = owner as MediaRecorder
            // Each teardown call is guarded on its own, so a stop that throws still lets reset and
            // release run. The session's stopping flag is cleared afterwards whatever those calls
            // threw.
            try { recorder.stop() } catch (e: Throwable) {}
            try { recorder.reset() } catch (e: Throwable) {}
            try { recorder.release() } catch (e: Throwable) {}
            (arg as RecorderSession).stopping.set(false)
            Unit
        }
        6 -> {
            val session = OnClickSession(arg as AuthEntity.Session)
            (owner as (Any?) -> Any?).invoke(session)
            Unit
        }
        7 -> (owner as UrlPattern).matches(arg as String)
        8 -> {
            // Flies the map to the given point at zoom 15 over 1000 ms. Kind 10 does the same at
            // zoom 16, using a point held in state.
            val cameraOptions = CameraOptions.Builder()
                .center(arg as Point)
                .zoom(15.0)
                .build()
            val animationOptions = MapAnimationOptions.Builder()
                .duration(1000)
                .build()
            (owner as MapViewportState).flyTo(cameraOptions, animationOptions)
            Unit
        }
        9 -> {
            val manager = owner as ConnectivityManager
            val callback = arg as ConnectivityCallback
            // Failures are swallowed, so unregistering a callback that is not registered does not
            // propagate ConnectivityManager's exception, and the call can be repeated.
            try {
                manager.unregisterNetworkCallback(callback)
            } catch (e: Exception) {
            }
            Unit
        }
        // Does nothing when the state holds no point.
        10 -> {
            ((owner as MutableState<*>).value as Point?)?.let { point ->
                val cameraOptions = CameraOptions.Builder()
                    .center(point)
                    .zoom(16.0)
                    .build()
                val animationOptions = MapAnimationOptions.Builder()
                    .duration(1000)
                    .build()
                (arg as MapViewportState).flyTo(cameraOptions, animationOptions)
            }
            Unit
        }
        11 -> {
            // Reports latitude then longitude, and skips the callback when there is no camera
            // state or no center.
            val center = (owner as MapViewportState).cameraState?.center
            if (center != null) {
                (arg as (Double, Double) -> Any?).invoke(center.latitude(), center.longitude())
            }
            Unit
        }
        12 -> {
            (owner as (Any?) -> Any?).invoke(arg as NetworkMediaSettings)
            Unit
        }
        13 -> {
            // A null contact counts as not blocked and yields DefaultAction.
            val contact = (owner as UserProfileState).contact
            val callback = arg as (Any?) -> Any?
            if (contact != null && contact.isBlocked) {
                callback.invoke(BlockedAction)
            } else {
                callback.invoke(DefaultAction)
            }
            Unit
        }
        14 -> {
            val directoryFileSystem = owner as FileSystem
            // The configurator fills in the CacheConfig before any of its values are read. A
            // directory is required; without one an IllegalStateException is thrown.
            val cacheConfig = CacheConfig(directoryFileSystem)
            (arg as ImageLoaderConfigurator).invoke(cacheConfig)
            val directory = cacheConfig.directory ?: throw IllegalStateException("directory == null")
            val maxSizeRatio = cacheConfig.ratio
            // A positive ratio sizes the cache from the volume's total size, kept between 10 MB and 250 MB.
            val maxSizeCalculated = if (maxSizeRatio > 0) {
                try {
                    val statFs = StatFs(directory.toFile().absolutePath)
                    val blockCount = statFs.blockCountLong
                    val blockSize = statFs.blockSizeLong
                    // Example: ratio 0.02 on a volume of 68,719,476,736 bytes gives 1,374,389,534,
                    // which the clamp lowers to 262,144,000. Ratio 0.01 on 2,147,483,648 bytes
                    // gives 21,474,836, which is kept.
                    val bytesLong = blockCount * blockSize
                    MathUtils.clamp((maxSizeRatio * bytesLong).toLong(), 10485760L, 262144000L)
                } catch (e: Exception) {
                    // If StatFs or the size lookup throws, the cache falls back to the 10 MB
                    // floor.
                    10485760L
                }
            } else {
                // A zero or negative ratio uses the configured maxSize as is, without the clamp.
                cacheConfig.maxSize
            }
            val l = maxSizeCalculated
            FileCache(l, cacheConfig.dispatcher, cacheConfig.fileSystem, directory)
        }
        // Kinds 15 and 16 resolve the factory's instance only for the effect of resolving it; the
        // instance itself is discarded.
        15 -> (owner as ScopedInstanceFactory<*>).get(arg as ResolutionContext).let { Unit }
        16 -> (owner as SingleInstanceFactory<*>).get(arg as ResolutionContext).let { Unit }
        17 -> {
            (owner as LauncherResultCallback).onResult(arrayOf(arg as String))
            Unit
        }
        // Kinds 18 and 20 clear the given state before sending their event.
        18 -> {
            (arg as MutableState<Any?>).value = null
            (owner as CallEventsViewModel).onEvent(CallComposables)
            Unit
        }
        19 -> {
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 33) {
                val imageType = PickImageType
                val defaultType = PickDefaultType
                if (sdk >= 33 || sdk >= 30 && android.os.ext.SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2) {
                    MediaStore.getPickImagesMaxLimit()
                }
                val option = PickOption
                if (sdk >= 33 || sdk >= 30 && android.os.ext.SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2) {
                    MediaStore.getPickImagesMaxLimit()
                }
                val chooseImage = PickRequest()
                chooseImage.mediaType = defaultType
                if (sdk >= 33 || sdk >= 30 && android.os.ext.SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2) {
                    MediaStore.getPickImagesMaxLimit()
                }
                chooseImage.mediaType = imageType
                chooseImage.option = option
                (owner as LauncherResultCallback).onResult(chooseImage)
            } else {
                (arg as LauncherResultCallback).onResult("image/*")
            }
            Unit
        }
        20 -> {
            (arg as MutableState<Any?>).value = null
            val viewModel = owner as ArchivedChatsViewModel
            viewModel.launchInViewModelScope(
                EventHandler(ArchivedChatsActions, viewModel, null)
            )
            Unit
        }
        21 -> {
            // Toggles the flag and counts only openings. Going from false to true moves the
            // counter from 3 to 4; going from true to false leaves it at 4.
            val expanded = owner as MutableState<Boolean>
            expanded.value = !expanded.value
            if (expanded.value) {
                val currentFilesLength = arg as MutableIntState
                currentFilesLength.intValue += 1
            }
            Unit
        }
        22 -> {
            // Runs the owner's block when there is one. With no block it sends
            // CallConsumeAckResponseCompanion to the CallViewModel.
            val block = owner as (() -> Any?)?
            if (block != null) {
                block.invoke()
            } else {
                (arg as CallViewModel).onEvent(CallConsumeAckResponseCompanion)
            }
            Unit
        }
        23 -> {
            (owner as (Any?) -> Any?).invoke((arg as LinkPreview).url)
            Unit
        }
        24 -> {
            val state = owner as ChatMessageInputUiState
            // Sends SendClicked only when StringChecks finds the text non-blank or media is
            // pending. Blank text with no pending media sends nothing.
            if (!StringChecks.isBlank(state.inputText) || state.hasPendingMedia)
                (arg as (Any?) -> Any?).invoke(SendClicked)
            Unit
        }
        25 -> {
            // The playing state is read at call time: while playing this pauses, otherwise it
            // plays.
            val isPlaying = ((arg as State<*>).value as ZalveRioState).isPlaying
            val player = owner as DefaultVoicePlayer
            if (isPlaying) player.pause() else player.play()
            Unit
        }
        26 -> {
            UiMetrics.baseSize
            // The owner's lambda wins when it is non-null. Otherwise arg's state must hold a
            // lambda, or the cast fails.
            val value = (owner as State<*>).value as (() -> Any?)?
            (value ?: (arg as State<*>).value as () -> Any?).invoke()
            Unit
        }
        // Returns a one-element list pairing the fetcher factory with its type.
        27 -> listOf((owner as Fetcher.Factory<*>) to (arg as TypeRef))
        28 -> {
            // The action runs only while the state holds true.
            if ((owner as State<*>).value as Boolean) {
                (arg as () -> Any?).invoke()
            }
            Unit
        }
        else -> {
            val scope = owner as CoroutineScope
            val state = arg as MutableState<*>
            val logger = AppLog.logger
            val severity = LogSeverity.Info
            // Logs at Info only when the configured minimum level is at or below Info. It then
            // launches HomeShareRequest with the state in the given scope, and launch returns
            // without waiting for it.
            if ((logger.config as LogSettings).minLevel.compareTo(severity) <= 0) {
                logger.log(severity, "App: incoming share requested Home")
            }
            scope.launch(block = HomeShareRequest(state, null))
            Unit
        }
    }
}
