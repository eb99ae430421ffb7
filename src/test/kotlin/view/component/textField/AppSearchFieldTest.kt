/*
 * Drives AppSearchField with the query held in Compose state that the change callback writes back,
 * so each change recomposes the field with the new value. One test clears a prefilled query
 * through the one clickable node that is not the text field and checks that the hint returns. The
 * other types past maxLength and checks the stored query.
 */
package view.component.textField

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.compose.providers.ProvideDimens
import app.theme.AppTheme
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppSearchFieldTest {
    @get:Rule val rule = createComposeRule()

    @Test
    fun theClearButtonEmptiesTheQueryAndTheHintComesBack() {
        // Compose resources need an Android context under Robolectric.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        // Delegated Compose state. The assignment in the callback below feeds each change back
        // into the field.
        var query by mutableStateOf("ali")
        rule.setContent {
            AppTheme(darkTheme = false) { ProvideDimens {
                AppSearchField(query, { query = it }, "Search chats", Modifier, showClear = true)
            } }
        }
        // With text present, the hint is not drawn.
        rule.onNodeWithText("Search chats").assertDoesNotExist()
        // The clear button is the clickable node without a set-text action, which leaves out the
        // field itself.
        rule.onNode(hasClickAction() and !hasSetTextAction()).performClick()
        assertEquals("", query)
        rule.onNodeWithText("Search chats").assertExists()
        // Without text there is nothing to clear: only the field itself takes clicks.
        rule.onNode(hasClickAction() and !hasSetTextAction()).assertDoesNotExist()
    }

    @Test
    fun typedTextIsCutToTheMaximumLength() {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        var query by mutableStateOf("")
        rule.setContent {
            AppTheme(darkTheme = false) { ProvideDimens {
                AppSearchField(query, { query = it }, "Search chats", Modifier, showClear = true, maxLength = 5)
            } }
        }
        rule.onNode(hasSetTextAction()).performTextInput("abcdefgh")
        // Eight characters go in and five are kept, the first maxLength characters of the input.
        assertEquals("abcde", query)
    }
}
