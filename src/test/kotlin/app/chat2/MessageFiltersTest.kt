/*
 * Checks MessageFilters on hand-built messages of chat c1, with "me" as the own user and "peer" as
 * the other side. It covers which message anchors the unread position, how many messages are
 * counted as visible, and whether a call log is shown.
 */
package app.chat2

import app.chat.status.MessageStatus
import app.chat.status.MessageType
import dataModel.CallMessageContent
import dataModel.Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MessageFiltersTest {
    private fun msg(id: String, sortId: Long, sender: String, status: MessageStatus = MessageStatus.DELIVERED,
                    type: MessageType = MessageType.TEXT, content: String? = "hi") =
        Message(id = id, sortId = sortId, chatId = "c1", senderId = sender, type = type, status = status, content = content)

    @Test
    fun unreadAnchorIsTheOldestIncomingMessageStillDelivered() {
        val messages = listOf(
            msg("mine", 1, "me"),
            msg("gone", 2, "peer", status = MessageStatus.DELETED),
            msg("first", 3, "peer"),
            msg("second", 4, "peer"),
        )
        // The anchor skips the own message and the deleted one and lands on the oldest delivered
        // incoming message, which has sortId 3.
        assertEquals("first", MessageFilters.findAnchorMessageId(0, "me", "peer", messages))
        assertEquals(2, MessageFilters.countVisibleMessages("me", "peer", messages))
    }

    @Test
    fun callLogWithoutAReadablePayloadIsNotCounted() {
        val valid = CallMessageContent(callId = "call-1", callType = "AUDIO", status = "MISSED").toJson()
        val good = msg("call", 1, "peer", type = MessageType.CALL, content = valid)
        // A call message whose content does not parse as JSON is treated as not visible.
        val broken = msg("broken", 2, "peer", type = MessageType.CALL, content = "{not json")
        assertTrue(MessageFilters.isVisibleMessage(good, "me", "peer"))
        assertFalse(MessageFilters.isVisibleMessage(broken, "me", "peer"))
    }
}
