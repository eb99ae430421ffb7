/*
 * The chat page's own message options: a list of the options the page passes, each closing the
 * sheet and running its callback. Copy shows for text, edit for the user's own editable messages,
 * and pin reads unpin's state from isGroupAdmin (the message is pinned). Reply has no string in the
 * tree and is an icon button, as in the group chat's MessageActionsSheet.
 */
package app.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Reply
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.dp
import app.chat.resources.ChatLockStrings
import app.util.compat.getComposeStringResource
import dataModel.Message
import resources.Res
import resources.delete
import resources.forward

@Composable
fun MessageOptionsSheet(
    message: Message,
    isCurrentUser: Boolean,
    onDismiss: () -> Unit,
    onCopy: () -> Unit,
    onForward: () -> Unit,
    onPinToggle: () -> Unit,
    onDelete: () -> Unit,
    onAddNote: () -> Unit,
    onSetTimer: () -> Unit,
    onDeleteDialog: () -> Unit,
    onDeleteDeviceOnly: () -> Unit,
    onSelect: () -> Unit,
    onViewDetails: () -> Unit,
    onEdit: () -> Unit,
    onReply: () -> Unit,
    // The long-pressed message's window bounds; the plain sheet is centred and does not anchor to them.
    chatParticipants: Rect?,
    isGroupAdmin: Boolean,
    emphasizedMessagePreview: Boolean,
    // Saved messages: the page passes it; every option stays listed.
    isDeviceOnly: Boolean,
) {
    // No string resource exists for note, timer or device-only delete; those labels are plain text.
    val options = buildList {
        if (!emphasizedMessagePreview && !message.content.isNullOrBlank()) add(getComposeStringResource(ChatLockStrings.copyLabel) to onCopy)
        add(getComposeStringResource(Res.string.forward) to onForward)
        add((if (isGroupAdmin) getComposeStringResource(ChatLockStrings.unpinLabel) else getComposeStringResource(ChatLockStrings.pinOptionLabel.value)) to onPinToggle)
        if (isCurrentUser && isEditableMessage(message)) add(getComposeStringResource(ChatLockStrings.edit) to onEdit)
        add(getComposeStringResource(ChatLockStrings.selectLabel) to onSelect)
        add("Add note" to onAddNote)
        add("Set timer" to onSetTimer)
        add(getComposeStringResource(ChatLockStrings.messageInfoAction) to onViewDetails)
        add(getComposeStringResource(Res.string.delete) to onDelete)
        add("${getComposeStringResource(Res.string.delete)}…" to onDeleteDialog)
        add("Delete for me" to onDeleteDeviceOnly)
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        text = {
            Column {
                Row { IconButton(onClick = { onDismiss(); onReply() }) { Icon(Icons.AutoMirrored.Filled.Reply, contentDescription = null) } }
                options.forEach { (label, action) ->
                    Text(
                        label,
                        Modifier.fillMaxWidth().clickable { onDismiss(); action() }.padding(vertical = 12.dp),
                    )
                }
            }
        },
    )
}
