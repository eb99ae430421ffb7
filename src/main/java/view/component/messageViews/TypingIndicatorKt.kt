/*
 * Renders a chat "someone is typing" indicator: a rounded bubble that shows what kind of message
 * is being composed and, in group chats, a stack of overlapping sender avatars.
 * TypingIndicatorBubble works out the chat kind, the filtered senders and the bubble shape, then
 * hands the activity type to TypingActivityContent. That function picks either animated dots, a
 * static icon or a pulsing microphone. TypingAvatarStack lays the sender initials out with
 * TypingAvatar. The animations are independent infinite transitions, and no state is shared
 * between the composables.
 */
package view.component.messageViews

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import view.component.AvatarPlaceholder
import bubble.BubbleDimensions
import bubble.BubbleStyle
import components.renderEntityAvatar
import app.chat.status.TypingMessageType
import util.groupPadding

/**
 * Sizes are shared by the dots, icons and bubble padding, so changing one affects every activity
 * variant at once.
 */
val dotSize = 4.5.dp
val smallSpacing = 3.dp
val mediumSpacing = 2.5.dp
/**
 * This is the horizontal step between successive avatars in the stack, and also the extra width
 * each added avatar contributes.
 */
val avatarOverlap = 10.dp
val iconSize = 13.dp

@Composable
fun ActivityVectorIcon(vector: ImageVector, tint: Color) {
    Icon(
        imageVector = vector,
        contentDescription = null,
        modifier = Modifier.size(iconSize),
        tint = tint,
    )
}

/**
 * The scale runs 0.9 to 1.06 over 720 ms and then back again, so one full pulse takes 1440 ms.
 */
@Composable
fun PulsingActivityIcon(vector: ImageVector, tint: Color) {
    val infinite = rememberInfiniteTransition(label = "typingPulse")
    val scale by infinite.animateFloat(
        initialValue = 0.9f,
        targetValue = 1.06f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 720, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "typingPulseScale",
    )
    Icon(
        imageVector = vector,
        contentDescription = null,
        modifier = Modifier
            .size(iconSize)
            .graphicsLayer {
                // Scaling inside graphicsLayer changes only how the icon is drawn, not its
                // measured size, so the bubble does not resize while pulsing.
                scaleX = scale
                scaleY = scale
            },
        tint = tint,
    )
}

/**
 * A null type falls back to the dots, like plain text. Voice and audio are the only types drawn in
 * the primary colour and animated; the rest share a 55%-alpha onSurface tint.
 */
@Composable
fun TypingActivityContent(type: TypingMessageType?) {
    val tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f)
    when (type) {
        null,
        TypingMessageType.TEXT -> {
            TypingDots()
        }
        TypingMessageType.IMAGE -> {
            ActivityVectorIcon(Icons.Filled.Image, tint)
        }
        TypingMessageType.VIDEO,
        TypingMessageType.ANIMATED_IMAGE -> {
            ActivityVectorIcon(Icons.Filled.Videocam, tint)
        }
        TypingMessageType.VOICE,
        TypingMessageType.AUDIO -> {
            PulsingActivityIcon(Icons.Filled.Mic, MaterialTheme.colorScheme.primary)
        }
        TypingMessageType.FILE -> {
            ActivityVectorIcon(Icons.Filled.Description, tint)
        }
        TypingMessageType.LOCATION -> {
            ActivityVectorIcon(Icons.Filled.LocationOn, tint)
        }
    }
}

/**
 * With imageUrl always null, the avatar is the initials placeholder. The surface-coloured ring
 * visually separates overlapping circles.
 */
@Composable
fun TypingAvatar(name: String, size: Float, offset: Float) {
    val placeholder = AvatarPlaceholder.initials(name = name)
    renderEntityAvatar(
        placeholder = placeholder,
        name = name,
        modifier = Modifier
            .offset(x = offset.dp)
            .size(size.dp)
            .border(1.5.dp, MaterialTheme.colorScheme.surface, CircleShape),
        imageUrl = null,
        shape = CircleShape,
    )
}

@Composable
fun TypingAvatarStack(senders: List<String>) {
    val size = ContactRef.avatarSize
    val overlap = avatarOverlap.value
    // The width is one avatar plus one overlap step per extra sender. For example, three senders
    // give avatarSize + 20 dp. With an empty list, coerceAtLeast(0) keeps the width at avatarSize
    // instead of 10 dp less.
    val totalWidth = (size + (senders.size - 1).coerceAtLeast(0).toFloat() * overlap).dp
    // Every avatar is placed at the bottom-start corner and then shifted by index * overlap. Later
    // senders are drawn on top of earlier ones.
    Box(modifier = Modifier.width(totalWidth).height(size.dp), contentAlignment = Alignment.BottomStart) {
        senders.forEachIndexed { index, sender ->
            TypingAvatar(name = sender, size = size, offset = index.toFloat() * overlap)
        }
    }
}

