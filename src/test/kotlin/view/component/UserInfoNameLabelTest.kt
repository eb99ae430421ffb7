/*
 * Composes UserInfoNameLabel with a name-and-colour pair and left-to-right direction, and checks
 * that the name is displayed.
 */
package view.component

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.text.style.TextDirection
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserInfoNameLabelTest {
    @get:Rule val rule = createComposeRule()

    @Test
    fun theChatHeaderShowsTheContactsName() {
        rule.setContent {
            // The name is the pair's first element; only its text is checked, not the colour.
            UserInfoNameLabel("Alice Moreau" to Color.Red, TextDirection.Ltr)
        }
        rule.onNodeWithText("Alice Moreau").assertIsDisplayed()
    }
}
