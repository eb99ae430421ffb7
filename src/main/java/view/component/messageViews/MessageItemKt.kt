/*
 * Draws one chat message row and decides where each tap and long press goes. MessageItem builds
 * the row: an animated selection checkbox followed by the message content. It also rewires the
 * click callbacks according to whether selection mode is on and whether the message still allows
 * interaction. MessageItemContent first catches deleted and undecryptable messages, then branches
 * on the message type to a type-specific composable. A per-message MessageItemState is shared with
 * every descendant through LocalMessageItemState, and the whole subtree is forced to left-to-right
 * layout.
 */
package view.component.messageViews

import chat2.ZalveRioUiState
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import view.component.SystemMessageItem
import view.component.CustomTexts.customStringText
import dataModel.Attachment
import dataModel.Message
import app.chat.status.AttachmentType
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import util.isMultiMediaGroup

/**
 * Row entry point for one message. It derives the tap and long-press handlers from isSelected,
 * isSelectionEnabled and the message status, then passes them, with all other callbacks unchanged,
 * to MessageItemContent. The modifier passed in is applied to the outer Row, not to the bubble.
 */
@Composable
fun MessageItem(
    message: Message,
    isSelected: Boolean,
    isMine: Boolean,
    isSelectionEnabled: Boolean,
    alpha: Float,
    timestampMillis: Long,
    isLastInGroup: Boolean,
    onMessageClick: (Message) -> Unit,
    onMessageLongPress: (Message) -> Unit,
    onMessageSelect: (Message) -> Unit,
    onReplyClick: (Message) -> Unit,
    replyTo: Message?,
    onQuoteClick: (Message, Int) -> Unit,
    onAvatarClick: (Message) -> Unit,
    onReactionClick: (Message) -> Unit,
    onMenuAction: (Message) -> Unit,
    onImageFullViewClick: (Message, Int, Int, Int) -> Unit,
    onLocationClick: (Message, Int) -> Unit,
    onVideoClick: (Message, Int, Int) -> Unit,
    onDocumentClick: (Message) -> Unit,
    uiState: ZalveRioUiState,
    onPollVote: (Message, Int) -> Unit,
    onRetry: () -> Unit,
    onCancelUpload: () -> Unit,
    onTextLongClick: (Message) -> Unit,
    onAudioAction: () -> Unit,
    onVoiceAction: (Message, Int) -> Unit,
    modifier: Modifier
) {
    // Keyed on message.id, so recomposing the same message keeps its state. A different id in this
    // slot gets a fresh MessageItemState.
    val itemState = remember(message.id) { MessageItemState() }

    // A long press on a message that is already selected does nothing; only an unselected message
    // forwards to onMessageLongPress. The isSelected key rebuilds the lambda when selection
    // changes, so it never tests a stale flag.
    val onLongClick = remember(isSelected, onMessageLongPress, itemState) {
        { pressed: Message ->
            if (!isSelected) {
                onMessageLongPress(pressed)
            }
        }
    }

    // A single handler used for both taps and, in some cases, long presses. With selection mode on
    // it calls onMessageSelect, otherwise onMessageClick. The keys rebuild it when the mode
    // toggles.
    val selectionCallback = remember(isSelectionEnabled, onMessageClick, onMessageSelect) {
        { clicked: Message ->
            if (isSelectionEnabled) {
                onMessageSelect(clicked)
            } else {
                onMessageClick(clicked)
            }
        }
    }

    // Document and audio bubbles get weight with fill = false, so they take only the width they
    // measure, up to the space left after the checkbox. All other types are stretched to fill that
    // space.
    val isDocumentOrAudio = message.type == MessageType.DOCUMENT || message.type == MessageType.AUDIO

    // Bubble content click actions; in selection mode every one of them goes to onMessageClick
    val onImageClick: (Message, Int, Int, Int) -> Unit = if (isSelectionEnabled) {
        // The wrapper ignores the image, index and offset arguments and always reports this item's
        // message.
        remember(onMessageClick, message) { { _: Message, _: Int, _: Int, _: Int -> onMessageClick(message) } }
    } else onImageFullViewClick
    val onVideoClickInternal: (Message, Int, Int) -> Unit = if (isSelectionEnabled) {
        remember(onMessageClick, message) { { _: Message, _: Int, _: Int -> onMessageClick(message) } }
    } else onVideoClick
    val onLocationClickInternal: (Message, Int) -> Unit = if (isSelectionEnabled) {
        remember(onMessageClick, message) { { _: Message, _: Int -> onMessageClick(message) } }
    } else onLocationClick
    val onDocumentClickInternal: (Message) -> Unit = if (isSelectionEnabled) {
        remember(onMessageClick, message) { { _: Message -> onMessageClick(message) } }
    } else onDocumentClick

    // A message counts as non-interactive when its status is DELETED or its decryption failed.
    // MessageItemContent uses the same test to choose DeletedMessageItem.
    val isNonInteractive = message.status == MessageStatus.DELETED || message.isDecryptionFailed()
    // Decides what a long press does. When true, the long press goes through onLongClick to
    // onMessageLongPress. When false, it uses selectionCallback, so in selection mode a long press
    // behaves like a tap. For example, with selection enabled this is false and a long press calls
    // onMessageSelect. System messages, uploading messages and non-interactive messages also fall
    // back to selectionCallback.
    val showDefaultMenu = !isNonInteractive && !isSelectionEnabled && message.type != MessageType.SYSTEM && !message.isMessageUploading()
    // Forcing Ltr keeps the checkbox at the left edge and the bubble layout unmirrored, whatever
    // the locale's direction.
    CompositionLocalProvider(
        LocalLayoutDirection provides LayoutDirection.Ltr,
        LocalMessageItemState provides itemState
    ) {
        // Rows that end a group get 6.dp below them instead of 2.dp, which leaves a wider gap
        // between groups than inside one.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(bottom = if (isLastInGroup) 6.dp else 2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Placed before the content in the Row, so when it expands it pushes the bubble
            // sideways rather than overlapping it.
            SelectionCheckboxSlot(
                visible = isSelectionEnabled,
                isSelected = isSelected,
                startPadding = 12.dp,
                endPadding = 4.dp
            )
            // The bubble-level tap always goes through selectionCallback. Only the long press
            // varies, following showDefaultMenu.
            MessageItemContent(
                message = message,
                isSelected = isSelected,
                onReply = { onReplyClick(message) },
                isMine = isMine,
                alpha = alpha,
                timestampMillis = timestampMillis,
                replyTo = replyTo,
                onQuoteClick = onQuoteClick,
                onAvatarClick = onAvatarClick,
                onReactionClick = onReactionClick,
                onMenuAction = onMenuAction,
                onImageFullViewClick = onImageClick,
                onLocationClick = onLocationClickInternal,
                onVideoClick = onVideoClickInternal,
                onDocumentClick = onDocumentClickInternal,
                onMessageLongPress = if (showDefaultMenu) onLongClick else selectionCallback,
                onMessageClick = selectionCallback,
                uiState = uiState,
                onPollVote = onPollVote,
                onRetry = onRetry,
                onCancelUpload = onCancelUpload,
                onTextLongClick = onTextLongClick,
                onAudioAction = onAudioAction,
                onVoiceAction = onVoiceAction,
                modifier = Modifier.weight(1f, fill = !isDocumentOrAudio)
            )
        }
    }
}

