/*
 * Turns one untyped UI callback value into the call a wrapped callback expects, picking the
 * conversion by the integer kind fixed at construction. Each branch casts the argument to the type
 * its kind expects, so a mismatched argument throws a ClassCastException instead of being skipped.
 * Most branches wrap, filter or unpack the value before forwarding it and then return Unit. Kind 0
 * instead uses the callback as a title lookup and returns a list of media viewer items, and any
 * unmatched kind, negative ones included, falls to the text-event branch.
 */
package view.component.messageViews

import app.time.DateUtils
import androidx.compose.ui.focus.FocusState
import app.chat.GroupSenderAvatarPressedAction
import app.chat.OnCallLogCallBack
import app.chat.OnChatSearchQueryChanged
import app.chat.OnMessageLongPress
import app.chat.OnRetryFailedSend
import app.chat.OnRetryUpload
import app.chat.ReportUserConfirmed
import app.chat.TextAction
import app.chat.status.AttachmentType
import app.chat.status.MessageType
import contacts.OnClickContact
import contacts.OnSearchTextChanged
import app.format.concatThree
import app.groupchat.ClearAction
import app.groupchat.GroupAdminItem
import app.groupchat.GroupTextEvent
import app.groupchat.OnAdminPressed
import app.groupchat.OnFieldEditorDraftChanged
import app.groupchat.OnMemberSecretCodeUnlockChanged
import app.groupchat.OnMessageTextChanged
import app.util.ComparisonUtils
import app.util.AppHelpers
import dataModel.Contact
import dataModel.Message
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Adapts a UI callback value into the event shape selected by [kind] and forwards it to [callback].
 */
