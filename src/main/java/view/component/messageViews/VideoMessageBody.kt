/*
 * Renders a video message bubble. The thumbnail is clipped to a circle or to the bubble's resolved
 * corner radii, and a transfer progress overlay, an options button, a size and duration badge and
 * the message metadata are layered on top, with an optional caption below. The caller owns all
 * state, and durationMs is only read here. A tap calls onOpenAttachment and a long press calls
 * onSelect, while the download, external-open and playback callbacks go to videoProgressOverlay.
 * Which layers appear depends on videoIsCircle, isOutgoing, isRevealed, showMediaOverlay and the
 * primary attachment's status.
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.CircleShape
import app.ui.bubble.BubbleCornerRadii
import app.ui.bubble.BubbleLayoutTokens
import dataModel.Attachment
import dataModel.Message
import view.component.ImageLoaderWithAuth
import app.chat.status.AttachmentStatus
import app.chat.status.MessageStatus
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.video_thumbnail
import shape.resolveCornerRadii
import app.compose.providers.Dimens

@Composable
internal fun VideoMessageBody(
    isOutgoing: Boolean,
    cornerRadii: BubbleCornerRadii?,
    videoIsCircle: Boolean,
    videoBubbleWidth: Dp,
    videoBubbleHeight: Dp,
    onSelect: () -> Unit,
    onOpenAttachment: () -> Unit,
    showMediaOverlay: Boolean,
    thumbnailCaption: String,
    message: Message,
    isRevealed: Boolean,
    thumbnailPath: String,
    attachmentProgressVisible: Boolean,
    attachmentProgress: Float,
    primaryAttachment: Attachment?,
    onDownloadAttachment: () -> Unit,
    onOpenAttachmentExternally: (String) -> Unit,
    onStartPlayback: (String) -> Unit,
    onOptionsClick: () -> Unit,
    durationMs: MutableState<Long?>,
    bubbleColor: Color,
    contentColor: Color
): Unit {
    // Radii come from the bubble's side, the given radii and BubbleLayoutTokens.DEFAULT; they are
    // only used when the video is not a circle.
    val resolvedCornerRadii = resolveCornerRadii(isOutgoing, cornerRadii, BubbleLayoutTokens.DEFAULT)
    val shape = if (videoIsCircle) CircleShape else RoundedCornerShape(
        topStart = resolvedCornerRadii.topStartDp.dp,
        topEnd = resolvedCornerRadii.topEndDp.dp,
        bottomStart = resolvedCornerRadii.bottomStartDp.dp,
        bottomEnd = resolvedCornerRadii.bottomEndDp.dp
    )

    // The column has the same width as the video box, and the caption below is given that same
    // width.
    Column(modifier = Modifier.width(videoBubbleWidth)) {
        // Because clip comes before combinedClickable, the press ripple is drawn inside the circle
        // or rounded shape.
        Box(
            modifier = Modifier
                .width(videoBubbleWidth)
                .height(videoBubbleHeight)
                .clip(shape)
                .combinedClickable(onLongClick = onSelect, onClick = onOpenAttachment),
            contentAlignment = Alignment.Center
        ) {
            // Only incoming videos that are not yet revealed get the 40 dp blur; outgoing videos
            // are always sharp. While the video is unrevealed, the layer clip keeps the blurred
            // pixels within the box.
            ImageLoaderWithAuth(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.LightGray)
                    .graphicsLayer { clip = !isRevealed }
                    .blur(
                        if (isRevealed || isOutgoing) 0.dp else 40.dp
                    ),
                imagePath = thumbnailPath,
                contentDescription = stringResource(Res.string.video_thumbnail),
                contentScale = ContentScale.Crop,
                imageAlpha = if (message.status == MessageStatus.SENDING) 0.66f else 1f, // Dimmed while sending
                isVideoThumbnail = true
            )

            // Drawn after the thumbnail, so it stacks above it in the Box.
            videoProgressOverlay(
                isRevealed = isRevealed,
                attachmentProgressVisible = attachmentProgressVisible,
                attachmentProgress = attachmentProgress,
                primaryAttachment = primaryAttachment,
                isOutgoing = isOutgoing,
                message = message,
                textColor = contentColor,
                onDownloadAttachment = onDownloadAttachment,
                onOpenAttachmentExternally = onOpenAttachmentExternally,
                onStartPlayback = onStartPlayback
            )

            // Options button, hidden for circle videos and for own messages still uploading
            if (!videoIsCircle && (!isOutgoing || !message.hasUploadingAttachment())) {
                // For incoming messages, hasUploadingAttachment is never consulted, so a
                // non-circle incoming video always shows the button.
                mediaBubbleOptionsButton(
                    onOptionsClick,
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(Dimens.small)
                )
            }

            // Size and duration badge while no transfer is in progress
            if (!videoIsCircle && primaryAttachment?.status != AttachmentStatus.UPLOADING && 
                primaryAttachment?.status != AttachmentStatus.PENDING && (!attachmentProgressVisible || isOutgoing)) {
                // Incoming videos show the badge only while no progress is visible, and outgoing
                // videos show it even during progress, unless the status is UPLOADING or PENDING.
                // A null primaryAttachment passes both status checks, so the badge still shows,
                // with a null size. Example: an incoming, unrevealed video gets isLoaded = false,
                // while any outgoing video gets true.
                val isLoaded = isRevealed || isOutgoing
                // Falls back to plaintextSize when size is missing or not positive; for example,
                // size 0 with plaintextSize 2048 gives 2048, and if neither is positive the result
                // is null.
                val sizeBytes = primaryAttachment?.size?.takeIf { it > 0 }
                    ?: primaryAttachment?.plaintextSize?.takeIf { it > 0 }

                // Reading durationMs.value during composition means the badge recomposes when a
                // loader writes a duration.
                videoBottomStartBadge(
                    isLoaded = isLoaded,
                    sizeBytes = sizeBytes,
                    durationMs = durationMs.value,
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(Dimens.medium, Dimens.small)
                )
            }

            // Without the caption overlay, the metadata sits on the thumbnail in white over a 36
            // dp gradient that runs from transparent to 45% black, which keeps the text readable;
            // circle videos get neither.
            if (showMediaOverlay.not() && videoIsCircle.not()) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .height(36.dp)
                        .background(
                            Brush.verticalGradient(
                                colors = listOf(
                                    Color.Transparent,
                                    Color.Black.copy(alpha = 0.45f)
                                )
                            )
                        )
                )
                messageMetadata(
                    message,
                    isOutgoing,
                    Color.White,
                    Modifier
                        .align(Alignment.BottomEnd)
                        .padding(Dimens.medium, Dimens.small)
                )
            }
        }

        // With the overlay, the metadata moves below the thumbnail together with the caption and
        // is drawn in contentColor instead of white.
        if (showMediaOverlay) {
            mediaCaptionWithMetadata(
                thumbnailCaption,
                message,
                isOutgoing,
                contentColor,
                videoBubbleWidth,
                null
            )
        }
    }
}
