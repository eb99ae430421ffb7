/*
 * Describes one bottom bar tab: the route it opens, its label, and icons for the unselected and
 * selected states.
 */
package app.navigation

import navigation.NavDestinationRoute
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

data class BottomNavItem(
    val destination: NavDestinationRoute,
    val titleResId: StringResource,
    val icon: DrawableResource,
    val selectedIcon: DrawableResource,
)