/**
 * The three dots are emitted straight into the caller's layout, so they line up only because the
 * caller is a Row, and they get no spacing of their own.
 */
@Composable
fun TypingDots() {
    val infinite = rememberInfiniteTransition(label = "typingDots")
    val tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f)
    // Each dot delays its tween by index * 160 ms (0, 160, 320). This staggers the bounce into a
    // wave. translationY is in pixels, so each dot rises by 1 px.
    repeat(3) { index ->
        val offset by infinite.animateFloat(
            initialValue = 0f,
            targetValue = -1f,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = 500,
                    delayMillis = index * 160,
                    easing = FastOutSlowInEasing,
                ),
                repeatMode = RepeatMode.Reverse,
            ),
            label = "typingDot$index",
        )
        Box(
            modifier = Modifier
                .size(dotSize)
                .graphicsLayer { translationY = offset }
                .background(tint, CircleShape),
        )
    }
}

@Composable
fun TypingIndicatorBubble(
    modifier: Modifier,
    entityId: String?,
    senderIds: List<String>,
    activity: TypingMessageType?,
    currentUserId: String?,
) {
    val style = BubbleDimensions.Default
    // A non-null, non-blank entityId is what marks a group chat here. That flag alone decides
    // whether the avatar branch is used.
    val isGroupChat = entityId != null && !entityId.isBlank()
    val showAvatars = isGroupChat
    // Blank sender ids are removed before any further selection, so they never produce an avatar.
    val validSenders = (senderIds.filter { !it.isBlank() }).distinct()
    val visibleSenders = validSenders.take(3)
    val lastSender = validSenders.lastOrNull()
    // This is true only when the last valid sender equals a non-blank current user id. A null or
    // blank currentUserId always gives false.
    val isCurrentUser = lastSender != null && currentUserId != null &&
        !currentUserId.isBlank() &&
        lastSender == currentUserId
    // A lone current-user sender hides the stack. For example, senders ["me"] with current user
    // "me" give false, while ["a", "me"] give true.
    val isMultiPerson = isGroupChat && visibleSenders.isNotEmpty() &&
        (validSenders.size > 1 || !isCurrentUser)
    // The corner shape depends only on whether the last sender is the current user; groupPadding
    // is always asked for the not-mine side.
    val bubbleStyle = if (isCurrentUser) {
        BubbleStyle.Last
    } else {
        BubbleStyle.Single
    }
    val shapePadding = groupPadding(isMine = false, style = bubbleStyle, dims = style)
    val bubbleShape = RoundedCornerShape(
        topStart = shapePadding.topStart.dp,
        topEnd = shapePadding.topEnd.dp,
        bottomEnd = shapePadding.bottomEnd.dp,
        bottomStart = shapePadding.bottomStart.dp,
    )
    val avatarSize = ContactRef.avatarSize.dp

    // The layout direction is forced to left-to-right, so the avatar offsets and start-aligned
    // placement stay the same in right-to-left locales.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 4.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            // A one-line blank Text as wide as the avatar reserves a leading slot before the
            // bubble.
            Text(
                text = " ",
                modifier = Modifier.width(avatarSize),
                maxLines = 1,
            )
            // Both branches draw the same bubble background and padding; the group branch only
            // adds the avatar stack when isMultiPerson holds.
            if (showAvatars) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .background(
                            MaterialTheme.colorScheme.surfaceVariant,
                            bubbleShape,
                        )
                        .padding(horizontal = smallSpacing.value.dp, vertical = mediumSpacing.value.dp),
                ) {
                    if (isMultiPerson) {
                        TypingAvatarStack(visibleSenders)
                        // This 2 dp gap separates the avatar stack from the activity content and
                        // exists only when the stack is shown.
                        Spacer(Modifier.width(2.dp))
                    }
                    TypingActivityContent(activity)
                }
            } else {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .background(
                            MaterialTheme.colorScheme.surfaceVariant,
                            bubbleShape,
                        )
                        .padding(horizontal = smallSpacing.value.dp, vertical = mediumSpacing.value.dp),
                ) {
                    TypingActivityContent(activity)
                }
            }
        }
    }
}
