/*
 * Makes message content swipeable to the right to trigger a reply, with a reply icon behind it
 * that fades in as the drag nears the threshold. SwipeToReplyContainer owns the horizontal offset,
 * the icon progress and a one-slot job holder, and passes them to ViewerGestureHandler, which runs
 * as the pointerInput block. Drag events move the offset. Releasing past the threshold calls the
 * latest onReply. Release or cancel then launches a spring that brings the row back to zero and
 * keeps the icon progress in step.
 */
package view.component.messageViews

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.painterResource
import app.theme2.primaryIconDark
import app.lazy.LazyFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import app.compose.providers.Dimens

/**
 * Hard cap on how far the content can be dragged. It is larger than replyThreshold, so a reply can
 * be armed before the drag stops. Both values are converted to pixels with the current density in
 * the container.
 */
val maxSwipeOffset = 72.dp
val replyThreshold = 56.dp

@Composable
fun SwipeToReplyContainer(
    canSwipe: Boolean,
    onReply: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    val maxSwipePx = with(density) { maxSwipeOffset.toPx() }
    val replyThresholdPx = with(density) { replyThreshold.toPx() }
    val scope = rememberCoroutineScope()
    // The handler is remembered, so it reads onReply through this state and always invokes the
    // newest lambda without being rebuilt.
    val onReplyState = rememberUpdatedState(onReply)
    val offsetX = remember { mutableFloatStateOf(0f) }
    val iconProgress = remember { mutableFloatStateOf(0f) }
    val resetAnimator = remember { Animatable(0f) }
    // Single-element array used as a mutable slot shared with the handler. It holds the running
    // settle job so a new drag can cancel it, and it survives recomposition.
    val resetJob = remember { arrayOfNulls<Job>(1) }
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .fillMaxHeight()
                .padding(start = Dimens.iconPadding),
            contentAlignment = Alignment.CenterStart,
        ) {
            // Alpha reaches full slightly before the threshold: progress 0.87 × 1.15 ≈ 1.0. Below
            // 0.01 the icon is not composed at all.
            val iconAlpha = (iconProgress.floatValue * 1.15f).coerceIn(0f, 1f)
            if (iconAlpha > 0.01f) {
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .graphicsLayer { alpha = iconAlpha }
                        .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.9f), CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painter = painterResource(LazyFactory.replyIcon()),
                        contentDescription = null,
                        modifier = Modifier.size(Dimens.iconSize),
                        tint = MaterialTheme.colorScheme.primaryIconDark,
                    )
                }
            }
        }
        // Rebuilt when canSwipe or the pixel values change. pointerInput is keyed on the same
        // values, so gesture detection restarts with the new handler.
        val gestureHandler = remember(resetJob, canSwipe, maxSwipePx, replyThresholdPx, onReplyState, scope, resetAnimator) {
            ViewerGestureHandler(
                canSwipe = canSwipe,
                resetJob = resetJob,
                maxSwipePx = maxSwipePx,
                replyThresholdPx = replyThresholdPx,
                scope = scope,
                offsetX = offsetX,
                iconProgress = iconProgress,
                onReplyState = onReplyState,
                resetAnimator = resetAnimator,
            )
        }
        // Reading offsetX inside the offset lambda defers the read to placement, so dragging moves
        // the content without recomposing it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .offset { IntOffset(offsetX.floatValue.roundToInt(), 0) }
                .pointerInput(canSwipe, maxSwipePx, replyThresholdPx, block = gestureHandler),
        ) {
            content()
        }
    }
}

/**
 * Implements the suspend pointerInput block as a class, so the container can remember one instance
 * per set of inputs.
 */
private class ViewerGestureHandler(
    val canSwipe: Boolean,
    val resetJob: Array<Job?>,
    val maxSwipePx: Float,
    val replyThresholdPx: Float,
    val scope: CoroutineScope,
    val offsetX: MutableFloatState,
    val iconProgress: MutableFloatState,
    val onReplyState: State<() -> Unit>,
    val resetAnimator: Animatable<Float, AnimationVector1D>,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(pointerInputScope: PointerInputScope): Unit = with(pointerInputScope) {
        detectHorizontalDragGestures(
            onDragStart = {
                if (canSwipe) {
                    // Stops any spring still returning the row, so the new drag continues from the
                    // current offset instead of competing with the animation.
                    resetJob[0]?.cancel()
                    resetJob[0] = null
                }
            },
            onDragCancel = {
                if (canSwipe) resetJob[0] = scope.launch { settleToReply() }
            },
            onDragEnd = {
                if (canSwipe) {
                    // Reply once when the drag is released past the threshold
                    if (offsetX.floatValue >= replyThresholdPx) onReplyState.value.invoke()
                    // Runs whether or not a reply fired, and starts from whatever offset the drag
                    // reached.
                    resetJob[0] = scope.launch { settleToReply() }
                }
            },
            onHorizontalDrag = { _, dragAmount ->
                if (!canSwipe) return@detectHorizontalDragGestures
                val nextOffset = (offsetX.floatValue + dragAmount).coerceIn(0f, maxSwipePx)
                offsetX.floatValue = nextOffset
                iconProgress.floatValue = (nextOffset / replyThresholdPx).coerceIn(0f, 1f)
            },
        )
    }

    suspend fun settleToReply() {
        // Snapping first makes the spring start from the dragged position rather than the
        // animator's previous value, which is 0 after an earlier settle.
        resetAnimator.snapTo(offsetX.floatValue)
        resetAnimator.animateTo(targetValue = 0f, animationSpec = spring(dampingRatio = Spring.DampingRatioLowBouncy, stiffness = Spring.StiffnessMediumLow)) {
            offsetX.floatValue = value
            iconProgress.floatValue = (value / replyThresholdPx).coerceIn(0f, 1f)
        }
        // Clears leftover progress once the spring finishes. If a new drag cancels the job,
        // animateTo throws cancellation and this line is skipped.
        iconProgress.floatValue = 0f
    }
}
