/*
 * Posts chat notifications through the real notification utils under Robolectric and reads them
 * back from the shadow notification manager. Each chat's notification id is its chat id's hash
 * code. The tests check the title and messaging-style content, the channel chosen by quiet mode,
 * and how read messages are removed.
 */
package utils.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatNotificationHandlerImplTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * The lambda gives the quiet-mode answer the handler reads.
     */
    private fun handler(quiet: Boolean = false) = ChatNotificationHandlerImpl(NotificationUtilsImpl(context)) { quiet }

    // The post runs on the utils' IO scope, so the test waits for it.
    private fun awaitNotification(id: Int, ready: (Notification) -> Boolean = { true }): Notification {
        // Tries up to 100 times, 50 ms apart; ready lets the caller wait for a particular repost,
        // since later posts use the same id.
        repeat(100) {
            shadowOf(manager).getNotification(id)?.takeIf(ready)?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("notification $id not posted")
    }

    /**
     * The sender is always "Alice" and the other arguments are fixed; the message id is what read
     * dismissal is matched against.
     */
    private fun show(h: ChatNotificationHandlerImpl, chatId: String, text: String, messageId: String) =
        h.showChatNotification(chatId, "Alice", text, "", "TEXT", true, true, true, messageId, null)

    @Test
    fun chatMessageIsPostedWithSenderAndText() {
        show(handler(), "u_1", "hello there", "m1")

        val n = awaitNotification("u_1".hashCode())
        assertEquals("Alice", n.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        val style = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(n)!!
        assertEquals("hello there", style.messages.single().text.toString())
        assertEquals("Alice", style.messages.single().person!!.name.toString())
        // When not quiet, the message goes to the full channel.
        assertEquals("chat_messages_v4_full", n.channelId)
    }

    @Test
    fun quietModePostsOnTheSilentChannel() {
        show(handler(quiet = true), "u_2", "psst", "m1")

        assertEquals("chat_messages_v4_silent", awaitNotification("u_2".hashCode()).channelId)
    }

    @Test
    fun readMessagesLeaveTheNotificationAndAllReadCancelsIt() {
        val h = handler()
        show(h, "u_3", "first", "m1")
        show(h, "u_3", "second", "m2")
        // Waits until both messages sit in the one notification for this chat.
        awaitNotification("u_3".hashCode()) { NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(it)!!.messages.size == 2 }

        // Reading up to m1 removes only m1, and the notification is posted again with m2 left.
        h.dismissMessagesReadUpTo("u_3", "m1")
        val left = awaitNotification("u_3".hashCode()) { NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(it)!!.messages.size == 1 }
        assertEquals("second", NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(left)!!.messages.single().text.toString())

        h.dismissMessagesReadUpTo("u_3", "m2")
        // Once every message is read the notification is gone; this is checked right away, without
        // polling.
        assertNull(shadowOf(manager).getNotification("u_3".hashCode()))
    }
}
