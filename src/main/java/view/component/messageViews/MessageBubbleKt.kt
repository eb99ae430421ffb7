/*
 * Builds the Compose pieces of a chat message bubble. MessageBubble draws the shaped, colored
 * container with an optional forwarded label and reply preview, and stores its content's measured
 * width so the reply preview can be sized against it. MediaCaptionWithMetadata measures caption
 * and metadata text ahead of layout to choose between one row and two stacked lines.
 * MessageMetadata draws the edited label, the time and the own-message status icon. The rest are
 * upload badges and plain status checks that turn message and attachment statuses into progress,
 * active or waiting answers.
 */
package view.component.messageViews

import view.component.CustomWeightedText
import resources.Res
import resources.edited
import resources.forwarded
import resources.more_vertical
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max

import androidx.compose.ui.platform.LocalConfiguration
import app.theme.LocalDarkModeState
import app.theme.getIncomingBubble
import app.theme.getOnOutgoingBubble
import app.theme.getOutgoingBubble
import app.time.toEpochMillis
import app.time.twoDigits
import app.time.format.getColorOnBubble
import app.time.format.getIconResource
import app.ui.bubble.BubbleContentTraits
import app.ui.bubble.BubbleKind
import app.ui.bubble.BubbleLayoutLocals
import app.ui.bubble.BubbleLayoutTokens
import app.ui.bubble.ContentWidthMode
import app.ui.bubble.ItemPlacement
import view.component.ReplyPreview
import dataModel.Attachment
import dataModel.Message

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import app.chat.status.AttachmentStatus
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.compose.providers.LocalDimens
import app.files.NetworkChecker
import app.ui.bubble.BubbleLayoutContext
import app.ui.bubble.BubbleLayoutSpec
import app.upload.FileUploadUseCase2

/**
 * A round, clickable badge that calls onCancel. A null progress shows a rotating quarter arc, and
 * any other value shows a ring filled to progress / 100, so 40 gives 0.4. The cross glyph is drawn
 * after the indicator in the same Box, so it sits on top of either one, centered.
 */
@Composable
fun CancelUploadBadge(
    onCancel: () -> Unit,
    color: Color,
    modifier: Modifier = Modifier,
    progress: Int?
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The caller's modifier goes on this inner Box and not on the Column, so it affects the
        // badge but not the percentage label. The clip comes before background and clickable, so
        // both the fill and the click ripple are circular.
        Box(
            modifier = modifier
                .padding(start = LocalDimens.current.small)
                .size(LocalDimens.current.badgeSize)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.5f))
                .clickable { onCancel() },
            contentAlignment = Alignment.Center
        ) {
            if (progress == null) {
                FastSpinningProgressIndicator(
                    strokeWidth = 2.dp, modifier = Modifier.size(LocalDimens.current.badgeSize)
                        .padding(LocalDimens.current.small), color = color
                )
            } else {
                CircularProgressIndicator(
                    progress = { progress.toFloat() / 100f },
                    modifier = Modifier
                        .size(LocalDimens.current.badgeSize)
                        .padding(LocalDimens.current.small),
                    color = color,
                    strokeWidth = 2.dp
                )
            }
            CustomWeightedText(
                text = "✕",
                color = color,
                fontSize = MaterialTheme.typography.labelMedium.fontSize
            )
        }
        // The label is shown only for values 0 through 100. A value such as 150 or -1 still gets a
        // ring but no label.
        if (progress != null && progress in 0..100) {
            CustomWeightedText(
                text = "$progress%",
                color = color,
                fontSize = MaterialTheme.typography.labelSmall.fontSize
            )
        }
    }
}

/**
 * Shows a fixed 0.25 arc that an infinite transition rotates through one full turn every 1100 ms.
 * Linear easing keeps the speed constant, and RepeatMode.Restart jumps from 360 back to 0, which
 * looks the same on screen.
 */
@Composable
fun FastSpinningProgressIndicator(
    strokeWidth: Dp,
    modifier: Modifier,
    color: Color,
    trackColor: Color = Color.Transparent
) {
    val transition = rememberInfiniteTransition(label = "fastSpin")
    val rotation by transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(1100, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "fastSpinRotation"
    )

    // The rotation is read inside the graphicsLayer block. Each frame then updates only the layer
    // instead of recomposing this call.
    CircularProgressIndicator(
        progress = { 0.25f },
        modifier = modifier.graphicsLayer { rotationZ = rotation },
        color = color,
        strokeWidth = strokeWidth,
        trackColor = trackColor
    )
}

