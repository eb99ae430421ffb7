/*
 * Renders a multi-attachment media message as one bubble: a fixed-size clipped box holds the media
 * grid, a centered download overlay, an options button and, when there is no caption, metadata
 * over a dark gradient. With a caption, the caption and metadata sit below the box instead. invoke
 * builds the corner shape from the group padding. It then creates the grid and overlay callbacks
 * inside remember, so each is rebuilt only when its own inputs change.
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import actions.OpenMediaCallback
import bubble.BubbleDimensions
import bubble.BubbleStyle
import callbacks.MediaListCallback
import app.imageloader.CommonUtils
import dataModel.Attachment
import dataModel.Message
import media.MediaDataSource
import utils.mediaDownload.MediaDownloader
import app.compose.providers.Dimens

/**
 * All state and callbacks are fixed when the item is built; invoke reads them plus textColor,
 * which colors only the caption shown when showOverlay is true.
 */
class MediaAlbumMessageItem(
    val isOutgoing: Boolean,
    val layoutConfig: BubbleStyle,
    val itemWidth: Dp,
    val itemHeight: Dp,
    val onMessageLongClick: (Message) -> Unit,
    val message: Message,
    val showOverlay: Boolean,
    val caption: String,
    val dimmed: Boolean,
    val isReadOnly: Boolean,
    val viewState: MessageRowViewState,
    val mediaItems: List<Attachment>,
    val downloadStates: Map<String, MediaDownloadState>,
    val mediaLoader: MediaDataSource,
    val onMediaOpen: (Int, Attachment, Boolean) -> Unit,
    val onMediaLongPress: (Int, Attachment, Boolean, Boolean) -> Unit,
    val downloadManager: MediaDownloader?,
    val onRetry: (Attachment) -> Unit,
    val onCancel: (Attachment) -> Unit,
    val onMessageAction: () -> Unit,
) {
    @Composable
    operator fun invoke(backgroundColor: Color, textColor: Color) {
        // Radii depend on the outgoing side and the media dimensions; each numeric value becomes
        // dp, so a geometry with topEnd 4 gives a 4.dp corner.
        val geometry = CommonUtils.groupPadding(isOutgoing, layoutConfig, BubbleDimensions.Media)
        val bubbleShape: Shape = RoundedCornerShape(
            topStart = geometry.topStart.dp,
            topEnd = geometry.topEnd.dp,
            bottomStart = geometry.bottomStart.dp,
            bottomEnd = geometry.bottomEnd.dp,
        )

        Column(
            modifier = Modifier.width(itemWidth),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            // Clipping here makes every child, including the grid and the gradient, follow the
            // rounded corners; children are drawn in declaration order, so later ones sit on top.
            // A long press reports the whole message.
            Box(
                modifier = Modifier
                    .width(itemWidth)
                    .height(itemHeight)
                    .clip(bubbleShape)
                    .combinedClickable(
                        onLongClick = { onMessageLongClick(message) },
                        onClick = {},
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                // Only the grid is dimmed, to 40% opacity; the overlay, button and metadata drawn
                // later stay fully opaque.
                val gridModifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer {
                        if (dimmed) {
                            alpha = 0.4f
                        }
                    }
                // Keying on the handlers lets recompositions with the same lambdas reuse one
                // callback object for mediaGrid.
                val cellCallback = remember(onMediaOpen, onMediaLongPress) {
                    MediaCellCallback(0, onMediaOpen, onMediaLongPress)
                }
                val openCallback = remember(mediaItems, mediaLoader, onMediaOpen, onMediaLongPress) {
                    OpenMediaCallback(mediaItems, mediaLoader, onMediaOpen, onMediaLongPress, 2)
                }
                // The grid and overlay each get their own AlbumDownloadCallback from the same
                // inputs, differing only in the final integer.
                val gridDownloadCallback = remember(mediaItems, downloadStates, mediaLoader, downloadManager) {
                    AlbumDownloadCallback(mediaItems, downloadStates, mediaLoader, downloadManager, 0)
                }
                // Interaction is on only when the item is not read-only and viewState is inactive;
                // isReadOnly false with isActive true passes false.
                mediaGrid(
                    mediaItems,
                    downloadStates,
                    mediaLoader,
                    !isReadOnly && !viewState.isActive,
                    cellCallback,
                    openCallback,
                    gridDownloadCallback,
                    gridModifier,
                )

                val overlayDownloadCallback = remember(mediaItems, downloadStates, mediaLoader, downloadManager) {
                    AlbumDownloadCallback(mediaItems, downloadStates, mediaLoader, downloadManager, 1)
                }
                val overlayListCallback = remember(mediaItems, downloadManager) {
                    MediaListCallback(3, mediaItems, downloadManager)
                }
                mediaOverlay(
                    message,
                    mediaItems,
                    isOutgoing,
                    viewState,
                    onRetry,
                    onCancel,
                    overlayDownloadCallback,
                    overlayListCallback,
                    Modifier.align(Alignment.Center),
                )

                // Hidden only for an outgoing message with uploads still in progress; incoming
                // messages always show the button.
                if (!(isOutgoing && hasUploadsInProgress(message))) {
                    MediaBubbleOptionsButton(
                        onActionSelected = onMessageAction,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(Dimens.small),
                    )
                }

                // The 36dp gradient, from transparent to 45% black, is declared before the white
                // metadata so it lies underneath and darkens the media behind the text.
                if (!showOverlay) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .height(36.dp)
                            .background(
                                Brush.verticalGradient(
                                    listOf(
                                        Color.Transparent,
                                        Color.Black.copy(alpha = 0.45f),
                                    ),
                                ),
                            ),
                    )
                    MessageMetadata(
                        message = message,
                        isOutgoing = isOutgoing,
                        textColor = Color.White,
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(horizontal = Dimens.medium, vertical = Dimens.small),
                    )
                }
            }

            // With showOverlay true, the caption and metadata sit below the clipped box, limited
            // to itemWidth and colored with textColor.
            if (showOverlay) {
                MediaCaptionWithMetadata(
                    text = caption,
                    message = message,
                    isOutgoing = isOutgoing,
                    color = textColor,
                    contentWidth = itemWidth,
                )
            }
        }
    }
}
