/*
 * One class serves as four callbacks, chosen by caseIndex. Case 0 registers every top-level
 * destination and nested graph on a NavGraphBuilder. Case 1 navigates to a chat destination. Case
 * 2 configures navigation options to clear the back stack. Any other index installs a
 * destination-change listener inside a DisposableEffect. Each case casts its argument to the type
 * it expects, so a wrong argument throws ClassCastException. Case 0 builds a case-1 instance for
 * the chat graph on the same navController, so chat navigation uses the controller that hosts this
 * graph.
 */
package app.appcontent

import androidx.compose.runtime.DisposableEffectScope
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.navigation
import app.callbacks.DispatchFunction
import app.chat.camera.ScreenLambda
import app.common.createDeepLink
import app.navigation.transitions.IndexedTransition
import app.navigation.transitions.NavGraphLambdas2
import app.base.ScreenComposables
import app.support2.addComposableRoute
import app.support2.navigation as addDestinationRoute
import view.component.NotificationPopEnterTransition
import view.component.refreshPreview
import view.lockedChats.NavGraphLambda
import app.base.NavigationAction
import app.base.transparentStatusBarContent as wrapScreenContent
import navigation.destinations.CallsGraphDestinations
import navigation.destinations.CameraGraphDestinations
import navigation.destinations.ChatGraphDestinations
import navigation.destinations.GeneralGraphDestinations
import navigation.destinations.HomeGraphDestinations
import navigation.destinations.LoginGraphDestinations
import navigation.destinations.SettingsGraphDestinations
import navigation.destinations.SplashGraphDestinations
import navigation.destinations.StoryGraphDestinations

// Lambdas of the app navigation graph, selected by caseIndex
@Suppress("UNCHECKED_CAST")
class NavGraphBuilderLambda(
    private val navController: NavHostController,
    private val caseIndex: Int
) : (Any) -> Any {
    /**
     * Any index other than 0, 1 or 2, for example 3 or -1, takes the else branch.
     */
    override fun invoke(it: Any): Any = when (caseIndex) {
        0 -> {
            // The graph host passes a NavGraphBuilder here, and every route below is added to it
            // as a side effect.
            val receiver = it as NavGraphBuilder
            // Splash Nested Graph
            receiver.navigation<SplashGraphDestinations.SplashGraph>(
                startDestination = SplashGraphDestinations.WelcomeDestination,
                builder = NavGraphLambdas2(6) as NavGraphBuilder.() -> Unit
            )
            // Login Nested Graph
            receiver.addDestinationRoute(
                LoginGraphDestinations.LoginDestination::class,
                LoginGraphDestinations.LoginGraph::class,
                NavGraphLambdas2(0) as NavGraphBuilder.() -> Unit
            )
            // Profile setup screen
            receiver.addComposableRoute(
                LoginGraphDestinations.ProfileSetupDestination::class,
                emptyList<NavDeepLink>() + listOf(
                    createDeepLink(
                        LoginGraphDestinations.ProfileSetupDestination::class,
                        LoginGraphDestinations.ProfileSetupDestination::class,
                        IndexedTransition.deepLinkBuilder
                    )
                ),
                IndexedTransition.enterTransition,
                null,
                null,
                IndexedTransition.popExitTransition,
                wrapScreenContent(ScreenComposables.profileSetupScreen)
            )
            // Nested Home Graph
            receiver.addDestinationRoute(
                HomeGraphDestinations.HomeDestination::class,
                HomeGraphDestinations.HomeGraph::class,
                NavGraphLambda(29) as NavGraphBuilder.() -> Unit
            )
            // Nested Story Graph
            receiver.addDestinationRoute(
                StoryGraphDestinations.StoryDestination::class,
                StoryGraphDestinations.StoryGraph::class,
                NavGraphLambdas2(11) as NavGraphBuilder.() -> Unit
            )
            // Nested Calls Graph
            receiver.addDestinationRoute(
                CallsGraphDestinations.CallsDestination::class,
                CallsGraphDestinations.CallsGraph::class,
                NavGraphLambda(21) as NavGraphBuilder.() -> Unit
            )
            // Nested Settings Graph
            receiver.addDestinationRoute(
                SettingsGraphDestinations.SettingsDestination::class,
                SettingsGraphDestinations.SettingsGraph::class,
                NavGraphLambdas2(5) as NavGraphBuilder.() -> Unit
            )
            // Nested Camera
            receiver.addDestinationRoute(
                CameraGraphDestinations.CameraMlDestination::class,
                CameraGraphDestinations.CameraGraph::class,
                NavGraphLambda(22) as NavGraphBuilder.() -> Unit
            )
            // Nested Page Graph
            receiver.addDestinationRoute(
                GeneralGraphDestinations.WebViewDestination::class,
                GeneralGraphDestinations.GeneralGraph::class,
                DispatchFunction(16) as NavGraphBuilder.() -> Unit,
            )
            // Nested Chat Screen Graph
            receiver.addDestinationRoute(
                ChatGraphDestinations.ChatDestination::class,
                ChatGraphDestinations.ChatGraph::class,
                ScreenLambda(
                    NavGraphBuilderLambda(navController, 1),
                    navController,
                    NavigationAction(navController, 4),
                    14
                ) as NavGraphBuilder.() -> Unit
            )
            // Unit is returned only because invoke must produce an Any; the useful work is the
            // routes registered above.
            Unit
        }
        // Expects a ChatGraphDestinations value and navigates to it with the captured controller.
        1 -> {
            navController.navigate(it as ChatGraphDestinations)
            Unit
        }
        // Expects a NavOptionsBuilder and sets up a navigation that leaves the new destination as
        // the only entry on the stack.
        2 -> {
            it as NavOptionsBuilder
            // inclusive = true also pops the start destination itself. The start id is read when
            // this runs, so the controller must already have a graph set.
            it.popUpTo(navController.graph.startDestinationId) {
                inclusive = true
            }
            // Stops a second copy of the same destination from being stacked when it is already on
            // top.
            it.launchSingleTop = true
            Unit
        }
        else -> {
            // Runs as a DisposableEffect body, so each time the effect starts it registers a new
            // listener.
            it as DisposableEffectScope
            // A fresh listener is created on each run, so each run adds its own instance to the
            // controller.
            val notificationPopEnterTransition = NotificationPopEnterTransition()
            navController.addOnDestinationChangedListener(notificationPopEnterTransition)
            refreshPreview(navController)
            // Returned as the effect result, holding this exact listener instance for disposal.
            it.onDispose { navController.removeOnDestinationChangedListener(notificationPopEnterTransition) }
        }
    }
}
