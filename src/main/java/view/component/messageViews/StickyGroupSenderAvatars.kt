/*
 * Renders group-chat sender avatars in two ways: a fixed-width gutter beside each message row, and
 * an overlay that keeps one avatar per run of consecutive same-sender messages pinned within that
 * run's visible part. The overlay maps each message id to its run index. It then merges the list's
 * visible items into one vertical span per run. Each avatar is placed to follow the viewport
 * bottom without rising above the run's first bubble. flushRun closes the run being collected and
 * resets the pending state for the next sender.
 */
package view.component.messageViews

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.ui.avatar.renderEntityAvatar
import view.component.AvatarPlaceholder
import dimens.BubbleDimensions
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * An ancestor provides true to suppress in-row avatars in GroupSenderAvatarGutter; the default of
 * false leaves them on.
 */
internal val LocalHideSenderAvatars = staticCompositionLocalOf { false }

// Position far outside any viewport, used to keep an avatar out of sight.
internal val OffscreenAvatarOffset = IntOffset(-100000, -100000)

/**
 * Takes the same width whether or not an avatar is drawn, so bubbles stay aligned across a run;
 * the avatar needs the flag, no LocalHideSenderAvatars override and a non-blank sender id.
 */
@Composable
fun GroupSenderAvatarGutter(
    showSenderAvatar: Boolean,
    senderId: String?,
    senderPhoto: String?,
    modifier: Modifier = Modifier
) {
    val showAvatar = showSenderAvatar && !LocalHideSenderAvatars.current
    if (showAvatar && !senderId.isNullOrBlank()) {
        // Full height with bottom alignment keeps the avatar level with the bottom of the row.
        Box(
            modifier = modifier
                .width(GroupSenderAvatarSize.dp)
                .fillMaxHeight(),
            contentAlignment = Alignment.BottomCenter
        ) {
            InRowGroupSenderAvatar(senderId, senderPhoto)
        }
    } else {
        Spacer(modifier = modifier.width(GroupSenderAvatarSize.dp))
    }
}

/**
 * The avatar is clickable only when a LocalOnSenderAvatarClick handler exists and the sender id is
 * non-blank.
 */
@Composable
fun InRowGroupSenderAvatar(senderId: String?, senderPhoto: String?) {
    val onSenderAvatarClick = LocalOnSenderAvatarClick.current
    val avatarClick = if (onSenderAvatarClick != null && !senderId.isNullOrBlank()) {
        // Remembering keeps the lambda identity stable across recompositions until the sender or
        // handler changes.
        remember(senderId, onSenderAvatarClick) { { onSenderAvatarClick(senderId) } }
    } else {
        null
    }
    // Clipping before clickable makes the press indication follow the circle.
    val avatarClickModifier = if (avatarClick != null) {
        Modifier
            .clip(CircleShape)
            .clickable(onClick = avatarClick)
    } else {
        Modifier
    }
    // The photo takes precedence over the sender id; if both are null, avatarId is null.
    val avatarId = senderPhoto ?: senderId
    val avatarInitials = if (senderPhoto?.startsWith("http") == true) {
        AvatarPlaceholder.displayName(senderId)
    } else {
        AvatarPlaceholder.displayName(avatarId)
    }
    // Values starting with "http" are passed as photoUri as well. For example, with a null photo and
    // sender id "u1", photoUri is "u1".
    val avatarPhoto = when {
        avatarId == null -> null
        avatarId.startsWith("http") -> avatarId
        else -> avatarId
    }
    renderEntityAvatar(
        modifier = Modifier
            .size(GroupSenderAvatarSize.dp)
            .then(avatarClickModifier),
        name = avatarInitials,
        photoUri = avatarPhoto,
        contentDescription = null,
        shapeOverride = CircleShape
    )
}

