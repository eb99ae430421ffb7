/*
 * The chat page's small dialogs and message rules in their plainest form: clear-chat,
 * delete-chat and delete-messages confirmations, the also-block checkbox of the report dialog, the
 * message details sheet, and which messages can be edited or count as media.
 */
package app.chat

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.chat.resources.ChatLockStrings
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.util.compat.getComposeStringResource
import dataModel.Message
import java.text.DateFormat
import java.util.Date
import org.jetbrains.compose.resources.StringResource
import resources.Res
import resources.also_block_user
import resources.cancel
import resources.clear_chat_title
import resources.clear_message
import resources.clear_string
import resources.close
import resources.delete
import resources.delete_chat_title_alt
import resources.delete_chats_message_alt
import resources.message

/** A confirm/cancel dialog over the given strings. */
@Composable
private fun ConfirmDialog(title: StringResource, text: StringResource?, confirm: StringResource, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(getComposeStringResource(title)) },
        text = text?.let { { Text(getComposeStringResource(it)) } },
        confirmButton = { TextButton(onClick = onConfirm) { Text(getComposeStringResource(confirm)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(getComposeStringResource(Res.string.cancel)) } },
    )
}

@Composable
fun ClearChatDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) =
    ConfirmDialog(Res.string.clear_chat_title, Res.string.clear_message, Res.string.clear_string, onDismiss, onConfirm)

@Composable
fun DeleteChatDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) =
    ConfirmDialog(Res.string.delete_chat_title_alt, Res.string.delete_chats_message_alt, Res.string.delete, onDismiss, onConfirm)

/**
 * Shown while [show] is true; delete runs onProceedDelete(false) (for me) and, offered only when
 * [canDeleteForAll], delete for everyone onProceedDelete(true); either also ends the selection.
 */
@Composable
fun DeleteMessagesDialog(onDismiss: () -> Unit, onProceedDelete: (Boolean) -> Unit, onDeleteCompleted: () -> Unit, show: Boolean, canDeleteForAll: Boolean) {
    if (show) AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(getComposeStringResource(ChatLockStrings.bulkDeleteTitle.value)) },
        confirmButton = {
            Column(horizontalAlignment = Alignment.End) {
                if (canDeleteForAll) TextButton(onClick = { onProceedDelete(true) }) { Text(getComposeStringResource(ChatLockStrings.deleteForAll)) }
                TextButton(onClick = { onProceedDelete(false) }) { Text(getComposeStringResource(Res.string.delete)) }
                TextButton(onClick = onDismiss) { Text(getComposeStringResource(Res.string.cancel)) }
            }
        },
    )
}

@Composable
fun AlsoBlockCheckbox(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = checked, onCheckedChange = onCheckedChange)
        Text(getComposeStringResource(Res.string.also_block_user))
    }
}

/** The message's text, delivery state and time. */
@Composable
fun MessageDetailsSheet(message: Message, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(getComposeStringResource(Res.string.message)) },
        text = {
            Column {
                message.content?.takeIf { it.isNotBlank() }?.let { Text(it) }
                Text(message.status.name)
                message.createdAt?.let { Text(DateFormat.getDateTimeInstance().format(Date(it))) }
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text(getComposeStringResource(Res.string.close)) } },
    )
}

/** A text message still inside the edit window that the view model's send path honours. */
fun isEditableMessage(message: Message): Boolean =
    message.type == MessageType.TEXT && message.status != MessageStatus.DELETED &&
        System.currentTimeMillis() - (message.createdAt ?: 0L) < ChatPageViewModel.EDIT_WINDOW_MS

fun isMediaMessage(message: Message): Boolean = when (message.type) {
    MessageType.IMAGE, MessageType.VIDEO, MessageType.CAMERA_VIDEO, MessageType.GIF, MessageType.ALBUM -> true
    else -> false
}
