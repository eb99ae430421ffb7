/*
 * Jumps the list to its first item without animation, and only after that marks it as at top; a
 * disabled call does nothing.
 */
package view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

/** Canonical site of `listState.scrollToItem(0); isAtTopState.value = true`. */
suspend fun ScrollToTopEffect(
    enabled: Boolean,
    listState: LazyListState,
    isAtTopState: MutableState<Boolean?>,
) {
    if (!enabled) { return }
    listState.scrollToItem(0)
    isAtTopState.value = true
}
