/*
 * Renders a call-history chat message as a rounded card inside a message bubble.
 * CallLogMessageItem parses the message's JSON payload and works out call kind, status and
 * direction. From these it picks a title, subtitle, icon and colour set, and it asks the bubble
 * layout engine for a spec. It then hands everything to MessageBubble, whose content flows through
 * CallLogMessageItemContent into CallLogInnerCard and CallLogIconBadge. Colours travel between
 * them as Long values in CallLogCardColors and become Color again only when drawn. A tap replies
 * to the message and a long press passes the message to the long-press handler.
 */
package view.component.messageViews

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.chat.resources.ChatResources
import app.chat.resources.StringKeys
import app.theme.LocalDarkModeState as LocalDarkMode
import app.ui.bubble.BubbleContentTraits
import app.ui.bubble.BubbleKind
import app.ui.bubble.BubbleLayoutContext
import app.ui.bubble.BubbleLayoutLocals
import app.ui.bubble.BubbleLayoutTokens
import app.util.compat.getComposeStringResource
import app.util2.formatDuration
import app.compose.providers.toAppLanguage
import java.util.Locale
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import app.ui.bubble.BubbleLayoutSpec
import app.ui.bubble.ItemPlacement
import app.ui.bubble.renderBubbleContent
import view.component.CustomWeightedText
import dataModel.CallMessageContent
import dataModel.Message
import app.compose.providers.Dimens
import app.theme.getOnOutgoingBubble

/**
 * Accent used in the light theme. CallLogMessageItem swaps in callLogWarningColor when dark mode
 * is on, and either one feeds the missed or rejected card colours at full and reduced alpha.
 */
val callLogAccentColor = Color(0xFFB54A5A)
val callLogWarningColor = Color(0xFFFF6B7A)