/**
 * A 28 dp translucent dark circle with a 16 dp white overflow icon, meant to stay visible over
 * media. The caller gives both the placement modifier and the click handler.
 */
@Composable
fun MediaBubbleOptionsButton(
    onClick: () -> Unit,
    modifier: Modifier
) {
    Box(
        modifier = modifier
            .size(28.dp)
            .clip(CircleShape)
            .background(Color.Black.copy(alpha = 0.45f))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(Res.drawable.more_vertical),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = Color.White
        )
    }
}

/**
 * The text direction is worked out from the text and kept until the text changes. Start alignment
 * then follows that direction, so right-to-left captions line up at the right.
 */
@Composable
fun MediaCaptionText(
    text: String,
    color: Color,
    fontSize: TextUnit,
    modifier: Modifier = Modifier
) {
    val dir = remember(text) { detectTextDirection(text) }
    CustomWeightedText(
        text = text,
        modifier = modifier.fillMaxWidth(),
        color = color,
        fontSize = fontSize,
        textAlign = TextAlign.Start,
        style = MaterialTheme.typography.bodyMedium.copy(fontSize = fontSize, textDirection = dir)
    )
}

/**
 * Measures the caption and the metadata with a TextMeasurer before layout. If the caption takes
 * one line and fits beside the metadata, both go in one Row. Otherwise the caption fills the width
 * and the metadata goes below it at the end. The measured pieces must match what MessageMetadata
 * draws, or the inline decision will be wrong.
 */
