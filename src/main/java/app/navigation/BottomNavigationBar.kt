/*
 * Shows the bottom navigation bar only when darkMode is true, laid out right to left, with its
 * items filled in by BottomNavRowContent.
 */
package app.navigation

import androidx.compose.material3.NavigationBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import app.appcontent.BottomNavItem
import kotlinx.collections.immutable.ImmutableList

@Composable
fun BottomNavigationBar(
    darkMode: Boolean,
    bottomItems: ImmutableList<BottomNavItem>,
    modifier: Modifier,
    hasUnseenMissedCalls: Boolean = false,
) {
    // In light mode nothing is composed, so there is no bar and it takes no space.
    if (!darkMode) return
    // The incoming direction is read before the override so labels can be restored to it. Under
    // Rtl the first item sits at the right, so items [A, B, C] appear as C, B, A from left to
    // right.
    val layoutDirection = LocalLayoutDirection.current
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {

        NavigationBar(modifier = modifier) {
            BottomNavRowContent(
                bottomItems = bottomItems,
                layoutDirection = layoutDirection,
                hasUnseenMissedCalls = hasUnseenMissedCalls,
            )
        }
    }
}
