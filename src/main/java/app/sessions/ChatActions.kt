/*
 * Turns one captured set of three untyped values plus a kind number into a no-argument callback,
 * so a single class can stand in for many different UI lambdas. Each call to invoke picks a branch
 * by kind and casts first, second and third to the types that branch needs, so a mismatched
 * combination fails with a ClassCastException at call time. Most branches change Compose state or
 * call a passed-in function and return Unit. Kinds 1 to 3 return the result of createBinding, and
 * kind 10 returns a nullable key string.
 */
package app.sessions

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.ImageBitmap
import androidx.core.content.FileProvider
import app.binding.createBinding
import chat2.ChatScreenState
import app.chat2.OnMessageSave
import app.chat4.ChatUiState
import app.chat4.OnSaveMessage
import app.core.FileUtils
import app.core.VisibilityState
import app.host.HostController
import app.playback.PlaybackController
import app.source.BindingSource
import app.target.BindingTarget
import view.component.AlreadySavedPrompt
import view.component.KoinHolder
import app.util.compat.RecentEmojis
import dataModel.Attachment
import dataModel.Message
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import view.ErrorHandler
import view.HomeState
import view.TempDirCreator
import view.component.messageViews.ChatMediaViewerItem
import view.component.messageViews.resolveAttachmentPath
import java.io.File

/**
 * Dispatches one of several UI callbacks selected by [kind]; each reads its captured
 * values from [first], [second] and [third].
 */
