/*
 * Packs many unrelated small callbacks into one function object. The constructor stores an integer
 * selector and two untyped arguments. invoke switches on the selector, casts both arguments to the
 * types that branch expects, and runs it. Callers must pair each selector with arguments of the
 * matching types, because a mismatch only fails at invoke time with a ClassCastException. Twelve
 * of the twenty-three branches return Unit, and the rest return whatever their call or computation
 * produces. Any selector outside 0 to 21 falls through to the focus-clearing branch.
 */
package app.startup2

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import app.chat4.ChatUiState
import app.groupchat.GroupChatViewModel
import app.chat4.ReportMessage
import app.imageeditor.TextOverlayState
import app.ui.pager.Disposable
import banner.BannerData
import chat2.ChatDismissEvent
import app.chat.ChatPageViewModel
import chat2.ChatScreenState
import dataModel.Attachment
import dataModel.Contact
import io.ktor.utils.io.writer
import kotlinx.coroutines.GlobalScope
import io.ktor.http.Url
import io.ktor.http.content.OutgoingContent
import io.ktor.websocket.WebSocketExtensionFactory
import io.ktor.websocket.WebSocketExtensionsConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.json.internal.JsonNamesMapKt
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavigatorState
import app.navhost.o_2
import media.MediaOutputWriter
import repository.CallMediaManagerImpl
import utils.mediaDownload.MediaDownloadManager
import view.component.mediaPreview.MediaSendPreviewScreenKt
import view.newChat.NewChatState
import view.newChat.NewChatStateList
import view.newChat.NewChatViewModel
import view.newChat.WithSelection
import view.newChat.WithoutSelection
import view.newContact.SaveContact
import kotlin.coroutines.CoroutineContext

/**
 * Runs one of several small callbacks, picked by [type], on [target] and [secondary].
 */
