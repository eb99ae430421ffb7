/*
 * Composes two DeletedMessageItem bubbles, one with DELETED status and one SENT with content,
 * inside the app theme. It checks that the first shows the deleted label and the second the
 * decryption failure label. Both labels are read from ChatLockStrings inside the composition and
 * looked up after it settles.
 */
package view.component.messageViews

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.chat.resources.ChatLockStrings
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.compose.providers.ProvideDimens
import app.theme.AppTheme
import app.ui.bubble.BubbleLayoutLocals
import dataModel.Message
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.stringResource
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeletedMessageItemTest {
    @get:Rule val rule = createComposeRule()

    @Test
    fun aDeletedBubbleShowsTheDeletedLabelAndAnUndecryptableOneTheFailureLabel() {
        // Lets the compose resources library reach the Android context, so the strings load.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        // A deleted own message with no content.
        val deleted = Message(id = "m1", chatId = "c1", type = MessageType.TEXT, status = MessageStatus.DELETED, createdAt = 1L)
        // A copy with SENT status and the given content, for which the test expects the failure
        // label.
        val undecryptable = deleted.copy(id = "m2", status = MessageStatus.SENT, content = "این پیام رمزگشایی نشد")
        var deletedLabel = ""
        var failedLabel = ""
        rule.setContent {
            AppTheme(darkTheme = false) { ProvideDimens {
                CompositionLocalProvider(BubbleLayoutLocals.LocalBubbleLayoutAvailableWidthDp provides 360f) {
                    deletedLabel = stringResource(ChatLockStrings.deletedMessageText)
                    failedLabel = stringResource(ChatLockStrings.decryptionFailedText)
                    DeletedMessageItem(deleted, isOwn = true, modifier = Modifier)
                    DeletedMessageItem(undecryptable, isOwn = false, modifier = Modifier)
                }
            } }
        }
        rule.waitForIdle()
        // Distinct labels make each lookup below prove a different bubble; equal ones would match
        // two nodes and make onNodeWithText fail.
        assertNotEquals(deletedLabel, failedLabel)
        rule.onNodeWithText(deletedLabel).assertExists()
        rule.onNodeWithText(failedLabel).assertExists()
    }
}
