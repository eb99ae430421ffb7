/*
 * Composes the two dialog composables on their own and checks which callbacks their buttons
 * invoke.
 */
package view.component

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.compose.providers.ProvideDimens
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfirmActionDialogTest {
    @get:Rule val rule = createComposeRule()

    @Test
    fun confirmRunsTheActionAndDismissOnlyDismisses() {
        val calls = mutableListOf<String>()
        rule.setContent {
            ProvideDimens {
                // The passed labels "Block" and "Cancel" are the texts the clicks below look up.
                ConfirmActionDialog("Block?", "They can't call you.", "Block", "Cancel",
                    onConfirm = { calls += "confirm" }, onDismiss = { calls += "dismiss" }, icon = null)
            }
        }
        rule.onNodeWithText("Block").performClick()
        rule.onNodeWithText("Cancel").performClick()
        // One entry each shows that confirming did not also call onDismiss and that dismissing did
        // not confirm.
        assertEquals(listOf("confirm", "dismiss"), calls)
    }

    @Test
    fun callErrorDialogShowsOnlyItsOneButtonWhichDismisses() {
        // Registers the compose resources context provider, so CallErrorDialog's strings resolve
        // under Robolectric.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        var dismissed = 0
        rule.setContent { ProvideDimens { CallErrorDialog(onDismiss = { dismissed++ }) } }
        rule.waitForIdle()
        val buttons = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        // Only one clickable node exists, so the dialog offers a single button.
        assertEquals(1, buttons.size)
        rule.onAllNodes(hasClickAction())[0].performClick()
        // A single click counts exactly one dismissal.
        assertEquals(1, dismissed)
    }
}