@Suppress("UNCHECKED_CAST")
class ChatActions(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : () -> Any? {

    /**
     * State values are read on every call rather than at construction, so each result reflects the
     * state as it is when the callback fires.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 launches the task in the given scope and returns at once without waiting
                // for it to finish.
                val task = SessionsLaunchTask(second as HostController, third as SessionsController, null)
                (first as CoroutineScope).launch(block = task)
                Unit
            }
            // Kinds 1 and 3 make the same call with a BindingTarget, and kind 2 makes it with a
            // BindingSource; the binding is returned to the caller.
            1 -> createBinding(first as (Any?) -> Unit, second as (Any?) -> Unit, third as BindingTarget)
            2 -> createBinding(first as (Any?) -> Unit, second as (Any?) -> Unit, third as BindingSource)
            3 -> createBinding(first as (Any?) -> Unit, second as (Any?) -> Unit, third as BindingTarget)
            4 -> {
                val context = first as Context
                // The temp directory is created on the IO dispatcher and not awaited, while the
                // URI below is built straight away; no file is written here.
                CoroutineScope(Dispatchers.IO + ErrorHandler(CoroutineExceptionHandler.Key))
                    .launch(block = TempDirCreator(context, null))
                // The name is built as "picture_" + current millis + ".png", so captures get
                // distinct names unless two land in the same millisecond.
                val fileName = "picture_" + System.currentTimeMillis() + ".png"
                val tempDir = File(context.cacheDir.path, "temp")
                val file = File(tempDir, fileName)
                // The authority is the package name plus ".file_provider"; FileProvider throws
                // IllegalArgumentException if no provider with that authority covers the cache
                // "temp" path.
                val uri = FileProvider.getUriForFile(
                    context,
                    context.applicationContext.packageName + ".file_provider",
                    file
                )
                // The URI is stored in the state before launching, so the caller can later find
                // where the launched activity was asked to write.
                val uriState = third as MutableState<Uri>
                uriState.value = uri
                (second as ActivityResultLauncher<Uri>).launch(uriState.value)
                Unit
            }
            5 -> {
                // Kind 5: visible when the third flag is set or the home state has a selected
                // item.
                val visible = (third as MutableState<Boolean>).value || (second as HomeState).selectedItem != null
                (first as MutableState<Boolean>).value = visible
                Unit
            }
            6 -> {
                // Kind 6: shows the visibility state if the second flag is set, otherwise raises
                // the third flag instead.
                if ((second as MutableState<Boolean>).value) {
                    (first as VisibilityState).setVisible(true)
                } else {
                    (third as MutableState<Boolean>).value = true
                }
                Unit
            }
            7 -> {
                val emoji = first as String
                val onEmojiSelected = second as (String) -> Unit
                val recentEmojis = third as MutableState<List<String>>
                // Moves the emoji to the front of the stored recents, keeps at most 48, and persists them.
                synchronized(RecentEmojis.lock) {
                    // A blank emoji skips the update, but the recents are still pushed to state
                    // and the callback still runs.
                    if (!emoji.isBlank()) {
                        var current = RecentEmojis.cache
                        if (current == null) {
                            current = RecentEmojis.load()
                            RecentEmojis.cache = current
                        }
                        // Moves the emoji to the front without duplicates: recents [a, b, c] with
                        // b picked become [b, a, c]; anything past 48 is dropped.
                        val updated = (listOf(emoji) + current.filter { it != emoji }).take(48)
                        RecentEmojis.cache = updated
                        // Recents are persisted as one string joined with the unit-separator
                        // character.
                        KoinHolder.preferences.edit()
                            .putString("recent_emojis", updated.joinToString("\u001f"))
                            .apply()
                    }
                }
                // Reads the cache again under the lock, loading it if still null, which happens
                // when a blank emoji skipped the update.
                val recents = synchronized(RecentEmojis.lock) {
                    var current = RecentEmojis.cache
                    if (current == null) {
                        current = RecentEmojis.load()
                        RecentEmojis.cache = current
                    }
                    current
                }
                recentEmojis.value = recents
                onEmojiSelected(emoji)
                Unit
            }
            8 -> {
                // Kind 8: while the first flag is set, the counter goes up only on the second
                // flag's false-to-true change; later calls do nothing until that flag is cleared.
                if ((first as MutableState<Boolean>).value) {
                    val flag = second as MutableState<Boolean>
                    if (!flag.value) {
                        flag.value = true
                        val counter = third as MutableIntState
                        counter.intValue = counter.intValue + 1
                    }
                }
                Unit
            }
            9 -> {
                // Kind 9: counts only when the second flag is off and a bitmap is present.
                if (!(second as MutableState<Boolean>).value && (first as ImageBitmap?) != null) {
                    val counter = third as MutableIntState
                    counter.intValue = counter.intValue + 1
                }
                Unit
            }
            10 -> {
                // First visible keyed item (other than the unread separator) whose middle is past the given offset.
                val keyedItems = (second as State<Map<*, *>>).value
                // An item qualifies when size / 2 + offset > -threshold; with size 100, offset -40
                // and threshold 0, 10 > 0, so it matches. Returns null when no item qualifies.
                val item = (first as LazyListState).layoutInfo.visibleItemsInfo.firstOrNull { info ->
                    val key = info.key as? String
                    key != null && key != "unread_messages_separator" &&
                        keyedItems.containsKey(key) &&
                        info.size / 2 + info.offset > -(third as State<Number>).value.toFloat()
                }
                item?.key as? String
            }
            11 -> {
                val item = first as ChatMediaViewerItem
                val attachment = item.attachment
                // Uses the resolved path, falling back to the attachment's local path; the
                // callback is skipped when both give null or blank.
                val path = resolveAttachmentPath(attachment, second as FileUtils) ?: attachment.localPath
                if (!path.isNullOrBlank()) {
                    (third as (String, Message, Attachment) -> Unit)(path, item.message, attachment)
                }
                Unit
            }
            12 -> {
                // Kind 12: copies the second state into the third before pausing playback.
                val current = (second as State<Boolean>).value
                (third as MutableState<Boolean>).value = current
                (first as PlaybackController).pause()
                Unit
            }
            13 -> {
                // Kind 13: acts on the selected message if any, otherwise runs the fallback; kind
                // 16 does the same for ChatUiState.
                val message = (first as ChatScreenState).selectedMessage.value
                if (message != null) {
                    (second as (Message) -> Unit)(message)
                } else {
                    (third as () -> Unit)()
                }
                Unit
            }
            14 -> {
                (first as ChatScreenState).savePrompt.value = null
                // Kind 14: the prompt is cleared first, then the save is re-sent with the third
                // argument true; kind 15 mirrors this for ChatUiState.
                val prompt = third as AlreadySavedPrompt
                (second as (OnMessageSave) -> Unit)(OnMessageSave(prompt.message, prompt.attachment, true))
                Unit
            }
            15 -> {
                (first as ChatUiState).savePrompt.value = null
                val prompt = third as AlreadySavedPrompt
                (second as (OnSaveMessage) -> Unit)(OnSaveMessage(prompt.message, prompt.attachment, true))
                Unit
            }
            16 -> {
                val message = (first as ChatUiState).selectedMessage.value
                if (message != null) {
                    (second as (Message) -> Unit)(message)
                } else {
                    (third as () -> Unit)()
                }
                Unit
            }
            else -> {
                // Every other kind: both values are read and both states cleared before the check,
                // so they are reset even when the callback is skipped.
                val firstState = second as MutableState<String?>
                val firstValue = firstState.value
                val secondState = third as MutableState<String?>
                val secondValue = secondState.value
                firstState.value = null
                secondState.value = null
                // The callback runs only when the first value is non-blank and the second is
                // non-null; the second may be blank.
                if (firstValue != null && !firstValue.isBlank() && secondValue != null) {
                    (first as (String, String) -> Unit)(firstValue, secondValue)
                }
                Unit
            }
        }
    }
}
