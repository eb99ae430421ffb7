package view.component.otherViews

import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.compose.providers.ProvideDimens
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContactViewTest {
    @get:Rule val rule = createComposeRule()

    @Test
    fun aContactWithoutPictureShowsItsNameAndInitialAndTakesTaps() {
        var clicked = false
        rule.setContent {
            // The stored avatar file is missing, so the row falls back to the name's initial.
            ProvideDimens {
                ContactView(
                    name = "Ann Lee",
                    subtitle = "last seen recently",
                    avatarPath = "/data/avatars/ann.jpg",
                    avatarName = "Ann Lee",
                    modifier = Modifier,
                    onClick = { clicked = true },
                    endView = {},
                )
            }
        }
        rule.onNodeWithText("last seen recently").assertIsDisplayed()
        rule.onNodeWithText("A").assertIsDisplayed()
        rule.onNodeWithText("Ann Lee").performClick()
        assertTrue(clicked)
    }
}
