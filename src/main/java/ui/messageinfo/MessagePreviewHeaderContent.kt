/*
 * Renders a preview bubble for one message, set against the end edge of a full-width row. The
 * bubble shows the message text, or a label for its media type, above a trailing row with the
 * relative send time and a delivery-status icon. Spacing comes from LocalDimens, and colours come
 * from AppTheme helpers applied to the Material colour scheme. Everything is derived from the
 * single MessageInfo passed in, and no state is kept between compositions.
 */
package ui.messageinfo

import app.time.PersianFormat
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.resources.ChatLockStrings
import app.theme.AppTheme
import app.ui.text.PainterResources
import org.jetbrains.compose.resources.stringResource
import app.chat.status.MessageType
import app.compose.providers.LocalDimens
import app.theme.getCallMediaAvatarWell
import app.theme.getOnOutgoingBubble
import app.time.format.getColorOnBubble
import app.time.format.getIconResource
import view.component.CustomTexts
import modifiers.roundedCorners
import androidx.compose.ui.text.style.TextOverflow

@Composable
internal fun MessagePreviewHeaderContent(
    state: MessageInfo,
) {
    val dimens = LocalDimens.current
    val colorScheme = MaterialTheme.colorScheme
    // The CenterEnd alignment pushes the bubble to the end edge whenever it is narrower than the
    // row, which its wContentMax cap can make it.
    Box(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = dimens.horizontalPadding, vertical = dimens.verticalPadding),
        contentAlignment = Alignment.CenterEnd,
    ) {
        // The clip comes before the background so the fill follows the rounded corners, and the
        // padding comes after it so the inner space stays inside the coloured area.
        Column(
            Modifier
                .widthIn(max = 280.dp)
                .roundedCorners(16)
                .background(colorScheme.getCallMediaAvatarWell())
                .padding(horizontal = dimens.spacingRegular, vertical = dimens.spacingSmall),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            // Blank text falls back to a label for the message's media type.
            val displayText = when {
                // isBlank also treats whitespace-only text as empty, so text such as "  " on an
                // image shows the image label instead.
                !state.messageText.isNullOrBlank() -> state.messageText
                else -> when (state.messageType) {
                    MessageType.IMAGE -> stringResource(ChatLockStrings.imageLabel.value)
                    MessageType.VIDEO -> stringResource(ChatLockStrings.videoLabel.value)
                    // A camera video and a GIF reuse the video label.
                    MessageType.CAMERA_VIDEO, MessageType.GIF -> stringResource(ChatLockStrings.videoLabel.value)
                    // Any other type with blank text yields an empty string, which leaves only the
                    // time row visible in the bubble.
                    MessageType.AUDIO -> stringResource(ChatLockStrings.audioLabel.value)
                    else -> ""
                }
            }
            // The six-line limit with an ellipsis keeps the bubble height bounded for long
            // messages.
            CustomTexts.customStringText(
                text = displayText,
                color = colorScheme.getOnOutgoingBubble(),
                style = MaterialTheme.typography.bodyMedium,
                maxLines = 6,
                overflow = TextOverflow.Ellipsis,
            )
            Spacer(Modifier.height(dimens.itemSpacing))
            // align(End) places this row at the trailing edge even though the column lays out its
            // other children from the start.
            Row(
                modifier = Modifier.align(Alignment.End),
                horizontalArrangement = Arrangement.spacedBy(dimens.itemSpacing),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The time uses the bubble's foreground colour at 75% alpha, so it reads dimmer
                // than the message text.
                CustomTexts.customStringText(
                    text = PersianFormat.formatRelative(state.sentAt),
                    color = colorScheme.getOnOutgoingBubble()
                        .copy(alpha = 0.75f),
                    style = MaterialTheme.typography.labelSmall,
                )
                val statusIcon = state.messageStatus.getIconResource()
                val painter = PainterResources.painter(resource = statusIcon)
                val tint = colorScheme.getOnOutgoingBubble()
                // The icon has a null contentDescription, and its tint is chosen per status by
                // getColorOnBubble.
                Icon(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = state.messageStatus.getColorOnBubble()
                )
            }
        }
    }
}
