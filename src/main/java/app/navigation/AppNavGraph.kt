/*
 * Builds the app's whole navigation host. A back-press handler sits beside a bottom-sheet layout
 * that wraps a single NavHost. The host registers each feature graph under its graph type, each
 * with its own start screen. Most graphs take their screens from extension builders, while the
 * profile setup and story screens are registered inline. The chat graph receives callbacks that
 * navigate or pop through the same controller the host uses.
 */
package app.navigation

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import app.bottomSheet.BottomSheetNavigator
import app.bottomSheet.BottomSheetLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import androidx.navigation.navigation
import app.backpress.BackPressHandler
import app.backpress.ui.HandleBackPress
import navigation.destinations.CallsGraphDestinations
import navigation.destinations.CameraGraphDestinations
import navigation.destinations.ChatGraphDestinations
import navigation.destinations.GeneralGraphDestinations
import navigation.destinations.HomeGraphDestinations
import navigation.destinations.LoginGraphDestinations
import navigation.destinations.SettingsGraphDestinations
import navigation.destinations.SplashGraphDestinations
import navigation.destinations.StoryGraphDestinations

/**
 * initialDestination is typed Any because type-safe routes are plain objects or serializable
 * classes. It has to be one of the graph or destination types registered below, or the NavHost
 * cannot resolve its start.
 */
@Composable
fun AppNavGraph(
    modifier: Modifier,
    navHostController: NavHostController,
    bottomSheetNavigator: BottomSheetNavigator,
    darkMode: Boolean,
    backPressHandler: BackPressHandler,
    initialDestination: Any,
) {
    // Back handling is composed outside the sheet layout and the NavHost, so it stays in
    // composition whichever destination is showing. It is recomposed whenever the dark mode flag
    // changes.
    HandleBackPress(darkMode, backPressHandler)

    // The whole NavHost is the content of the sheet layout, which is tied to bottomSheetNavigator.
    BottomSheetLayout(bottomSheetNavigator = bottomSheetNavigator) {

        NavHost(
            navController = navHostController,
            startDestination = initialDestination,
            modifier = modifier,
        ) {
            // The splash start is given as an object instance, while the other graphs name a
            // destination class. Either form picks the start route of the nested graph.
            navigation<SplashGraphDestinations.SplashGraph>(
                startDestination = SplashGraphDestinations.WelcomeDestination,
            ) {
                splashGraph()
            }

            navigation<LoginGraphDestinations.LoginGraph>(
                startDestination = LoginGraphDestinations.LoginDestination::class,
            ) {
                loginGraph()
            }

            // Profile setup sits at the top level rather than inside the login graph, so it can be
            // opened directly or through its deep link, and it fades in and out. navDeepLink
            // builds the URI pattern from the base path plus the fields of
            // ProfileSetupDestination.
            composable<LoginGraphDestinations.ProfileSetupDestination>(
                deepLinks = listOf(
                    navDeepLink<LoginGraphDestinations.ProfileSetupDestination>(
                        basePath = app.common.routeBasePath(
                            LoginGraphDestinations.ProfileSetupDestination::class.java
                        ),
                    )
                ),
                enterTransition = { fadeIn() },
                exitTransition = { fadeOut() },
            ) {
                ProfileSetupScreen()
            }

            navigation<HomeGraphDestinations.HomeGraph>(
                startDestination = HomeGraphDestinations.HomeDestination::class,
            ) {
                homeGraph()
            }

            navigation<StoryGraphDestinations.StoryGraph>(
                startDestination = StoryGraphDestinations.StoryDestination::class,
            ) {
                // Null transitions leave this screen to the default animations of the enclosing
                // graph or the NavHost, instead of fades.
                composable<StoryGraphDestinations.StoryDestination>(
                    enterTransition = null,
                    exitTransition = null,
                ) {
                    StoryScreen()
                }
            }

            navigation<CallsGraphDestinations.CallsGraph>(
                startDestination = CallsGraphDestinations.CallsDestination::class,
            ) {
                callsGraph()
            }

            navigation<SettingsGraphDestinations.SettingsGraph>(
                startDestination = SettingsGraphDestinations.SettingsDestination::class,
            ) {
                settingsGraph()
            }

            navigation<CameraGraphDestinations.CameraGraph>(
                startDestination = CameraGraphDestinations.CameraMlDestination::class,
            ) {
                cameraGraph()
            }

            navigation<GeneralGraphDestinations.GeneralGraph>(
                startDestination = GeneralGraphDestinations.WebViewDestination::class,
            ) {
                generalGraph()
            }

            navigation<ChatGraphDestinations.ChatGraph>(
                startDestination = ChatGraphDestinations.ChatDestination::class,
            ) {
                // onNavigate pushes the destination with no options, so the current chat screen
                // stays underneath it. onBack pops one entry from the same controller.
                chatGraph(
                    onNavigate = { destination: ChatGraphDestinations ->
                        navHostController.navigate(destination)
                    },
                    onBack = { navHostController.popBackStack() },
                    navController = navHostController,
                )
            }
        }
    }
}
