/*
 * The screen holders the route builders name (NavGraphBuilderLambda, NavGraphLambdas2): one
 * composable destination body per route, each drawing the page its destination names. The settings,
 * splash-policy and story bodies call the shared NavGraphLambdas entries (through the class type: the
 * Compose compiler gives a class implementing a composable function type no bridge for the plain
 * function interface); the others call their page, which takes its arguments from its view model (the
 * destination's fields reach it through the entry).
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
import app.profile.ProfilePage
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
    val settingsContent: RouteContent = { NavGraphLambdas.settingsHostEntry(this, it) }
    val qrCodeContent: RouteContent = { NavGraphLambdas.qrCodeEntry(this, it) }
    val sessionsContent: RouteContent = { NavGraphLambdas.sessionsEntry(this, it) }
    val sessionDetailsContent: RouteContent = { NavGraphLambdas.sessionDetailsEntry(this, it) }
    // The settings graph's profile is the user's own (the chat graph's user profile is a contact's).
    val userProfileContent: RouteContent = { ProfilePage() }
    val privacyPageContent: RouteContent = { PrivacyPage() }
    val personalizePageContent: RouteContent = { NavGraphLambdas.personalizeEntry(this, it) }
    val notificationPageContent: RouteContent = { NavGraphLambdas.notificationPageEntry(this, it) }
    val storageManagementPageContent: RouteContent = { NavGraphLambdas.storageManagementEntry(this, it) }
    val appUpdateContent: RouteContent = { NavGraphLambdas.appUpdateEntry(this, it) }

    // Splash graph: Welcome opens the privacy policy (NavigationAction kind 2) on the current controller.
    val welcomeContent: RouteContent = {
        val navController = composeNavigator
        val openPrivacyPolicy = remember(navController) { NavigationAction(navController, 2) }
        WelcomePage(onNavigateToPrivacyPolicy = { openPrivacyPolicy() })
    }
    val privacyPolicyContent: RouteContent = { NavGraphLambdas.privacyPolicyEntry(this, it) }

    // Story graph
    val storyContent: RouteContent = { NavGraphLambdas.storyHostEntry(this, it) }
}