@Composable
fun MediaCaptionWithMetadata(
    text: String,
    message: Message,
    isOwn: Boolean,
    color: Color,
    maxWidth: Dp,
    modifier: Modifier = Modifier
) {
    // Deleted messages take onSurface for the metadata. Every other message uses the caption
    // color.
    val metadataColor = if (message.status == MessageStatus.DELETED) {
        MaterialTheme.colorScheme.onSurface
    } else {
        color
    }
    val fontSize = MaterialTheme.typography.bodyMedium.fontSize
    val dir = remember(text) { detectTextDirection(text) }
    val captionStyle = MaterialTheme.typography.bodyMedium.copy(
        color = color,
        fontSize = fontSize,
        textDirection = dir
    )
    val metaStyle = MaterialTheme.typography.labelSmall
    val density = LocalDensity.current
    val measurer = rememberTextMeasurer()
    // This holds the same edited label that MessageMetadata draws when updatedAt is set, so its
    // width is counted.
    val updatedPrefix = if (message.updatedAt != null) stringResource(Res.string.edited) else null
    // Uses the same HH:mm format and fixed time zone as MessageMetadata. A null createdAt gives an
    // empty string, so no time width is counted.
    val timeStr = message.createdAt?.let { createdAt ->
        val time = Instant.fromEpochMilliseconds(createdAt.toEpochMillis())
            .toLocalDateTime(TimeZone.of("Asia/Tehran"))
        "${time.hour.twoDigits()}:${time.minute.twoDigits()}"
    } ?: ""
    // Matches the condition under which MessageMetadata draws a status icon, so room is kept only
    // when an icon will appear.
    val showStatus = isOwn && message.status != MessageStatus.DELETED

    // The gaps are rounded to whole pixels so they can be added to measured text sizes, which are
    // in pixels.
    val inlineGapPx = with(density) { LocalDimens.current.small.roundToPx() }
    val metaInnerGapPx = with(density) { LocalDimens.current.extraSmall.roundToPx() }
    // Room for the status icon is taken as the smallIcon dimension.
    val statusGapPx = with(density) { LocalDimens.current.smallIcon.roundToPx() }
    // The text width is maxWidth minus the medium padding on each side, matching the start and end
    // padding in metaModifier. For example, 240 dp with medium 12 dp leaves 216 dp. The result is
    // held at 1 px or more, so the Constraints below never get a zero or negative width.
    val maxTextPx =
        (with(density) { (maxWidth - (LocalDimens.current.medium * 2)).roundToPx() })
            .coerceAtLeast(1)

    // The caption is laid out inline with the metadata only when it takes about one line
    // and the caption, gap and metadata together fit into the available width.
    val fitsInline = remember(
        text, captionStyle, metaStyle, timeStr, updatedPrefix, showStatus,
        maxTextPx, inlineGapPx, statusGapPx, metaInnerGapPx, measurer
    ) {
        // Wrapped at maxTextPx, the caption's height shows how many lines it takes, and its width
        // gives its widest line.
        val captionLayout = measurer.measure(
            text = AnnotatedString(text),
            style = captionStyle,
            constraints = Constraints(maxWidth = maxTextPx)
        )
        // Measures one line's height from a one-character sample, with a very wide constraint so
        // it cannot wrap.
        val singleLineHeight = measurer.measure(
            text = AnnotatedString("\u0627"),
            style = captionStyle,
            constraints = Constraints(maxWidth = 10000)
        ).size.height
        // Measures the metadata text as it will be drawn: the optional edited label and a space,
        // then the time, in the label style.
        val metaTextWidth = measurer.measure(
            text = AnnotatedString(
                buildString {
                    if (updatedPrefix != null) {
                        append(updatedPrefix)
                        append(' ')
                    }
                    append(timeStr)
                }
            ),
            style = metaStyle,
            constraints = Constraints(maxWidth = 10000)
        ).size.width
        // When a status icon will be drawn, the icon room and the inner gap are added.
        val metaWidth = if (showStatus) {
            metaTextWidth + (metaInnerGapPx + statusGapPx)
        } else {
            metaTextWidth
        }

        // Integer math allows up to 1.5 lines. With a 20 px line the limit is 30, so a 20 px
        // caption passes and a 40 px two-line caption fails. A zero line height counts as one
        // line.
        val textFitsOneLine = singleLineHeight == 0 ||
                (captionLayout.size.height <= singleLineHeight * 3 / 2)
        // For example, with maxTextPx 600, a 400 px caption, a 16 px gap and 150 px of metadata
        // give 566, so they go inline. A 460 px caption gives 626, so the metadata moves below.
        textFitsOneLine &&
                (captionLayout.size.width + inlineGapPx + metaWidth <= maxTextPx)
    }

    // Both layouts use the same padding. Its start and end values are the two medium insets
    // already taken out of maxTextPx.
    val metaModifier = Modifier.padding(
        start = LocalDimens.current.medium,
        top = LocalDimens.current.small,
        end = LocalDimens.current.medium,
        bottom = LocalDimens.current.extraSmall
    )
    // The Row aligns its children to the bottom, so the metadata lines up with the bottom of the
    // caption.
    if (fitsInline) {
        Row(
            modifier = modifier.then(metaModifier),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.small)
        ) {
            // The caption fills what the metadata leaves, so the time keeps its width.
            MediaCaptionText(text = text, color = color, fontSize = fontSize, modifier = Modifier.weight(1f, fill = false))
            MessageMetadata(
                message = message,
                isOwn = isOwn,
                color = metadataColor
            )
        }
    } else {
        // Stacked layout: the caption spans the full width, and the metadata is pushed to the end
        // on the line below.
        Column(
            modifier = modifier.fillMaxWidth().then(metaModifier),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            MediaCaptionText(text = text, color = color, fontSize = fontSize)
            MessageMetadata(
                message = message,
                isOwn = isOwn,
                color = metadataColor,
                modifier = Modifier.align(Alignment.End)
            )
        }
    }
}

/**
 * The outer Row places the bubble at the end for own messages and at the start for others, with
 * side insets. The inner Column is the clipped, colored bubble. The content goes last, in a Box
 * whose measured width is written to contentWidth. The reply preview above reads that state, so
 * its minimum width follows the content width from the most recent measurement.
 */
