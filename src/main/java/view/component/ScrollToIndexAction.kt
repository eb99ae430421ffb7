package view.component

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState

// Логіка для скролу в списку до заданого значення
class ScrollToIndexAction(
    val listState: LazyListState,
    val items: List<Any>,
    val indexState: MutableIntState
) {
    /**
     * The items list must not be empty. With no items lastIndex is -1, and coerceIn(0, -1) throws
     * IllegalArgumentException instead of scrolling.
     */
    suspend fun scrollToIndex() {
        // Обмеження індексу, щоб елемент не виходив за межі списку
        val targetIndex = indexState.intValue.coerceIn(0, items.lastIndex)
        // Прокручування до елемента по індексу
        listState.animateScrollToItem(targetIndex)
    }
}