@Composable
fun StickyGroupSenderAvatarsOverlay(
    runs: List<StickySenderRun>,
    listState: LazyListState,
    peerId: Long,
    modifier: Modifier = Modifier
) {
    val density = LocalDensity.current
    val bubbleMetrics = BubbleDimensions
    val avatarSizePx = density.run { GroupSenderAvatarSize.dp.toPx() }
    val gap = density.run { bubbleMetrics.gap.dp.toPx() }.roundToInt()

    val bubbleBottomPadding = with(density) { bubbleMetrics.bottomPadding.dp.toPx() }
    val bubbleMinHeight = with(density) { bubbleMetrics.minHeight.dp.toPx() }
    val bubbleTopPadding = with(density) { bubbleMetrics.topPadding.dp.toPx() }

    // If an id appears in two runs, the later run wins because put overwrites the earlier entry.
    val messageIdToRunIndex = remember(runs) {
        buildMap<String, Int> {
            runs.forEachIndexed { runIndex, run ->
                run.messageIds.forEach { put(it, runIndex) }
            }
        }
    }

    // derivedStateOf reads layoutInfo, so it recomputes on every scroll but only notifies readers
    // when the resulting span list actually differs.
    val items by remember(runs, messageIdToRunIndex, listState) {
        derivedStateOf {
            // Insertion order follows the visible items, which fixes the order of the composed
            // children that the layout indexes into.
            val spans = LinkedHashMap<Int, StickySenderOverlayItem>()
            listState.layoutInfo.visibleItemsInfo.forEach { item ->
                val runIndex = (item.key as? String)?.let { messageIdToRunIndex[it] } ?: return@forEach
                val bottom = item.offset + item.size
                val span = spans[runIndex]
                // Visible items of one run merge into a single span. For example, items at offset
                // 100 with size 50 and offset 160 with size 40 give top 100 and bottom 200.
                spans[runIndex] = if (span == null) {
                    StickySenderOverlayItem(
                        senderId = runs[runIndex].senderId,
                        top = item.offset,
                        bottom = bottom
                    )
                } else {
                    span.copy(top = minOf(span.top, item.offset), bottom = maxOf(span.bottom, bottom))
                }
            }
            spans.values.toList()
        }
    }

    // Forces left-to-right layout for the overlay and its avatars.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        Layout(
            modifier = modifier,
            content = {
                items.forEach { item ->
                    Box(
                        modifier = Modifier.size(GroupSenderAvatarSize.dp),
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        StickyOverlayAvatar(
                            senderId = item.senderId,
                            peerId = peerId,
                            onClick = null
                        )
                    }
                }
            }
        ) { measurables, constraints ->
            val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)
            // Loose constraints let each avatar keep its own size instead of being stretched to
            // the overlay's minimum.
            val placeables = measurables.map { it.measure(looseConstraints) }
            // The gap keeps the avatar that far above the visible end of the list.
            val viewportBottom = listState.layoutInfo.viewportEndOffset - gap
            layout(constraints.maxWidth, constraints.maxHeight) {
                // The index matches items because the content emits one Box per item, in the same
                // order.
                placeables.forEachIndexed { index, placeable ->
                    val item = items[index]
                    // Stick to the bottom of the run while it is visible, but never above its first bubble.
                    val lowestTop = item.bottom - bubbleBottomPadding - avatarSizePx
                    val highestTop = item.top + bubbleTopPadding + bubbleMinHeight - avatarSizePx
                    // Example with avatar 32, paddings 4, min height 40, gap 8 and viewport end
                    // 1000: a run from 900 to 1300 gives lowest 1264, a cap of 960 and highest
                    // 912, so the avatar sits at 960. If the run starts at 990, highest is 1002
                    // and wins.
                    val avatarTop = minOf(lowestTop, viewportBottom - avatarSizePx).coerceAtLeast(highestTop)

                    placeable.place(
                        x = 0,
                        y = avatarTop.roundToInt()
                    )
                }
            }
        }
    }
}

/**
 * The initials come from the sender id and peerId, and the sender id itself is passed as the photo
 * URI; a null onClick leaves the avatar inert.
 */
@Composable
fun StickyOverlayAvatar(
    senderId: String,
    peerId: Long,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    val avatarInitials = AvatarPlaceholder.displayName(senderId, peerId)
    val avatarClickModifier = if (onClick != null) {
        Modifier
            .clip(CircleShape)
            .clickable(onClick = onClick)
    } else {
        Modifier
    }
    renderEntityAvatar(
        modifier = modifier.then(avatarClickModifier),
        name = avatarInitials,
        photoUri = senderId,
        contentDescription = null,
        shapeOverride = CircleShape
    )
}

/**
 * The pixel span of one run's visible items in list coordinates; data-class equality lets
 * derivedStateOf skip unchanged results.
 */
private data class StickySenderOverlayItem(
    val senderId: String,
    val top: Int,
    val bottom: Int
)

/**
 * Appends a run only when a sender is set and at least one id is pending, but always resets both
 * refs. The appended run holds a toList copy, so it never shares the pending list.
 */
fun flushRun(
    pendingSenderRef: Ref.ObjectRef<String?>,
    pendingMessageIdsRef: Ref.ObjectRef<MutableList<String>>,
    runs: ArrayList<StickySenderRun>
) {
    val senderId = pendingSenderRef.element
    if (senderId != null && pendingMessageIdsRef.element.isNotEmpty()) {
        runs += StickySenderRun(senderId, pendingMessageIdsRef.element.toList())
    }
    pendingSenderRef.element = null
    pendingMessageIdsRef.element = mutableListOf()
}
