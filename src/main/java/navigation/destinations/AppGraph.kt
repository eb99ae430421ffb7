/*
 * Serializable singleton route with no fields, implementing NavDestinationRoute.
 */
package navigation.destinations

import kotlinx.serialization.Serializable
import navigation.NavDestinationRoute

@Serializable
data object AppGraph : NavDestinationRoute
