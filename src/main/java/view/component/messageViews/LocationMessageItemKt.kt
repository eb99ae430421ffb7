/*
 * Shows a shared location as a tappable map snapshot inside a message bubble. It parses
 * comma-separated latitude and longitude from the message content and builds a snapshot image URL.
 * It then asks the current bubble sizer for dimensions based on the location type and the reply
 * and forward flags, and passes the result to MessageBubble, whose content is a clipped image box.
 * A tap opens the coordinates, a long press on the image fires onAction, and a long press on the
 * bubble reports the message with its raw content.
 */
package view.component.messageViews

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import app.ui.bubble.BubbleContentTraits
import app.ui.bubble.BubbleKind
import app.ui.bubble.BubbleLayoutContext
import app.ui.bubble.BubbleLayoutLocals
import app.ui.bubble.ItemPlacement
import coil3.compose.AsyncImage
import coil3.compose.LocalPlatformContext
import coil3.request.ImageRequest
import coil3.request.crossfade
import dataModel.Message

@Composable
fun LocationMessageItem(
    message: Message,
    isSender: Boolean,
    replyMessage: Message?,
    onLocationClick: (Double, Double) -> Unit,
    onLongClick: (Message, String?) -> Unit,
    onAction: (Message) -> Unit,
    modifier: Modifier
) {
    // Content such as "35.7,51.4" gives lat 35.7 and lng 51.4; null content, a missing part or a
    // non-numeric part falls back to a fixed default for that coordinate only, so "35.7,x" keeps
    // lat 35.7.
    val coords = message.content?.split(",")
    val lat = coords?.getOrNull(0)?.toDoubleOrNull() ?: 35.6892
    val lng = coords?.getOrNull(1)?.toDoubleOrNull() ?: 51.389

    // Parsimap snapshot image of the coordinates
    val mapUrl = remember(lat, lng) {
        "https://api.parsimap.ir/tile/snapshot?key=YOUR_PARSIMAP_API_KEY&provider=parsimap&labeled_locations=$lng,$lat&height=400&width=600&zoom=15"
    }

    // Sizer, max width and style come from the surrounding bubble configuration, so the same
    // message can size differently in another context.
    val sizer = BubbleLayoutLocals.getBubbleLayoutEngine()
    val maxWidth = BubbleLayoutLocals.getBubbleLayoutAvailableWidthDp()
    val bubbleStyle = BubbleLayoutLocals.getMessageGroupPosition() ?: ItemPlacement.Single
    // Aspect ratio 1.5 requests a 3:2 slot; the caption is null because this bubble shows no text.
    val bubbleSize = sizer.calculate(
        BubbleContentTraits(
            kind = BubbleKind.Location,
            mediaAspectRatio = 1.5f,
            hasReply = replyMessage != null,
            hasForward = message.isForward
        ),
        BubbleLayoutContext(availableWidthDp = maxWidth, isOwnMessage = isSender, groupPosition = bubbleStyle)
    )
    // Width falls back from media width to preferred width to max width; for example, with only a
    // max width of 240, width is 240 dp and height 160 dp.
    val width = (bubbleSize.mediaWidthDp ?: bubbleSize.targetContentWidthDp ?: bubbleSize.maxBubbleWidthDp).dp
    // Snapshot keeps a 3:2 ratio unless the sizer fixes the height
    val height = bubbleSize.mediaHeightDp?.dp ?: (width / 1.5f)

    // Remembered on message and callback so the bubble gets a stable handler; it passes the raw
    // content string, which may be null.
    val onBubbleLongClick: () -> Unit = remember(message, onLongClick) {
        { onLongClick(message, message.content) }
    }

    // The map takes the bubble's corners, the tail corner at the bottom on the sender's side.
    val radius = bubbleSize.cornerRadiusDp.dp
    val tail = bubbleSize.tailCornerRadiusDp.dp
    val mediaShape = RoundedCornerShape(
        topStart = radius,
        topEnd = radius,
        bottomEnd = if (isSender) tail else radius,
        bottomStart = if (isSender) radius else tail
    )

    MessageBubble(
        message = message,
        isOwn = isSender,
        layoutSpec = bubbleSize,
        modifier = modifier,
        replyTo = replyMessage,
        onReplyClick = onBubbleLongClick,
    ) { _, _ ->
        // Clipping before combinedClickable keeps the press indication inside the media shape.
        Box(
            modifier = Modifier
                .size(width = width, height = height)
                .clip(mediaShape)
                .combinedClickable(
                    onLongClick = { onAction(message) },
                    onClick = { onLocationClick(lat, lng) }
                )
        ) {
            // Crop fills the box and trims the snapshot edges when ratios differ; the gray painter
            // shows while the image loads, and crossfade blends the image in.
            AsyncImage(
                model = ImageRequest.Builder(LocalPlatformContext.current)
                    .data(mapUrl)
                    .crossfade(true)
                    .build(),
                contentDescription = "Map Snapshot",
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize(),
                placeholder = androidx.compose.ui.graphics.painter.ColorPainter(Color.Gray)
            )
        }
    }
}