@Composable
fun CallLogMessageItem(
    message: Message,
    isOutgoing: Boolean,
    modifier: Modifier,
    onReply: (Message) -> Unit,
    onLongPress: (Message) -> Unit,
) {
    // The parse is remembered against the raw content string, so the JSON is read again only when
    // the content changes. A null result returns before any bubble is emitted, so an unparseable
    // payload shows nothing at all.
    val content = remember(message.content) { CallMessageContent.fromJson(message.content) } ?: return
    val isVideo = content.callType == "VIDEO"
    // Without a recorded direction, fall back to who sent the message.
    val isActuallyOutgoing = content.direction.let { dir ->
        when {
            dir == null -> isOutgoing
            // For an outgoing message the recorded direction is taken as is; for a received one it
            // is inverted. For example, isOutgoing false with direction "INCOMING" gives true.
            isOutgoing -> dir == "OUTGOING"
            else -> dir != "OUTGOING"
        }
    }
    // Statuses are matched as exact strings. Any other value leaves all three flags false, so the
    // subtitle falls back to the not-connected label and the card uses the normal, non-accent
    // colours.
    val isCompleted = content.status == "COMPLETED"
    val isRejected = content.status == "REJECTED"
    val isMissed = content.status == "MISSED"
    val isMissedOrRejected = isRejected || isMissed

    val bubbleLayoutEngine = BubbleLayoutLocals.getBubbleLayoutEngine()
    val bubbleWidthDp = BubbleLayoutLocals.getBubbleLayoutAvailableWidthDp()
    val groupPosition = BubbleLayoutLocals.getMessageGroupPosition() ?: ItemPlacement.Single
    val layoutTokens = BubbleLayoutTokens.DEFAULT

    val callTypeLabel = if (isVideo) {
        getComposeStringResource(StringKeys.callLogVideoCall)
    } else {
        getComposeStringResource(StringKeys.callLogVoiceCall)
    }
    val directionLabel = getComposeStringResource(StringKeys.callLogNotConnected)
    val statusLabelWithoutDuration = getComposeStringResource(StringKeys.callLogMissed)
    // Formatting is remembered against the duration, so it reruns only when the duration changes.
    val durationText = remember(content.duration) { formatDuration(content.duration) }

    // The first match wins and this uses isOutgoing, not isActuallyOutgoing. A missed call on an
    // outgoing message and every rejected call show the not-connected label; only completed calls
    // show a duration.
    val statusLabel = when {
        isCompleted -> stringResource(StringKeys.callLogDuration, durationText)
        isMissed && !isOutgoing -> statusLabelWithoutDuration
        else -> directionLabel
    }

    // Order matters here. Missed or rejected video calls keep videoCallIcon, other missed or
    // rejected calls get add, and only non-video calls outside those statuses consult
    // isActuallyOutgoing to choose between editIcon and xIcon.
    val icon = when {
        isMissedOrRejected && isVideo -> ChatResources.videoCallIcon.value
        isMissedOrRejected -> ChatResources.add.value
        isVideo -> ChatResources.videoCallIcon.value
        isActuallyOutgoing -> ChatResources.editIcon.value
        else -> ChatResources.xIcon.value
    }

    // Width estimate for the layout engine, taken from the title and the not-connected label
    // whatever the status. A 10-character title plus a 13-character label gives 23.
    val approximateTextLength = (callTypeLabel + directionLabel).length
    // The card is measured as a File-kind bubble. The same spec goes to both MessageBubble and
    // renderBubbleContent, so frame and content share one measurement.
    val bubbleLayoutSpec = bubbleLayoutEngine.calculate(
        traits = BubbleContentTraits(
            kind = BubbleKind.File,
            approximateTextLength = approximateTextLength,
        ),
        context = BubbleLayoutContext(
            availableWidthDp = bubbleWidthDp,
            isOwnMessage = isOutgoing,
            groupPosition = groupPosition,
        ),
    )

    val onBubbleText = if (isOutgoing) MaterialTheme.colorScheme.getOnOutgoingBubble() else MaterialTheme.colorScheme.onSurface
    val isDark = LocalDarkMode.current.value
    val callAccent = if (isDark) callLogWarningColor else callLogAccentColor
    // Four colour sets come from message side times missed-or-rejected. Each Color's ULong bits
    // are stored as a Long, and CallLogInnerCard and CallLogIconBadge reverse this with toULong,
    // so the bits come back unchanged. In the accent sets, dark mode raises alphas, for example
    // 0.12 to 0.18.
    val cardColors = if (isOutgoing) {
        if (isMissedOrRejected) {
            CallLogCardColors(
                (callAccent.copy(alpha = if (isDark) 0.18f else 0.12f)).value.toLong(),
                onBubbleText.value.toLong(),
                callAccent.value.toLong(),
                callAccent.value.toLong(),
                (callAccent.copy(alpha = if (isDark) 0.28f else 0.18f)).value.toLong(),
            )
        } else {
            // The outgoing normal set is built from the outgoing bubble's text colour at 14%, full
            // and 72% alpha, plus black at 18% alpha.
            CallLogCardColors(
                (onBubbleText.copy(alpha = 0.14f)).value.toLong(),
                onBubbleText.value.toLong(),
                (onBubbleText.copy(alpha = 0.72f)).value.toLong(),
                onBubbleText.value.toLong(),
                (Color.Black.copy(alpha = 0.18f)).value.toLong(),
            )
        }
    } else {
        if (isMissedOrRejected) {
            CallLogCardColors(
                (callAccent.copy(alpha = if (isDark) 0.18f else 0.12f)).value.toLong(),
                onBubbleText.value.toLong(),
                callAccent.value.toLong(),
                callAccent.value.toLong(),
                (callAccent.copy(alpha = if (isDark) 0.24f else 0.14f)).value.toLong(),
            )
        } else {
            // The incoming normal set uses the surface text colour for background and text, and
            // the theme primary at full and 12% alpha.
            CallLogCardColors(
                (onBubbleText.copy(alpha = 0.08f)).value.toLong(),
                onBubbleText.value.toLong(),
                (onBubbleText.copy(alpha = 0.62f)).value.toLong(),
                MaterialTheme.colorScheme.primary.value.toLong(),
                (MaterialTheme.colorScheme.primary.copy(alpha = 0.12f)).value.toLong(),
            )
        }
    }

    // Both parameters that MessageBubble passes to its content are ignored.
    MessageBubble(message, isOutgoing, bubbleLayoutSpec, modifier) { _, _ ->
        CallLogMessageItemContent(
            bubbleLayoutSpec = bubbleLayoutSpec,
            callLogIcon = icon,
            callLogTitle = callTypeLabel,
            callLogSubtitle = statusLabel,
            cardColors = cardColors,
            layoutTokens = layoutTokens,
            onReply = onReply,
            isVideo = isVideo,
            isOutgoing = isOutgoing,
            onLongPress = onLongPress,
            message = message,
        )
    }
}