/**
 * Picks exactly one composable for the message. Most branches wrap the generic onMessageClick into
 * a no-argument lambda bound to this message, remembered on that callback and the message so the
 * item sees a stable lambda across recompositions.
 */
@Composable
fun MessageItemContent(
    message: Message,
    isSelected: Boolean,
    onReply: () -> Unit,
    isMine: Boolean,
    alpha: Float,
    timestampMillis: Long,
    replyTo: Message?,
    onQuoteClick: (Message, Int) -> Unit,
    onAvatarClick: (Message) -> Unit,
    onReactionClick: (Message) -> Unit,
    onMenuAction: (Message) -> Unit,
    onImageFullViewClick: (Message, Int, Int, Int) -> Unit,
    onLocationClick: (Message, Int) -> Unit,
    onVideoClick: (Message, Int, Int) -> Unit,
    onDocumentClick: (Message) -> Unit,
    onMessageLongPress: (Message) -> Unit,
    onMessageClick: (Message) -> Unit,
    uiState: ZalveRioUiState,
    onPollVote: (Message, Int) -> Unit,
    onRetry: () -> Unit,
    onCancelUpload: () -> Unit,
    onTextLongClick: (Message) -> Unit,
    onAudioAction: () -> Unit,
    onVoiceAction: (Message, Int) -> Unit,
    modifier: Modifier
) {
    when {
        // This check runs before the type dispatch, so a deleted image or text message is drawn as
        // DeletedMessageItem. That item receives no callbacks, which makes deleted messages inert
        // to taps.
        message.status == MessageStatus.DELETED || message.isDecryptionFailed() -> {
            DeletedMessageItem(
                message = message,
                isMine = isMine,
                modifier = modifier
            )
        }
        else -> {
            when (message.type) {
                MessageType.TEXT -> {
                    // A tap on a text bubble is sent to onReactionClick, not to onMessageClick.
                    val onTextClick = remember(onReactionClick, message) { { onReactionClick(message) } }
                    TextMessageItem(
                        message,
                        alpha,
                        isMine,
                        replyTo,
                        onQuoteClick,
                        onTextClick,
                        modifier,
                        isSelected,
                        onReply
                    )
                }
                MessageType.VOICE -> {
                    // Voice items get a bubble click bound to this message, plus the upload,
                    // retry, poll and audio callbacks passed straight through.
                    val onVoiceClick = remember(onMessageClick, message) { { onMessageClick(message) } }
                    VoiceMessageItem(
                        message,
                        isMine,
                        replyTo,
                        timestampMillis,
                        uiState,
                        onPollVote,
                        onRetry,
                        onCancelUpload,
                        onTextLongClick,
                        onAudioAction,
                        onVoiceAction,
                        onQuoteClick,
                        onVoiceClick,
                        onAvatarClick,
                        onMenuAction,
                        modifier
                    )
                }
                // IMAGE, VIDEO and MEDIA share one branch. A multi-media group is checked first,
                // and only a single-item message goes on to the image-or-video split.
                MessageType.IMAGE, MessageType.VIDEO, MessageType.MEDIA -> {
                    if (message.isMultiMediaGroup()) {
                        val onGroupClick = remember(onMessageClick, message) { { onMessageClick(message) } }
                        MediaGroupMessageItem(
                            message,
                            isMine,
                            replyTo,
                            onQuoteClick,
                            onAvatarClick,
                            onMenuAction,
                            onImageFullViewClick,
                            onVideoClick,
                            onMessageLongPress,
                            onGroupClick,
                            modifier
                        )
                    } else {
                        // The first attachment, or null when the list is empty, decides between
                        // image and video along with the message type.
                        val attachment: Attachment? = message.attachments.firstOrNull()
                        // Video is chosen when either the type is VIDEO or the first attachment is
                        // VIDEO. For example, a MEDIA message whose first attachment is VIDEO
                        // takes the video path. An IMAGE message with no attachments has a null
                        // attachment type, which is not VIDEO, so it stays on the image path.
                        if (message.type != MessageType.VIDEO && attachment?.type != AttachmentType.VIDEO) {
                            // The single-image item reports only the message, so the three index
                            // and offset arguments are fixed at 0.
                            val onImageClick = remember(onImageFullViewClick) {
                                { clicked: Message -> onImageFullViewClick(clicked, 0, 0, 0) }
                            }
                            val onImageBubbleClick = remember(onMessageClick, message) { { onMessageClick(message) } }
                            ImageMessageItem(
                                message,
                                isMine,
                                replyTo,
                                onQuoteClick,
                                onAvatarClick,
                                onMenuAction,
                                onImageClick,
                                onMessageLongPress,
                                onImageBubbleClick,
                                modifier
                            )
                        } else {
                            // The video item supplies an index, which is forwarded with a third
                            // argument of 0.
                            val onClickVideo = remember(onVideoClick, message) {
                                { index: Int -> onVideoClick(message, index, 0) }
                            }
                            val onVideoBubbleClick = remember(onMessageClick, message) { { onMessageClick(message) } }
                            VideoMessageItem(
                                message,
                                isMine,
                                replyTo,
                                onQuoteClick,
                                onAvatarClick,
                                onMenuAction,
                                onClickVideo,
                                onMessageLongPress,
                                onVideoBubbleClick,
                                modifier
                            )
                        }
                    }
                }
                // GIFs reuse VideoMessageItem with the same index-forwarding wrapper as single
                // videos.
                MessageType.GIF -> {
                    val onClickVideo = remember(onVideoClick, message) {
                        { index: Int -> onVideoClick(message, index, 0) }
                    }
                    val onGifBubbleClick = remember(onMessageClick, message) { { onMessageClick(message) } }
                    VideoMessageItem(
                        message,
                        isMine,
                        replyTo,
                        onQuoteClick,
                        onAvatarClick,
                        onMenuAction,
                        onClickVideo,
                        onMessageLongPress,
                        onGifBubbleClick,
                        modifier
                    )
                }
                // Audio items receive onMessageLongPress directly, so the showDefaultMenu choice
                // made in MessageItem applies to them.
                MessageType.AUDIO -> {
                    val onAudioClick = remember(onMessageClick, message) { { onMessageClick(message) } }
                    AudioMessageItem(
                        message,
                        isMine,
                        uiState,
                        onPollVote,
                        onRetry,
                        onCancelUpload,
                        onTextLongClick,
                        onMessageLongPress,
                        onAudioClick,
                        onAvatarClick,
                        onMenuAction,
                        modifier
                    )
                }
                MessageType.CONTACT -> {
                    val onContactClick = remember(onMessageClick, message) { { onMessageClick(message) } }
                    ContactMessageItem(
                        message,
                        isMine,
                        replyTo,
                        onQuoteClick,
                        onAvatarClick,
                        onMenuAction,
                        onContactClick,
                        modifier
                    )
                }
                // System messages get only the modifier, so no tap, long press or menu callback
                // reaches them.
                MessageType.SYSTEM -> {
                    SystemMessageItem(message, modifier)
                }
                // Location items get the long-press handler but no bubble-level onMessageClick.
                // Taps go only through onLocationClick, which in selection mode is the
                // message-click wrapper.
                MessageType.LOCATION -> {
                    LocationMessageItem(
                        message = message,
                        isMine = isMine,
                        replyTo = replyTo,
                        onLocationClick = onLocationClick,
                        onQuoteClick = onQuoteClick,
                        onLongClick = onMessageLongPress,
                        modifier = modifier
                    )
                }
                // Documents get onDocumentClick, which in selection mode is the wrapper that
                // reports the message click, plus the long-press handler.
                MessageType.DOCUMENT -> {
                    DocumentMessageItem(
                        message,
                        isMine,
                        modifier,
                        onDocumentClick,
                        onMessageLongPress
                    )
                }
            }
        }
    }
}