class CallbackRouter(
    val callback: (Any?) -> Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * The return type is Any? because kind 0 yields a list while every other branch yields Unit,
     * so a caller can only use the result if it knows which kind it built.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val message = p1 as Message
                // Image messages fall back to every non-video attachment when they carry no images.
                val mediaAttachments = if (AppHelpers.isGroupedMessage(message)) {
                    // Grouped messages take their attachments from ChatMediaUtils and keep only
                    // images, with no non-video fallback. Ungrouped messages whose type is not
                    // IMAGE get an empty list, so the result is empty and the callback is never
                    // invoked.
                    ChatMediaUtils.getMediaAttachments(message).filter {
                        it.type == AttachmentType.IMAGE
                    }
                } else {
                    when (message.type) {
                        MessageType.IMAGE -> message.attachments.filter { it.type == AttachmentType.IMAGE }
                            .ifEmpty { message.attachments.filter { it.type != AttachmentType.VIDEO } }
                        else -> emptyList()
                    }
                }

                // The callback runs once per attachment with the same message, and its result must
                // be a String. An image message with three attachments therefore asks for the
                // title three times, and the time string is rebuilt each time.
                return mediaAttachments.map { attachment ->
                    val cardTitle = callback.invoke(message) as String
                    val createdAt = message.createdAt
                    // A message with a null createdAt gets an empty time string rather than
                    // failing.
                    val formattedTime = if (createdAt == null) {
                        ""
                    } else {
                        val t = DateUtils.toEpochMillis(createdAt)
                        // The epoch value is read as milliseconds and converted in the fixed
                        // Asia/Tehran zone, not the device zone, so every device shows the same
                        // clock time.
                        val local = Instant.fromEpochMilliseconds(t).toLocalDateTime(
                            TimeZone.of("Asia/Tehran")
                        )
                        // The hour and minute each go through DateUtils.twoDigits and are joined
                        // with a colon, and seconds are dropped.
                        concatThree(DateUtils.twoDigits(local.hour), ":", DateUtils.twoDigits(local.minute))
                    }
                    // senderLabel is always empty for items built here.
                    ChatMediaViewerItem(
                        message = message,
                        attachment = attachment,
                        senderLabel = "",
                        cardTitle = cardTitle,
                        formattedTime = formattedTime,
                    )
                }
            }
            // Kinds 1 and 2 both wrap the string in GroupSenderAvatarPressedAction.
            1 -> {
                val it = p1 as String
                callback.invoke(GroupSenderAvatarPressedAction(it))
                return Unit
            }
            2 -> {
                val it = p1 as String
                callback.invoke(GroupSenderAvatarPressedAction(it))
                return Unit
            }
            3 -> {
                // The long-press event copies the message, its anchor bounds in window coordinates
                // and the own-message flag from the DragTarget.
                val it = p1 as DragTarget
                callback.invoke(
                    OnMessageLongPress(
                        message = it.message,
                        anchorBoundsInWindow = it.anchorBoundsInWindow,
                        isOwnMessage = it.isOwnMessage,
                    ),
                )
                return Unit
            }
            4 -> {
                val it = p1 as String
                callback.invoke(OnRetryUpload(it))
                return Unit
            }
            5 -> {
                val it = p1 as Message
                // Only the message id is forwarded, not the whole message.
                callback.invoke(OnRetryFailedSend(it.id))
                return Unit
            }
            6 -> {
                val it = p1 as Boolean
                callback.invoke(OnCallLogCallBack(it))
                return Unit
            }
            7 -> {
                val it = p1 as FocusState
                // Only the focus flag is forwarded, so the callback receives a plain Boolean
                // rather than an event object.
                callback.invoke(it.isFocused)
                return Unit
            }
            8 -> {
                val it = p1 as String
                // Strings longer than 120 characters are dropped without a call. A 120-character
                // value is forwarded, while a 121-character one is not.
                if (it.length <= 120) callback.invoke(it)
                return Unit
            }
            9 -> {
                val it = p1 as String
                // The trimmed text is forwarded only when trimmedOrNull returns non-null, and the
                // untrimmed input is never sent.
                val trimmed = ComparisonUtils.trimmedOrNull(it)
                if (trimmed != null) callback.invoke(trimmed)
                return Unit
            }
            10 -> {
                val it = p1 as List<*>
                if (it.isNotEmpty()) {
                    // Kinds 10 and 23 call the callback once per element, so a list of three files
                    // makes three calls and an empty list makes none.
                    it.forEach { file -> callback.invoke(file) }
                }
                return Unit
            }
            11 -> {
                val it = p1 as List<*>
                // Kinds 11 to 13 and 24 to 26 forward the whole list in a single call, and only
                // when it has at least one element.
                if (it.isNotEmpty()) callback.invoke(it)
                return Unit
            }
            12 -> {
                val it = p1 as List<*>
                if (it.isNotEmpty()) callback.invoke(it)
                return Unit
            }
            13 -> {
                val it = p1 as List<*>
                if (it.isNotEmpty()) callback.invoke(it)
                return Unit
            }
            14 -> {
                val it = p1 as String
                callback.invoke(TextAction(it))
                return Unit
            }
            15 -> {
                val it = p1 as Boolean
                callback.invoke(ReportUserConfirmed(it))
                return Unit
            }
            16 -> {
                val it = p1 as String
                callback.invoke(OnChatSearchQueryChanged(it))
                return Unit
            }
            17 -> {
                val it = p1 as String
                // Kind 17 forwards the raw string with no event wrapper.
                callback.invoke(it)
                return Unit
            }
            18 -> {
                val it = p1 as String
                callback.invoke(OnSearchTextChanged(it))
                return Unit
            }
            19 -> {
                val it = p1 as Contact
                callback.invoke(OnClickContact(it))
                return Unit
            }
            20 -> {
                val it = p1 as GroupAdminItem
                callback.invoke(OnAdminPressed(it))
                return Unit
            }
            21 -> {
                val it = p1 as String
                callback.invoke(OnFieldEditorDraftChanged(it))
                return Unit
            }
            22 -> {
                val it = p1 as String
                callback.invoke(OnMemberSecretCodeUnlockChanged(it))
                return Unit
            }
            23 -> {
                val it = p1 as List<*>
                if (it.isNotEmpty()) {
                    it.forEach { file -> callback.invoke(file) }
                }
                return Unit
            }
            24 -> {
                val it = p1 as List<*>
                if (it.isNotEmpty()) callback.invoke(it)
                return Unit
            }
            25 -> {
                val it = p1 as List<*>
                if (it.isNotEmpty()) callback.invoke(it)
                return Unit
            }
            26 -> {
                val it = p1 as List<*>
                if (it.isNotEmpty()) callback.invoke(it)
                return Unit
            }
            27 -> {
                val it = p1 as String
                callback.invoke(OnMessageTextChanged(it))
                return Unit
            }
            28 -> {
                // The cast still runs, so a non-String argument throws, but the text is discarded
                // and the constant ClearAction is sent instead.
                p1 as String
                callback.invoke(ClearAction)
                return Unit
            }
            else -> {
                // Every kind not listed above, including values past 28, lands here and requires a
                // String argument.
                val it = p1 as String
                callback.invoke(GroupTextEvent(it))
                return Unit
            }
        }
    }
}
