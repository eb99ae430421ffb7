package view.component.messageViews

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.ui.bubble.BubbleContentTraits
import app.ui.bubble.BubbleKind
import bubble.BubbleMediaStyle
import bubble.BubbleScreenSpec
import bubble.currentBubbleAvailableWidth
import bubble.currentBubbleLayoutContext
import bubble.currentBubbleLayoutTokens
import dataModel.Message

/**
 * Displays a location message with a static map snapshot inside a [messageBubble].
 *
 * @param message Message entity with location payload in content.
 * @param isOutgoing True if sent by current user.
 * @param repliedMessage Optional replied-to message.
 * @param onLocationClick Callback for taps on the location.
 * @param onReplyClick Callback when user taps the reply preview.
 */
@Composable
fun LocationMessageItem(
    message: Message,
    isOutgoing: Boolean,
    repliedMessage: Message?,
    onLocationClick: (Double, Double) -> Unit,
    onReplyClick: (Message, Boolean) -> Unit,
    onLongClick: (Message) -> Unit,
    modifier: Modifier
) {
    // Content is "first,second"; missing or unparsable parts fall back to a fixed default location
    val locationParts = message.content?.split(",")
    // Content is split on "," and the first part is read as latitude, the second as longitude;
    // anything after the second comma is ignored.
    val latitude = locationParts?.getOrNull(0)?.toDoubleOrNull() ?: 51.389
    val longitude = locationParts?.getOrNull(1)?.toDoubleOrNull() ?: 35.6892
    // The snapshot query lists longitude before latitude. The URL is rebuilt only when a
    // coordinate changes.
    val staticMapUrl = remember(latitude, longitude) {
        "https://api.parsimap.ir/tile/snapshot?key=YOUR_PARSIMAP_API_KEY&provider=parsimap" +
            "&labeled_locations=$longitude,$latitude" +
            "&height=400&width=600&zoom=15"
    }

    val bubbleLayoutContext = currentBubbleLayoutContext()
    val availableWidth = currentBubbleAvailableWidth()
    val layoutTokens = currentBubbleLayoutTokens()
    val mediaStyle = BubbleMediaStyle.Framed
    val bubbleSpec = bubbleLayoutContext.calculateBubbleLayout(
        content = BubbleContentTraits(
            kind = BubbleKind.Location,
            mediaAspectRatio = 1.5f,
            hasReply = repliedMessage != null,
            hasForward = message.isForward()
        ),
        screen = BubbleScreenSpec(
            availableWidth = availableWidth,
            isOwnMessage = isOutgoing,
            layoutTokens = layoutTokens
        )
    )
    // Width falls back from the media width to the media max width and then to the target content
    // width, so the map always gets a size.
    val mapWidthDp = Dp(bubbleSpec.mediaWidthDp ?: bubbleSpec.mediaMaxWidthDp ?: bubbleSpec.targetContentWidthDp)
    // Without a height from the spec, the height comes from the same 1.5 ratio passed as
    // mediaAspectRatio: 300 dp wide gives 200 dp tall. Keep both values equal.
    val mapHeightDp = Dp(bubbleSpec.mediaHeightDp ?: (mapWidthDp.value / 1.5f))
    // Keyed on message and callback, so the reply handler is rebuilt only when one of them
    // changes.
    val replyHandler = remember(message, onReplyClick) { ReplyClickAction(message, onReplyClick) }

    messageBubble(
        group = message,
        isOwnMessage = isOutgoing,
        spec = bubbleSpec,
        modifier = modifier,
        replyPreview = repliedMessage,
        onReplyClick = replyHandler
    ) {
        // This resolves to another LocationMessageItem overload, one that takes a map URL and
        // sizes, not to this function.
        LocationMessageItem(
            mapThumbnailUrl = staticMapUrl,
            latitude = latitude,
            longitude = longitude,
            isOutgoing = isOutgoing,
            mapWidth = mapWidthDp,
            mapHeight = mapHeightDp,
            mediaStyle = mediaStyle,
            layoutTokens = layoutTokens,
            message = message,
            onLocationClick = onLocationClick,
            onLongClick = onLongClick
        )
    }
}
