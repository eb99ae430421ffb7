/*
 * Renders a text chat message as a bubble with an optional link preview. TextMessageItem runs the
 * content through convertNumbers, takes the first regex match as a link and fetches its preview
 * into state, building click handlers that depend on selection. TextMessageBubbleContent measures
 * the bubble from text length and flags, then draws preview card, linkified text and footer inside
 * MessageBubble.
 */
package view.component.messageViews

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.sp
import bubble.BubbleLayoutMeasurement
import bubble.ComputeParams
import bubble.ComputeType
import bubble.MeasurementEnv
import dataModel.LinkPreview
import dataModel.Message
import org.koin.compose.koinInject
import text.TextDirectionHelper
import useCase.GetLinkPreviewUseCase
import app.core.AppUtils
import app.files.LinkUtils
import util.convertNumbers

@Composable
fun TextMessageBubbleContent(
    message: Message,
    isMine: Boolean,
    fontSizeScale: Float,
    quotedMessage: Message?,
    preview: LinkPreview?,
    text: String,
    onLinkClick: (String?, String?) -> Unit,
    onCopy: (String) -> Unit,
    onCopyAll: ((String) -> Unit)?,
    onClick: () -> Unit,
    modifier: Modifier.Companion
) {
    val density = LocalDensity.current
    val layoutCompute = BubbleLayoutMeasurement.rememberLayoutCompute()
    val textMetrics = BubbleLayoutMeasurement.rememberTextMetrics()
    val bubbleSizing = BubbleLayoutMeasurement.rememberBubbleSizing()

    // Divides out the system font scale, which sp reapplies when drawn; 14sp, scale 1.2, fontScale
    // 1.5 gives 11.2sp, drawn as 16.8dp.
    val baseSize = (MaterialTheme.typography.bodyMedium.fontSize.value * fontSizeScale / density.fontScale).sp
    // Direction is detected once per distinct text.
    val direction = remember(text) { TextDirectionHelper.detect(text) }
    val textStyle = MaterialTheme.typography.bodyMedium.copy(
        fontSize = baseSize,
        textDirection = direction
    )
    // Attachment, call and meta are fixed to false for text; the same intrinsics size both bubble
    // and footer.
    val intrinsics = layoutCompute.compute(
        ComputeParams(
            type = ComputeType.Text,
            textLength = text.length,
            hasQuotedReply = quotedMessage != null,
            isForwarded = message.isForward,
            hasAttachment = false,
            hasPreview = preview != null,
            isCallMessage = false,
            isMeta = false
        ),
        MeasurementEnv(
            textStyle = textMetrics,
            isMine = isMine,
            sizing = bubbleSizing
        )
    )

    // A bubble tap reports the message id with a null second argument.
    val clickHandler = remember(message, onLinkClick) {
        { onLinkClick(message.id, null) }
    }

    MessageBubble(
        message = message,
        isMine = isMine,
        intrinsics = intrinsics,
        modifier = modifier,
        quotedMessage = quotedMessage,
        onClick = clickHandler
    ) {
        // The card appears only once a preview has loaded.
        preview?.let {
            ChatLinkPreview(
                linkPreview = it,
                onClick = onClick
            )
        }

        // Link taps go to onCopy; other taps go to onCopyAll, which may be null.
        LinkifyText(
            text = text,
            style = textStyle,
            onLinkClick = onCopy,
            onClick = onCopyAll
        )

        // The footer's copy action hands the whole text to onCopy.
        ComputedFooter(
            layout = intrinsics,
            isMine = isMine,
            showTime = true,
            message = message,
            onCopy = {
                onCopy(text)
            },
            fontSize = baseSize
        )
    }
}


@Composable
fun TextMessageItem(
    message: Message,
    fontSizeScale: Float,
    isMine: Boolean,
    quotedMessage: Message?,
    onLinkClick: (String?, String?) -> Unit,
    onCopy: () -> Unit,
    modifier: Modifier.Companion,
    isSelected: Boolean,
    onLongClick: () -> Unit
) {

    // koinInject throws if these types are not registered with Koin.
    val appUtils: AppUtils = koinInject()

    val getLinkPreviewUseCase: GetLinkPreviewUseCase = koinInject()
    // Links are searched in this converted text, the same text that is displayed.
    val normalizedText = convertNumbers(message.content, message.hashtags)

    // First link in the text, normalized
    val firstLink = LinkUtils.linkRegex.findAll(normalizedText)
        .map { it.value }
        .toList()
        .firstOrNull()
        ?.let { LinkUtils.normalizeUrl(it) }

    // Keyed on message id and link, so a reused item or changed link resets the preview to null
    // instead of showing a stale card.
    var linkPreview by remember(message.id, firstLink) { mutableStateOf<LinkPreview?>(null) }

    // A new firstLink cancels the running fetch; errors leave the preview null.
    LaunchedEffect(message.id, firstLink) {
        if (firstLink != null) {
            getLinkPreviewUseCase(
                url = firstLink,
                onSuccess = { preview -> linkPreview = preview },
                onError = {}
            )
        }
    }

    // While selected, tapping a link calls onLongClick instead of opening it.
    val linkClickHandler: (String) -> Unit = remember(isSelected, onLongClick, appUtils) {
        { link: String -> if (isSelected) onLongClick() else appUtils.openUrl(link) }
    }

    // Stays null outside selection, so plain taps on the text get no handler.
    val selectionClickHandler: ((String) -> Unit)? = if (isSelected) {
        remember(onLongClick) {
            { _: String -> onLongClick() }
        }
    } else {
        null
    }

    // The link handler is passed as onCopy, and the caller's onCopy becomes the preview's onClick.
    TextMessageBubbleContent(
        message = message,
        isMine = isMine,
        fontSizeScale = fontSizeScale,
        quotedMessage = quotedMessage,
        preview = linkPreview,
        text = normalizedText,
        onLinkClick = onLinkClick,
        onCopy = linkClickHandler,
        onCopyAll = selectionClickHandler,
        onClick = onCopy,
        modifier = modifier
    )
}
