/*
 * Jumps a pager to the given page without animation when invoked inside a coroutine.
 */
package view.component.messageViews

import androidx.compose.foundation.pager.PagerState

private class ScrollToPageCoroutine(
    private val pagerState: PagerState,
    private val pageIndex: Int,
) {
    suspend operator fun invoke() {
        pagerState.scrollToPage(pageIndex)
    }
}
