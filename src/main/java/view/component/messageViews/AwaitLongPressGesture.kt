/*
 * Detects a long press on one pointer without firing on taps or drags. It takes the first down on
 * the Initial pass, even if it is already consumed, so it runs ahead of child handlers. It then
 * follows that pointer until the long-press timeout and fires only if the pointer stays down and
 * within the touch slop.
 */
package view.component.messageViews

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.positionChange

internal suspend fun AwaitPointerEventScope.AwaitLongPressGesture(onLongPress: () -> Unit) {
  val pointerInputChange =
    awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
  val getTouchSlop = viewConfiguration.touchSlop
  var awaitLongPress = Offset.Zero
  // Finishes before the timeout when the pointer is lifted or moves past the touch slop
  val finishedEarly = withTimeoutOrNull(viewConfiguration.longPressTimeoutMillis) {
    while (true) {
      val change = awaitPointerEvent(PointerEventPass.Initial).changes
        .firstOrNull { it.id == pointerInputChange.id } ?: break
      if (!change.pressed) break
      // Movement adds up across events, so small moves can cancel together; with a slop of 8,
      // three 4px moves in one direction reach 12 and break.
      awaitLongPress += change.positionChange()
      if (awaitLongPress.getDistance() > getTouchSlop) break
    }
  }
  // A timeout makes the result null, while any break returns Unit, so non-null means the press
  // ended or moved too far.
  if (finishedEarly != null) {
    return
  }
  onLongPress.invoke()
  // Consume the rest of the gesture until every pointer is up
  do {
    val event = awaitPointerEvent(PointerEventPass.Initial)
    // Consuming on the Initial pass keeps children from handling the release as a click.
    event.changes.forEach { it.consume() }
  } while (event.changes.any { it.pressed })
}
