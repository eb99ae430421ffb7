package app.navigation

import kotlin.reflect.KClass

/**
 * Represents a navigation action from one screen to another.
 */
data class NavigateToScreen(
    val destination: J6.a_2,
    val popUpToRoute: KClass<*>?,
    val inclusive: Boolean,
    val launchSingleTop: Boolean
) : android.support.v4.media.session.b_2()