@Composable
fun MessageBubble(
    message: Message,
    isOwn: Boolean,
    layoutSpec: BubbleLayoutSpec?,
    modifier: Modifier,
    replyTo: Message? = null,
    onReplyClick: () -> Unit = {},
    content: @Composable (bubbleColor: Color, contentColor: Color) -> Unit
) {
    // This is 0 dp until the content Box is first measured. The reply preview's minimum width
    // starts at zero.
    var contentWidth by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    val tokens = BubbleLayoutTokens.DEFAULT
    // Deleted messages use errorContainer in dark mode and a fixed color in light mode. Other
    // messages use the outgoing or incoming bubble color. contentColor below is chosen the same
    // way.
    val bubbleColor = if (message.status == MessageStatus.DELETED) {
        if (LocalDarkModeState.current.value) MaterialTheme.colorScheme.errorContainer else Color(0xFFFFD5D5)
    } else if (isOwn) {
        MaterialTheme.colorScheme.getOutgoingBubble()
    } else {
        MaterialTheme.colorScheme.getIncomingBubble()
    }
    val contentColor = if (message.status == MessageStatus.DELETED) {
        MaterialTheme.colorScheme.onErrorContainer
    } else if (isOwn) {
        MaterialTheme.colorScheme.getOnOutgoingBubble()
    } else {
        MaterialTheme.colorScheme.onSurface
    }
    // The bubble is a circle when the spec asks for one or the message is a camera video.
    val shape: RoundedCornerShape =
        if (layoutSpec?.isCircular == true || message.type == MessageType.CAMERA_VIDEO) {
            CircleShape
        } else {
            // The tail corner sits at the bottom on the sender's side.
            val radius = layoutSpec?.cornerRadiusDp ?: tokens.cornerRadiusDp
            val tail = layoutSpec?.tailCornerRadiusDp ?: tokens.tailCornerRadiusDp
            // For example, an own message with radius 16 and tail 4 gets bottomEnd 4 dp and
            // bottomStart 16 dp. An incoming message gets the reverse.
            RoundedCornerShape(
                topStart = radius.dp,
                topEnd = radius.dp,
                bottomEnd = (if (isOwn) tail else radius).dp,
                bottomStart = (if (isOwn) radius else tail).dp
            )
        }
    // A spec value, when present, overrides the token default for that side. The start and end
    // defaults swap with isOwn, so the bubble keeps a wider inset on the side away from its
    // sender.
    val topPadding = layoutSpec?.outerTopPaddingDp ?: tokens.outerVerticalPaddingDp
    val bottomPadding = layoutSpec?.outerBottomPaddingDp ?: tokens.groupBottomPaddingDp
    val boundsTracker = LocalBubbleBoundsTracker.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = (layoutSpec?.outerStartPaddingDp
                    ?: if (isOwn) tokens.sideInsetOwnDp else tokens.outerHorizontalPaddingDp).dp,
                top = topPadding.dp,
                end = (layoutSpec?.outerEndPaddingDp
                    ?: if (isOwn) tokens.outerHorizontalPaddingDp else tokens.sideInsetOtherDp).dp,
                bottom = bottomPadding.dp
            ),
        horizontalArrangement = if (isOwn) Arrangement.End else Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Bounds are reported before clipping, so the tracker gets the bubble's full placement.
        // Padding comes after the background, so it lies inside the colored area.
        Column(
            modifier = Modifier
                .onGloballyPositioned { coordinates -> boundsTracker.onBubblePositioned(coordinates) }
                .clip(shape)
                .background(bubbleColor)
                .padding(
                    horizontal = (layoutSpec?.innerHorizontalPaddingDp ?: tokens.innerHorizontalPaddingDp).dp,
                    vertical = (layoutSpec?.innerVerticalPaddingDp ?: tokens.innerVerticalPaddingDp).dp
                ),
            horizontalAlignment = if (isOwn) Alignment.End else Alignment.Start
        ) {
            // The forwarded label adds its own medium horizontal padding only when the spec gives
            // no inner horizontal padding or gives 0. Otherwise the bubble already insets it.
            if (message.isForward) {
                val forwardStartPadding =
                    if ((layoutSpec?.innerHorizontalPaddingDp ?: 0f) == 0f) LocalDimens.current.medium else 0.dp
                val forwardEndPadding =
                    if ((layoutSpec?.innerHorizontalPaddingDp ?: 0f) == 0f) LocalDimens.current.medium else 0.dp
                CustomWeightedText(
                    text = stringResource(Res.string.forwarded),
                    modifier = Modifier.padding(
                        start = forwardStartPadding,
                        end = forwardEndPadding,
                        bottom = LocalDimens.current.extraSmall
                    ),
                    color = contentColor.copy(alpha = 0.7f),
                    fontSize = MaterialTheme.typography.labelSmall.fontSize
                )
            }
            if (replyTo != null) {
                // Without a spec the reply preview matches the content width.
                val widthMode = layoutSpec?.replyMatchPolicy ?: ContentWidthMode.MatchContentWidth
                val specMaxWidth = layoutSpec?.maxBubbleWidthDp
                val quotedMaxWidth = rememberQuotedReplyMaxWidth(replyTo, isOwn, specMaxWidth)
                // MatchContentWidth sets the width to at least the content width and at most the
                // larger of that and the quoted maximum. Content 120 dp with a 200 dp maximum
                // allows 120 to 200 dp. Content 260 dp fixes it at 260 dp, because max() keeps the
                // upper bound from falling below the lower one.
                val widthModifier: Modifier = when (widthMode) {
                    ContentWidthMode.MatchContentWidth -> Modifier
                        .wrapContentWidth()
                        .widthIn(min = contentWidth, max = max(contentWidth, quotedMaxWidth))

                    // None is capped by the spec's maximum bubble width when there is one.
                    // Otherwise it has only the content-width minimum.
                    ContentWidthMode.None -> {
                        val replyMaxWidth = layoutSpec?.maxBubbleWidthDp?.dp
                        if (replyMaxWidth != null) {
                            Modifier.widthIn(min = contentWidth, max = replyMaxWidth)
                        } else {
                            Modifier.widthIn(min = contentWidth)
                        }
                    }
                }
                // These paddings follow the same rule as the forwarded label: small insets apply
                // only when the spec gives no inner padding or gives zero.
                val replyStartPadding =
                    if ((layoutSpec?.innerHorizontalPaddingDp ?: 0f) == 0f) LocalDimens.current.small else 0.dp
                val replyEndPadding =
                    if ((layoutSpec?.innerHorizontalPaddingDp ?: 0f) == 0f) LocalDimens.current.small else 0.dp
                val replyTopPadding =
                    if ((layoutSpec?.innerVerticalPaddingDp ?: 0f) == 0f) LocalDimens.current.small else 0.dp
                ReplyPreview(
                    isOwn,
                    replyTo,
                    onReplyClick,
                    Modifier
                        .padding(
                            start = replyStartPadding,
                            top = replyTopPadding,
                            end = replyEndPadding,
                            bottom = LocalDimens.current.small
                        )
                        .then(widthModifier)
                )
            }
            // The content Box comes after the reply preview. Its size change updates contentWidth,
            // which recomposes the preview with the new minimum.
            Box(
                modifier = Modifier
                    .wrapContentWidth(if (isOwn) Alignment.End else Alignment.Start)
                    .onSizeChanged { size -> contentWidth = with(density) { size.width.toDp() } }
            ) {
                content(bubbleColor, contentColor)
            }
        }
    }
}

