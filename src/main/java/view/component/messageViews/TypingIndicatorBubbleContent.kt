/*
 * Draws the typing-indicator row: an optional leading avatar stack or spacer, then a bubble
 * holding the typing content for typingState. The outer padding comes from bubbleDimens, with the
 * top inset picked by selectTokenValue from the style and dimensions. The bubble uses the theme's
 * incoming-bubble color, and it is clipped and filled with the same shape so the fill and the clip
 * line up.
 */
package view.component.messageViews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.bubble.BubbleDimensions
import app.bubble.BubbleStyle
import app.ui.selectTokenValue
import app.chat.status.TypingMessageType
import app.theme.getIncomingBubble

@Composable
fun TypingIndicatorBubbleContent(
    modifier: Modifier,
    bubbleDimens: BubbleDimensions,
    bubbleStyle: BubbleStyle,
    showDots: Boolean,
    showAvatar: Boolean,
    senders: List<ContactRef>,
    showLabel: Boolean,
    minHeight: Dp,
    shape: RoundedCornerShape,
    typingState: TypingMessageType,
) {
    // Alignment.Bottom keeps the avatar stack level with the bottom edge of the bubble when the
    // bubble is taller.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(
                    start = bubbleDimens.e.dp,
                    top = selectTokenValue(bubbleStyle, bubbleDimens).dp,
                    end = bubbleDimens.d.dp,
                    bottom = bubbleDimens.i.dp,
                ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom,
    ) {
        // The leading area appears only when showDots is set. With an avatar it shows the senders'
        // stack followed by a ContactRef.c gap. With only showLabel it reserves ContactRef.b +
        // ContactRef.c dp of empty space. Otherwise the bubble starts right at the start padding.
        if (showDots) {
            if (showAvatar) {
                TypingAvatarStack(senders = senders)
                Spacer(modifier = Modifier.width(ContactRef.c.dp))
            } else if (showLabel) {
                Spacer(modifier = Modifier.width((ContactRef.b + ContactRef.c).dp))
            }
        }

        // heightIn keeps the bubble at least minHeight tall even when its content is shorter, and
        // clip comes first so everything drawn after it is cut to the shape.
        Row(
            modifier =
                Modifier
                    .heightIn(min = minHeight)
                    .clip(shape)
                    .background(
                        color = MaterialTheme.colorScheme.getIncomingBubble(),
                        shape = shape,
                    ).padding(
                        horizontal = bubbleDimens.j.dp,
                        vertical = bubbleDimens.k.dp,
                    ),
            horizontalArrangement = Arrangement.spacedBy(smallSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // What is shown depends only on typingState, and siblings are separated by
            // smallSpacing.
            TypingActivityContent(typingState)
        }
    }
}
