/*
 * Bundles many small zero-argument callbacks into one class. The constructor stores a kind number
 * and two untyped captures, and invoke branches on kind, casts first and second to the types that
 * branch expects, and runs it. Branches share no state with each other. A caller must pair each
 * kind with captures of exactly the cast types, or invoke throws ClassCastException. Most branches
 * forward an event, toggle state or move a map camera and return Unit; a few compute a Boolean, a
 * Long id, a Triple, an Int index or a disk cache.
 */
package app.callbacks

import android.media.MediaRecorder
import android.os.StatFs
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import caching.DiskCacheConfig
import calls.CallToggleOffEvent
import calls.CallToggleOnEvent
import calls.CallUiState
import calls.CallViewModel
import chat.ChatConfirmEvent
import chat.ChatDialogs
import chat.ChatToggleOffEvent
import chat.ChatToggleOnEvent
import chat.ChatUiState
import chat.ChatViewModel
import chat.MenuEvent
import coil3.ComponentRegistry
import coil3.fetch.Fetcher
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import composer.Suggestion
import conversation.ConfirmEvent
import conversation.ConversationDialogs
import conversation.ConversationUiState
import conversation.ConversationViewModel
import conversation.ToggleOffEvent
import conversation.ToggleOnEvent
import dataModel.Attachment
import dataModel.Contact
import details.DetailItem
import diskcache.DiskCacheBuilder
import diskcache.SizedDiskCache
import forms.FocusClearedEvent
import helpers.PermissionHelper
import items.Item
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import launcher.PermissionLauncher
import links.LinkItem
import logging.AppLog
import app.config.LogSettings as LogConfig
import app.config.LogLevel2 as LogLevel
import media.TrackType
import okio.FileSystem
import pager.PageInfo
import permissions.PermissionGroup
import playback.PlaybackController
import recording.VoiceRecorder
import requests.Requests
import resolvers.UriResolver
import settings.DialogState
import transcode.TypedValues
import types.ClassRef
import utils.mediaDownload.MediaDownloader
import viewer.CloseEvent
import viewer.ViewerViewModel

/**
 * kind picks the branch in invoke, and the meaning and type of first and second depend entirely on
 * it; one branch may read first as a callback while another reads it as a list state.
 */
class SwitchLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : () -> Any? {
    /**
     * Any kind not listed, including negatives and values above 28, falls to the else branch,
     * which expects second to be a LinkItem.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val owner = first as PipelineFactoryOwner
                val type = second as TrackType
                val timer = owner.source
                // true once this track has run past the total duration
                return ((timer.e as TypedValues).list(type) as Number).toLong() > timer.c() + 100L
            }

            1 -> {
                val recorder = first as MediaRecorder
                // Each cleanup call has its own try, so a failure in stop (for example on a
                // recorder that never started) does not skip reset and release; all errors are
                // swallowed and isRecording is cleared in every case.
                try {
                    recorder.stop()
                } catch (e: Throwable) {
                }
                try {
                    recorder.reset()
                } catch (e: Throwable) {
                }
                try {
                    recorder.release()
                } catch (e: Throwable) {
                }
                (second as VoiceRecorder).isRecording.set(false)
                return Unit
            }

            2 -> {
                val task = Requests.create(first as String, second as HashMap<String, Any?>)
                // The task is completed with null only when it has no result yet, so a task that
                // already holds a result keeps it.
                if (task.result() == null) {
                    task.complete(null)
                }
                return Unit
            }

            3 -> {
                val attachments = first as List<*>
                // Every attachment's uploadId is cancelled in list order; an empty list does
                // nothing, and a non-Attachment element throws ClassCastException.
                for (attachment in attachments) {
                    val uploadId = (attachment as Attachment).uploadId
                    (second as MediaDownloader).cancel(uploadId)
                }
                return Unit
            }

            4 -> {
                // Maps the last visible row to an id. With ids [5, 7] and last visible index 3,
                // getOrNull gives null and the last id 7 is returned; with no visible rows the
                // result is null.
                val info = (first as LazyListState).layoutInfo.visibleItemsInfo.lastOrNull()
                var result: Any? = null
                if (info != null) {
                    val index = info.index
                    val ids = second as List<*>
                    result = ids.getOrNull(index) as Long?
                    if (result == null) {
                        result = ids.lastOrNull() as Long?
                    }
                }
                return result
            }

            5 -> {
                val listState = first as LazyListState
                val layoutInfo = listState.layoutInfo
                val result: Triple<Boolean, String?, Boolean>
                // An empty list reports at top, no label and not scrollable without reading any
                // visible items.
                if (layoutInfo.totalItemsCount == 0) {
                    result = Triple(true, null, false)
                } else {
                    // With the first visible row at index 0 but scrolled by 12 pixels, the offset
                    // check fails and atTop is false; no visible rows count as index 0.
                    val atTop = (layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: 0) == 0 &&
                            listState.firstVisibleItemScrollOffset == 0
                    val key = layoutInfo.visibleItemsInfo.lastOrNull()?.key
                    // A key that is not a String leaves the label null.
                    val keyString = key as? String
                    var label: String? = null
                    if (keyString != null) {
                        // falls back to the key itself when no label is mapped
                        label = ((second as State<*>).value as Map<*, *>)[keyString] as String?
                        if (label == null) {
                            label = keyString
                        }
                    }
                    // True when the list can move in either direction, so a list that fits on
                    // screen gives false.
                    val scrollable = listState.canScrollForward || listState.canScrollBackward
                    result = Triple(atTop, label, scrollable)
                }
                return result
            }

            6 -> {
                val text = (second as Suggestion).text
                (first as (String) -> Unit).invoke(text)
                return Unit
            }

            7 -> {
                // The state is read when invoked, not when the callback is built, so the action
                // always follows the current playing flag.
                val isPlaying = (second as State<*>).value as Boolean
                val player = first as PlaybackController
                if (isPlaying) {
                    player.pause()
                } else {
                    player.play()
                }
                return Unit
            }

            8 -> {
                (first as ConversationDialogs).showDialog.value = false
                (second as ConversationViewModel).onEvent(ConfirmEvent)
                return Unit
            }

            9 -> {
                val enabled = (first as ConversationUiState).isEnabled
                val onEvent = second as (Any) -> Unit
                // Sends the opposite of the current enabled flag, so an enabled state produces
                // ToggleOffEvent.
                if (enabled) {
                    onEvent.invoke(ToggleOffEvent)
                } else {
                    onEvent.invoke(ToggleOnEvent)
                }
                return Unit
            }

            10 -> {
                // Flies the camera to the captured point at zoom 15 over 1000 ms; kind 11 does the
                // same at zoom 16 with the captures in swapped roles.
                val options = CameraOptions.Builder().center(second as Point).zoom(15.0).build()
                val builder = MapAnimationOptions.Builder()
                builder.duration(1000L)
                val animationOptions = builder.build()
                (first as MapViewportState).flyTo(options, animationOptions)
                return Unit
            }

            11 -> {
                val point = (first as MutableState<*>).value as Point?
                if (point != null) {
                    val options = CameraOptions.Builder().center(point).zoom(16.0).build()
                    val builder = MapAnimationOptions.Builder()
                    builder.duration(1000L)
                    val animationOptions = builder.build()
                    (second as MapViewportState).flyTo(options, animationOptions)
                }
                return Unit
            }

            12 -> {
                (first as ChatDialogs).showMenu.value = false
                (second as (Any) -> Unit).invoke(MenuEvent)
                return Unit
            }

            13 -> {
                (first as ChatDialogs).showDialog.value = false
                (second as ChatViewModel).onEvent(ChatConfirmEvent)
                return Unit
            }

            14 -> {
                // Same toggle rule as kind 9, using the chat state and chat events.
                val enabled = (first as ChatUiState).isEnabled
                val onEvent = second as (Any) -> Unit
                if (enabled) {
                    onEvent.invoke(ChatToggleOffEvent)
                } else {
                    onEvent.invoke(ChatToggleOnEvent)
                }
                return Unit
            }

            15 -> {
                val value = (first as DetailItem).value
                // A null value skips the callback entirely.
                if (value != null) {
                    (second as (String) -> Unit).invoke(value)
                }
                return Unit
            }

            16 -> {
                (first as (Item) -> Unit).invoke(second as Item)
                return Unit
            }

            17 -> {
                (first as (Contact) -> Unit).invoke(second as Contact)
                return Unit
            }

            18 -> {
                val configure = second as DiskCacheConfig
                // The configuration block fills the builder first; a builder left without a
                // directory fails with IllegalStateException.
                val builder = DiskCacheBuilder(first as FileSystem)
                configure.invoke(builder)
                val directory = builder.directory ?: throw IllegalStateException("directory == null")
                val maxSizePercent = builder.maxSizePercent
                val maxSize: Long
                // A positive percent takes precedence over maxSizeBytes; zero or a negative
                // percent uses the fixed byte size.
                if (maxSizePercent > 0.0) {
                    // a share of the volume size, kept between 10 MB and 250 MB
                    var size = 10485760L
                    // If StatFs fails, for example on a path that does not exist, the 10485760
                    // starting value is kept.
                    try {
                        val stats = StatFs(directory.toFile().absolutePath)
                        val blockCount = stats.blockCountLong
                        size = (maxSizePercent * (stats.blockSizeLong * blockCount)).toLong()
                            .coerceIn(10485760L, 262144000L)
                    } catch (e: Exception) {
                    }
                    maxSize = size
                } else {
                    maxSize = builder.maxSizeBytes
                }
                return SizedDiskCache(maxSize, builder.cleanupDispatcher, builder.fileSystem, directory)
            }

            19 -> {
                val permissions = PermissionHelper.namesOf(second as PermissionGroup)
                (first as PermissionLauncher).launch(permissions)
                return Unit
            }

            20 -> {
                (second as MutableState<Any?>).value = null
                (first as ViewerViewModel).onEvent(CloseEvent)
                return Unit
            }

            21 -> {
                // The call state is read when invoked; an active call produces CallToggleOffEvent.
                val event = if (((second as State<*>).value as CallUiState).isOn()) {
                    CallToggleOffEvent
                } else {
                    CallToggleOnEvent
                }
                (first as CallViewModel).onEvent(event)
                return Unit
            }

            22 -> {
                return listOf((first as Fetcher.Factory<*>) to (second as ClassRef))
            }

            23 -> {
                val resolver = first as UriResolver
                return resolver.resolve(second as String)
            }

            24 -> {
                (first as FocusManager).clearFocus()
                (second as (Any) -> Unit).invoke(FocusClearedEvent)
                return Unit
            }

            25 -> {
                // Clamps the first visible index into the page range. With count 5 and index 7 it
                // returns 4. With count 0, lastIndex is -1, so the upper bound is forced to 0 and
                // the result is 0; without this, coerceIn would throw on the empty range.
                val firstVisibleItemIndex = (first as LazyListState).firstVisibleItemIndex
                val lastIndex = (second as PageInfo).count - 1
                return firstVisibleItemIndex.coerceIn(0, if (lastIndex < 0) 0 else lastIndex)
            }

            26 -> {
                // The callback runs only while the state holds true.
                if ((first as State<*>).value as Boolean) {
                    (second as () -> Any?).invoke()
                }
                return Unit
            }

            27 -> {
                val scope = first as CoroutineScope
                val shareMedia = second as MutableState<Boolean>
                val logger = AppLog.logger
                val level = LogLevel.Info
                // The line is logged only when the configured minimum severity does not exceed
                // Info.
                if ((logger.config as LogConfig).minSeverity <= level) {
                    logger.log(level, "App: incoming share requested ShareMedia")
                }
                // The flag is set inside a coroutine on the captured scope, not directly within
                // invoke.
                scope.launch {
                    shareMedia.value = true
                }
                return Unit
            }

            28 -> {
                // The hidden copy from DialogState.withVisible replaces the value held by the
                // state.
                val updated = DialogState.withVisible(first as DialogState, false)
                (second as MutableState<Any?>).value = updated
                return Unit
            }

            else -> {
                // Passes the link's value to the callback.
                val value = (second as LinkItem).value
                (first as (String) -> Unit).invoke(value)
                return Unit
            }
        }
    }
}
