/*
 * Routes one callback to one of seven pointer-gesture detectors chosen by kind. Kind 0 runs
 * AwaitLongPressGesture inside awaitEachGesture, and kind 2 calls the callback when a drag ends.
 * The other kinds hand the callback to their handler inside a single awaitPointerEventScope.
 */
package view.component.messageViews

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import ui.compose.ActionRunnable
import app.selectcontact.PressGestureHandler
import app.selectcontact.PressGestureWatcher
import ui.pointer.handleLongPressGesture
import ui.touch.CrossMarkClickHandler
import ui.touch.PressReleaseHandler

class GestureHandler(private val callback: () -> Unit, private val kind: Int) : suspend (PointerInputScope) -> Unit {
  override suspend fun invoke(pointerInputScope: PointerInputScope): Unit = with(pointerInputScope) {
    when (kind) {
      // awaitEachGesture starts the detector again for each new gesture, whereas the
      // awaitPointerEventScope branches run their handler once.
      0 -> awaitEachGesture {
        AwaitLongPressGesture(onLongPress = callback)
      }
      1 -> awaitPointerEventScope {
        handleLongPressGesture(callback)
      }
      2 -> detectDragGestures(
        onDragEnd = ActionRunnable(callback, 16),
        onDrag = io.ktor.client.plugins.d_2(18)
      )
      3 -> awaitPointerEventScope {
        PressGestureHandler(onSwipeToGallery = callback)
      }
      4 -> awaitPointerEventScope {
        PressGestureWatcher(onMessageLongClick = callback)
      }
      5 -> awaitPointerEventScope {
        PressReleaseHandler(onLongPress = callback)
      }
      else -> awaitPointerEventScope {
        CrossMarkClickHandler(onCrossMarkClick = callback)
      }
    }
  }
}
