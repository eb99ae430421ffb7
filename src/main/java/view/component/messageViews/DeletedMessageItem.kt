/*
 * Shows a chat bubble in place of a message that was deleted or could not be decrypted. A single
 * decryption check picks both the label and the icon. The label is resolved to a string only so
 * its length can size the bubble. The label itself is passed on as a resource to the icon-and-text
 * row drawn inside the bubble.
 */
package view.component.messageViews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.chat.resources.ChatLockStrings
import app.chat.resources.ChatResources
import app.chat.status.MessageStatus
import app.compose.providers.LocalDimens
import app.time.format.getIconResource
import app.ui.bubble.BubbleContentTraits
import app.ui.bubble.BubbleKind
import app.ui.bubble.BubbleLayoutContext
import app.ui.bubble.BubbleLayoutLocals
import app.ui.bubble.ItemPlacement
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import view.component.CustomTexts
import dataModel.Message

/**
 * Composable مشترک برای نمایش پیام‌های حذف‌شده یا رمزگشایی‌نشده جایگزین.
 * [isOwn] نشان‌دهنده ارسال‌کننده هست، نه نوع placeholder.
 */
@Composable
fun DeletedMessageItem(
    message: Message,
    isOwn: Boolean,
    modifier: Modifier
) {
    // A failed decryption takes precedence. When this is true, both the label and the icon switch
    // to the failure variants; otherwise the deleted variants are used.
    val isFailedDecryption = message.isDecryptionFailed()
    val label = if (isFailedDecryption)
        ChatLockStrings.decryptionFailedText
    else
        ChatLockStrings.deletedMessageText

    val icon = if (isFailedDecryption)
        MessageStatus.DECRYPTION_FAILED.getIconResource()
    else
        ChatResources.s_303933.value

    // Resolved only for its character count. ErrorPlaceholderLabel resolves the same resource
    // again for display, so the measured string and the shown string come from one source.
    val text = stringResource(label)

    // اندازه حباب بر اساس طول متن placeholder محاسبه می‌شود
    val layoutEngine = BubbleLayoutLocals.getBubbleLayoutEngine()
    val maxBubbleWidth = BubbleLayoutLocals.getBubbleLayoutAvailableWidthDp()
    val groupPosition = BubbleLayoutLocals.getMessageGroupPosition() ?: ItemPlacement.Single
    // Uses compact density with the label length as the only content measure. For example, a
    // 20-character label yields a spec length of 20, bounded by the maximum bubble width and by
    // which side the sender is on.
    val bubbleLayout = layoutEngine.calculate(
        BubbleContentTraits(kind = BubbleKind.Compact, approximateTextLength = text.length),
        BubbleLayoutContext(availableWidthDp = maxBubbleWidth, isOwnMessage = isOwn, groupPosition = groupPosition)
    )

    MessageBubble(message, isOwn, bubbleLayout, modifier) { _, _ ->
        // The tint follows the sender, not the placeholder kind. Own messages use onPrimary and
        // others use onSurfaceVariant, and the icon and text share that one colour.
        ErrorPlaceholderLabel(
            text = label,
            icon = icon,
            tint = if (isOwn) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier
        )
    }
}

/**
 * Places a 14 dp icon beside a single italic line with the theme's item spacing. Long labels are
 * cut with an ellipsis instead of wrapping. TextDirection.Content takes direction from the string
 * itself, so right-to-left text aligns correctly.
 */
@Composable
fun ErrorPlaceholderLabel(
    text: StringResource,
    icon: DrawableResource,
    tint: Color,
    modifier: Modifier
) {
    val dimens = LocalDimens.current
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(dimens.itemSpacing)
    ) {
        // No content description is given, so accessibility services read only the text beside it.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = tint
        )
        CustomTexts.customStringText(
            text = stringResource(text),
            color = tint,
            fontSize = MaterialTheme.typography.bodyMedium.fontSize,
            style = MaterialTheme.typography.bodyMedium.copy(
                fontStyle = FontStyle.Italic,
                textDirection = TextDirection.Content
            ),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * تشخیص اینکه پیام رمزگشایی‌نشده هست یا نه
 */
fun Message.isDecryptionFailed(): Boolean {
    // A message counts as failed either by its status or by its content matching a fixed
    // placeholder text. This covers messages that carry only that text without the status.
    return status == MessageStatus.DECRYPTION_FAILED ||
            content == "این پیام رمزگشایی نشد"
}