/**
 * A full-width rounded row. Clip comes before background and combinedClickable, so the fill and
 * the press feedback both stay inside the corner radius.
 */
@Composable
fun CallLogInnerCard(
    callLogIcon: DrawableResource,
    callLogTitle: String,
    callLogSubtitle: String,
    cardColors: CallLogCardColors,
    cornerRadius: Float,
    onReply: () -> Unit,
    onLongPress: () -> Unit,
) {
    val innerShape = Modifier.fillMaxWidth().clip(RoundedCornerShape(cornerRadius.dp))
    Row(
        modifier = innerShape
            .background(Color(cardColors.cardBackground.toULong()))
            .combinedClickable(
                onClick = onReply,
                onLongClick = onLongPress,
            )
            .padding(horizontal = 4.dp + Dimens.spacingSmall, vertical = 2.dp + Dimens.spacingSmall),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Dimens.spacingSmall),
    ) {
        // The badge goes first, since Row already mirrors for the layout direction. It is moved by hand
        // only when the device language's direction differs from the layout direction. The text
        // alignment below follows the same check.
        val isLtr = Locale.getDefault().toString().substringBefore('_').substringBefore('-').toAppLanguage().layoutDirection == LocalLayoutDirection.current
        // Locale.toString yields strings like "en_US", which are cut to "en"; the '-' cut handles
        // tag-style strings. isLtr is true whenever that language's direction equals the
        // composition's, whether both are left-to-right or both right-to-left.
        if (isLtr) {
            CallLogIconBadge(callLogIcon, cardColors)
        }
        // weight(1f) gives the text column all width left over after the badge, which keeps the
        // badge pinned to one edge.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = if (isLtr) {
                Alignment.Start
            } else {
                Alignment.End
            },
            verticalArrangement = Arrangement.spacedBy(1.dp),
        ) {
            val textAlign = if (isLtr) {
                TextAlign.Start
            } else {
                TextAlign.End
            }
            // Title and subtitle share one alignment. The title is semibold at bodySmall size and
            // the subtitle medium weight at labelSmall size.
            CustomWeightedText(
                text = callLogTitle,
                color = Color(cardColors.titleColor.toULong()),
                fontSize = MaterialTheme.typography.bodySmall.fontSize,
                fontWeight = FontWeight.SemiBold,
                textAlign = textAlign,
            )
            CustomWeightedText(
                text = callLogSubtitle,
                color = Color(cardColors.subtitleColor.toULong()),
                fontSize = MaterialTheme.typography.labelSmall.fontSize,
                fontWeight = FontWeight.Medium,
                textAlign = textAlign,
            )
        }
        if (!isLtr) {
            CallLogIconBadge(callLogIcon, cardColors)
        }
    }
}

/**
 * A 28dp circular badge with a 14dp icon centred in it. A null contentDescription makes
 * accessibility services treat the icon as decorative.
 */
@Composable
fun CallLogIconBadge(
    callLogIcon: DrawableResource,
    cardColors: CallLogCardColors,
) {
    Box(
        modifier = Modifier
            .size(28.dp)
            .clip(CircleShape)
            .background(Color(cardColors.iconBackground.toULong())),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(callLogIcon),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = Color(cardColors.iconTint.toULong()),
        )
    }
}

/**
 * The call-log card inside the bubble's content frame: a tap replies to the message and a long
 * press opens its options.
 */
@Composable
fun CallLogMessageItemContent(
    bubbleLayoutSpec: BubbleLayoutSpec,
    callLogIcon: DrawableResource,
    callLogTitle: String,
    callLogSubtitle: String,
    cardColors: CallLogCardColors,
    layoutTokens: BubbleLayoutTokens,
    onReply: (Message) -> Unit,
    isVideo: Boolean,
    isOutgoing: Boolean,
    onLongPress: (Message) -> Unit,
    message: Message,
) {
    // renderBubbleContent applies the spec's frame. The lambdas below capture message, so the
    // inner card receives callbacks that take no arguments.
    renderBubbleContent(bubbleLayoutSpec) {
        CallLogInnerCard(
            callLogIcon = callLogIcon,
            callLogTitle = callLogTitle,
            callLogSubtitle = callLogSubtitle,
            cardColors = cardColors,
            cornerRadius = layoutTokens.cornerRadiusDp,
            onReply = { onReply(message) },
            onLongPress = { onLongPress(message) },
        )
    }
}
