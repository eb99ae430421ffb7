/*
 * Supplies composable content for navigation graph entries, picked by kind: kind 0
 * (storyGraphLambda) shows the chat story screen, and every other kind, including 1
 * (splashGraphLambda), shows the privacy policy page wired to the current compose navigator.
 */
package app.chat.navigation

import androidx.compose.runtime.Composable
import dordero.ChatStoryScreen
import app.navigation.NavActions
import view.privacy.PrivacyPolicyPage
import app.compose.providers.ComposeProviders

class NavGraphContentLambda(val kind: Int) {
    companion object {
        val storyGraphLambda = NavGraphContentLambda(0)
        val splashGraphLambda = NavGraphContentLambda(1)
    }

    @Composable
    operator fun invoke(receiver: Any, entry: androidx.navigation.NavBackStackEntry) {
        when (kind) {
            0 -> {
                ChatStoryScreen(StoryLambdaHolder.lambda1)
            }

            else -> {
                val navigatorAction = ComposeProviders.getComposeNavigator()
                // Keyed on the navigator, so recomposition reuses one NavActions until the
                // navigator changes.
                val navActions = androidx.compose.runtime.remember(navigatorAction) {
                    NavActions(
                        navigatorAction,
                        4
                    )
                }
                PrivacyPolicyPage(navActions)
            }

        }
    }
}
