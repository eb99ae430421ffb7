/*
 * Moves the user to Home when a share intent is waiting, using the pendingShare trigger at most
 * once per invocation. Splash, welcome, privacy policy, login, verification, profile setup and
 * link device screens, and Home itself, are left untouched. It tries to pop back to an existing
 * Home entry first and navigates to Home only when that pop fails.
 */
package app.startup2

import androidx.compose.runtime.MutableState
import app.core.ShareIntentHandler
import app.logging.Log2
import app.navigation2.ActionCallbacks
import app.navigation2.hasRoute
import navigation.destinations.HomeGraphDestinations
import navigation.destinations.LoginGraphDestinations
import navigation.destinations.SplashGraphDestinations

class ShareRouteHandler(
    private val navigator: ActionCallbacks,
    private val pendingShare: MutableState<Boolean>
) {
    operator fun invoke() {
        if (!pendingShare.value) return
        // The trigger is cleared before the other checks, so a share that cannot be handled now is
        // not retried until pendingShare is set again.
        pendingShare.value = false
        if (!ShareIntentHandler.hasPendingShare) return
        val destination = navigator.backStackTop()?.destination ?: return
        // Onboarding screens and Home itself are left as they are
        if (destination.hasRoute(SplashGraphDestinations.SplashDestination::class) ||
            destination.hasRoute(SplashGraphDestinations.WelcomeDestination::class) ||
            destination.hasRoute(SplashGraphDestinations.PrivacyPolicyDestination::class) ||
            destination.hasRoute(LoginGraphDestinations.LoginDestination::class) ||
            destination.hasRoute(LoginGraphDestinations.VerificationDestination::class) ||
            destination.hasRoute(LoginGraphDestinations.ProfileSetupDestination::class) ||
            destination.hasRoute(LoginGraphDestinations.LinkDeviceDestination::class) ||
            destination.hasRoute(HomeGraphDestinations.HomeDestination::class)) return
        Log2.i("App: popping to Home for incoming share")
        val home = HomeGraphDestinations.HomeDestination
        // The pop is non-inclusive so Home stays as the top entry; when popTo returns false, Home
        // is pushed as single-top instead.
        if (!navigator.popTo(home, inclusive = false)) {
            navigator.navigate(home) { launchSingleTop = true }
        }
    }
}
