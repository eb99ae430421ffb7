/*
 * Makes one check per run call. While listState is scrolling, it shows the indicator and sends
 * onScrollActive a signal. Otherwise it waits 1200 ms and then hides the indicator without
 * checking again.
 */
package view.component.messageViews

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import chat2.ScrollActiveSignal
import kotlinx.coroutines.delay

class ScrollIndicatorTimer(
    private val listState: LazyListState,
    private val onScrollActive: (ScrollActiveSignal) -> Unit,
    private val isVisible: MutableState<Boolean>
) {
    suspend fun run() {
        if (listState.isScrollInProgress) {
            isVisible.value = true
            onScrollActive(ScrollActiveSignal)
        } else {
            delay(1200)
            isVisible.value = false
        }
    }
}
