/*
 * When scrolling is not wanted, animates the scroll position back to the top unless it is already
 * there. When scrolling is wanted and not loading, waits 80 ms and then asks the requester to
 * bring its target into view.
 */
package view.profilesetup

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.delay

private class ScrollToFocusedField(
    private val shouldScroll: Boolean,
    private val uiState: ProfileSetupState,
    private val bringIntoViewRequester: BringIntoViewRequester,
    private val scrollState: ScrollState,
) {
    suspend operator fun invoke() {
        // When loading while scrolling is wanted, nothing happens.
        if (!shouldScroll || uiState.isLoading) {
            if (!shouldScroll && scrollState.value != 0) {
                scrollState.animateScrollTo(0)
            }
            return
        }

        delay(80)
        bringIntoViewRequester.bringIntoView()
    }
}
