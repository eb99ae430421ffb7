/*
 * Holds one bottom navigation entry: its destination, title text, and separate icons for the
 * unselected and selected states.
 */
package app.appcontent

import navigation.NavDestinationRoute as NavDestination
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.DrawableResource as StringArrayResource

data class BottomNavItem(
    val destination: NavDestination,
    val titleResId: StringResource,
    val icon: StringArrayResource,
    val selectedIcon: StringArrayResource
)
