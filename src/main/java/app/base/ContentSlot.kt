/*
 * Holds untyped content and renders it in one of two ways, casting it to whatever the called
 * method needs: as a swipe-back screen body for a back stack entry, or as a sticky header in a
 * lazy list. Content of the wrong type throws ClassCastException.
 */
package app.base

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.view.messages.ComposeBottomBar
import app.view.messages.StickyHeaderItem
import androidx.navigation.NavBackStackEntry

class ContentSlot(
    val content: Any?,
    val kind: Int,
) {
    @Composable
    fun swipeBackContent(
        scope: AnimatedVisibilityScope,
        entry: NavBackStackEntry,
    ) {
        val swipeContent = content as @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit
        // The swipe-back body is laid out inside keepBelowTransparentStatusBar, so it is placed
        // within that wrapper.
        keepBelowTransparentStatusBar {
            SwipeBackContent(entry, swipeContent, scope, 2).invoke()
        }
    }

    @Composable
    fun stickyHeader(scope: LazyItemScope) {
        val selectedState = content as StickyHeaderItem
        ComposeBottomBar.Header(selectedState.header, null)
    }
}
