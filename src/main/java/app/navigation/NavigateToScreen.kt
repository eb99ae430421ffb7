package app.navigation

import app.screen.NavigationRequest
import kotlin.reflect.KClass
import navigation.NavDestinationRoute

/**
 * Represents a navigation action from one screen to another.
 */
data class NavigateToScreen(
    val destination: NavDestinationRoute,
    val popUpToRoute: KClass<*>?,
    val inclusive: Boolean,
    val launchSingleTop: Boolean
) : NavigationRequest
