package app.imageeditor

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

/**
 * Handles a press and drag on a vertical slider. The callback receives the touch
 * position as a fraction of the height, clamped to `0f..1f`.
 */
suspend fun AwaitPointerEventScope.handleSliderTap(
    valueState: State<(Float) -> Unit>
) {
    val first = awaitFirstDown()
    fun apply(position: Float) {
        // Dividing by height maps the top to 0 and the bottom to 1. For example, y = 150 on a
        // 300px slider gives 0.5.
        valueState.value(clamp(position / size.height, 0f, 1f))
    }

    // The first press reports a value too, so a tap without movement still sets it.
    apply(first.position.y)
    first.consume()
    while (true) {
        val event = awaitPointerEvent()
        val change = event.changes.firstOrNull() ?: break
        apply(change.position.y)
        change.consume()
        if (!change.pressed) break
    }
}
