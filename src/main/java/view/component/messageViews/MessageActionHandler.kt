/*
 * Packs several unrelated one-argument callbacks into one class: a kind number picks the
 * behaviour, and eight untyped slots hold the values that behaviour captured. Each constructor
 * fills the slots in its own layout and invoke casts them back, so the meaning of a slot depends
 * entirely on kind. Kind 0 turns a message-menu action string into events and state changes, and
 * kind 1 fills a lazy list with forward targets. Kinds 2 and 3 bind attachment fields to an SQL
 * statement, and any other kind treats its argument as a frame time and updates audio playback
 * progress.
 */
package view.component.messageViews

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.cash.sqldelight.db.SqlPreparedStatement
import app.chat.AudioMessageState
import app.chat.OnMessageDelete
import app.chat.OnMessageDeleteForAll
import app.chat.OnMessageForward
import app.chat.OnMessageShare
import app.chat.OnReplayTheMessage
import app.chat.resources.ChatLockStrings
import app.chats.AudioPlayer
import chat.messageactions.SaveTarget
import com.sky.database.AttachmentTableQueries
import contacts.ForwardItemContent
import contacts.addContactItems
import dataModel.Message
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * If a constructor's slot layout and the kind disagree, invoke fails with a cast exception on the
 * first mismatched slot.
 */
class MessageActionHandler : (Any?) -> Any? {
    val kind: Int
    /**
     * Typed Serializable? so it can hold the String from the menu, list and binding constructors
     * as well as the LongRef from the audio constructor.
     */
    val first: Serializable?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val sixth: Any?
    val seventh: Any?
    val eighth: Any?

    constructor(
        onMessageAction: Function1<*, *>,
        selectedMessage: Message,
        onDismissMenu: () -> Unit,
        selectedDeleteGroupMessage: String,
        showDeleteConfirmDialog: () -> Unit,
        showActionSheet: MutableState<*>,
        showMultiSelectMenu: MutableState<*>,
        multiSelectPendingDelete: MutableState<*>,
    ) {
        // Menu layout: the group string goes in first, the event sink in second, the message in
        // third and the dismiss callback in fourth.
        kind = 0
        second = onMessageAction
        third = selectedMessage
        fourth = onDismissMenu
        first = selectedDeleteGroupMessage
        fifth = showDeleteConfirmDialog
        sixth = showActionSheet
        seventh = showMultiSelectMenu
        eighth = multiSelectPendingDelete
    }

    constructor(
        first: String?,
        second: String?,
        third: String?,
        fourth: Long?,
        fifth: Any?,
        sixth: Any?,
        seventh: String?,
        eighth: String?,
        kind: Int,
    ) {
        // Used for the attachment bindings. Kind 2 later reads fifth and sixth as Long? and kind 3
        // reads them as String?, so the values given must match the chosen kind.
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.seventh = seventh
        this.eighth = eighth
    }

    constructor(
        contacts: List<*>,
        set: Set<*>,
        list: List<*>,
        query: String,
        onSelect: Function1<*, *>,
        recentChats: List<*>,
        otherContacts: List<*>,
        onHeaderClick: () -> Unit,
    ) {
        kind = 1
        third = contacts
        fifth = set
        sixth = list
        first = query
        second = onSelect
        seventh = recentChats
        eighth = otherContacts
        fourth = onHeaderClick
    }

    constructor(
        isDragging: Ref.BooleanRef,
        player: AudioPlayer,
        audio: AudioMessageState,
        lastPosition: Ref.LongRef,
        lastPositionFrame: Ref.LongRef,
        shownPosition: Ref.LongRef,
        progress: MutableState<*>,
        elapsedSeconds: MutableState<*>,
    ) {
        // The Ref cells and states are shared with the caller, so positions written on one frame
        // are read back on the next.
        kind = 4
        second = isDragging
        third = player
        fourth = audio
        fifth = lastPosition
        first = lastPositionFrame
        eighth = shownPosition
        sixth = progress
        seventh = elapsedSeconds
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Action strings that are not listed fall through, do nothing and still return
                // Unit.
                val action = p1 as String
                val multiSelectPendingDelete = eighth as MutableState<Any?>
                val onMessageAction = second as (Any?) -> Unit
                val selectedMessage = third as Message
                val selectedDeleteGroupMessage = first as String
                val showDeleteConfirmDialog = fifth as () -> Unit
                val showActionSheet = sixth as MutableState<Any?>
                val showMultiSelectMenu = seventh as MutableState<Any?>
                when (action) {
                    "delete" -> {
                        // The delete event is sent before the confirm dialog is shown; delete_all
                        // follows the same order with the for-all event.
                        onMessageAction(OnMessageDelete(selectedMessage, selectedDeleteGroupMessage))
                        showDeleteConfirmDialog()
                    }

                    "forward" -> {
                        onMessageAction(OnMessageForward(selectedMessage, selectedDeleteGroupMessage))
                    }

                    "save" -> {
                        // save and save_gallery set the same three states; save_downloads differs
                        // only in using SaveTarget.Downloads.
                        showActionSheet.value = selectedMessage
                        showMultiSelectMenu.value = SaveTarget.Gallery
                        multiSelectPendingDelete.value = true
                    }

                    "reply" -> {
                        // Only reply also calls the dismiss callback held in fourth, and it does
                        // so after the event is sent.
                        onMessageAction(OnReplayTheMessage(selectedMessage))
                        (fourth as () -> Unit)()
                    }

                    "share" -> {
                        onMessageAction(OnMessageShare(selectedMessage, selectedDeleteGroupMessage))
                    }

                    "save_downloads" -> {
                        showActionSheet.value = selectedMessage
                        showMultiSelectMenu.value = SaveTarget.Downloads
                        multiSelectPendingDelete.value = true
                    }

                    "delete_all" -> {
                        onMessageAction(OnMessageDeleteForAll(selectedMessage, selectedDeleteGroupMessage))
                        showDeleteConfirmDialog()
                    }

                    "save_gallery" -> {
                        showActionSheet.value = selectedMessage
                        showMultiSelectMenu.value = SaveTarget.Gallery
                        multiSelectPendingDelete.value = true
                    }
                }
                Unit
            }