/**
 * Asks the layout engine for the spec of a text bubble the length of the quoted message. It uses
 * the screen width, the ownership flag and the group position, which falls back to Single. The
 * result is the spec's target content width, else the caller's fallback, else the spec's maximum
 * bubble width. It is recalculated only when one of the remember keys changes.
 */
@Composable
private fun rememberQuotedReplyMaxWidth(
    replyTo: Message,
    isOwn: Boolean,
    fallbackMaxWidth: Float?
): Dp {
    val calculator = BubbleLayoutLocals.getBubbleLayoutEngine()
    val screenWidth = LocalConfiguration.current.screenWidthDp.toFloat()
    val position = BubbleLayoutLocals.getMessageGroupPosition() ?: ItemPlacement.Single
    return remember(
        replyTo.id, replyTo.content, replyTo.type, screenWidth, isOwn, position, fallbackMaxWidth
    ) {
        // Non-text replies are measured as a short fixed-length text.
        val length = if (replyTo.type == MessageType.TEXT) {
            // Length is counted on the trimmed content, so surrounding whitespace does not widen
            // the quote. Null content counts as 0.
            replyTo.content?.trim()?.length ?: 0
        } else {
            12
        }
        val spec = calculator.calculate(
            BubbleContentTraits(kind = BubbleKind.Text, approximateTextLength = length),
            BubbleLayoutContext(availableWidthDp = screenWidth, isOwnMessage = isOwn, groupPosition = position)
        )
        (spec.targetContentWidthDp ?: fallbackMaxWidth ?: spec.maxBubbleWidthDp).dp
    }
}

/**
 * Shows an edited label when updatedAt is set, then the time, then a status icon for own messages
 * that are not deleted. A failed message with a retry handler shows a clickable refresh icon
 * instead of the status icon.
 */
