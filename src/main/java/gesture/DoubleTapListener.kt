/*
 * Consumes every double tap by returning true, so the gesture detector treats the event as
 * handled.
 */
package gesture

import android.view.GestureDetector
import android.view.MotionEvent
import b9.Checker

internal class DoubleTapListener(private val host: Checker) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        val x = e.x
        val y = e.y
        return true
    }
}
