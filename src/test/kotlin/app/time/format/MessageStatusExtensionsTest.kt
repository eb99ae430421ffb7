/*
 * Checks, under Robolectric with a Compose test rule, which drawable and tint every message status
 * gets on a chat bubble in the light app theme. The composition fills one map of icons and one of
 * tints for each status entry. It also captures the theme's read-tick and error-container colours,
 * so the tint expectations come from the same theme rather than from fixed values. After
 * waitForIdle, each icon is compared with a resource rebuilt by art from its drawable name.
 */
package app.time.format

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createComposeRule
import app.chat.status.MessageStatus
import app.theme.AppTheme
import app.theme.getMessageReadTick
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ResourceItem
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageStatusExtensionsTest {
    @get:Rule val rule = createComposeRule()

    @Test
    fun aBubbleShowsWaitingThenOneTickThenTwoAndOnlyReadTakesTheReadColour() {
        val icons = mutableMapOf<MessageStatus, DrawableResource>()
        val tints = mutableMapOf<MessageStatus, Color>()
        // Both colours start as Unspecified and are only filled inside the composition, because
        // MaterialTheme.colorScheme can only be read from composable code.
        var readTick = Color.Unspecified
        var errorContainer = Color.Unspecified
        rule.setContent {
            AppTheme(darkTheme = false) {
                MessageStatus.entries.forEach {
                    icons[it] = it.getIconResource()
                    tints[it] = it.getColorOnBubble()
                }
                readTick = MaterialTheme.colorScheme.getMessageReadTick()
                errorContainer = MaterialTheme.colorScheme.errorContainer
            }
        }
        // The content must have composed before the maps and captured colours are read; otherwise
        // the lookups below would find nothing.
        rule.waitForIdle()
        assertEquals(art("waiting"), icons[MessageStatus.PENDING])
        assertEquals(art("waiting"), icons[MessageStatus.SENDING])
        assertEquals(art("single_check"), icons[MessageStatus.SENT])
        assertEquals(art("double_check"), icons[MessageStatus.DELIVERED])
        assertEquals(art("double_check"), icons[MessageStatus.READ])
        assertEquals(art("failed"), icons[MessageStatus.FAILED])
        // Only READ takes the theme's read-tick colour; DELIVERED shares READ's double-check icon
        // but is tinted plain white.
        assertEquals(Color.White, tints[MessageStatus.DELIVERED])
        assertEquals(readTick, tints[MessageStatus.READ])
        assertEquals(errorContainer, tints[MessageStatus.FAILED])
    }

    /**
     * Builds the expected resource from the bare name: the id is "drawable:" plus the name, and
     * the single item points at that name's XML under the generated resources path.
     */
    private fun art(name: String) = DrawableResource(
        "drawable:$name",
        setOf(ResourceItem(emptySet(), "composeResources/messenger.core.ui.generated.resources/drawable/$name.xml", -1L, -1L))
    )
}