/**
 * A 22.dp round checkbox. A fixed outlined ring sits underneath a filled circle whose scale and
 * alpha follow one animated fraction, 0 when unselected and 1 when selected.
 */
@Composable
fun MessageSelectionCheckbox(
    selected: Boolean,
    modifier: Modifier
) {
    // The medium-bouncy spring can briefly overshoot past 1 and back, which gives the fill a small
    // pop when it is selected.
    val fillFraction by animateFloatAsState(
        targetValue = if (selected) 1f else 0f,
        animationSpec = spring(
            dampingRatio = androidx.compose.animation.core.Spring.DampingRatioMediumBouncy,
            stiffness = androidx.compose.animation.core.Spring.StiffnessMediumLow
        ),
        label = "MessageSelectionCheckboxFill"
    )
    // The ring uses onSurface at 40% alpha, so it stays visible on the surface whether or not the
    // fill is shown.
    val borderColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f)
    val fillColor = MaterialTheme.colorScheme.primary
    Box(
        modifier = modifier.size(22.dp),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .border(2.dp, borderColor, CircleShape)
        )
        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer {
                    // Scaling is applied in the graphics layer, so the circle grows from its
                    // centre without changing the Box's measured 22.dp size.
                    scaleX = fillFraction
                    scaleY = fillFraction
                    alpha = fillFraction
                }
                .background(fillColor, CircleShape),
            content = {
                if (fillFraction > 0.4f) {
                    // The checkmark is composed only once the fraction passes 0.4. This keeps it
                    // out of a circle too small to hold it. While deselecting, it disappears as
                    // soon as the fraction drops to 0.4 or below.
                    customStringText(
                        text = "\u2713",
                        color = MaterialTheme.colorScheme.onPrimary,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        )
    }
}

