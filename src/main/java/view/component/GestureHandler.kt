/*
 * Runs one of two pointer-input behaviours chosen by `type`. Type 0 reports taps together with the
 * current layout size. Any other type swallows every press by consuming both its down and its up.
 */
package view.component

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntSize

private class GestureHandler(val type: Int, val onTapState: State<(Offset, IntSize) -> Unit>) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(pointerInputScope: PointerInputScope): Unit = with(pointerInputScope) {
        when (type) {
            // Reads `onTapState.value` at tap time, so the newest lambda is used without
            // restarting tap detection.
            0 -> detectTapGestures(onTap = { offset ->
                onTapState.value(offset, size)
            })

            else -> awaitEachGesture {
                // Setting `requireUnconsumed` to false catches the down even when another handler
                // has already consumed it.
                awaitFirstDown(requireUnconsumed = false).let { down ->
                    down.consume()
                    val up =
                        waitForUpOrCancellation()
                    // A cancelled gesture returns null, leaving nothing to consume.
                    if (up != null) {
                        up.consume()
                    }
                }
            }
        }
    }
}
