/*
 * Settles a swipe-back drag offset either forward to endOffset or back to zero, and copies every
 * animation frame into offsetState. On the forward path it shows a confirm dialog and runs
 * onFinished. It then compares the navigation back stack entry ID from before the dialog with the
 * one after onFinished to learn whether the user left. If the user stayed, or if the coroutine is
 * cancelled, the offset and swipe state are reset and the flag is cleared.
 */
package view.component

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.navigation.BackStackEntryResolver
import kotlin.coroutines.cancellation.CancellationException

internal class ErrorShakeAnimation(
    private val offsetAnimatable: Animatable<Float, AnimationVector1D>,
    private val startOffset: Float,
    private val reverse: Boolean,
    private val endOffset: Float,
    private val maxOffset: Float,
    private val stateHolder: BackStackEntryResolver,
    private val offsetState: MutableFloatState,
    private val onFinished: State<() -> Unit>,
    private val flagState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>,
) {
    suspend fun run() {
        // This stays false unless the back stack entry changed, and it gates every reset below so
        // that a screen being left is not snapped back.
        var userConfirmedLeave = false
        try {
            // Jumps to startOffset without animating, so both branches begin from the same value.
            offsetAnimatable.snapTo(startOffset)

            if (!reverse) {
                // Clamped at zero, so an endOffset behind startOffset gives no distance rather
                // than a negative one; for example, start 300 and end 200 give 0.
                val animationDistance = maxOf(endOffset - startOffset, 0f)
                offsetAnimatable.animateTo(
                    targetValue = endOffset,
                    animationSpec = tween(
                        durationMillis = SwipeBackContainer.computeSettleDuration(
                            remaining = animationDistance,
                            targetOffset = endOffset,
                            containerWidth = maxOffset,
                        ),
                        easing = SwipeBackContainer.settleEasing,
                    ),
                    block = { this@ErrorShakeAnimation.offsetState.floatValue = this.value },
                )
                // Capture the current back stack entry before showing the dialog,
                // so a change afterwards can be detected.
                val entryBeforeDialog = stateHolder.navController.currentBackStackEntry?.id
                ConfirmDialogState.show()

                // The callback is read from State at call time, so the latest onFinished runs, not
                // the one held when this object was built.
                onFinished.value()

                val entryAfterDialog = stateHolder.navController.currentBackStackEntry?.id
                // Any difference, including a null ID on only one side, counts as the user having
                // left.
                userConfirmedLeave = entryBeforeDialog != entryAfterDialog

                // Snap back to the resting position only when the entry ID
                // didn't change.
                if (!userConfirmedLeave) {
                    ConfirmDialogState.reset()
                    offsetAnimatable.snapTo(0f)
                    SwipeBackContainer.resetSwipeState(offsetState, flagState, errorState)
                }
            } else {
                // In the reverse path the target is zero, so startOffset serves as the remaining
                // distance for the duration.
                offsetAnimatable.animateTo(
                    targetValue = 0f,
                    animationSpec = tween(
                        durationMillis = SwipeBackContainer.computeSettleDuration(
                            remaining = startOffset,
                            targetOffset = endOffset,
                            containerWidth = maxOffset,
                        ),
                        easing = SwipeBackContainer.settleEasing,
                    ),
                    block = { this@ErrorShakeAnimation.offsetState.floatValue = this.value },
                )
                SwipeBackContainer.resetSwipeState(offsetState, flagState, errorState)
            }
        } catch (e: CancellationException) {
            // A cancellation during the animation or the dialog still resets the swipe state
            // unless a leave was already confirmed.
            if (!userConfirmedLeave) {
                SwipeBackContainer.resetSwipeState(offsetState, flagState, errorState)
            }
            throw e
        } finally {
            if (!userConfirmedLeave) {
                // Runs after success, cancellation or any other exception, so the flag is cleared
                // whenever the screen stays.
                SwipeBackContainer.setFlag(flagState, false)
            }
        }
    }
}
