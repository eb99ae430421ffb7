/*
 * Shows a dialog of actions for one chat message. MessageOptionsDialog works out which actions
 * apply from the message's type, status and attachments and from the caller's flags. It passes
 * those flags, the callbacks and anchor data to MessageOptionsContent2 inside a Dialog. Dismissal
 * goes through local state first, and onDismiss runs later from an effect. MessageOptionItem draws
 * one clickable icon-and-label row, with a tighter layout for destructive entries.
 */
package view.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.imageloader.CommonUtils
import app.theme.getPrimaryIconDark
import app.chat.status.AttachmentStatus
import app.chat.status.AttachmentType
import dataModel.Message
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

val DialogShape = RoundedCornerShape(14.dp)
val DialogMinWidth = 168.dp
val DialogMaxHeight = 200.dp
/**
 * Converted to whole pixels below and passed to the content together with anchorBounds and
 * layoutDirection.
 */
val DialogPadding = 12.dp

@Composable
fun MessageOptionsDialog(
    message: Message,
    isOwnMessage: Boolean,
    onDismiss: () -> Unit,
    onReplay: () -> Unit,
    onEdit: () -> Unit,
    onCopy: () -> Unit,
    onSelect: () -> Unit,
    onForward: () -> Unit,
    onSaveMedia: (() -> Unit)?,
    onShare: (() -> Unit)?,
    onDelete: () -> Unit,
    onDeleteAll: () -> Unit,
    onRetry: (() -> Unit)?,
    anchorBounds: Rect?,
    isOutgoing: Boolean,
    allowEdit: Boolean = true,
    allowDeleteForEveryone: Boolean = false
) {
    // Starts false and turns true only in the first effect, so the content first composes hidden
    // and then sees the change to visible.
    var isVisible by remember { mutableStateOf(false) }
    var isDismissed by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        isVisible = true
    }

    // The effect is keyed on isDismissed, so onDismiss runs once, after the recomposition that
    // follows the flag turning true. Setting the flag to true again does not restart the effect.
    LaunchedEffect(isDismissed) {
        if (isDismissed) {
            onDismiss()
        }
    }

    // Every dismissal path calls this instead of onDismiss directly, so isVisible drops to false
    // in the same step that schedules the callback.
    val safeOnDismiss = {
        isDismissed = true
        isVisible = false
    }

    // Applies only to outgoing TEXT messages. For example, an outgoing text with one PENDING
    // attachment counts as sending, which hides forward, call, edit, media and share. Copy is
    // still offered because shouldShowCopy ignores isSending.
    val isSending = isOutgoing && (
        message.status == MessageStatus.SENDING ||
            message.attachments.any { attachment ->
                attachment.status == AttachmentStatus.UPLOADING ||
                    attachment.status == AttachmentStatus.PENDING
            }
        ) && message.type == MessageType.TEXT

    val showForward = !isSending
    val showCall = message.type != MessageType.CALL && !isSending
    val showEdit = allowEdit &&
        !isOwnMessage &&
        message.type == MessageType.TEXT &&
        !isSending

    val shouldShowCopy = message.type == MessageType.TEXT
    // Even with attachments, location, system and call messages never count as media.
    val hasMedia = !isSending &&
        message.attachments.isNotEmpty() &&
        message.type != MessageType.LOCATION &&
        message.type != MessageType.SYSTEM &&
        message.type != MessageType.CALL

    // Matches on enum position, so reordering the MessageType constants changes which types
    // qualify here. All other types fall back to the album check.
    val canDeleteMedia = when (message.type.ordinal) {
        2, 4, 5 -> true
        else -> CommonUtils.isAlbumMessage(message)
    }
    // Requires hasMedia, so a sending message is never deletable. Otherwise either the type rule
    // or any IMAGE or VIDEO attachment qualifies.
    val isDeletable = hasMedia && (canDeleteMedia ||
        message.attachments.any { attachment ->
            attachment.type == AttachmentType.IMAGE || attachment.type == AttachmentType.VIDEO
        })

    val showShareMessage = !allowDeleteForEveryone &&
        !isOwnMessage &&
        !isSending

    val density = LocalDensity.current
    val paddingPx = with(density) { DialogPadding.roundToPx() }
    val layoutDirection = LocalLayoutDirection.current

    // With usePlatformDefaultWidth off, the content sets its own width. Back press and outside
    // taps both go through safeOnDismiss.
    Dialog(onDismissRequest = safeOnDismiss, properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true, usePlatformDefaultWidth = false)) {
        MessageOptionsContent2(
            isSending = isSending,
            onDismiss = safeOnDismiss,
            anchorBounds = anchorBounds,
            paddingPx = paddingPx,
            isOutgoing = isOutgoing,
            isVisible = isVisible,
            layoutDirection = layoutDirection,
            onRetry = onRetry,
            shouldShowCopy = shouldShowCopy,
            onCopy = onCopy,
            showForward = showForward,
            onReplay = onReplay,
            showCall = showCall,
            onForward = onForward,
            showEdit = showEdit,
            onEdit = onEdit,
            isDeletable = isDeletable,
            onSaveMedia = onSaveMedia,
            hasMedia = hasMedia,
            onShare = onShare,
            onSelect = onSelect,
            allowDeleteForEveryone = allowDeleteForEveryone,
            onDelete = onDelete,
            showShareMessage = showShareMessage,
            onDeleteAll = onDeleteAll
        )
    }
}

/**
 * Destructive rows use 12/8dp padding, an 18dp icon and a 10dp gap, against 14/11dp, 20dp and 12dp
 * for normal rows. The icon has no content description, so the text is the only label.
 */
@Composable
fun MessageOptionItem(
    text: String,
    icon: DrawableResource,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    textColor: Color = MaterialTheme.colorScheme.onSurface,
    iconColor: Color = MaterialTheme.colorScheme.getPrimaryIconDark(),
    isDestructive: Boolean = false
) {
    val horizontalPadding = if (isDestructive) 12.dp else 14.dp
    val verticalPadding = if (isDestructive) 8.dp else 11.dp
    val iconSize = if (isDestructive) 18.dp else 20.dp
    // clickable comes before padding, so the padded area also responds to taps.
    Row(verticalAlignment = Alignment.CenterVertically, modifier = modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = horizontalPadding, vertical = verticalPadding)) {
        Icon(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(iconSize), tint = iconColor)
        Spacer(Modifier.width(if (isDestructive) 10.dp else 12.dp))
        CustomWeightedText(text = text, style = MaterialTheme.typography.bodyMedium, color = textColor, fontWeight = FontWeight.Normal)
    }
}
