/*
 * Draws a video message bubble. It shows a cropped thumbnail, clipped to a circle when grouped or
 * to the bubble's media corners otherwise, with a playback overlay, an optional menu button, a
 * size and remaining-time label, and a bottom gradient carrying metadata. Transfer state arrives
 * through isTransferring, transferProgress and attachment and is passed on to the overlay.
 * remainingDurationMs is read during composition, so a loader that writes it later updates the
 * label. When isTransparent is set, the gradient and metadata are dropped and a caption is drawn
 * under the thumbnail instead.
 */
package view.component.messageViews

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import bubble.BubbleStyle
import bubble.BubbleVariant
import dataModel.Attachment
import dataModel.Message
import view.component.CustomImage
import resources.Res
import resources.video_thumbnail
import shape.bubbleCorners
import app.chat.status.AttachmentStatus
import app.chat.status.MessageStatus
import org.jetbrains.compose.resources.stringResource
import app.compose.providers.Dimens

@Composable
private fun VideoMessageBubble(
    contentColor: Color,
    isOutgoing: Boolean,
    mediaStyle: BubbleStyle,
    isGrouped: Boolean,
    bubbleWidth: Dp,
    bubbleHeight: Dp,
    onOpen: () -> Unit,
    onRetry: () -> Unit,
    isTransparent: Boolean,
    mediaUrl: String,
    msg: Message,
    hasOverlay: Boolean,
    messageText: String,
    isTransferring: Boolean,
    transferProgress: Float,
    attachment: Attachment?,
    onCancelTransfer: () -> Unit,
    onAttachmentAction: (String) -> Unit,
    onAttachmentError: (String) -> Unit,
    onMenuClick: () -> Unit,
    remainingDurationMs: MutableState<Long?>
) {
    val corners = bubbleCorners(isOutgoing, mediaStyle, BubbleVariant.MEDIA)
    // Grouped videos ignore the per-corner radii and become circles; otherwise each corner takes
    // its number from bubbleCorners as dp.
    val videoShape = if (isGrouped) CircleShape
    else RoundedCornerShape(
        topStart = corners.topStart.dp,
        topEnd = corners.topEnd.dp,
        bottomEnd = corners.bottomEnd.dp,
        bottomStart = corners.bottomStart.dp
    )

    Column(modifier = Modifier.width(bubbleWidth)) {
        // The box has the fixed bubble size, so the thumbnail fills it and the overlays align to
        // its edges; a plain tap calls onRetry and a long press calls onOpen.
        Box(
            modifier = Modifier
                .width(bubbleWidth)
                .height(bubbleHeight)
                .clip(videoShape)
                .combinedClickable(
                    onLongClick = onOpen,
                    onClick = onRetry
                ),
            contentAlignment = Alignment.Center
        ) {
            // Thumbnail, blurred unless the overlay is shown
            val layerBlock: GraphicsLayerScope.() -> Unit = remember(hasOverlay) {
                { clip = !hasOverlay }
            }
            // Without the overlay the thumbnail is blurred by 40 dp and the layer block clips it
            // to its bounds; the block is remembered per hasOverlay, so it is rebuilt only when
            // that flag flips. A message whose status is SENDING is drawn at 66% opacity.
            CustomImage(
                filePath = mediaUrl,
                contentDescription = stringResource(Res.string.video_thumbnail),
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.LightGray)
                    .graphicsLayer(layerBlock)
                    .blur(if (!hasOverlay) 40.dp else 0.dp),
                contentScale = ContentScale.Crop,
                alpha = if (msg.status == MessageStatus.SENDING) 0.66f else 1f,
                forceRender = true
            )

            VideoPlaybackOverlay(
                hasOverlay,
                isTransferring,
                transferProgress,
                attachment,
                isOutgoing,
                msg,
                contentColor,
                onCancelTransfer,
                onAttachmentAction,
                onAttachmentError
            )

            // Grouped bubbles never get the menu; an ungrouped incoming bubble always gets it, and
            // an outgoing one gets it only when hidesOutgoingMenu returns false.
            if (!isGrouped && (!isOutgoing || !hidesOutgoingMenu(msg))) {
                MessageMenuButton(
                    onMenuClick,
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(Dimens.small)
                )
            }

            // With a null attachment the status is null, which passes the checks below, so the
            // label is still shown, with no size.
            val status = attachment?.status

            // Size and remaining duration
            if (!isGrouped && status != AttachmentStatus.UPLOADING && status != AttachmentStatus.PENDING && !isTransferring) {
                // The size shown is the attachment size when positive, else the plaintext size
                // when positive, else null; for example, size 0 with plaintextSize 2048 shows
                // 2048.
                var displaySize: Long? = null
                val totalSize = attachment?.size
                if (totalSize != null && totalSize > 0) {
                    displaySize = totalSize
                } else {
                    val plaintextSize = attachment?.plaintextSize
                    if (plaintextSize != null && plaintextSize > 0) {
                        displaySize = plaintextSize
                    }
                }

                SpeedLabel(
                    hasOverlay,
                    displaySize,
                    remainingDurationMs.value,
                    Modifier
                        .align(Alignment.BottomStart)
                        .padding(horizontal = Dimens.medium, vertical = Dimens.small)
                )
            }

            // Gradient and metadata appear only on opaque, ungrouped bubbles; the 36 dp strip
            // fades from transparent to 45% black under the white metadata text.
            if (!isTransparent && !isGrouped) {
                // Bottom: gradient and metadata
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .height(36.dp)
                        .background(
                            Brush.verticalGradient(
                                colors = listOf(Color.Transparent, Color.Black.copy(alpha = 0.45f))
                            )
                        )
                )

                // Metadata at bottom-end
                MessageMetadata(
                    msg,
                    isOutgoing,
                    Color.White,
                    Modifier
                        .align(Alignment.BottomEnd)
                        .padding(horizontal = Dimens.medium, vertical = Dimens.small)
                )
            }
        }

        // A transparent bubble puts its text below the clipped thumbnail box, at the same bubble
        // width.
        if (isTransparent) {
            VoiceCaption(
                messageText,
                msg,
                isOutgoing,
                contentColor,
                bubbleWidth
            )
        }
    }
}
