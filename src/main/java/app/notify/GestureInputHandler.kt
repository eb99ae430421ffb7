/*
 * Feeds pointer activity over a composable area into a controller's onUserInteraction, reading
 * each event in the initial pass so it is seen before children handle it and left unconsumed for
 * them.
 */
package app.notify

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Reports presses, and moves at most once every 250 ms, to [controller] as user interaction.
 * Events are observed in the initial pass and are not consumed.
 */
internal suspend fun PointerInputScope.detectUserInteraction(controller: PrivateIntent) {
    var lastInteractionMillis = 0L
    awaitPointerEventScope {
        while (true) {
            val event = awaitPointerEvent(PointerEventPass.Initial)
            if (event.type == PointerEventType.Press || event.type == PointerEventType.Move) {
                val now = System.currentTimeMillis()
                val isMove = event.type == PointerEventType.Move
                // Presses always report and reset the clock, while moves report only 250 ms after
                // the last report; e.g. a press at 0 and moves at 100 and 260 report the press and
                // the move at 260. Starting at 0 lets the first move through.
                if (!isMove || now - lastInteractionMillis >= 250L) {
                    lastInteractionMillis = now
                    controller.onUserInteraction()
                }
            }
        }
    }
}
