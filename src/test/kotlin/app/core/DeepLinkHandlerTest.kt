package app.core

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinkHandlerTest {
    @After
    fun reset() {
        DeepLinkHandler.pendingCall = null
        DeepLinkHandler.incomingCallListener = null
        DeepLinkHandler.uriListener = null
        DeepLinkHandler.lastUri = null
        DeepLinkHandler.chatId = null
        DeepLinkHandler.userId = null
    }

    @Test
    fun incomingCallLinkReachesTheCallListener() {
        var delivered: PendingIncomingCall? = null
        DeepLinkHandler.incomingCallListener = { delivered = it }

        DeepLinkHandler.handleUri("messenger://call/incoming?callRoomId=r1&callerId=u2&callType=VIDEO&callerDeviceId=d3&action=answer")

        // action=answer shows up as autoAccept = true.
        val expected = PendingIncomingCall("r1", "u2", "VIDEO", "d3", null, autoAccept = true)
        assertEquals(expected, delivered)
        assertEquals(expected, DeepLinkHandler.pendingCall)
    }

    @Test
    fun theCallersEncodedNameIsShownDecoded() {
        DeepLinkHandler.handleUri("messenger://call/incoming?callRoomId=r1&callerId=u2&callerDisplayName=Sara%20100%25")
        // %20 decodes to a space and %25 to a percent sign, so the name is decoded exactly once
        // and keeps its literal percent.
        assertEquals("Sara 100%", DeepLinkHandler.pendingCall?.callerDisplayName)
    }

    @Test
    fun callLinkWithoutCallerIsNoCall() {
        DeepLinkHandler.handleUri("messenger://call/incoming?callRoomId=r1")
        // A call link with only a room id and no caller id produces no pending call.
        assertNull(DeepLinkHandler.pendingCall)
    }

    @Test
    fun pathChatLinkWithAPeerKeepsTheBareChatId() {
        DeepLinkHandler.handleUri("messenger://chat/c9?userId=u2")

        // The chat id comes from the path segment, without the query that follows it.
        assertEquals("c9", DeepLinkHandler.chatId)
        assertEquals("u2", DeepLinkHandler.userId)
    }

    @Test
    fun chatLinkGoesToTheUriListenerOnce() {
        val opened = mutableListOf<String>()
        DeepLinkHandler.uriListener = { opened += it }

        DeepLinkHandler.handleUri("messenger://chat?chatId=c9&x=1")

        assertEquals("c9", DeepLinkHandler.chatId)
        assertEquals(listOf("messenger://chat?chatId=c9&x=1"), opened)
        // After the link reaches the listener, lastUri stays null, so the link is not held to be
        // handed over again.
        assertNull(DeepLinkHandler.lastUri)
    }
}
