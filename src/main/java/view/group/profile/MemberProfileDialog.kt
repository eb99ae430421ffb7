/*
 * A group member's profile from the group chat page: the name (and admin role), with chat, audio
 * call and video call buttons.
 */
package view.group.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.chat.resources.ExportChatActionObject
import org.jetbrains.compose.resources.StringResource
import app.util.compat.getComposeStringResource

/**
 * Each button runs its callback; dismissing outside runs onDismiss. ExportChatActionObject(27) is the
 * group_admin entry.
 */
@Composable
fun MemberProfileDialog(
    userId: String,
    name: String,
    avatarUrl: String?,
    isAdmin: Boolean,
    onAction: (String) -> Unit,
    onChat: () -> Unit,
    onAudioCall: () -> Unit,
    onVideoCall: () -> Unit,
    onDismiss: () -> Unit,
) {
    // An empty confirmButton slot means the dialog shows no confirm button, so the three actions
    // in the text slot and onDismissRequest (a tap outside or back) are the only ways to act on
    // it.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        title = {
            Column {
                // The name is shown exactly as passed, with no fallback for an empty string.
                Text(name)
                // The role line shows only for an admin; the result of
                // ExportChatActionObject(27)() is cast to StringResource, and the cast throws if
                // that call returns any other type.
                if (isAdmin) Text(getComposeStringResource(ExportChatActionObject(27)() as StringResource), style = MaterialTheme.typography.bodySmall)
            }
        },
        text = {
            Row {
                // The buttons sit in a Row in a fixed order (chat, audio call, video call), and
                // each icon has no content description.
                IconButton(onClick = onChat) { Icon(Icons.AutoMirrored.Filled.Chat, contentDescription = null) }
                IconButton(onClick = onAudioCall) { Icon(Icons.Filled.Call, contentDescription = null) }
                IconButton(onClick = onVideoCall) { Icon(Icons.Filled.Videocam, contentDescription = null) }
            }
        },
    )
}
