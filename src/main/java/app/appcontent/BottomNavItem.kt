/*
 * Holds one bottom navigation entry: its destination, title text, and separate icons for the
 * unselected and selected states.
 */
package app.appcontent

import navigation.NavDestinationRoute as NavDestination
import app.ui.text.StringResource
import app.ui.text.StringArrayResource

data class BottomNavItem(
    val destination: NavDestination,
    val titleResId: StringResource,
    val icon: StringArrayResource,
    val selectedIcon: StringArrayResource
)
