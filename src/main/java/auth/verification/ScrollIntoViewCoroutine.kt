/*
 * When visible and not loading, waits 80 ms and then brings the requester's target into view. When
 * hidden, animates scrolling back to the top.
 */
package auth.verification

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.delay

internal suspend fun scrollIntoView(
    isVisible: Boolean,
    layoutContext: VerificationState,
    bringIntoViewRequester: BringIntoViewRequester,
    scrollState: ScrollState
) {
    // Nothing happens when visible but loading, or when hidden at offset 0.
    when {
        (isVisible) && (!layoutContext.confirmButtonIsLoading) -> {
            delay(80)
            bringIntoViewRequester.bringIntoView()
        }

        (!isVisible) && (scrollState.value != 0) -> {
            scrollState.animateScrollTo(0)
        }
    }
}
