/*
 * Supplies shared composable entry lambdas for the settings, splash and story screens, all from
 * one class keyed by an integer kind. Each companion instance fixes a kind. invoke ignores the
 * destination's scope and entry and draws the matching screen (the page takes its arguments from
 * its view model). Kind 8 also keeps a navigation callback across recompositions, remembered per
 * controller, before it builds the privacy-policy page.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.base.NavigationAction
import app.compose.providers.composeNavigator
import app.navigation.BottomNavTabContent
import app.notification.NotificationSettingsPage
import app.qrcode.QRCodePage
import app.sessions.UserSessionsPage
import view.SettingsPage
import view.StoryPage
import view.appUpdate.AppUpdatePage
import view.personalize.PersonalizePage
import view.privacy.PrivacyPolicyPage
import sessiondetails.SessionDetailsPage
import view.storageManagement.StorageManagementPage

/**
 * Selects which screen invoke draws. Values 0 to 8 each have their own branch, and any other
 * value, including 9, falls through to the story tab branch. The kinds are the settings graph's
 * routes in SettingsNavGraph.kt line order (31 settings, 35 QR code, 39 sessions, 43 session
 * details, 55 personalize, 59 notifications, 63 storage, 67 app update), then the splash graph's
 * privacy policy and the story tab.
 */
class NavGraphLambdas(
    val kind: Int,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        when (kind) {
            // SettingsNavGraph.kt:43
            0 -> SessionDetailsPage()
            // SettingsNavGraph.kt:39
            1 -> UserSessionsPage()
            // SettingsNavGraph.kt:35
            2 -> QRCodePage()
            // SettingsNavGraph.kt:59
            3 -> NotificationSettingsPage()
            // The settings host here and the story host in the final branch use the same call
            // shape and differ only in the content passed; swipeable keeps its default.
            // SettingsNavGraph.kt:31
            4 -> BottomNavTabContent(content = { SettingsPage() })
            // SettingsNavGraph.kt:55
            5 -> PersonalizePage()
            // SettingsNavGraph.kt:63
            6 -> StorageManagementPage()
            // SettingsNavGraph.kt:67
            7 -> AppUpdatePage()
            // SplashNavGraph.kt:26
            8 -> {
                // The navigator comes from the current composition, so the remembered action below
                // is tied to whichever controller that composition provides.
                val navController = composeNavigator
                // A new NavigationAction is built on first composition or when the controller
                // instance differs from the one seen last time, so the page receives the same
                // callback object across recompositions.
                val navigationAction = remember(navController) { NavigationAction(navController, 3) }
                PrivacyPolicyPage(onBackClick = { navigationAction() })
            }
            // Reached for kind 9, which is storyHostEntry, and for any kind outside 0 to 8, so
            // all of these draw the story tab. StoryNavGraph.kt:21
            else -> BottomNavTabContent(content = { StoryPage() })
        }
    }

    /**
     * Ten shared entries, one for each kind from 0 to 9. Reusing these objects keeps every
     * reference to an entry pointing at a single instance.
     */
    companion object {
        val sessionDetailsEntry = NavGraphLambdas(0)
        val sessionsEntry = NavGraphLambdas(1)
        val qrCodeEntry = NavGraphLambdas(2)
        val notificationPageEntry = NavGraphLambdas(3)
        val settingsHostEntry = NavGraphLambdas(4)
        val personalizeEntry = NavGraphLambdas(5)
        val storageManagementEntry = NavGraphLambdas(6)
        val appUpdateEntry = NavGraphLambdas(7)
        val privacyPolicyEntry = NavGraphLambdas(8)
        val storyHostEntry = NavGraphLambdas(9)
    }
}
