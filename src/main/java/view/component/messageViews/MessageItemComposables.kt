/*
 * Renders a single chat message row and the animated checkbox used when picking messages.
 * MessageItem adapts the caller's callbacks to the current selection mode and reply rules,
 * remembers one ComposableGroup per message id, and provides it together with a fixed
 * left-to-right layout. It then hands off to MessageItemContent, which chooses one renderer from
 * the message's status and type. MessageSelectionCheckbox draws the spring-scaled check circle,
 * and SelectionCheckboxSlot slides it in and out beside a row as selection mode turns on and off.
 */
package view.component.messageViews

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import chat2.ZalveRioUiState
import dataModel.Message
import app.chat.status.AttachmentType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.imageloader.CommonUtils
import view.component.CustomWeightedText
import view.component.SystemMessageItem

@Composable
fun MessageItem(
    message: Message,
    showHeader: Boolean,
    isSelected: Boolean,
    isSelectionMode: Boolean,
    maxWidth: Dp,
    bubbleColor: Color,
    isHighlighted: Boolean,
    onMessageClick: (Message) -> Unit,
    onMessageLongPress: (Message) -> Unit,
    onMessageSelect: (Message) -> Unit,
    onReplyClick: (Message) -> Unit,
    quotedMessage: Message?,
    onAvatarClick: (Message?, ChatItem) -> Unit,
    onDownloadClick: (Message) -> Unit,
    onCancelUploadClick: (Message) -> Unit,
    onSeekChange: (Float) -> Unit,
    onImageFullViewClick: (Message, ChatItem, List<ChatItem>, Int) -> Unit,
    onLocationClick: (Message, LocationData?) -> Unit,
    onVideoClick: (Message, ChatItem, Int) -> Unit,
    onFileClick: (Message) -> Unit,
    playbackState: ZalveRioUiState,
    onPlayPauseClick: (Message, String) -> Unit,
    onSpeedClick: () -> Unit,
    onSeekStart: () -> Unit,
    onRetryClick: (Message) -> Unit,
    onSwipeReply: () -> Unit,
    onDoubleTap: (Message, String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Keyed on message.id, so recompositions of the same message reuse one ComposableGroup, while
    // a row reused for a different message id gets a fresh one.
    val groupScope = remember(message.id) { ComposableGroup() }

    // Every long press first calls groupScope.onLongPress with the current showHeader, then the
    // caller's handler. The same lambda is passed below as both onMessageLongPress and
    // onBubbleLongPress, so both paths behave alike.
    val finalOnMessageLongPress = { longPressed: Message ->
        groupScope.onLongPress(showHeader)
        onMessageLongPress(longPressed)
    }

    // A plain bubble tap selects the message while selection mode is on and opens it otherwise.
    // Documents and audio do not use this lambda; they get finalOnFileClick instead, see below.
    val finalOnMessageClick = { clicked: Message ->
        if (isSelectionMode) {
            onMessageSelect(clicked)
        } else {
            onMessageClick(clicked)
        }
    }

    // Decides which click adapter becomes onMessageClick for the content: for these two types a
    // tap on the bubble goes through finalOnFileClick rather than finalOnMessageClick.
    val isDocumentOrAudio = message.type == MessageType.DOCUMENT || message.type == MessageType.AUDIO

    // In selection mode, taps on the content are routed to onMessageClick for this message
    val finalOnImageFullViewClick = if (isSelectionMode) {
        { _: Message, _: ChatItem, _: List<ChatItem>, _: Int -> onMessageClick(message) }
    } else {
        // Outside selection mode the caller's handler is passed through unchanged, with the same
        // arguments it would have received.
        onImageFullViewClick
    }

    // Like the image adapter, the selection-mode lambda ignores its arguments and always reports
    // the enclosing message, so the chat item and index are dropped.
    val finalOnVideoClick = if (isSelectionMode) {
        { _: Message, _: ChatItem, _: Int -> onMessageClick(message) }
    } else {
        onVideoClick
    }

    // Again the location data is dropped in selection mode; only the enclosing message reaches
    // onMessageClick.
    val finalOnLocationClick = if (isSelectionMode) {
        { _: Message, _: LocationData? -> onMessageClick(message) }
    } else {
        onLocationClick
    }

    // For documents and audio this is the bubble's tap handler. In selection mode it calls
    // onMessageClick(message); otherwise it calls onFileClick with the tapped message.
    val finalOnFileClick = if (isSelectionMode) {
        { _: Message -> onMessageClick(message) }
    } else {
        onFileClick
    }

    // Replies are allowed only when all four checks pass. Selection mode, a deleted message, a
    // system message, or a message still sending or uploading each turns them off. When this is
    // false, the reply callback built below drops the click.
    val showReplyIcon = !isSelectionMode &&
            message.status != MessageStatus.DELETED &&
            message.type != MessageType.SYSTEM &&
            !FileMessageComponents.isSendingOrUploading(message)

    // Forces left-to-right layout inside the row, so bubble contents are not mirrored under a
    // right-to-left locale. It also exposes groupScope to every descendant through
    // LocalGroupScope.
    CompositionLocalProvider(
        LocalLayoutDirection provides LayoutDirection.Ltr,
        LocalGroupScope provides groupScope
    ) {
        // Each handler passed here has already been adapted above. Content renderers receive no
        // selection flags, so selection behaviour reaches them only through these callbacks.
        MessageItemContent(
            message = message,
            showHeader = showHeader,
            maxWidth = maxWidth,
            bubbleColor = bubbleColor,
            quotedMessage = quotedMessage,
            onAvatarClick = onAvatarClick,
            onMessageClick = if (isDocumentOrAudio) finalOnFileClick else finalOnMessageClick,
            onMessageLongPress = finalOnMessageLongPress,
            onBubbleLongPress = finalOnMessageLongPress,
            onImageFullViewClick = finalOnImageFullViewClick,
            onLocationClick = finalOnLocationClick,
            onVideoClick = finalOnVideoClick,
            onReplyClick = { replied -> if (showReplyIcon) onReplyClick(replied) },
            onDownloadClick = onDownloadClick,
            onCancelUploadClick = onCancelUploadClick,
            playbackState = playbackState,
            onPlayPauseClick = onPlayPauseClick,
            onSpeedClick = onSpeedClick,
            onSeekStart = onSeekStart,
            onRetryClick = onRetryClick,
            onSwipeReply = onSwipeReply,
            onDoubleTap = onDoubleTap,
            modifier = modifier
        )
    }
}

@Composable
fun MessageItemContent(
    message: Message,
    showHeader: Boolean,
    maxWidth: Dp,
    bubbleColor: Color,
    quotedMessage: Message?,
    onAvatarClick: (Message?, ChatItem) -> Unit,
    onMessageClick: (Message) -> Unit,
    onMessageLongPress: (Message) -> Unit,
    onBubbleLongPress: (Message) -> Unit,
    onImageFullViewClick: (Message, ChatItem, List<ChatItem>, Int) -> Unit,
    onLocationClick: (Message, LocationData?) -> Unit,
    onVideoClick: (Message, ChatItem, Int) -> Unit,
    onReplyClick: (Message) -> Unit,
    onDownloadClick: (Message) -> Unit,
    onCancelUploadClick: (Message) -> Unit,
    playbackState: ZalveRioUiState,
    onPlayPauseClick: (Message, String) -> Unit,
    onSpeedClick: () -> Unit,
    onSeekStart: () -> Unit,
    onRetryClick: (Message) -> Unit,
    onSwipeReply: () -> Unit,
    onDoubleTap: (Message, String) -> Unit,
    modifier: Modifier = Modifier,
) {

    // Status is checked before type, so a deleted message of any type, including system and
    // call-log messages, renders as a deleted placeholder.
    if (message.status == MessageStatus.DELETED) {
        DeletedMessageItem(
            message = message,
            showHeader = showHeader,
            modifier = modifier
        )
        // The early return keeps the type dispatch below from also rendering the deleted message.
        return
    }

    // Exactly one renderer runs per message type. Each branch forwards only the callbacks that
    // renderer takes, so, for example, only CALL_LOG uses onReplyClick.
    when (message.type) {
        MessageType.TEXT -> {
            // Text is the only renderer whose long-press callback takes no argument. The lambda
            // binds the current message into it.
            TextMessageItem(
                message = message,
                maxWidth = maxWidth,
                showHeader = showHeader,
                quotedMessage = quotedMessage,
                onAvatarClick = onAvatarClick,
                onMessageLongPress = { onMessageLongPress(message) },
                modifier = modifier
            )
        }

        MessageType.VOICE -> {
            VoiceMessageItem(
                message = message,
                showHeader = showHeader,
                quotedMessage = quotedMessage,
                bubbleColor = bubbleColor,
                playbackState = playbackState,
                onPlayPauseClick = onPlayPauseClick,
                onSpeedClick = onSpeedClick,
                onSeekStart = onSeekStart,
                onRetryClick = onRetryClick,
                onSwipeReply = onSwipeReply,
                onDoubleTap = onDoubleTap,
                onAvatarClick = onAvatarClick,
                onMessageClick = onMessageClick,
                onMessageLongPress = onBubbleLongPress,
                modifier = modifier
            )
        }

        // Images, videos and GIFs share this branch; the attachment count decides between an album
        // and a single item.
        MessageType.IMAGE, MessageType.VIDEO, MessageType.GIF -> {
            val hasMultipleAttachments = CommonUtils.hasMultipleMediaAttachments(message)

            if (hasMultipleAttachments) {
                // The album receives the full-view and video handlers unchanged, so it supplies
                // its own chat items, list and index. The cancel-upload callback captures the
                // whole message.
                MediaAlbumComposables.mediaAlbumMessageItem(
                    message = message,
                    showHeader = showHeader,
                    quotedMessage = quotedMessage,
                    onAvatarClick = onAvatarClick,
                    onMessageClick = onMessageClick,
                    onMessageLongPress = onBubbleLongPress,
                    onImageClick = onImageFullViewClick,
                    onVideoClick = onVideoClick,
                    onDownloadClick = onDownloadClick,
                    onCancelUploadClick = { onCancelUploadClick(message) },
                    modifier = modifier
                )
            } else {
                // Null when the message has no attachments. The safe call below then compares null
                // with VIDEO, which is false, so IMAGE and GIF messages without attachments fall
                // through to ImageMessageItem.
                val singleAttachment = message.attachments.firstOrNull()

                // The first attachment can override the message type. An IMAGE or GIF message
                // whose first attachment is a VIDEO renders as a video, while a VIDEO message
                // always does.
                if (message.type == MessageType.VIDEO || singleAttachment?.type == AttachmentType.VIDEO) {
                    VideoMessageItem(
                        message = message,
                        showHeader = showHeader,
                        quotedMessage = quotedMessage,
                        onAvatarClick = onAvatarClick,
                        onMessageClick = onMessageClick,
                        onMessageLongPress = onBubbleLongPress,
                        onVideoClick = { chatItem: ChatItem -> onVideoClick(message, chatItem, 0) },
                        onDownloadClick = onDownloadClick,
                        onCancelUploadClick = { onCancelUploadClick(message) },
                        modifier = modifier
                    )
                } else {
                    // A single image opens full view as a one-item gallery. The chat item wraps
                    // the clicked message, the surrounding list is empty, and the index is 0.
                    ImageMessageItem(
                        message = message,
                        showHeader = showHeader,
                        quotedMessage = quotedMessage,
                        onAvatarClick = onAvatarClick,
                        onMessageClick = onMessageClick,
                        onMessageLongPress = onBubbleLongPress,
                        onImageClick = { clicked: Message ->
                            onImageFullViewClick(clicked, ChatItem.MessageItem(clicked), emptyList(), 0)
                        },
                        onDownloadClick = onDownloadClick,
                        onCancelUploadClick = { onCancelUploadClick(message) },
                        modifier = modifier
                    )
                }
            }
        }

        // Video notes reuse the single-video renderer. Index 0 is reported because there is only
        // one item.
        MessageType.VIDEO_NOTE -> {
            VideoMessageItem(
                message = message,
                showHeader = showHeader,
                quotedMessage = quotedMessage,
                onAvatarClick = onAvatarClick,
                onMessageClick = onMessageClick,
                onMessageLongPress = onBubbleLongPress,
                onVideoClick = { chatItem: ChatItem -> onVideoClick(message, chatItem, 0) },
                onDownloadClick = onDownloadClick,
                onCancelUploadClick = { onCancelUploadClick(message) },
                modifier = modifier
            )
        }

        // Audio files get the shared playback state and controls like voice messages. They receive
        // no click, long-press, quote or avatar callbacks here.
        MessageType.AUDIO -> {
            AudioFileMessageItem(
                message = message,
                showHeader = showHeader,
                playbackState = playbackState,
                onPlayPauseClick = onPlayPauseClick,
                onSpeedClick = onSpeedClick,
                onSeekStart = onSeekStart,
                onRetryClick = onRetryClick,
                onDownloadClick = onDownloadClick,
                modifier = modifier
            )
        }

        // The location handler is passed through, so in selection mode MessageItem has already
        // reduced it to onMessageClick(message).
        MessageType.LOCATION -> {
            LocationMessageItem(
                message = message,
                showHeader = showHeader,
                quotedMessage = quotedMessage,
                onLocationClick = onLocationClick,
                onAvatarClick = onAvatarClick,
                onDownloadClick = onDownloadClick,
                modifier = modifier
            )
        }

        // The onMessageClick received here is finalOnFileClick, so tapping the document bubble
        // opens the file, or reports the message while selecting.
        MessageType.DOCUMENT -> {
            FileMessageItem(
                message = message,
                showHeader = showHeader,
                quotedMessage = quotedMessage,
                onAvatarClick = onAvatarClick,
                onMessageClick = onMessageClick,
                onMessageLongPress = onBubbleLongPress,
                onCancelUploadClick = { onCancelUploadClick(message) },
                modifier = modifier
            )

        }

        // System messages take only the message and modifier, with no header, quote or callbacks.
        MessageType.SYSTEM -> {
            SystemMessageItem(
                message = message,
                modifier = modifier
            )
        }

        MessageType.CALL_LOG -> {

            // The call-back action is wired to onReplyClick. From MessageItem that callback passes
            // clicks through only while showReplyIcon is true.
            CallLogComposables.renderCallLogMessageItem(
                message = message,
                showHeader = showHeader,
                modifier = modifier,
                onCallBackClick = onReplyClick,
                onDownloadClick = onDownloadClick
            )


        }


    }
}


/**
 * The outline ring stays visible at all times, and a filled circle grows from nothing to full size
 * when isSelected becomes true.
 */
@Composable
fun MessageSelectionCheckbox(
    isSelected: Boolean,
    modifier: Modifier = Modifier
) {
    // Springs toward 1 when selected and 0 when not. The medium-bouncy damping lets the value pass
    // the target briefly before settling.
    val fillFraction by animateFloatAsState(
        targetValue = if (isSelected) 1f else 0f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessMediumLow
        ),
        label = "MessageSelectionCheckboxFill"
    )

    // The outer 22 dp box fixes the checkbox's layout size. The scaling below changes only
    // drawing, so the animation never moves neighbouring content.
    Box(
        modifier = modifier
            .size(22.dp),
        contentAlignment = Alignment.Center
    ) {
        // Background circle with outline
        Box(
            modifier = Modifier
                .fillMaxSize()
                .border(
                    width = 2.dp,
                    color = MaterialTheme.colorScheme.outline,
                    shape = CircleShape
                )
        )

        // Filled circle with checkmark
        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer {
                    // Scaling happens in the graphics layer around the box's centre. At
                    // fillFraction 0.5 the filled circle is drawn 11 dp wide inside the 22 dp
                    // ring.
                    scaleX = fillFraction
                    scaleY = fillFraction
                }
                .background(
                    color = MaterialTheme.colorScheme.primary,
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // The glyph appears only once the fill passes 0.4, and it disappears as soon as a
            // deselect animation drops below 0.4, before the circle has fully shrunk.
            if (fillFraction > 0.4f) { // Show check after a bit of scale
                CustomWeightedText(
                    "\u2713",
                    color = MaterialTheme.colorScheme.onPrimary,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}


/**
 * Reserves horizontal space for the checkbox only while selection mode is on, animating the width
 * so the row shifts smoothly.
 */
@Composable
fun SelectionCheckboxSlot(
    isSelectionMode: Boolean,
    isSelected: Boolean,
    startPadding: Dp,
    endPadding: Dp
)
{
    // Entry expands with a bouncy spring while fading in; exit shrinks and fades with non-bouncy
    // springs. Once the exit animation ends, the checkbox leaves composition.
    AnimatedVisibility(
        visible = isSelectionMode,
        enter = expandHorizontally(
            animationSpec = spring(
                dampingRatio = Spring.DampingRatioMediumBouncy,
                stiffness = Spring.StiffnessMediumLow
            )
        ) + fadeIn(
            animationSpec = spring(
                stiffness = Spring.StiffnessMediumLow
            )
        ),
        exit = shrinkHorizontally(
            animationSpec = spring(
                stiffness = Spring.StiffnessMediumLow
            )
        ) + fadeOut(
            animationSpec = spring(
                stiffness = Spring.StiffnessMediumLow
            )
        )
    ) {
        // The padding sits inside the animated content, so a hidden slot collapses to zero width,
        // padding included.
        MessageSelectionCheckbox(
            isSelected = isSelected,
            modifier = Modifier.padding(start = startPadding, end = endPadding)
        )
    }
}
