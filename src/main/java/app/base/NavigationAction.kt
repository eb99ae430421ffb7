/*
 * A no-argument function object whose kind selects one navigation step on a
 * BackStackEntryResolver. Kinds 0, 3, 4 and 5 navigate up, 1 checks the back stack for chat
 * destinations, 2 opens the privacy policy, and 6 updates the back callback. Handled kinds return
 * Unit. Any other kind returns a new NavInflater and leaves navigation alone.
 */
package app.base

import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController as BackStackEntryResolver
import androidx.navigation.NavInflater
import kotlin.reflect.KClass
import navigation.destinations.ChatGraphDestinations
import navigation.destinations.SplashGraphDestinations

class NavigationAction(
    val navController: BackStackEntryResolver,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                navController.navigateUp()
            }
            1 -> {
                if (!navController.contains(ChatGraphDestinations.ChatDestination::class)) {
                    navController.contains(ChatGraphDestinations.GroupChatDestination::class)
                }
            }
            2 -> {
                navController.navigate(SplashGraphDestinations.PrivacyPolicyDestination)
            }
            3 -> {
                navController.navigateUp()
            }
            4 -> {
                navController.navigateUp()
            }
            5 -> {
                navController.navigateUp()
            }
            // The back callback is enabled only when flag is set and the stack holds more than one
            // entry; a count of 1 disables it.
            // NavController keeps the flag and the callback private; enableOnBackPressed sets
            // the flag and runs the same update, so it is given the flag's current value.
            6 -> {
                val enabled = NavController::class.java.getDeclaredField("enableOnBackPressedCallback")
                    .apply { isAccessible = true }.getBoolean(navController)
                navController.enableOnBackPressed(enabled)
            }
            else -> return NavInflater(navController.context, navController.navigatorProvider)
        }
        return Unit
    }
}

// Whether a destination of the route's class is on the back stack.
private fun BackStackEntryResolver.contains(route: KClass<*>): Boolean =
    currentBackStack.value.any { it.destination.hasRoute(route) }

// Destinations on the back stack, the graphs not counted.
private fun BackStackEntryResolver.count(): Int =
    currentBackStack.value.count { it.destination !is NavGraph }
