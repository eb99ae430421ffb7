/*
 * The bottom-nav tab content's horizontal swipe: a detector on the content that turns a swipe into
 * a move to the neighbouring tab (ComparisonUtils.switchTab).
 */
package app.navigation

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.util.ComparisonUtils

object SwipeNavigationHandler {

    /** The tab move for a swipe of direction 1 or -1 from the tab at [index]. */
    fun makeNavigateCallback(index: Int, isRtl: Boolean, navController: NavHostController): (Int) -> Unit =
        { direction -> ComparisonUtils.switchTab(navController, index, direction, isRtl) }

    /**
     * Watches every gesture on [scope]; a horizontal drag past 100 dp calls [onSwipe], turned for a
     * right-to-left layout.
     */
    suspend fun attachSwipeDetector(scope: PointerInputScope, isRtl: Boolean, onSwipe: (Int) -> Unit) {
        val threshold = with(scope) { 100.dp.toPx() }
        scope.awaitEachGesture {
            SwipeDirectionDetector(threshold, isRtl, onSwipe)
        }
    }
}
