/*
 * Composes two call log bubbles, a received missed call and a sent completed one, inside the app
 * theme, and checks that each shows its label. The expected texts come from the same string
 * resources. They are read inside the composition because stringResource is composable, then kept
 * in local vars for the assertions after waitForIdle.
 */
package view.component.messageViews

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.chat.resources.StringKeys
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.compose.providers.ProvideDimens
import app.theme.AppTheme
import app.ui.bubble.BubbleLayoutLocals
import dataModel.CallMessageContent
import dataModel.Message
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.stringResource
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CallLogMessageItemTest {
    @get:Rule val rule = createComposeRule()

    @Test
    fun aReceivedMissedCallShowsTheMissedLabelAndACompletedCallItsDuration() {
        // Lets the compose resources library reach the Android context, so the strings load.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        // The call content is stored as JSON from CallMessageContent.toJson, with type "VOICE" and
        // status "MISSED".
        val missed = Message(id = "m1", chatId = "c1", type = MessageType.CALL, status = MessageStatus.SENT, createdAt = 1L,
            content = CallMessageContent("call1", "VOICE", "MISSED").toJson())
        // A duration of 3725 seconds is 1 h 2 min 5 s, hence the "1:02:05" argument below.
        val completed = missed.copy(id = "m2", content = CallMessageContent("call2", "VOICE", "COMPLETED", duration = 3725).toJson())
        var missedLabel = ""
        var durationLabel = ""
        rule.setContent {
            AppTheme(darkTheme = false) { ProvideDimens {
                // Provides 360 as the bubble layout's available width local.
                CompositionLocalProvider(BubbleLayoutLocals.LocalBubbleLayoutAvailableWidthDp provides 360f) {
                    missedLabel = stringResource(StringKeys.callLogMissed)
                    // The expected label is formatted with "1:02:05", so it matches only if the
                    // item renders the 3725-second duration in that form.
                    durationLabel = stringResource(StringKeys.callLogDuration, "1:02:05")
                    CallLogMessageItem(missed, isOutgoing = false, modifier = Modifier, onReply = {}, onLongPress = {})
                    CallLogMessageItem(completed, isOutgoing = true, modifier = Modifier, onReply = {}, onLongPress = {})
                }
            } }
        }
        rule.waitForIdle()
        // Lookups by text need the composition to have settled, hence the waitForIdle just before.
        rule.onNodeWithText(missedLabel).assertExists()
        rule.onNodeWithText(durationLabel).assertExists()
    }
}
