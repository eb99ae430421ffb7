/*
 * Renders one page of a photo and video pager: it picks a path for the page's attachment, shows it
 * in a zoomable image and, for videos, adds a play button on top. The resolver's path comes first;
 * when that path is blank, the local and fallback paths are tried under rules that depend on
 * whether an attachment of messageId is selected. Tap and zoom handlers share isPlayingState and
 * currentPageState with the rest of the viewer.
 */
package view.component.messageViews

import actions.StateAction
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import media.AttachmentResolver
import pagerActions.PagerItemAction
import app.chat.status.AttachmentType
import view.component.ZoomableImage

class PhotoPagerContent(
    val attachments: List<PhotoViewerItem>,
    val resolver: AttachmentResolver,
    val fallbackText: String,
    val messageId: String,
    val selectedAttachmentId: String?,
    val pagerState: PagerState,
    val onDownload: Function3<*, *, *, *>,
    val isPlayingState: MutableState<Boolean>,
    val currentPageState: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        // page must be a valid index into attachments, or this lookup throws.
        val item = attachments[page]
        val message = item.message
        val attachment = item.attachment
        val resolvedPath = resolveAttachmentUrl(attachment, resolver)?.takeIf { !it.isBlank() }
        // When the resolver yields nothing, the selected attachment of messageId uses its local
        // path or else fallbackText. With no selection, any item uses its local path. When another
        // attachment is selected, this item gets an empty path: selection x and item y give ""
        // even when y has a local path.
        val displayPath = resolvedPath ?: run {
            val fromMediaMessage = message.id == messageId &&
                selectedAttachmentId != null &&
                attachment.id == selectedAttachmentId
            val localPath = item.localPath
            // the selected attachment may fall back to the given text when it has no local path
            val selectedPath = if (fromMediaMessage) {
                localPath.takeIf { !it.isBlank() } ?: fallbackText.takeIf { !it.isBlank() }
            } else {
                null
            }
            // Also reached when the selected item has neither a local path nor fallback text;
            // selectedAttachmentId is non-null then, so the result is empty.
            selectedPath ?: if (selectedAttachmentId == null) {
                localPath.takeIf { !it.isBlank() } ?: ""
            } else {
                ""
            }
        }
        val isVideo = attachment.type == AttachmentType.VIDEO

        // Keying on the message and attachment ids drops the remembered handlers and interaction
        // state when a page slot shows a different item.
        key(message.id, attachment.id) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clipToBounds(),
                contentAlignment = Alignment.TopStart
            ) {
                // Built once per keyed item and never rebuilt, since remember has no keys here.
                val onTap = remember { StateAction(9, isPlayingState) }
                val onScaleChanged = remember(page, pagerState) {
                    PageZoomHandler(page, pagerState, currentPageState)
                }
                ZoomableImage(displayPath, onTap, onScaleChanged)
                if (isVideo) {
                    val interactionSource = remember { MutableInteractionSource() }
                    val onPlay = remember(item, resolver, onDownload) {
                        PagerItemAction(item, resolver, onDownload, 4)
                    }
                    // The overlay fills the page and shows no ripple, so a tap anywhere on a video
                    // page triggers onPlay.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = onPlay
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = Icons.Filled.PlayArrow,
                            contentDescription = null,
                            modifier = Modifier
                                .size(48.dp)
                                .background(Color.Black.copy(alpha = 0.35f), RoundedCornerShape(50)),
                            tint = Color.White
                        )
                    }
                }
            }
        }
    }
}
