/*
 * Suspending step that either returns a scroll position to the top or brings an item into view,
 * depending on the animate flag and whether the item is already visible.
 */
package view

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.delay

internal class ScrollResetEffect(
    private val animate: Boolean,
    private val listState: ChatViewItemState,
    private val requester: BringIntoViewRequester,
    private val scrollState: ScrollState
) {
    suspend operator fun invoke() {
        if (!animate || listState.isInView) {
            if (!animate && scrollState.value != 0) {
                scrollState.animateScrollTo(0)
            }
            return
        } else {
            // Reached only when animate is true and the item is not in view; the 80 ms pause runs
            // before the bring-into-view request.
            delay(80L)
            this.requester.bringIntoView()
            return
        }
    }
}
