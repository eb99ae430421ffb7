/*
 * Records the selected message id in shared state and, when it changes after the first selection,
 * may animate the list back to item 0.
 */
package view.component.messageViews

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

suspend fun scrollToSelectedItem(
    messageId: String?,
    scaffoldState: LazyListState,
    animatePageTransition: Boolean,
    selectedIdState: MutableState<String?>
) {

    // A null id leaves both the state and the list untouched.
    val sId = messageId ?: return

    val previousId = selectedIdState.value
    if (previousId != sId) {

        // The first id is only recorded, so the initial selection never scrolls.
        if (previousId == null) {

            selectedIdState.value = sId
            return
        }


        selectedIdState.value = sId

        // Scroll to the first item only when asked to or when the list already sits next to it
        val isAtBottom = scaffoldState.firstVisibleItemIndex <= 1 &&
                         scaffoldState.firstVisibleItemScrollOffset == 0

        // Without an animated page transition, the list stays where the user scrolled it unless it
        // already sits at the top two items with no offset.
        if (animatePageTransition || isAtBottom) {

            scaffoldState.animateScrollToItem(0)

        }
    }
}
