package view.component.messageViews

import app.chat.OnVideoMessageClick
import app.chat.status.MessageStatus
import app.chat.status.MessageType
import dataModel.Message
import org.junit.Assert.assertEquals
import org.junit.Test

/** A video tap becomes the message (kind 0) or an OnVideoMessageClick with path, message, attachment and album flag. */
class MessageActionHandler2Test {

    private val message = Message(id = "m1", chatId = "c1", type = MessageType.VIDEO, status = MessageStatus.SENT)

    @Suppress("UNCHECKED_CAST")
    private fun handler(kind: Int, sink: MutableList<Any?>): (String, String?, Boolean) -> Unit {
        // The class is file-private, so it is built through its constructor.
        val ctor = Class.forName("view.component.messageViews.MessageActionHandler2").declaredConstructors.single()
        ctor.isAccessible = true
        return ctor.newInstance(kind, { e: Any? -> sink += e }, message) as (String, String?, Boolean) -> Unit
    }

    @Test
    fun videoTapBuildsClickEventInDeclaredOrder() {
        val events = mutableListOf<Any?>()
        handler(1, events)("/v.mp4", "a1", true)
        handler(0, events)("/v.mp4", null, false)
        assertEquals(listOf(OnVideoMessageClick("/v.mp4", message, "a1", true), message), events)
    }
}
