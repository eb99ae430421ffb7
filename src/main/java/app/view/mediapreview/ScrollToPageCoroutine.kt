/*
 * Animates the pager to page, suspending until the scroll animation finishes.
 */
package app.view.mediapreview

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToPage(pagerState: PagerState, page: Int) {
    pagerState.animateScrollToPage(page)
}
