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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.bubble.BubbleLayoutTokens
import app.ui.bubble.CornerStyle
import app.ui.bubble.bubbleCornerRadii
import app.ui.theme.ResourceManager
import dataModel.Message
import dataModel.Status
import view.component.ImageLoaderWithAuth

/**
 * Shows a location message as a map thumbnail with a centered pin, plus a caption row below. A tap
 * passes the coordinates to onAction and a long press passes the message to onSelect.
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
    @Composable
    override fun invoke(
        hour: androidx.compose.ui.graphics.Color,
        min : androidx.compose.ui.graphics.Color,
    ) {
        // Top corners follow the bubble side, bottom corners use the item's radius
        val cornerRadii = bubbleCornerRadii(isSelf, bubbleSpec, BubbleLayoutTokens.Media)
        val Media_topStartCornerSize = cornerRadii.topStartDp.dp
        val Media_topEndCornerSize = cornerRadii.topEndDp.dp
        // Both bottom corners take the same radius from cornerStyle, so the bottom edge is
        // symmetric whichever side the bubble sits on.
        val Media_bottomEndCornerSize  =  cornerStyle.cornerRadiusDp.dp
        val Media_bottomStartCornerSize = cornerStyle.cornerRadiusDp.dp

        Column(
            modifier = Modifier
                .width(itemWidth)
            ,
            verticalArrangement = Arrangement.Top
        ) {

                // clip comes before background and combinedClickable so the gray fill and the
                // press indication stay inside the rounded shape. The gray shows wherever the map
                // image does not draw.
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

                    // Crop fills the whole width by height box and trims the overflow instead of
                    // letterboxing.
                    ImageLoaderWithAuth(
                        imageUrl = imageUrl,
                        contentDescription = "Location Map",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )

                // Declared after the image so it draws on top of the map, centered by the Box's
                // contentAlignment.
                Icon(
                    imageVector = Icons.Default.LocationOn,
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                    tint = Color.Red
                )
            }

            // Padding order is start, top, end, bottom: small horizontally, large vertically.
            Box(   modifier = Modifier
                .fillMaxWidth()
                .padding(
                    ResourceManager.spacing.small,
                    ResourceManager.spacing.large,
                    ResourceManager.spacing.small,
                    ResourceManager.spacing.large
                )
            ) {
                            MessageBubble.mediaCaptionWithMetadata(
                                message = message,
                                isSelf = isSelf,
                                textColor = if (message.status == Status.DELETED) {
                                    // Deleted messages use the theme's onSurface color and ignore
                                    // the caller's color.
                                    MaterialTheme.colorScheme.onSurface
                                } else {
                                    // Only the second invoke argument colors the caption.
                                    min
                                },
                                modifier = Modifier.align(alignment= Alignment.CenterEnd),
                            )
            }
        }
    }
}
