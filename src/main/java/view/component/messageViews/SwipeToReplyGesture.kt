/*
 * Recognizes a horizontal swipe on a message and turns it into a reply. Each call cancels the
 * settle job held in jobs[0], resets offset and progress, then follows the first pressed pointer
 * until it lifts or vanishes. Once movement passes touch slop, the dominant axis decides the
 * outcome. A vertical drag ends tracking. A horizontal drag consumes events and drives offsetState
 * and progressState. On release, a horizontal drag that reached threshold fires
 * onThresholdReached, and a settle animation is launched and stored back in jobs[0].
 */
package view.component.messageViews

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.positionChange
import app.compare.MathUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * 水平滑动回复手势识别器
 * 负责：接收指针事件、计算拖拽偏移、触发回复、松手回弹
 */
class SwipeToReplyGesture(
    private val jobs: Array<Job?>,
    private val maxOffset: Float,
    private val threshold: Float,
    private val coroutineScope: CoroutineScope,
    private val offsetState: MutableFloatState,
    private val progressState: MutableFloatState,
    private val onThresholdReached: State<() -> Unit>,
    private val offsetAnimatable: Animatable<Float, AnimationVector1D>
) {
    suspend operator fun invoke(pointerScope: AwaitPointerEventScope) {
        // 停止任何回弹动画
        jobs[0]?.cancel()
        // Clearing the slot first stops an earlier settle animation from writing to offsetState
        // while the new drag updates it.
        jobs[0] = null

        offsetState.floatValue = 0f
        progressState.floatValue = 0f

        // 等待首次按下（不要求未被消费）
        val down = pointerScope.awaitFirstDown(requireUnconsumed = false)

        var dragDirection: Boolean? = null // null 未确定，true 水平，false 垂直
        var totalDx = 0f
        var totalDy = 0f

        while (true) {
            val event = pointerScope.awaitPointerEvent()
            // Tracking stops when the tracked pointer is missing from the event or is no longer
            // pressed.
            val change = event.changes.firstOrNull { it.id == down.id } ?: break
            if (!change.pressed) break

            // 从 PointerInputChange 中获取增量

            val dragAmount = change.positionChange()
            totalDx += dragAmount.x
            totalDy += dragAmount.y

            // 确定手势方向
            if (dragDirection == null) {
                val touchSlop = pointerScope.viewConfiguration.touchSlop
                // A tie counts as vertical. For example, dx 10 and dy 10 past the slop give false.
                if (abs(totalDx) > touchSlop || abs(totalDy) > touchSlop) {
                    dragDirection = if (abs(totalDy) >= abs(totalDx)) {
                        false // 垂直滑动，取消
                    } else {
                        true // 水平滑动确认
                    }
                }
            }

            // Vertical drags leave their events unconsumed for other handlers.
            if (dragDirection == false) break

            if (dragDirection == true) {
                change.consume()

                // 更新偏移与进度状态
                val next = MathUtils.clamp(totalDx, 0f, maxOffset)
                offsetState.floatValue = next
                // With threshold 80 and offset 100, the ratio is 1.25, which is capped at 1.2. A
                // zero threshold yields 0 instead of dividing.
                progressState.floatValue = if (threshold == 0f) 0f else MathUtils.clamp(next / threshold, 0f, 1.2f)
            }
        }

        if (dragDirection == true) {
            val finalOffset = offsetState.floatValue
            if (finalOffset >= threshold) {
                // Reads the current lambda through State, so a handler replaced by recomposition
                // is the one that runs.
                onThresholdReached.value.invoke()
            }
            // 使用 Animatable 异步回弹或平滑过渡
            jobs[0] = coroutineScope.launch {
                SwipeSettleAction(offsetAnimatable, finalOffset, threshold, offsetState, progressState)
            }
        }

        return
    }
}
