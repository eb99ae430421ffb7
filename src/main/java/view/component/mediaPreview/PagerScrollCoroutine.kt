/*
 * Animates the given pager to the page numbered by pages.
 */
package view.component.mediaPreview

import androidx.compose.foundation.pager.PagerState

internal class PagerScrollCoroutine(
    private val pagerState: PagerState,
    private val pages: Int
) {
    suspend operator fun invoke() {
        pagerState.animateScrollToPage(pages)
    }
}