            1 -> {
                val scope = p1 as LazyListScope
                // The forward header item is added first, with no key or content type, so it sits
                // above every contact section.
                scope.item(
                    null,
                    null,
                    composableLambdaInstance(-2044811212, true, ForwardItemContent(fourth as () -> Unit)),
                )
                val contacts = third as List<*>
                val set = fifth as Set<*>
                val list = sixth as List<*>
                val query = first as String
                val onSelect = second as Function1<*, *>
                // Three sections are added in order: untitled contacts, then recent chats and
                // other contacts under their keyed headers. All three share the same set, list,
                // query and onSelect.
                addContactItems(scope, null, null, contacts, set, list, query, onSelect)
                addContactItems(scope, "header_recent_chats", ChatLockStrings.recentChatsHeader, seventh as List<*>, set, list, query, onSelect)
                addContactItems(scope, "header_other_contacts", ChatLockStrings.otherContactsHeader, eighth as List<*>, set, list, query, onSelect)
                Unit
            }

            2 -> {
                // The slots are passed in order from one to eight, followed by the statement taken
                // from the argument.
                val statement = p1 as SqlPreparedStatement
                AttachmentTableQueries.bindAttachmentValues(
                    first as String?,
                    second as String?,
                    third as String?,
                    fourth as Long?,
                    fifth as Long?,
                    sixth as Long?,
                    seventh as String?,
                    eighth as String?,
                    statement,
                )
            }

            3 -> {
                val statement = p1 as SqlPreparedStatement
                AttachmentTableQueries.bindAttachmentStrings(
                    first as String?,
                    second as String?,
                    third as String?,
                    fourth as Long?,
                    fifth as String?,
                    sixth as String?,
                    seventh as String?,
                    eighth as String?,
                    statement,
                )
            }

            else -> {
                // Nothing is updated while the drag flag is set, so a drag in progress is not
                // overwritten by the player position.
                val frameTimeNanos = p1 as Long
                if (!(second as Ref.BooleanRef).element) {
                    val player = third as AudioPlayer
                    // Duration comes from the player only when it is prepared. A zero or negative
                    // value counts as unknown and is replaced by durationSeconds times 1000, so 42
                    // seconds gives 42000 ms.
                    val playerDuration = if (player.isPrepared) player.mediaPlayer?.duration?.toLong() ?: 0L else 0L
                    val knownDuration = if (playerDuration <= 0L) null else playerDuration
                    val durationMs = knownDuration ?: ((fourth as AudioMessageState).durationSeconds * 1000L)
                    val positionMs = if (player.isPrepared) player.mediaPlayer?.currentPosition?.toLong() ?: 0L else 0L
                    val lastPosition = fifth as Ref.LongRef
                    val lastPositionFrame = first as Ref.LongRef
                    // lastPositionFrame keeps the frame at which the reported position last
                    // changed. The extrapolation therefore measures from that frame, not from the
                    // previous one.
                    if (positionMs != lastPosition.element) {
                        lastPosition.element = positionMs
                        lastPositionFrame.element = frameTimeNanos
                    }
                    // While playing, move past the last reported position by the time since it was seen, at most 250 ms
                    val extrapolatedMs = if (player.isPlaying()) {
                        ((frameTimeNanos - lastPositionFrame.element) / 1000000L).coerceAtMost(250L)
                    } else {
                        0L
                    }
                    // For example, a reported 1000 ms first seen 120 ms ago shows 1120 ms. If it
                    // was seen 400 ms ago, it shows 1250 ms because of the cap.
                    var shownPositionMs = positionMs + extrapolatedMs
                    val previousShown = eighth as Ref.LongRef
                    // Ignore small backward jumps so the progress does not flicker back
                    if (shownPositionMs < previousShown.element && previousShown.element - shownPositionMs <= 250L) {
                        // With 1250 ms shown before and 1100 ms now, the gap of 150 ms keeps 1250
                        // ms. A seek back to 500 ms, a gap of 750 ms, is accepted.
                        shownPositionMs = previousShown.element
                    }
                    previousShown.element = shownPositionMs
                    // Progress is written only when the duration is positive, and it is clamped to
                    // 0..1, so 1250 ms of 42000 ms gives about 0.03. Elapsed seconds use integer
                    // division, so 1250 ms shows 1.
                    if (durationMs > 0L) {
                        (sixth as MutableState<Any?>).value = (shownPositionMs.toFloat() / durationMs).coerceIn(0.0f, 1.0f)
                    }
                    (seventh as MutableState<Any?>).value = (shownPositionMs / 1000L).toInt()
                }
                Unit
            }
        }
    }
}
