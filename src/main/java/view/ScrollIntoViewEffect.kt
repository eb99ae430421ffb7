/*
 * With auto-scroll on and the confirm button not loading, waits 80 ms and then brings the
 * requester's target into view; with auto-scroll off, animates a scrolled view back to the top.
 */
package view

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.delay

internal suspend fun ScrollIntoViewEffect(
    autoScroll: Boolean,
    animationState: LoginState,
    requester: BringIntoViewRequester,
    scrollState: ScrollState,
) {
    if (autoScroll && !animationState.confirmButtonIsLoading) {
        delay(80L)
        requester.bringIntoView()
    } else if (!autoScroll && scrollState.value != 0) {
        scrollState.animateScrollTo(0)
    }
}
