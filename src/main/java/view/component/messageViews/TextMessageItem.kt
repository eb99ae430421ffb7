package view.component.messageViews

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Alignment
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.sp
import app.core.UrlUtils
import app.files.HashtagUtils
import app.files.LinkUtils
import app.ui.bubble.BubbleContentTraits
import app.ui.bubble.BubbleKind
import app.ui.bubble.BubbleLayoutContext
import app.ui.bubble.BubbleLayoutLocals
import app.ui.bubble.ItemPlacement
import dataModel.LinkPreview
import dataModel.Message
import org.koin.compose.koinInject
import useCase.GetLinkPreviewUseCase
import view.component.ClickableTextWithLinks
import view.component.LinkPreviewCard
import view.component.LocalLinkClickHandler
import app.core.AppUtils

@Composable
fun TextMessageBubbleContent(
    message: Message,
    isOutgoing: Boolean,
    textScale: Float,
    replyToMessage: Message?,
    linkPreview: LinkPreview?,
    content: String,
    onAction: (Message, Boolean) -> Unit,
    onLinkClick: (String) -> Unit,
    onOptionsClick: () -> Unit,
    modifier: Modifier,
    onRetry: (() -> Unit)? = null
) {
    val density = LocalDensity.current
    val layoutCalculator = BubbleLayoutLocals.getBubbleLayoutEngine()
    val maxWidth = BubbleLayoutLocals.getBubbleLayoutAvailableWidthDp()
    val groupPosition = BubbleLayoutLocals.getMessageGroupPosition() ?: ItemPlacement.Single
    // Scale the body font by the given factor, independent of the system font scale
    val fontSize = (MaterialTheme.typography.bodyMedium.fontSize.value * textScale / density.fontScale).sp
    // Text direction is worked out again only when the content changes.
    val textDirection = remember(content) { detectTextDirection(content) }
    val textStyle = MaterialTheme.typography.bodyMedium.copy(
        fontSize = fontSize,
        textDirection = textDirection
    )
    // The preview's presence is one of the layout inputs, so the bubble is laid out again when a
    // preview loads.
    val layout = layoutCalculator.calculate(
        BubbleContentTraits(
            kind = BubbleKind.Text,
            approximateTextLength = content.length,
            hasReply = replyToMessage != null,
            hasForward = message.isForward,
            hasLinkPreview = linkPreview != null
        ),
        BubbleLayoutContext(availableWidthDp = maxWidth, isOwnMessage = isOutgoing, groupPosition = groupPosition)
    )
    MessageBubble(
        message,
        isOutgoing,
        layout,
        modifier,
        replyToMessage,
        { onAction(message, true) }
    ) { _, contentColor ->
        // A loaded preview's card comes first and opens its link through onLinkClick. A long press on
        // the text asks for the message's options (onOptionsClick), watched ahead of the text's own
        // taps; a tapped link opens through onLinkClick, a tapped tag goes to the page's
        // LocalLinkClickHandler. Below it, the bubble's footer shows the time, the
        // edited mark and the delivery state (on a failed own message, the retry icon that calls onRetry).
        val onTagClick = LocalLinkClickHandler.current
        Column {
            linkPreview?.let { LinkPreviewCard(it, onLinkClick) }
            ClickableTextWithLinks(
                content,
                null,
                Modifier.pointerInput(onOptionsClick) { awaitEachGesture { AwaitLongPressGesture(onOptionsClick) } },
                contentColor,
                MaterialTheme.colorScheme.primary,
                MaterialTheme.colorScheme.primary,
                textStyle,
                onLinkClick = { item -> if (LinkUtils.extractUrls(item).isNotEmpty()) onLinkClick(item) else onTagClick?.invoke(item) }
            )
            MessageMetadata(message, isOutgoing, contentColor, Modifier.align(Alignment.End), onRetry)
        }
    }
}

@Composable
fun TextMessageItem(
    message: Message,
    textScale: Float,
    isOutgoing: Boolean,
    replyToMessage: Message?,
    onAction: (Message, Boolean) -> Unit,
    onOptionsClick: () -> Unit,
    modifier: Modifier,
    onRetry: (() -> Unit)? = null
) {
    val appUtils: AppUtils = koinInject()
    val linkPreviewUseCase: GetLinkPreviewUseCase = koinInject()
    // The stored text without its tags, with the tags appended after it
    val content = HashtagUtils.appendHashtags(message.content, message.hashtags)
    // Only the first URL match is previewed. A message with no URL gets no preview.
    val firstUrl = UrlUtils.URL_PATTERN.findAll(content).map { it.value }.toList().firstOrNull()
    val previewUrl = if (firstUrl != null) UrlUtils.normalizeUrl(firstUrl) else null
    // Keyed by message and URL so a reused item or an edited link starts empty instead of showing
    // the previous preview.
    val state = remember(message.id, previewUrl) { mutableStateOf<LinkPreview?>(null) }
    // Reruns whenever the message or the URL changes. A null URL sets the preview back to null.
    LaunchedEffect(message.id, previewUrl) {
        state.value = previewUrl?.let { linkPreviewUseCase(it) }
    }
    val previewValue = state.value
    TextMessageBubbleContent(
        message,
        isOutgoing,
        textScale,
        replyToMessage,
        previewValue,
        content,
        onAction,
        { url -> appUtils.openUrl(url) },
        onOptionsClick,
        modifier,
        onRetry
    )
}
