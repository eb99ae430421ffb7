/*
 * Mirrors the pager's scrolling into shared flags and keeps collecting until its coroutine is
 * cancelled. While a scroll runs, the header is shown; on the first scroll, the visible header
 * date is saved.
 */
package view.component.messageViews

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import dataModel.Message
import kotlinx.coroutines.flow.distinctUntilChanged

// ✅ هندلر: نمایش/پنهان کردن هدر Pager بر اساس اسکرول
private suspend fun PagerScrollEffect(
    pagerState: PagerState,
    messages: List<Message>,
    previousVisibleHeaderDate: MutableState<String?>,
    headerVisible: MutableState<Boolean>,
    visibleHeaderDate: MutableState<String?>,
    isUserScrolling: MutableState<Boolean>
) {
    // distinctUntilChanged lets the block run only when scrolling starts or stops.
    snapshotFlow { pagerState.isScrollInProgress }
        .distinctUntilChanged()
        .collect { scrolling ->
            isUserScrolling.value = scrolling
            // The header is visible exactly while scrolling.
            headerVisible.value = scrolling

            // The date is saved only once, when nothing is stored and messages exist. It stays
            // until other code resets it to null.
            if (scrolling && messages.isNotEmpty() && previousVisibleHeaderDate.value == null)
                previousVisibleHeaderDate.value = visibleHeaderDate.value
        }
}
