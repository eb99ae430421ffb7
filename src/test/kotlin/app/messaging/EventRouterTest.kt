/*
 * Checks which handler EventRouter.createHandler builds for a socket event type, and that the
 * handler keeps the type it was made for.
 */
package app.messaging

import events.SocketEventType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Robolectric: the unknown-type branch logs through android.util.Log
@RunWith(RobolectricTestRunner::class)
class EventRouterTest {
    @Test
    fun receiptGoesToMessageHandlerAndIdentifyAckToAuthHandler() {
        // A direct-message seen receipt gets a MessageEvent that keeps the event type.
        val receipt = EventRouter.createHandler(SocketEventType.DIRECT_MESSAGE_SEEN)
        assertTrue(receipt is MessageEvent)
        assertEquals(SocketEventType.DIRECT_MESSAGE_SEEN, (receipt as MessageEvent).event)
        // IDENTIFY_ACK gets a CallEventFilter.
        assertTrue(EventRouter.createHandler(SocketEventType.IDENTIFY_ACK) is CallEventFilter)
    }

    @Test
    fun unlistedTypeGetsUnknownHandler() {
        val route = EventRouter.createHandler(SocketEventType.APP_STATE)
        assertTrue(route is UnknownEvent)
        // component1 is the data class's first property, which holds the unrouted type.
        assertEquals(SocketEventType.APP_STATE, (route as UnknownEvent).component1)
    }
}