@Composable
fun MessageMetadata(
    message: Message, isOwn: Boolean, color: Color, modifier: Modifier = Modifier,
    onRetry: (() -> Unit)? = null
) {
    val metaColor = color.copy(alpha = 0.7f)
    Row(
        modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.extraSmall)
    ) {
        if (message.updatedAt != null) {
            CustomWeightedText(
                text = stringResource(Res.string.edited),
                color = metaColor,
                style = MaterialTheme.typography.labelSmall
            )
        }
        // A null createdAt still draws an empty time text.
        val timeText = message.createdAt?.let { createdAt ->
            val time = Instant.fromEpochMilliseconds(createdAt.toEpochMillis())
                .toLocalDateTime(TimeZone.of("Asia/Tehran"))
            "${time.hour.twoDigits()}:${time.minute.twoDigits()}"
        } ?: ""
        // A single clipped line keeps the time from wrapping in tight rows.
        CustomWeightedText(
            text = timeText,
            color = metaColor,
            overflow = TextOverflow.Clip,
            maxLines = 1,
            style = MaterialTheme.typography.labelSmall
        )
        if (isOwn && message.status != MessageStatus.DELETED) {
            // A failed message without an onRetry handler shows the normal status icon.
            val failed = message.status == MessageStatus.FAILED && onRetry != null
            // Only text messages can hide the icon. Other types show it at once.
            val hideStatusIcon =
                if (message.type == MessageType.TEXT) {
                    !rememberPendingIndicatorVisible(message.status, message.createdAt)
                } else {
                    false
                }
            if (failed) {
                Icon(
                    imageVector = Icons.Filled.Refresh,
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .clickable(onClick = onRetry),
                    tint = message.status.getColorOnBubble(),
                )
            } else {
                // A hidden icon is made transparent, not removed, so its space stays and the row
                // does not change width when it appears.
                Icon(
                    painter = painterResource(message.status.getIconResource()),
                    contentDescription = null,
                    modifier = Modifier
                        .size(14.dp)
                        .alpha(if (hideStatusIcon) 0f else 1f),
                    tint = message.status.getColorOnBubble()
                )
            }
        }
    }
}

/**
 * Returns true right away for statuses other than SENDING and PENDING, or when createdAt is null.
 * Otherwise the state starts as whether at least 1000 ms have passed: a message created 400 ms ago
 * starts hidden.
 */
@Composable
private fun rememberPendingIndicatorVisible(status: MessageStatus, createdAt: Long?): Boolean {
    if (status != MessageStatus.SENDING && status != MessageStatus.PENDING) return true
    if (createdAt == null) return true
    val createdAtMs = createdAt.toEpochMillis()
    // Pending messages show their status icon only once they are at least a second old.
    val visibleState = remember(createdAtMs) {
        mutableStateOf(System.currentTimeMillis() - createdAtMs >= 1000L)
    }
    // The effect is keyed on both the timestamp and the current value, so it starts again whenever
    // either one changes. Each start passes the same state holder to DelayedStateSetter.
    LaunchedEffect(createdAtMs, visibleState.value) {
        DelayedStateSetter(createdAtMs, visibleState)
    }
    return visibleState.value
}

/**
 * A tap sets isRetrying and calls onRetry. While the flag is true, the badge shows a spinner and
 * has no click handler. One effect, keyed on the attachment list, runs attachmentFlowCollector
 * with the injected upload use case and the flag. It restarts when the list changes. A second
 * effect runs resetStateAfterDelay each time the flag changes.
 */
@Composable
fun RetryUploadBadge(
    onRetry: () -> Unit,
    color: Color,
    modifier: Modifier = Modifier,
    attachments: List<Attachment>
) {
    // Remembered without keys, so the flag lasts through recomposition but starts as false when
    // the badge enters composition again.
    val isRetrying = remember { mutableStateOf(false) }
    val fileUploadUseCase = koinInject<FileUploadUseCase2>()
    LaunchedEffect(attachments) {
        attachmentFlowCollector(attachments, fileUploadUseCase, isRetrying)
    }
    LaunchedEffect(isRetrying.value) { resetStateAfterDelay(isRetrying) }
    // The caller's modifier is added after the size, clip and background. The click handler is
    // attached to it only while not retrying.
    Box(
        modifier = Modifier
            .padding(start = LocalDimens.current.small)
            .size(LocalDimens.current.badgeSize)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.5f))
            .then(
                if (!isRetrying.value) {
                    // The flag is set before onRetry runs, so the next recomposition shows the
                    // spinner and drops the handler.
                    modifier.clickable {
                        isRetrying.value = true
                        onRetry()
                    }
                } else {
                    modifier
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        if (isRetrying.value) {
            FastSpinningProgressIndicator(
                strokeWidth = 2.dp, modifier = Modifier.size(LocalDimens.current.badgeSize)
                    .padding(LocalDimens.current.small), color = color
            )
        } else {
            Icon(
                imageVector = Icons.Filled.Refresh,
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                tint = color
            )
        }
    }
}

