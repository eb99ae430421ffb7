/*
 * Shows a bottom-navigation tab's content in a full-size box and, when swipeable, lets a
 * horizontal swipe switch tabs. The current back stack entry's route is mapped to a tab index,
 * which SwipeNavigationHandler combines with the layout direction and the controller to build the
 * navigate callback and the swipe detector.
 */
package app.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.LayoutDirection
import app.compose.providers.composeNavigator
import app.util2.getAppLayoutDirection
import kotlinx.coroutines.flow.MutableStateFlow
import navigation.NavDestinationRoute
import view.component.SwipeBackCapturable

val LocalBottomNavSelection = compositionLocalOf<NavDestinationRoute?> { null }

/**
 * Has no usable default: reading it where no ancestor provides a flow throws, so every host must
 * provide one.
 */
val LocalBottomNavVisibility = compositionLocalOf<MutableStateFlow<Boolean>> {
    error("BottomNavVisibility not provided")
}

@Composable
fun BottomNavTabContent(swipeable: Boolean = true, content: @Composable () -> Unit) {
    val navigator = composeNavigator
    val currentEntry = navigator.currentBackStackEntry
    val currentRoute = currentEntry?.destination

    // Keyed on the route, so the tab index is recomputed only when the destination changes, not on
    // every recomposition.
    val selectedTab = remember(currentRoute) { indexOfTab(currentEntry?.destination) }
    val isRtl = getAppLayoutDirection() == LayoutDirection.Rtl

    val baseModifier = Modifier
        .fillMaxSize()
        .composed(factory = tabContentModifierFactory)
    // The handler is created once per (navigator, index, isRtl) and reused across
    // recompositions, so pointerInput doesn't restart its coroutine on every frame.
    val navigateCallback = remember(navigator, selectedTab, isRtl) {
        SwipeNavigationHandler.makeNavigateCallback(selectedTab, isRtl, navigator)
    }
    val modifier = if (swipeable) {
        // Keyed on the callback and isRtl, so the detector coroutine restarts only when one of
        // them changes.
        baseModifier.pointerInput(navigateCallback, isRtl) {
            SwipeNavigationHandler.attachSwipeDetector(this, isRtl, navigateCallback)
        }
    } else {
        baseModifier
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // With no entry the content still renders, in a plain full-size box without swipe-back
        // capture.
        if (currentEntry != null) {
            SwipeBackCapturable(currentEntry) {
                content()
            }
        } else {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                content()
            }
        }
    }
}
