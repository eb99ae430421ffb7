/*
 * The nav-graph helpers the route builders call with KClass routes: a nested graph and a composable
 * destination with its deep links and transitions.
 */
package app.support2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder
import androidx.navigation.get
import kotlin.reflect.KClass

fun NavGraphBuilder.navigation(startDestination: KClass<*>, route: KClass<*>?, builder: NavGraphBuilder.() -> Unit) {
    // The nested builder shares this builder's navigator provider. Destinations added in the block
    // land in the nested graph, which is then added here as a single destination.
    val graphBuilder = NavGraphBuilder(provider, startDestination, route, emptyMap())
    graphBuilder.builder()
    addDestination(graphBuilder.build())
}

fun NavGraphBuilder.addComposableRoute(
    route: KClass<*>,
    deepLinks: List<NavDeepLink>,
    enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)?,
    exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)?,
    popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)?,
    popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)?,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) {
    // The destination is built from the ComposeNavigator in this graph's provider. Deep links are
    // attached in list order, and each transition lambda, null included, is stored on the builder
    // as given.
    val navigator = provider[ComposeNavigator::class]
    val destinationBuilder = ComposeNavigatorDestinationBuilder(navigator, route, emptyMap(), content)
    for (deepLink in deepLinks) {
        destinationBuilder.deepLink(deepLink)
    }
    destinationBuilder.enterTransition = enterTransition
    destinationBuilder.exitTransition = exitTransition
    destinationBuilder.popEnterTransition = popEnterTransition
    destinationBuilder.popExitTransition = popExitTransition
    addDestination(destinationBuilder.build())
}
