/*
 * Acts once per call on a ScrollState and a BringIntoViewRequester, keeping no state of its own.
 */
package verification

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.delay

// Brings the requester into view while the keyboard is visible and the
// confirm button is not loading; scrolls back to the top once the keyboard hides.
internal suspend fun ScrollIntoViewEffect(
    isKeyboardVisible: Boolean,
    state: VerificationState,
    bringIntoViewRequester: BringIntoViewRequester,
    scrollState: ScrollState
) {
    if (!isKeyboardVisible || state.confirmButtonIsLoading) {
        // A hidden keyboard still scrolls to the top even while loading; a visible keyboard while
        // loading does nothing, and a scroll already at 0 is left alone.
        if (!isKeyboardVisible && scrollState.value != 0) {
            scrollState.animateScrollTo(0)
        }
        return
    }

    // If the calling coroutine is cancelled during this 80 ms delay, bringIntoView is never
    // called.
    delay(80)
    bringIntoViewRequester.bringIntoView()
}
