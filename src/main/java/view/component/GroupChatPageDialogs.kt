/*
 * The group chat page's own dialogs and sheets in their plainest form (AlertDialogs over the
 * existing string resources): a confirmation, who may send, the media permission prompt and a
 * message's actions. LocalOnMessageEvent carries the page's link handler down to message content.
 */
package view.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Reply
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.resources.ChatLockStrings
import app.chat.resources.StringKeys
import app.util.compat.getComposeStringResource
import dataModel.Message
import resources.Res
import resources.cancel
import resources.delete
import resources.forward
import resources.gallery_permission_message
import resources.ok
import resources.report

/** The handler message content calls with a tapped link; the group chat page provides it. */
val LocalOnMessageEvent = staticCompositionLocalOf<(String) -> Unit> { {} }

/** Asks to confirm [text]; either button closes the dialog through its callback. */
@Composable
fun ConfirmationDialog(text: String, onConfirm: () -> Unit, onDismiss: () -> Unit, modifier: Modifier?) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text(getComposeStringResource(Res.string.ok)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(getComposeStringResource(Res.string.cancel)) } },
        text = { Text(text) },
        modifier = modifier ?: Modifier,
    )
}

/**
 * Who may send in the group: everyone, or only admins (offered only when [canRestrict]).
 */
@Composable
fun GroupChatSendPermissionDialog(
    onAllowEveryone: () -> Unit,
    onAllowOnlyAdmins: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier?,
    canRestrict: Boolean,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onAllowOnlyAdmins, enabled = canRestrict) {
                Text(getComposeStringResource(StringKeys.onlyAdminsSendTitle))
            }
        },
        dismissButton = {
            TextButton(onClick = onAllowEveryone) { Text(getComposeStringResource(resources.hStrings.everyoneLabel)) }
        },
        text = { Text(getComposeStringResource(StringKeys.onlyAdminsSendSubtitle)) },
        modifier = modifier ?: Modifier,
    )
}

/**
 * Asks for access to the media; OK reports the grant, Cancel closes, dismissing outside only hides.
 */
@Composable
fun MediaPermissionDialog(onDismiss: () -> Unit, onGranted: () -> Unit, onClosed: () -> Unit, visible: Boolean) {
    if (!visible) return
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onGranted) { Text(getComposeStringResource(Res.string.ok)) } },
        dismissButton = { TextButton(onClick = onClosed) { Text(getComposeStringResource(Res.string.cancel)) } },
        text = { Text(getComposeStringResource(Res.string.gallery_permission_message)) },
    )
}

/**
 * A message's actions. Every option closes the sheet and runs its action; copy only for text,
 * report only for another user's message, unpin, edit and delete for all only when given. Reply,
 * star, save and share have no string resource and are icon buttons.
 */
@Composable
fun MessageActionsSheet(
    message: Message,
    isOtherUsersMessage: Boolean,
    onDismiss: () -> Unit,
    onCopy: () -> Unit,
    onForward: () -> Unit,
    onStar: () -> Unit,
    onPin: () -> Unit,
    onDelete: () -> Unit,
    onInfo: () -> Unit,
    onClose: () -> Unit,
    onReply: () -> Unit,
    onSave: () -> Unit,
    onShare: () -> Unit,
    onReport: () -> Unit,
    onUnpin: (() -> Unit)?,
    isStarred: Boolean,
    isPinned: Boolean,
    onEdit: (() -> Unit)?,
    onDeleteForAll: (() -> Unit)?,
) {
    val options = buildList {
        if (!message.content.isNullOrBlank()) add(getComposeStringResource(ChatLockStrings.copyLabel) to onCopy)
        add(getComposeStringResource(Res.string.forward) to onForward)
        if (onUnpin != null) add(getComposeStringResource(ChatLockStrings.unpinLabel) to onUnpin)
        else if (!isPinned) add(getComposeStringResource(ChatLockStrings.pinOptionLabel.value) to onPin)
        if (onEdit != null) add(getComposeStringResource(ChatLockStrings.edit) to onEdit)
        add(getComposeStringResource(ChatLockStrings.messageInfoAction) to onInfo)
        add(getComposeStringResource(Res.string.delete) to onDelete)
        if (onDeleteForAll != null) add(getComposeStringResource(ChatLockStrings.deleteForAll) to onDeleteForAll)
        if (isOtherUsersMessage) add(getComposeStringResource(Res.string.report) to onReport)
    }
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = {},
        text = {
            Column {
                Row {
                    IconButton(onClick = onReply) { Icon(Icons.AutoMirrored.Filled.Reply, contentDescription = null) }
                    IconButton(onClick = { onDismiss(); onStar() }) {
                        Icon(if (isStarred) Icons.Filled.Star else Icons.Filled.StarBorder, contentDescription = null)
                    }
                    IconButton(onClick = { onDismiss(); onSave() }) { Icon(Icons.Filled.Download, contentDescription = null) }
                    IconButton(onClick = { onDismiss(); onShare() }) { Icon(Icons.Filled.Share, contentDescription = null) }
                }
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
