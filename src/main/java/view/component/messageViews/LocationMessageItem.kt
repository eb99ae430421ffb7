/*
 * Renders a chat message that carries a location as a tappable static map inside a message bubble.
 * The top-level composable parses coordinates from the message text and builds a snapshot image
 * URL from them. It asks the bubble layout context for a size, then hands everything to a
 * LocationMessageItem content block that messageBubble receives as its trailing content. The
 * class's invoke draws the clipped map with a centered pin and, below it, the caption and metadata
 * row. Taps report the coordinates and long presses report the message.
 */
package view.component.messageViews

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.bubble.BubbleContentTraits
import app.ui.bubble.BubbleKind
import app.ui.bubble.BubbleLayoutTokens
import app.ui.bubble.CornerStyle
import app.ui.bubble.bubbleCornerRadii
import app.ui.theme.ResourceManager
import bubble.BubbleMediaStyle
import bubble.BubbleScreenSpec
import bubble.currentBubbleAvailableWidth
import bubble.currentBubbleLayoutContext
import bubble.currentBubbleLayoutTokens
import dataModel.Message
import dataModel.Status
import view.component.ImageLoaderWithAuth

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
    // Only the first two comma-separated parts are read, and any extra parts are ignored: content
    // "12.5,40.1" gives latitude 12.5 and longitude 40.1. Each coordinate falls back to its own
    // default independently, so "12.5" alone keeps latitude 12.5 and takes the default longitude.
    val latitude = locationParts?.getOrNull(0)?.toDoubleOrNull() ?: 35.6892
    val longitude = locationParts?.getOrNull(1)?.toDoubleOrNull() ?: 51.389
    // Keyed on both coordinates, so the URL string is rebuilt only when they change. The label
    // lists longitude before latitude, and the requested 600 by 400 size matches the 1.5 aspect
    // ratio given to the layout calculation below.
    val staticMapUrl = remember(latitude, longitude) {
        "https://api.parsimap.ir/tile/snapshot?key=YOUR_PARSIMAP_API_KEY&provider=parsimap" +
            "&labeled_locations=$longitude,$latitude" +
            "&height=400&width=600&zoom=15"
    }

    // The layout context, available width and tokens come from the current bubble environment and
    // feed the size calculation; the tokens are also passed on to the map content.
    val bubbleLayoutContext = currentBubbleLayoutContext()
    val availableWidth = currentBubbleAvailableWidth()
    val layoutTokens = currentBubbleLayoutTokens()
    val mediaStyle = BubbleMediaStyle.Framed
    // The spec combines what the bubble holds (a location with a 1.5 width-to-height map, plus
    // reply and forward flags) with the screen side and available width.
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
    // Width takes the first non-null value of the exact media width, the media max width and the
    // target content width.
    val mapWidthDp = Dp(bubbleSpec.mediaWidthDp ?: bubbleSpec.mediaMaxWidthDp ?: bubbleSpec.targetContentWidthDp)
    // Without an explicit media height the map keeps the 1.5 ratio, so a 240 dp width gives a 160
    // dp height.
    val mapHeightDp = Dp(bubbleSpec.mediaHeightDp ?: (mapWidthDp.value / 1.5f))
    // Remembered so the same handler instance is passed to messageBubble until the message or the
    // callback changes.
    val replyHandler = remember(message, onReplyClick) { ReplyClickAction(message, onReplyClick) }

    // repliedMessage is passed as the reply preview, and the trailing block supplies the map
    // content.
    messageBubble(
        group = message,
        isOwnMessage = isOutgoing,
        spec = bubbleSpec,
        modifier = modifier,
        replyPreview = repliedMessage,
        onReplyClick = replyHandler
    ) {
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

/**
 * Map content object that implements a composable function of two colors, so it can be invoked
 * like a composable lambda; the second color is used as the caption text color.
 */
class LocationMessageItem(
    private val isSelf: Boolean,
    private val bubbleSpec: CornerStyle,
    private val cornerStyle: BubbleLayoutTokens,
    private val itemWidth: Dp,
    private val itemHeight: Dp,
    private val onSelect: (Message) -> Unit,
     val message: Message,
    private val onAction: (Double, Double) -> Unit,
    private val latitude: Double,
    private val longitude: Double,
    private val imageUrl: String,
) : @Composable (
    hour: androidx.compose.ui.graphics.Color,
    min : androidx.compose.ui.graphics.Color,
) -> Unit {
    /**
     * Lays out a column of fixed itemWidth: the map box of itemWidth by itemHeight on top, then
     * the caption row.
     */
    @Composable
    override fun invoke(
        hour: androidx.compose.ui.graphics.Color,
        min : androidx.compose.ui.graphics.Color,
    ) {
        // Top corners follow the bubble side, bottom corners use the item's radius
        val cornerRadii = bubbleCornerRadii(isSelf, bubbleSpec, BubbleLayoutTokens.Media)
        val Media_topStartCornerSize = cornerRadii.topStartDp.dp
        val Media_topEndCornerSize = cornerRadii.topEndDp.dp
        val Media_bottomEndCornerSize  =  cornerStyle.cornerRadiusDp.dp
        val Media_bottomStartCornerSize = cornerStyle.cornerRadiusDp.dp

        Column(
            modifier = Modifier
                .width(itemWidth)
            ,
            verticalArrangement = Arrangement.Top
        ) {

                // The clip comes before the background and the click handling, so the gray fill
                // and the press ripple both stay inside the rounded shape. A long press sends the
                // message to onSelect, and a tap sends latitude and longitude to onAction.
                Box(
                    modifier = Modifier
                        .width(itemWidth)
                        .height(itemHeight)
                        .clip(
                            RoundedCornerShape(
                                Media_topStartCornerSize,
                                Media_topEndCornerSize,
                                Media_bottomEndCornerSize,
                                Media_bottomStartCornerSize
                            )
                        )
                        .background(Color.LightGray.copy(alpha = 0.5f))
                        .combinedClickable(
                            onLongClick = {
                                onSelect(message)
                            },
                            onClick = {
                                onAction(latitude, longitude)
                            }
                        ),
                    contentAlignment = Alignment.Center
                ) {

                    // Crop scaling fills the whole box, trimming the snapshot if its ratio differs
                    // from itemWidth by itemHeight; the translucent gray background shows wherever
                    // the image has not drawn.
                    ImageLoaderWithAuth(
                        imageUrl = imageUrl,
                        contentDescription = "Location Map",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )

                // Declared after the image so the pin draws on top of it, centered by the box's
                // contentAlignment; the null contentDescription leaves it out of accessibility
                // output.
                Icon(
                    imageVector = Icons.Default.LocationOn,
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                    tint = Color.Red
                )
            }

            // Padding is start, top, end, bottom: small on the sides and large above and below the
            // caption.
            Box(   modifier = Modifier
                .fillMaxWidth()
                .padding(
                    ResourceManager.spacing.small,
                    ResourceManager.spacing.large,
                    ResourceManager.spacing.small,
                    ResourceManager.spacing.large
                )
            ) {
                            // The caption is pinned to the end side of the row; deleted messages
                            // take the theme's onSurface color instead of the passed-in second
                            // color.
                            MessageBubble.mediaCaptionWithMetadata(
                                message = message,
                                isSelf = isSelf,
                                textColor = if (message.status == Status.DELETED) {
                                    MaterialTheme.colorScheme.onSurface
                                } else {
                                    min
                                },
                                modifier = Modifier.align(alignment= Alignment.CenterEnd),
                            )
            }
        }
    }
}
