package app.navigation

import androidx.navigation.NavHostController
import navigation.destinations.ChatGraphDestinations
import navigation.destinations.SplashGraphDestinations

/**
 * Each action captures the controller passed in here, so a new instance is needed whenever that
 * controller changes.
 */
class NavActions(navController: NavHostController) {

    // 1) Back
    val onBackClick: () -> Unit = { navController.popBackStack() }

    // 2) PrivacyPolicy
    val onPrivacyPolicyClick: () -> Unit = {
        navController.navigate(SplashGraphDestinations.PrivacyPolicyDestination)
    }

    // 3) GroupChat: falls back to the group chat screen when no chat screen is on the back stack
    val onGoBackGroupChat: () -> Unit = {
        if (!navController.popBackStack<ChatGraphDestinations.ChatDestination>(inclusive = false)) {
            // popBackStack returns false when no matching entry exists, so if neither screen is on
            // the stack this leaves it unchanged.
            navController.popBackStack<ChatGraphDestinations.GroupChatDestination>(inclusive = false)
        }
    }
}
