/*
 * Handles each value a flow emits in one of eight ways chosen by caseIndex, with receiver and
 * extra serving as that case's target and input. Some cases transform the value and re-emit it
 * downstream; others write to Compose state, a flag, a call manager or a view model. The secondary
 * constructor builds case 1, with the state as receiver and the ids as extra. Flags held in
 * receiver or extra persist across emits, so one instance carries state from one value to the
 * next.
 */
package view.component.messageViews

import actions.ViewModelAction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import bottomSheet.SheetController
import callVideo.RemoteVideoSink
import chatLock.ChatComparator
import chatLock.ChatLockViewModel
import chats.ChatListSource
import com.sky.database.ChatList
import dataModel.Chat
import kotlinx.coroutines.flow.FlowCollector
import repository.CallMediaManager
import app.chat.status.ChatType
import utils.mediaDownload.DownloadState
import utils.mediaDownload.NotDownloaded
import viewModels.ActionTask
import viewModels.ActionViewModel
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

@Suppress("UNCHECKED_CAST")
class ChatListFlowCollector(
    val caseIndex: Int,
    val receiver: Any,
    val extra: Any,
) : FlowCollector<Any?> {

    constructor(ids: List<*>, state: MutableState<*>) : this(1, state, ids)

    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> { // maps each key to its download state, defaulting to not downloaded
                val states = value as Map<String, Any?>
                val keys = extra as List<String>
                // A key missing from the map or mapped to null becomes NotDownloaded, and only the
                // listed keys are kept: keys [a, b] with states {a: S, c: T} give {a: S, b:
                // NotDownloaded}.
                val result = keys.associateWith { states[it] as DownloadState? ?: NotDownloaded }
                (receiver as FlowCollector<Any?>).emit(result)
            }
            1 -> { // resets the state once the emitted id is one of the watched ids
                val id = value as String
                if ((extra as List<*>).contains(id)) {
                    (receiver as MutableState<Boolean>).value = false
                }
            }
            2 -> { // hides the sheet, then always forwards the first element
                val items = value as List<*>
                val collector = receiver as FlowCollector<Any?>
                try {
                    (extra as SheetController).sheetState.hide()
                } catch (e: CancellationException) {
                    // a cancelled hide still forwards the element
                } finally {
                    // Runs whether hide returns or throws, so the first element, or null for an
                    // empty list, is emitted either way.
                    collector.emit(items.firstOrNull())
                }
            }
            3 -> { // skips one value when the flag is set, otherwise passes it to the current callback
                val text = value as String
                val skipNext = receiver as Ref.BooleanRef
                if (skipNext.element) {
                    skipNext.element = false
                } else {
                    // The callback is read from the State on every value, so whichever callback it
                    // holds at that moment receives the text.
                    val callback = (extra as State<*>).value as (String) -> Unit
                    callback.invoke(text)
                }
            }
            4 -> (receiver as CallMediaManager).attachExtraRemoteVideoSink(extra as RemoteVideoSink)
            5 -> {
                val viewModel = receiver as ActionViewModel
                viewModel.launchTask(ActionTask(false, viewModel, extra as String, null))
            }
            6 -> handleChats(value as List<Chat>)
            else -> { // maps database rows to list items
                // Any caseIndex outside 0 to 6 ends up here; each row goes through
                // ChatListSource.toItem with the same source and the list keeps its order.
                val rawList = value as List<ChatList>
                val source = extra as ChatListSource
                val items = rawList.map { ChatListSource.toItem(source, it) }
                (receiver as FlowCollector<Any?>).emit(items)
            }
        }
    }

    suspend fun handleChats(chats: List<Chat>) {
        val viewModel = receiver as ChatLockViewModel
        // Only direct chats are sorted and sent to the view model, and an empty list is sent as
        // well.
        val directChats = chats.filter { it.type != ChatType.GROUP && it.type != ChatType.CHANNEL }
        val sorted = directChats.sortedWith(ChatComparator())
        viewModel.updateChats(ViewModelAction(24, viewModel, sorted))
        val hadDirectChats = extra as Ref.BooleanRef
        if (directChats.isNotEmpty()) {
            hadDirectChats.element = true
            return
        }
        // An empty list before any direct chat has been seen does nothing. An empty list after one
        // was seen resets the banner, and because the flag is never cleared here, every later
        // empty list does the same.
        if (!hadDirectChats.element) {
            return
        }
        // the last direct chat is gone: show the banner again
        viewModel.userRepository.setChatLockLinkedBannerDismissed(false)
        viewModel.refreshLockState()
    }
}
