/*
 * Draws an image message bubble: a fixed-size, rounded image box in a column, with an optional
 * caption below it. Inside the box, layers are stacked in drawing order. The image, or its blurred
 * placeholder, comes first, followed by a dark scrim while loading, then the media preview
 * controls and an options button. When no caption is shown, a gradient carrying the message
 * metadata sits over the bottom edge. All inputs are fixed at construction; invoke only takes the
 * bubble and text colors, and clicks, retries and viewer opening are handled by the callbacks
 * passed in.
 */
package view.component.messageViews

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.chat.status.MessageStatus
import app.chat.BubbleStyle
import dataModel.Attachment
import dataModel.Message
import app.compose.providers.Dimens
import view.component.ImageLoaderWithAuth

/**
 * Content of an image message bubble: the image with its overlays, and the caption below it
 * when [showTransparentOverlay] is set.
 */
internal class ImageMessageContent(private val isMe: Boolean, private val cornerStyle: BubbleStyle, private val bubbleWidth: Float, private val bubbleHeight: Float,private val onLongClick: () -> Unit,private val onBubbleClick: () -> Unit,private val showTransparentOverlay: Boolean,private val senderName: String?,private val message: Message,private val text: String,private val imageLoaded: Boolean,private val showImageProgress: Boolean,private val showImageError: Boolean,private val imageBubbleCornerRadius: Float,private val attachment: Attachment?,private val onOpenMediaViewer: () -> Unit,private val sendActionToConversationScreen: (ChatActionEvent) -> Unit,private val onImageClick: (Message) -> Unit,private val onImageRetry: () -> Unit) {
    /**
     * combinedClickable requires the experimental foundation opt-in.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(
        bubbleColor: Color,
        textColor: Color
    ) {
            // Corner radii are looked up from isMe and cornerStyle and turned into a shape with a
            // separate radius for each corner, used for clipping.
            val corners = MessageBubbleConstants.groupPadding(isMe, cornerStyle, MessageBubbleConstants.GroupDimensions)
            val shape = RoundedCornerShape(
                topStart = corners.topStart.dp,
                topEnd = corners.topEnd.dp,
                bottomEnd = corners.bottomEnd.dp,
                bottomStart = corners.bottomStart.dp
            )
            // The column is fixed to the bubble width, so the image box and the caption below it
            // line up.
            Column(Modifier.width(bubbleWidth.dp)) {
            // clip comes before background and combinedClickable, so the tint and the click ripple
            // are drawn inside the rounded shape.
            var imageBoxModifier = Modifier.width(bubbleWidth.dp).height(bubbleHeight.dp).clip(shape)
                // The 8% black tint serves as a placeholder wherever the image has not been drawn
                // yet.
                imageBoxModifier = imageBoxModifier.background(Color.Black.copy(alpha = 0.08f)).combinedClickable(
                    onLongClick = { onLongClick() },
                    onClick = { onBubbleClick() }
                )
            Box(imageBoxModifier,contentAlignment = Alignment.Center){
                // text holds the image URL here; a blank URL skips the loader and leaves only the
                // tint and the overlays.
                if(!text.isBlank()){
                    // Until imageLoaded, mode 0 of ImageStateUpdater dims the layer to 90% and the
                    // image is blurred by 40 dp. A message still in SENDING state is also drawn at
                    // 0.66 alpha.
                    ImageLoaderWithAuth(url = text,contentDescription = "Image message", modifier = Modifier.fillMaxSize().graphicsLayer { ImageStateUpdater(imageLoaded, 0).invoke(this) }.blur(if(imageLoaded) 0.dp else 40.dp), contentScale = ContentScale.Crop, alpha = if (message.status == MessageStatus.SENDING) 0.66f else 1f, showNetworkState = !imageLoaded )
                }
                // A 25% black scrim darkens the blurred placeholder until the image loads.
                if(!imageLoaded){
                    Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.25f)))
                }
                // Drawn after the image and the scrim, so its controls sit on top of them in the
                // Box.
                ImageMediaPreview(imageLoaded, showImageProgress, showImageError, imageBubbleCornerRadius, attachment, isMe, message, textColor, onOpenMediaViewer, sendActionToConversationScreen, onImageClick, onBubbleClick)
                if (!isMe || !message.hasUploadsInProgress()) {
                    // Options button in the top-right corner, hidden while own uploads are in progress
                    MediaBubbleOptionsButton(onClickOptions = onImageRetry, modifier = Modifier.align(Alignment.TopEnd).padding(Dimens.padding2))
                }


                // Without a caption area, a 36 dp gradient from clear to 45% black is placed under
                // the white metadata so it stays readable over any image.
                if (!showTransparentOverlay) {
                    Box(modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().height(36.dp).background(brush = Brush.verticalGradient(colors = listOf(Color.Transparent, Color.Black.copy(alpha = 0.45f)))))
                    MessageMetadata(message,isMe,Color.White, Modifier.align(Alignment.BottomEnd).padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.padding2))
                }
            }
            // With the caption shown, the metadata moves out of the image and appears below it, at
            // the bubble width.
            if(showTransparentOverlay){
                MediaCaptionWithMetadata(senderName, message, isMe, textColor, bubbleWidth)
            }
            }


    }
}
