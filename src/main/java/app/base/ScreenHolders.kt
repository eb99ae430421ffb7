/*
 * The screen holders the route builders name (NavGraphBuilderLambda, NavGraphLambdas2): one
 * composable destination body per route, each drawing the page its destination names. The settings,
 * splash-policy and story bodies are the shared NavGraphLambdas entries; the others call their page,
 * which takes its arguments from its view model (the destination's fields reach it through the entry).
 */
package app.base

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.compose.providers.composeNavigator
import app.util2.LinkDevicePage
import app.navigation.transitions.NavGraphLambdas
import app.ui.WelcomePage
import auth.verification.VerificationPage
import app.model.chat.UserProfilePage
import view.LoginPage
import app.di2.PrivacyPage
import view.profilesetup.ProfileSetupPage

private typealias RouteContent = @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit

object ScreenComposables {
    // Login graph
    val loginContent: RouteContent = { LoginPage() }
    val verificationContent: RouteContent = { VerificationPage() }
    val linkDeviceContent: RouteContent = { LinkDevicePage() }
    val profileSetupScreen: RouteContent = { ProfileSetupPage() }

    // Settings graph
    val settingsContent: RouteContent = NavGraphLambdas.settingsHostEntry
    val qrCodeContent: RouteContent = NavGraphLambdas.qrCodeEntry
    val sessionsContent: RouteContent = NavGraphLambdas.sessionsEntry
    val sessionDetailsContent: RouteContent = NavGraphLambdas.sessionDetailsEntry
    val userProfileContent: RouteContent = { UserProfilePage() }
    val privacyPageContent: RouteContent = { PrivacyPage() }
    val personalizePageContent: RouteContent = NavGraphLambdas.personalizeEntry
    val notificationPageContent: RouteContent = NavGraphLambdas.notificationPageEntry
    val storageManagementPageContent: RouteContent = NavGraphLambdas.storageManagementEntry
    val appUpdateContent: RouteContent = NavGraphLambdas.appUpdateEntry

    // Splash graph: Welcome opens the privacy policy (NavigationAction kind 2) on the current controller.
    val welcomeContent: RouteContent = {
        val navController = composeNavigator
        val openPrivacyPolicy = remember(navController) { NavigationAction(navController, 2) }
        WelcomePage(onNavigateToPrivacyPolicy = { openPrivacyPolicy() })
    }
    val privacyPolicyContent: RouteContent = NavGraphLambdas.privacyPolicyEntry

    // Story graph
    val storyContent: RouteContent = NavGraphLambdas.storyHostEntry
}