class DeferredAction(
    val type: Int,
    val target: Any?,
    val secondary: Any?
) : () -> Any? {
    /**
     * Only branch 19 accepts a null target, where null means there is no earlier writer; every
     * other branch casts to a non-null type.
     */
    override fun invoke(): Any? {
        return when (type) {
            // Writes back into the state the banner derived from target with its flag set to
            // false; assigning value is what notifies Compose readers of that state.
            0 -> {
                (secondary as MutableState<BannerData>).value = BannerData.withFlag(
                    target as BannerData,
                    false
                )
                Unit
            }
            1 -> {
                // Looks up or creates the overlay entry keyed by the target string in the shared
                // map, so repeated calls with the same key reuse one entry.
                val entry = MediaSendPreviewScreenKt.getOrCreateEntry(
                    target as String,
                    secondary as HashMap<String?, TextOverlayState?>
                )
                if (entry.getSelected() == null) {
                    entry.selectOverlay(null)
                }
                Unit
            }
            2 -> {
                // Cancels the upload of every attachment in the list, so an empty list does
                // nothing.
                for (attachment in target as List<Attachment>) {
                    (secondary as MediaDownloadManager).cancelUpload(attachment.uploadId)
                }
                Unit
            }
            3 -> {
                val visible = (target as LazyListState).layoutInfo.visibleItemsInfo
                val info = visible.lastOrNull() as LazyListItemInfo?
                var firstIdx: Long? = null
                // Maps the last visible row to an id. With ids [10, 20, 30] and last visible index
                // 1 the result is 20; with index 5 it falls back to 30, the last id. If no items
                // are visible, or the id list is empty, the result is null.
                if (info != null) {
                    val ids = secondary as List<*>
                    firstIdx = ids.getOrNull(info.index) as Long?
                    if (firstIdx == null) {
                        firstIdx = ids.lastOrNull() as Long?
                    }
                }
                firstIdx
            }
            4 -> {
                // A true state value pauses the target and false plays it, so the current value
                // decides the direction each time this runs.
                if ((secondary as State<Boolean>).value) (target as Disposable).pause() else (target as Disposable).play()
                Unit
            }
            // ktor's OkHttp body: the content written into a channel by a writer on the call context.
            5 -> GlobalScope.writer(target as CoroutineContext) {
                (secondary as OutgoingContent.WriteChannelContent).writeTo(channel)
            }.channel
            // ktor Url.encodedPath's lazy value (target is the url's own path segments).
            6 -> (secondary as Url).encodedPath
            // ktor WebSocketExtensionsConfig.install: the factory installs with the config block.
            7 -> (target as WebSocketExtensionFactory<Any, *>).install(secondary as Any.() -> Unit)
            // Branches 8 to 12 forward both arguments to static helpers and return their results
            // unchanged; the argument order differs, as 9 takes the serializer first while 8 and
            // 10 take the string first.
            8 -> SealedClassSerializer.c(target as String, secondary as SealedClassSerializer<*>)
            9 -> EnumSerializer.a(
                (target as EnumSerializer<*>),
                secondary as String
            )
            10 -> ObjectSerializer.b(target as String, secondary as ObjectSerializer<*>)
            11 -> JsonNamesMapKt.a(
                target as SerialDescriptor,
                secondary as Json
            )
            12 -> JsonNamesMapKt.b(target as SerialDescriptor, secondary as JsonNamingStrategy)
            13 -> {
                val entry = target as NavigatorState
                val popUpTo = secondary as NavBackStackEntry
                // The read, filter and write all run inside one synchronized block, so another
                // thread locking the same object cannot change the list between the read and the
                // assignment.
                synchronized(entry.a) {
                    val flow: MutableStateFlow<List<NavBackStackEntry>> = entry.b
                    // Keeps the entries above popUpTo and drops it and everything after it
                    val kept = ArrayList<NavBackStackEntry>()
                    for (item in flow.value) {
                        // For example, the stack [A, B, C, D] popped to C leaves [A, B]; if
                        // popUpTo is absent the loop never breaks and the whole list is copied.
                        if (item == popUpTo) {
                            break
                        }
                        kept.add(item)
                    }
                    // StateFlow compares by equality, so when popUpTo was not found the copy
                    // equals the old list and no new value is emitted.
                    flow.value = kept
                }
                Unit
            }
            // The dialog flag is cleared before the dismiss event is dispatched, so the view model
            // handles the event with the dialog already hidden.
            14 -> {
                (target as ChatScreenState).isDialogShown.value = false
                val taskKind = ChatDismissEvent
                (secondary as ChatPageViewModel).dispatchEvent(taskKind)
                Unit
            }
            15 -> {
                (target as o_2).f(secondary as NavBackStackEntry, false)
                Unit
            }
            // Same order as branch 14: the dialog is hidden first, then the report event is sent
            // to the group chat view model.
            16 -> {
                (target as ChatUiState).isDialogShown.value = false
                val taskKind = ReportMessage
                (secondary as GroupChatViewModel).sendEvent(taskKind)
                Unit
            }
            17 -> {
                (target as (Contact) -> Unit).invoke(secondary as Contact)
                Unit
            }
            18 -> CallMediaManagerImpl.resolve(
                target as String,
                secondary as CallMediaManagerImpl
            )
            19 -> {
                val entry = secondary as MediaOutputWriter
                val latest = target as MediaOutputWriter?
                val latestTs = if (latest == null) 0L else latest.lastTimestamp + 1L
                entry.logger.log("Found output base timestamp: $latestTs")
                latestTs
            }
            20 -> {
                // The event sent depends on whether the current list state has any selected
                // contacts.
                val action: NewChatState =
                    if ((secondary as State<NewChatStateList>).value.hasSelectedContacts()) WithSelection else WithoutSelection
                (target as NewChatViewModel).onEvent(action)
                Unit
            }
            21 -> {
                (secondary as MutableIntState).intValue = (target as MutableIntState).intValue
                Unit
            }
            else -> {
                (target as FocusManager).clearFocus()
                (secondary as (SaveContact) -> Unit).invoke(SaveContact)
                Unit
            }
        }
    }

    /**
     * Builds a selector-13 back-stack pop action from a navigator state and the entry to pop to.
     */
    constructor(state: NavigatorState, popUpTo: NavBackStackEntry, saveState: Boolean) : this(13, state, popUpTo)

}
