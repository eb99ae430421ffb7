package view.component

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CustomWeightedTextTest {
    @get:Rule val rule = createComposeRule()

    @Test
    fun aScreenTitleAndItsLabelBelowAreShown() {
        rule.setContent {
            Column {
                CustomWeightedText(text = "Privacy", fontWeight = FontWeight.Bold, maxLines = 1)
                AppSpacer(height = 8.dp)
                CustomTexts.customStringText(text = "Last seen")
            }
        }
        rule.onNodeWithText("Privacy").assertIsDisplayed()
        rule.onNodeWithText("Last seen").assertIsDisplayed()
    }
}
