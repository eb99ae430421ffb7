/*
 * Packs several small callbacks into one function object whose behaviour is picked by kind, with
 * source and target as the captured values each case casts back to its expected type. Cases cover
 * a state copy, adding lazy list items, seeking voice playback from a tap, building a
 * ResourceDisposer, and passing a drag position on as a fraction.
 */
package ui.chatlists

import app.chat.camera.ResourceDisposer
import app.chats.AudioPlayer
import app.chats.ZalveRioController
import view.ListItemContent
import app.imageloader.CommonUtils
import app.view.mediapreview.LazyItemKeyFactory
import app.view.mediapreview.LazyItemTypeFactory
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import dataModel.Chat
import dataModel.Contact
import utils.mediaDownload.MediaDownloadDefinitions
import view.component.GroupQueryType

internal class ChatListLambda(
    private val kind: Int,
    private val source: Any?,
    private val target: Any?,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (kind) {
            // Returns a copy of the screen state with chats and otherContacts replaced, leaving
            // every other field as it was.
            0 -> (value as EditChatListMembersState).copy(chats = source as List<Chat>, otherContacts = target as List<Contact>)
            1 -> { // LazyListScope.items
                value as LazyListScope
                val list = source as List<*>
                // Adds one lazy item per entry in the list, with keys, content types and item
                // content all built from the same list.
                value.items(
                    list.size,
                    LazyItemKeyFactory(29, MediaDownloadDefinitions(1), list),
                    LazyItemTypeFactory(list, 28),
                    ListItemContent(list, target as MutableIntState, 8),
                )
            }
            2 -> { // seek voice playback to the tapped fraction
                // The tap x is divided by the pointer area width, for example x 50 on a width of
                // 200 gives 0.25, then clamped to 0 to 1.
                val offset = value as Offset
                val width = (source as PointerInputScope).size.width
                // A zero width would divide by zero, so the seek is skipped until the area has
                // been measured.
                if (width > 0) {
                    val pct = CommonUtils.coerceInFloat(offset.x / width, 0f, 1f)
                    (target as ZalveRioController).seekTo(pct)
                }
            }
            // Returns a ResourceDisposer holding the state and the player rather than acting
            // directly.
            3 -> ResourceDisposer(18, source as MutableState<*>, target as AudioPlayer)
            4 -> { // drag fraction to the current callback
                val frac = CommonUtils.coerceInFloat((value as Offset).x / (source as PointerInputScope).size.width, 0f, 1f)
                val shape = GroupQueryType.roundedShape
                (target as State<((Float) -> Unit)?>).value?.invoke(frac)
                Unit
            }
            else -> { // drag fraction to onSeek
                val offset = value as Offset
                val width = (source as PointerInputScope).size.width
                // Same measured-width guard and clamping as the tap case, but the fraction goes
                // straight to the given function.
                if (width > 0) {
                    val pct = CommonUtils.coerceInFloat(offset.x / width, 0f, 1f)
                    (target as (Float) -> Unit).invoke(pct)
                }
            }
        }
}
