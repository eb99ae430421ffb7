package app.navigation

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

// Pops everything up to and including the graph and keeps a single copy of the target on top
internal fun NavGraphSetup(
    navController: NavHostController
): NavOptionsBuilder.() -> Unit = {
    popUpTo(navController.graph.id) {
        // Inclusive also pops the graph's start entry, so the target ends up alone on the stack.
        inclusive = true
    }
    launchSingleTop = true
}