/**
 * An UPLOADING attachment always counts. A PENDING one counts only while the message is SENDING or
 * PENDING, so a PENDING attachment on a FAILED message gives false.
 */
fun isUploadInProgress(
    attachmentStatus: AttachmentStatus,
    messageStatus: MessageStatus
): Boolean =
    when (attachmentStatus) {
        AttachmentStatus.UPLOADING -> true
        AttachmentStatus.PENDING ->
            messageStatus == MessageStatus.SENDING || messageStatus == MessageStatus.PENDING

        else -> false
    }

/**
 * While the message is SENDING or PENDING, the answer comes only from the first branch: true if it
 * has attachments or is a voice message, without looking at attachment statuses. In any other
 * message status, it is true if some attachment is UPLOADING or PENDING.
 */
fun hasUploadingAttachment(message: Message): Boolean =
    when {
        message.status == MessageStatus.SENDING || message.status == MessageStatus.PENDING ->
            message.attachments.isNotEmpty() || message.type == MessageType.VOICE

        message.attachments.any { it.status == AttachmentStatus.UPLOADING || it.status == AttachmentStatus.PENDING } ->
            true

        else -> false
    }

/**
 * A SENDING or PENDING message always counts, even with no attachments. Otherwise it counts only
 * if some attachment is UPLOADING or PENDING.
 */
fun Message.isSendingOrUploading(): Boolean =
    when {
        status == MessageStatus.SENDING || status == MessageStatus.PENDING -> true
        attachments.any { it.status == AttachmentStatus.UPLOADING || it.status == AttachmentStatus.PENDING } -> true
        else -> false
    }

/**
 * The injected checker's state flow is collected as Compose state, so callers recompose when
 * connectivity changes.
 */
@Composable
fun rememberIsNetworkConnected(): Boolean {
    val networkStatusMonitor: NetworkChecker = koinInject()
    val isNetworkConnected by networkStatusMonitor.state.collectAsState()
    return isNetworkConnected
}

/**
 * Own messages with an attachment status only; otherwise false. A FAILED message is checked first,
 * so it gives false even with an UPLOADING attachment. A PENDING attachment counts as active only
 * when online and the message is SENDING or PENDING.
 */
fun isUploadActive(
    isOwn: Boolean,
    messageStatus: MessageStatus,
    attachmentStatus: AttachmentStatus?,
    isNetworkConnected: Boolean
): Boolean {
    if (!isOwn || attachmentStatus == null) return false
    return when {
        messageStatus == MessageStatus.FAILED -> false
        attachmentStatus == AttachmentStatus.UPLOADING -> true
        isNetworkConnected && attachmentStatus == AttachmentStatus.PENDING &&
                (messageStatus == MessageStatus.SENDING || messageStatus == MessageStatus.PENDING) -> true
        else -> false
    }
}

/**
 * Own messages with an attachment status only. Failed messages and failed attachments are waiting.
 * The PENDING case that isUploadActive takes when online counts here when offline: a PENDING
 * attachment on a SENDING message is active online and waiting offline.
 */
fun isUploadWaiting(
    isOwn: Boolean,
    messageStatus: MessageStatus,
    attachmentStatus: AttachmentStatus?,
    isNetworkConnected: Boolean
): Boolean {
    if (!isOwn || attachmentStatus == null) return false
    return when {
        messageStatus == MessageStatus.FAILED -> true
        attachmentStatus == AttachmentStatus.FAILED -> true
        !isNetworkConnected && attachmentStatus == AttachmentStatus.PENDING &&
                (messageStatus == MessageStatus.SENDING || messageStatus == MessageStatus.PENDING) -> true

        else -> false
    }
}
