/*
 * Runs one of many small UI actions as a zero-argument function object, choosing the branch by
 * kind and casting the untyped state, target and callback slots to whatever that branch needs. The
 * three constructors differ only in argument order and in how tightly they type the slots, and all
 * of them fill the same four fields. Invoking the object reads or writes Compose state, or calls
 * into chat, map, download, camera or emoji code. Only the list-query and module branches return a
 * real value; every other branch returns Unit. A slot holding the wrong type for its kind fails
 * with ClassCastException when the object is invoked, not when it is built.
 */
package imageeditor

import android.content.Context
import android.net.Uri
import android.support.v4.media.session.b_2
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.ImageBitmap
import androidx.core.content.FileProvider
import app.chat.ChatComposerState
import app.chat.ChatPageViewModel
import app.chat.OnMessageSave
import app.di.AppKoinModules
import app.core.FileUtils
import app.files.ObservableFlag
import app.groupchat.GroupChatUiState
import app.groupchat.GroupChatViewModel
import app.groupchat.OnGroupMessageSave
import app.imageloader.ModuleConfigurator
import view.AuthViewModel
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import dataModel.Attachment
import dataModel.Message
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import media.MessageInfo
import members.ListMembersEventScope
import utils.mediaDownload.MediaDownloader2
import view.HomeState
import view.component.ComponentDialogs
import view.component.EmojiPreferences
import view.component.MessageDestination
import view.component.messageViews.ChatMediaUtils
import view.component.messageViews.ChatMediaViewerItem
import view.component.messageViews.MessageActions
import view.ensureTempDir

@Suppress("UNCHECKED_CAST")
class ActionLambda : () -> Any? {
    /**
     * Selects the branch in invoke; 0 through 22 have their own cases and every other value falls
     * through to the emoji branch.
     */
    val kind: Int
    val state: Any?
    val target: Any?
    val callback: Any?

    constructor(kind: Int, state: MutableState<*>, target: Any?, callback: Any?) {
        this.kind = kind
        this.target = target
        this.callback = callback
        this.state = state
    }

    /**
     * Same four fields as the other constructors, but here both state and callback must be
     * MutableState.
     */
    constructor(state: MutableState<*>, target: Any?, callback: MutableState<*>, kind: Int) {
        this.kind = kind
        this.state = state
        this.target = target
        this.callback = callback
    }

