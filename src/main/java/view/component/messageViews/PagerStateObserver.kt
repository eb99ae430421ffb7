/*
 * Mirrors a Compose PagerState's current page into a shared MutableState<Int> that other code can
 * read.
 */
package view.component.messageViews

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Observes pager state changes and updates the page change state
 */
class PagerStateObserver(
    private val pagerState: PagerState,
    private val onPageChanged: MutableState<Int>
) {
    /**
     * Suspends while it collects, so it must run in a coroutine such as a LaunchedEffect, and it
     * keeps collecting until that coroutine is cancelled.
     */
    suspend fun observe() {
        // snapshotFlow re-reads currentPage after each snapshot change, and distinctUntilChanged
        // drops repeats, so the state is written only when the page differs.
        snapshotFlow { pagerState.currentPage }
            .distinctUntilChanged()
            .collect { page ->
                onPageChanged.value = page
            }
    }
}
