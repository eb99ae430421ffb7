/*
 * Turns welcome-screen events into navigation: a continue click asks the splash view model to
 * navigate to the login destination, passing the welcome destination class and true.
 */
package app.ui

import navigation.destinations.LoginGraphDestinations
import navigation.destinations.SplashGraphDestinations

suspend fun welcomeNavigation(status: WelcomeEvent, appNavigation: SplashViewModel) {
    when (status) {
        WelcomeEvent.ContinueClicked -> {
            appNavigation.navigate(
                LoginGraphDestinations.LoginDestination,
                SplashGraphDestinations.WelcomeDestination::class,
                true
            )
        }
    }
}
