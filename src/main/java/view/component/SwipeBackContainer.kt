/*
 * Lets a screen be dragged horizontally to go back to the previous navigation entry.
 * SwipeBackContent keeps the drag offset, capture and promoting flags, a progress animatable and a
 * one-slot settle job, then hands them to a SwipeGestureHandler installed through pointerInput.
 * SwipeBackContainerContent and Background draw the content from the same dragX and isCapturing
 * states. resetSwipeState returns everything to idle, and computeSettleDuration picks the settle
 * animation length.
 */
package view.component

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.activity.compose.BackHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.providers2.ComposeProviders
import kotlinx.coroutines.Job
import kotlin.math.abs
import kotlin.math.roundToInt

val backGestureThreshold: Dp = 28.dp

val backEasing = CubicBezierEasing(0.23f, 1.0f, 0.32f, 1.0f)

@Composable
fun SwipeBackContent(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    // The threshold is resolved to pixels for the current density on each composition.
    val thresholdPx = with(density) { backGestureThreshold.toPx() }
    val scope = rememberCoroutineScope()
    // The remembered handler reads onBack through this state, so it calls the latest lambda
    // without being rebuilt.
    val currentOnBack = rememberUpdatedState(onBack)
    val navigator = ComposeProviders.composeNavigator
    // Swiping requires both a current back-stack entry and a previous entry to return to.
    val canSwipe =
        AppUtils
            .currentBackStackEntryState(navigator)
            .value != null &&
            navigator.previousEntry() != null
    val dragX = remember { mutableFloatStateOf(0f) }
    val isCapturing = remember { mutableStateOf(false) }
    val isPromotingMessage = remember { mutableStateOf(false) }
    val progressAnimatable = remember { Animatable(0f) }
    // This one-element array is a mutable holder shared with the handler, so it can store or
    // replace the running settle Job.
    val settleJob = remember { arrayOfNulls<Job>(1) }

    // The empty body consumes system back while a message is being promoted.
    BackHandler(enabled = isPromotingMessage.value) { }

    // When swiping becomes unavailable, the capture flags are cleared so no half-started gesture
    // stays active. dragX is left as it is here.
    DisposableEffect(canSwipe) {
        if (!canSwipe) {
            isCapturing.value = false
            isPromotingMessage.value = false
        }
        onDispose { }
    }

    val backgroundSnapshot = MaterialTheme.colorScheme.background
    val backgroundImageSnapshot = BackgroundImage.snapshot.value
    val confirmDialogVisibleState = ConfirmDialogState.showingState
    // dragX and the flags are not keys because their remembered holders keep the same identity.
    val gestureHandler =
        remember(canSwipe, thresholdPx, settleJob, scope, progressAnimatable, navigator, currentOnBack) {
            SwipeGestureHandler(
                canSwipe,
                thresholdPx,
                scope,
                settleJob,
                dragX,
                isCapturing,
                isPromotingMessage,
                progressAnimatable,
                navigator,
                currentOnBack,
            )
        }
    // Keying on canSwipe and thresholdPx restarts gesture detection whenever the handler inputs
    // change.
    val gestureModifier =
        modifier.fillMaxSize().pointerInput(
            key1 = canSwipe,
            key2 = thresholdPx,
            block = gestureHandler,
        )

    BoxWithConstraints(modifier = gestureModifier) {
        SwipeBackContainerContent(
            backgroundSnapshot = backgroundSnapshot,
            dragX = dragX,
            isCapturing = isCapturing,
            confirmDialogVisibleState = confirmDialogVisibleState,
        ) {
            Background(backgroundImageSnapshot = backgroundImageSnapshot, dragX = dragX, isCapturing = isCapturing, content = content)
        }
    }
}

fun resetSwipeState(
    dragX: MutableFloatState,
    isCapturing: MutableState<Boolean>,
    isPromotingMessage: MutableState<Boolean>,
) {
    dragX.floatValue = 0f
    isCapturing.value = false
    isPromotingMessage.value = false
    // Dialog flags are touched only when no dialog is showing. actionPending survives while
    // checkedPending is set.
    if (!ConfirmDialogState.dialogShowing) {
        ConfirmDialogState.dismissing = false
        if (!ConfirmDialogState.checkedPending) {
            ConfirmDialogState.actionPending = false
        }
        ConfirmDialogState.updateVisibleState()
        ConfirmDialogState.updateActiveState()
    }
}

/**
 * Example: progress 0.5, minZoom 1, endZoom 100 gives 80 + 180 − 5 = 255. The result is then
 * clamped to 120..280.
 */
fun computeSettleDuration(
    progress: Float,
    minZoom: Float,
    endZoom: Float,
): Int =
    (
        (progress / minZoom * 160f).roundToInt() + 180 -
            (abs(endZoom) / 20f)
    ).roundToInt().coerceIn(120, 280)
