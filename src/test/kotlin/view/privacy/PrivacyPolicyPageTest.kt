/*
 * Composes PrivacyPolicyPage inside AppTheme and ProvideDimens. The first section's title is
 * resolved from its string resource during composition, and the test checks that it is on screen.
 * It then clicks the node described as "Back" and expects exactly one call to onBackClick.
 */
package view.privacy

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.compose.providers.ProvideDimens
import app.resources4.SplashStringResources
import app.theme.AppTheme
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrivacyPolicyPageTest {
    @get:Rule val rule = createComposeRule()

    @Test
    fun thePolicyShowsItsFirstSectionAndBackLeavesThePage() {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        // firstTitle is filled inside setContent, so it only holds the resolved title after
        // composition. The lookup below runs after that.
        var firstTitle = ""
        var backs = 0
        rule.setContent {
            AppTheme(darkTheme = false) { ProvideDimens {
                // The value is cast to StringResource so that stringResource resolves the same
                // text the page shows.
                firstTitle = stringResource(SplashStringResources.privacyCollectedTitle.value as StringResource)
                PrivacyPolicyPage(onBackClick = { backs++ })
            } }
        }
        rule.onNodeWithText(firstTitle).assertExists()
        rule.onNodeWithContentDescription("Back").performClick()
        // Exactly one call: the click must invoke the callback once and only once.
        assertEquals(1, backs)
    }
}
