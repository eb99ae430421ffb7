/*
 * Hosts the navigation graph so it fills the given space. It uses remembered pop transitions and a
 * graph builder bound to the controller, which is case 0 of NavGraphBuilderLambda.
 */
package app.appcontent

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.notification.SettingsCallbacks

@Suppress("UNCHECKED_CAST")
@Composable
internal fun AppNavContent(
    modifier: Modifier,
    navController: NavHostController,
    startDestination: Any
) {
    val modifier2 = modifier.fillMaxSize()
    // remember keeps the same transition objects across recompositions instead of creating new
    // ones each time.
    // The merged callbacks are untyped (Any?) -> Any?; kinds 9 and 10 return the transitions.
    val popEnterTransition = remember { SettingsCallbacks(9) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition }
    val popExitTransition = remember { SettingsCallbacks(10) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition }
    // Keyed on navController, so a different controller gets a new builder bound to it, while the
    // same controller reuses the existing one.
    val builder = remember(navController) { NavGraphBuilderLambda(navController, 0) as NavGraphBuilder.() -> Unit }
    NavHost(
        navController, startDestination, modifier2,
        popEnterTransition = popEnterTransition,
        popExitTransition = popExitTransition,
        builder = builder,
    )
}
