/*
 * A navigation event whose equality, hash and toString come from all four constructor fields, as
 * with any data class.
 */
package dordero

import navdestinations.Destination
import navevents.NavigationEvent
import kotlin.reflect.KClass

data class NavigateToScreen(
    val destination: Destination,
    val popUpToRoute: KClass<*>?,
    val inclusive: Boolean,
    val launchSingleTop: Boolean
) : NavigationEvent()