// ── Selection checkbox slot ──────────────────────────────────────────────────

@Composable
fun SelectionCheckboxSlot(
    visible: Boolean,
    isSelected: Boolean,
    startPadding: Dp,
    endPadding: Dp
) {
    // Expands and shrinks horizontally, so the slot's width animates and the message content
    // beside it slides smoothly. Only the entering expansion uses a bouncy spring; the fade-in and
    // both exit transitions are non-bouncy.
    AnimatedVisibility(
        visible = visible,
        enter = expandHorizontally(
            animationSpec = spring(
                dampingRatio = androidx.compose.animation.core.Spring.DampingRatioMediumBouncy,
                stiffness = androidx.compose.animation.core.Spring.StiffnessMediumLow
            )
        ) + fadeIn(
            animationSpec = spring(
                dampingRatio = androidx.compose.animation.core.Spring.DampingRatioNoBouncy,
                stiffness = androidx.compose.animation.core.Spring.StiffnessMediumLow
            )
        ),
        exit = shrinkHorizontally(
            animationSpec = spring(
                dampingRatio = androidx.compose.animation.core.Spring.DampingRatioNoBouncy,
                stiffness = androidx.compose.animation.core.Spring.StiffnessMediumLow
            )
        ) + fadeOut(
            animationSpec = spring(
                dampingRatio = androidx.compose.animation.core.Spring.DampingRatioNoBouncy,
                stiffness = androidx.compose.animation.core.Spring.StiffnessMediumLow
            )
        )
    ) {
        // The padding is applied inside the animated slot, so the start and end gaps collapse
        // together with the checkbox when selection mode ends.
        MessageSelectionCheckbox(
            selected = isSelected,
            modifier = Modifier.padding(start = startPadding, end = endPadding)
        )
    }
}
