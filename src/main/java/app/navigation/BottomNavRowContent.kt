/*
 * Draws one navigation bar item for each bottom tab and reads the current back stack entry, so the
 * selection follows navigation. Selection decides the icon variant, the colors in dark mode and
 * whether a tap navigates. A tap on an unselected tab replaces the whole back stack through
 * NavGraphSetup. The caller passes the layout direction to restore for labels, and whether the
 * calls tab should show a missed-call badge.
 */
package app.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.sp
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.compose.currentBackStackEntryAsState
import app.appcontent.BottomNavItem
import app.compose.providers.composeNavigator
import app.theme.LocalDarkModeState
import kotlinx.collections.immutable.ImmutableList
import navigation.destinations.CallsGraphDestinations
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

@Composable
internal fun RowScope.BottomNavRowContent(
    bottomItems: ImmutableList<BottomNavItem>,
    layoutDirection: LayoutDirection,
    hasUnseenMissedCalls: Boolean,
) {
    val navController = composeNavigator

    // The entry is observed as state, so each navigation recomposes the row and recomputes the
    // selection.
    val navBackStackEntry = navController.currentBackStackEntryAsState().value
    val currentDestination = navBackStackEntry?.destination
    val darkMode = LocalDarkModeState.current.value

    // hasRoute matches only the class of the current leaf destination, ignoring its arguments and
    // parent graphs. With item CallsDestination, the tab is selected on the calls screen itself
    // but not on another screen pushed inside the calls graph.
    bottomItems.forEach { item ->

        val selected = currentDestination?.hasRoute(item.destination::class) == true

        // Without the dark mode the icons and labels keep their own colors
        val iconColor = if (!darkMode) {
            Color.Unspecified
        } else if (selected) {
            MaterialTheme.colorScheme.primary
        } else {
            MaterialTheme.colorScheme.onSurfaceVariant
        }
        val labelColor = if (!darkMode) {
            Color.Unspecified
        } else if (selected) {
            MaterialTheme.colorScheme.onSurface
        } else {
            MaterialTheme.colorScheme.onSurfaceVariant
        }

        // The indicator takes the background color, and both label colors repeat labelColor, so
        // selected and unselected labels differ only through labelColor.
        NavigationBarItem(
            selected = selected,
            onClick = {
                if (!selected) {
                    // NavGraphSetup pops up to and including the root graph and sets single-top,
                    // so the tab's destination becomes the only entry and nothing stays underneath
                    // it.
                    navController.navigate(item.destination, NavGraphSetup(navController))
                }
            },
            icon = {
                // An unseen missed call puts a dot on the calls tab while another tab is shown
                BadgedBox(badge = { if (hasUnseenMissedCalls && !selected && item.destination is CallsGraphDestinations.CallsDestination) Badge() }) {
                    // The explicit tint decides the drawn color, so the transparent icon colors
                    // given to the item below never show. An unspecified tint draws the painter
                    // with its own colors.
                    Icon(
                        painter = painterResource(if (selected) item.selectedIcon else item.icon),
                        contentDescription = stringResource(item.titleResId),
                        tint = iconColor
                    )
                }
            },
            label = {
                // The bar itself is laid out right-to-left; the label keeps the caller's direction
                CompositionLocalProvider(LocalLayoutDirection provides layoutDirection) {
                    // Long titles are cut to one line with an ellipsis, at 12 sp.
                    Text(
                        text = stringResource(item.titleResId),
                        fontSize = 12.sp,
                        color = labelColor,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            },
            alwaysShowLabel = true,
            colors = NavigationBarItemDefaults.colors(
                selectedIconColor = Color.Transparent,
                selectedTextColor = labelColor,
                indicatorColor = MaterialTheme.colorScheme.background,
                unselectedIconColor = Color.Transparent,
                unselectedTextColor = labelColor,
            )
        )
    }
}