    /**
     * Untyped form for kinds whose state slot is a lambda, list, view model or event scope rather
     * than a MutableState.
     */
    constructor(target: Any?, state: Any?, callback: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.state = state
        this.callback = callback
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The counter moves only while the crop is not completed and a bitmap exists, so
                // with false and a non-null bitmap a count of 4 becomes 5.
                val cropCompleted = (state as MutableState<Boolean>).value
                if (!cropCompleted && (target as ImageBitmap?) != null) {
                    val counter = callback as MutableIntState
                    counter.intValue = counter.intValue + 1
                }
            }
            1 -> {
                (state as MutableState<Boolean>).value = false
                // The flag is already cleared at this point even when the path is null or blank
                // and no download starts.
                val path = target as String?
                if (path != null && !path.isBlank()) {
                    val downloader = callback as MediaDownloader2
                    downloader.startDownload(path)
                }
            }
            2 -> {
                // First visible item whose key has a label and whose centre lies below the scroll offset
                for (info in (target as LazyListState).layoutInfo.visibleItemsInfo) {
                    // Items whose key is not a String, or whose key has no label in the map, are
                    // skipped.
                    val key = info.key as? String ?: continue
                    val label = (state as State<Map<*, *>>).value[key] as String? ?: continue
                    // With a value of 120, an item at offset -200 and size 100 has its centre at
                    // -150, which is not above -120, so it is skipped; at offset -100 the centre
                    // is -50 and that item's label is returned.
                    if (info.size / 2 + info.offset > -(callback as State<Number>).value.toFloat()) {
                        return label
                    }
                }
                // Null when no visible item has both a label and a qualifying centre.
                return null
            }
            3 -> {
                val message = target as Message
                MessageActions.handle(
                    "save",
                    message,
                    null,
                    true,
                    state as (Message) -> Unit,
                    callback as (Message, Boolean) -> Unit,
                    { },
                    null
                )
            }
            4 -> {
                val item = target as ChatMediaViewerItem
                val attachment = item.attachment
                // A resolved path wins, and the attachment's own non-blank localPath is the
                // fallback; the callback fires only if one of them yields a non-blank path.
                val path = ChatMediaUtils.resolveAttachmentPath(attachment, state as FileUtils)
                    ?: attachment.localPath?.takeIf { !it.isBlank() }
                if (path != null && !path.isBlank()) {
                    (callback as (String, Message, Attachment) -> Unit)(path, item.message, attachment)
                }
            }
            5 -> {
                val visibleItemsInfo = (target as LazyListState).layoutInfo.visibleItemsInfo
                var result: List<Any?> = emptyList()
                if (!visibleItemsInfo.isEmpty()) {
                    val items = state as List<Any?>
                    if (!items.isEmpty()) {
                        var minIndex = Int.MAX_VALUE
                        var maxIndex = Int.MIN_VALUE
                        for (info in visibleItemsInfo) {
                            // The callback map turns list keys into positions in items, and keys
                            // missing from it are ignored.
                            val index = (callback as Map<Any?, Int>)[info.key]
                            if (index != null) {
                                if (index < minIndex) minIndex = index
                                if (index > maxIndex) maxIndex = index
                            }
                        }
                        // The sentinels stay crossed unless at least one key was found, leaving
                        // the result empty; visible indices 5..8 in a 20-item list give subList(2,
                        // 12), which covers indices 2..11.
                        if (minIndex <= maxIndex) {
                            // Visible range padded by three items on each side
                            val from = (minIndex - 3).coerceAtLeast(0)
                            val to = (maxIndex + 3).coerceAtMost(items.lastIndex)
                            result = items.subList(from, to + 1)
                        }
                    }
                }
                return result
            }
            6 -> {
                // Copies the callback flag into state before the media is paused.
                val value = (callback as State<Boolean>).value
                (state as MutableState<Boolean>).value = value
                (target as MessageInfo).pause()
            }
            7 -> {
                val message = (target as ChatComposerState).selectedAlbum.value
                // A selected album goes to the state lambda, and with no selection the fallback
                // callback runs instead.
                if (message != null) {
                    (state as (Message) -> Unit)(message)
                } else {
                    (callback as () -> Unit)()
                }
            }
            8 -> {
                (target as ChatComposerState).pendingDeleteTarget.value = null
                val destination = callback as MessageDestination
                val event = OnMessageSave(destination.message, destination.destination, true)
                (state as (OnMessageSave) -> Unit)(event)
            }
            9 -> {
                // The live camera centre is preferred over the stored point, and nothing is
                // reported when both are null.
                val center = (target as MapViewportState).cameraState?.center
                    ?: (state as MutableState<Point?>).value
                if (center != null) {
                    (callback as (Double, Double) -> Unit)(center.latitude(), center.longitude())
                }
            }
            10 -> {
                (target as GroupChatUiState).pendingAction.value = null
                val destination = callback as MessageDestination
                val event = OnGroupMessageSave(destination.message, destination.destination, true)
                (state as (OnGroupMessageSave) -> Unit)(event)
            }
            11 -> {
                val message = (target as GroupChatUiState).selectedMessage.value
                if (message != null) {
                    (state as (Message) -> Unit)(message)
                } else {
                    (callback as () -> Unit)()
                }
            }
            // Kinds 12 and 14 are identical, and 13 differs only in the type of its third
            // argument.
            12 -> return b_2.d(target as (Any?) -> Unit, state as (Any?) -> Unit, callback as AppKoinModules)
            13 -> return b_2.d(target as (Any?) -> Unit, state as (Any?) -> Unit, callback as ModuleConfigurator)
            14 -> return b_2.d(target as (Any?) -> Unit, state as (Any?) -> Unit, callback as AppKoinModules)
            15 -> {
                (state as MutableState<Any?>).value = null
                val destination = callback as MessageDestination
                val event = OnMessageSave(destination.message, destination.destination, true)
                (target as ChatPageViewModel).onAction(event)
            }
            16 -> {
                (state as MutableState<Any?>).value = null
                val destination = callback as MessageDestination
                val event = OnGroupMessageSave(destination.message, destination.destination, true)
                (target as GroupChatViewModel).onAction(event)
            }
            17 -> {
                val scope = state as ListMembersEventScope
                val viewModel = callback as AuthViewModel
                (target as CoroutineScope).launch {
                    viewModel.onEvent(scope)
                }
            }
            18 -> {
                val context = target as Context
                // The empty handler swallows any exception from creating the temp directory, and
                // this coroutine runs on IO while the lines below continue at once.
                CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }).launch {
                    ensureTempDir(context)
                }
                File(context.cacheDir.path, "temp").mkdirs()
                val fileName = "picture_${System.currentTimeMillis()}.png"
                val file = File(File(context.cacheDir.path, "temp"), fileName)
                // FileProvider maps the file only if a provider with this package-name-plus-suffix
                // authority is registered.
                val uri = FileProvider.getUriForFile(context, context.applicationContext.packageName + ".file_provider", file)
                val uriState = state as MutableState<Uri>
                // The URI is stored in state first, so the launcher and any later reader both see
                // the same value.
                uriState.value = uri
                (callback as ActivityResultLauncher<Uri>).launch(uriState.value)
            }
            19 -> {
                // The result is true when the callback flag is set or a share selection exists.
                val selected = (callback as MutableState<Boolean>).value
                (state as MutableState<Boolean>).value = selected || (target as HomeState).selectShare != null
            }
            20 -> {
                (state as MutableState<Any?>).value = null
                val fabSize = target as MutableFloatState
                fabSize.floatValue = 0.0f
                (callback as MutableState<Boolean>).value = false
            }
            21 -> {
                // Only the first change of shown from false to true is counted, so repeated
                // invokes while shown stays true leave the counter alone.
                if ((state as MutableState<Boolean>).value) {
                    val shown = target as MutableState<Boolean>
                    if (!shown.value) {
                        shown.value = true
                        val counter = callback as MutableIntState
                        counter.intValue = counter.intValue + 1
                    }
                }
            }
            22 -> {
                // A true state sets the observable flag, and otherwise only the callback state is
                // set.
                if ((state as MutableState<Boolean>).value) {
                    (target as ObservableFlag).setFlag(true)
                } else {
                    (callback as MutableState<Boolean>).value = true
                }
            }
            else -> {
                val emoji = target as String
                val onEmojiSelected = callback as (String) -> Unit
                val recentState = state as MutableState<List<String>>
                // The lock guards both the shared recent list and its persisted copy, so
                // concurrent picks cannot interleave.
                synchronized(ComponentDialogs.lock) {
                    if (!emoji.isBlank()) {
                        var recent = ComponentDialogs.recentEmojis
                        // The list is loaded lazily the first time it is needed and then kept in
                        // memory.
                        if (recent == null) {
                            recent = ComponentDialogs.loadRecentEmojis()
                            ComponentDialogs.recentEmojis = recent
                        }
                        val others = ArrayList<String>()
                        // Dropping every existing copy of the emoji before re-adding it moves a
                        // repeat to the front, so [a, b, c] with b becomes [b, a, c].
                        for (it in recent) {
                            if (it != emoji) {
                                others.add(it)
                            }
                        }
                        // The combined list is then cut to its first 48 entries.
                        val updated = (listOf(emoji) + others).take(48)
                        ComponentDialogs.recentEmojis = updated
                        val delimiter = "\u001f"
                        // The whole list is persisted as one string joined by the delimiter.
                        EmojiPreferences.preferences.edit()
                            .putString("recent_emojis", updated.joinToString(delimiter))
                            .apply()
                    }
                }
                // The list is read again under the lock so the state also gets the current list
                // when a blank emoji caused no update.
                val recent = synchronized(ComponentDialogs.lock) {
                    var current = ComponentDialogs.recentEmojis
                    if (current == null) {
                        current = ComponentDialogs.loadRecentEmojis()
                        ComponentDialogs.recentEmojis = current
                    }
                    current
                }
                recentState.value = recent
                // The recent-list state is updated before the selection callback runs.
                onEmojiSelected(emoji)
            }
        }
        // Returned by every branch that does not return its own value.
        return Unit
    }
}
