/*
 * Maps each socket event type to a route object for message, presence, call, device, user or
 * conversation handling, using fixed sets of event types. createHandler checks the sets in a set
 * order and wraps the type in the route for the first set that contains it. A type in no set is
 * logged as a warning and gets an unknown-event route, so every type yields a route and none
 * throws.
 */
package app.messaging

import app.logging.Log2
import app.config.LogLevel2
import events.SocketEventType

/**
 * Stateless singleton; the sets are built once when the object is first used and are only read
 * afterwards.
 */
object EventRouter {
    /**
     * Edits, delivery and seen receipts, typing, deletes, clears and message pins of direct chats;
     * all become MessageEvent routes.
     */
    private val directMessageEvents = setOf(
        SocketEventType.DIRECT_MESSAGE_SEND_RESPONSE,
        SocketEventType.EDIT_DIRECT_MESSAGE,
        SocketEventType.EDIT_DIRECT_MESSAGE_RESPONSE,
        SocketEventType.EDIT_DIRECT_MESSAGE_SYNC,
        SocketEventType.DIRECT_MESSAGE_DELIVERED,
        SocketEventType.DIRECT_MESSAGE_SYNC,
        SocketEventType.DIRECT_MESSAGE_DELIVERED_CONFIRM,
        SocketEventType.DIRECT_MESSAGE_SEEN,
        SocketEventType.DIRECT_MESSAGE_DELIVERED_ACK,
        SocketEventType.DIRECT_MESSAGE_SEEN_ACK,
        SocketEventType.DIRECT_MESSAGE_SEEN_SYNC,
        SocketEventType.CHAT_TYPING_START,
        SocketEventType.CHAT_TYPING_END,
        SocketEventType.DIRECT_MESSAGE_DELETED,
        SocketEventType.DIRECT_MESSAGE_CLEAR_CHAT,
        SocketEventType.DIRECT_MESSAGE_DELETE_FOR_ME_SYNC_ACK,
        SocketEventType.DIRECT_MESSAGE_DELETED_FOR_ME,
        SocketEventType.DIRECT_MESSAGE_DELETE_FOR_EVERYONE_SYNC_ACK,
        SocketEventType.DIRECT_MESSAGE_DELETED_FOR_EVERYONE,
        SocketEventType.DIRECT_MESSAGE_CLEAR_SYNC,
        SocketEventType.DIRECT_MESSAGE_CLEARED,
        SocketEventType.DIRECT_CHAT_PIN_MESSAGE,
        SocketEventType.DIRECT_CHAT_PIN_MESSAGE_ACK,
        SocketEventType.DIRECT_CHAT_UNPIN_MESSAGE,
        SocketEventType.DIRECT_CHAT_UNPIN_MESSAGE_ACK
    )
    /**
     * Presence also includes the chat join and app state acknowledgements.
     */
    private val presenceEvents = setOf(
        SocketEventType.PRESENCE_UPDATE,
        SocketEventType.USER_PRESENCE_UPDATE,
        SocketEventType.USER_PRESENCE_CONTACTS_ACK,
        SocketEventType.CHAT_JOIN_ACK,
        SocketEventType.APP_STATE_ACK
    )
    /**
     * Besides call signalling, this set holds the generic BAD_REQUEST and INTERNAL_SERVER_ERROR
     * types and the user device queries, so those route to CallEventFilterAlt too.
     */
    private val callEvents = setOf(
        SocketEventType.CALL_RINGING, SocketEventType.CALL_INCOMING,
        SocketEventType.CALL_INCOMING_OFFLINE, SocketEventType.CALL_REJECTED,
        SocketEventType.CALL_REJECTED_RESPONSE, SocketEventType.CALL_BUSY,
        SocketEventType.CALL_NOT_ALLOWED, SocketEventType.CALL_ACCEPTED,
        SocketEventType.CALL_ALREADY_ACCEPTED, SocketEventType.CALL_ACCEPTED_BY_ANOTHER_DEVICE,
        SocketEventType.CALL_ALREADY_ACCEPTED_BY_THIS_DEVICE, SocketEventType.CALL_NOTFOUND,
        SocketEventType.CALL_ENDED, SocketEventType.CALL_ENDED_BROADCAST,
        SocketEventType.CALL_LEAVE, SocketEventType.CALL_LEAVED,
        SocketEventType.CALL_RINGING_ACCEPTED, SocketEventType.CALL_RINGING_ACCEPTED_BROADCAST,
        SocketEventType.CALL_JOIN_ACK, SocketEventType.CALL_JOIN_WITH_WEBRTC_ACK,
        SocketEventType.CALL_CREATE_WEBRTC_ACK, SocketEventType.CALL_CONNECT_WEBRTC_ACK,
        SocketEventType.CALL_RESTART_ICE_ACK, SocketEventType.CALL_PRODUCE_ACK,
        SocketEventType.CALL_NEW_PRODUCER, SocketEventType.CALL_CONSUME_ACK,
        SocketEventType.CALL_GET_PRODUCERS_ACK, SocketEventType.CALL_RECONNECTED,
        SocketEventType.CALL_MUTE, SocketEventType.CALL_UNMUTE,
        SocketEventType.CALL_MUTE_TOGGLE, SocketEventType.CALL_MUTE_TOGGLE_ACK,
        SocketEventType.CALL_MUTED, SocketEventType.CALL_UNMUTED,
        SocketEventType.CALL_SET_PREFERRED_LAYERS_ACK, SocketEventType.BAD_REQUEST,
        SocketEventType.INTERNAL_SERVER_ERROR, SocketEventType.CALL_STATUS_ACK,
        SocketEventType.GET_USER_DEVICES, SocketEventType.GET_USER_DEVICES_ACK
    )
    /**
     * Identification and access token events; they go to CallEventFilter, not to the route used
     * for the call set.
     */
    private val ackEvents = setOf(
        SocketEventType.IDENTIFY_ACK, SocketEventType.AUTH_ACCESS_TOKEN_EXPIRED,
        SocketEventType.AUTH_ACCESS_TOKEN_RESUME
    )
    /**
     * Device removal, event batches, bootstrap transfer steps and the own-device listings.
     */
    private val deviceEvents = setOf(
        SocketEventType.DEVICE_REMOVED, SocketEventType.DEVICE_EVENT_BATCH,
        SocketEventType.SYNC_DEVICE_BOOTSTRAP_REQUESTED,
        SocketEventType.SYNC_DEVICE_BOOTSTRAP_START_TRANSFER,
        SocketEventType.SYNC_DEVICE_BOOTSTRAP_BATCH_ACK,
        SocketEventType.SYNC_DEVICE_BOOTSTRAP_CANCELLED,
        SocketEventType.GET_MY_DEVICES_ACK,
        SocketEventType.GET_MY_FULL_DEVICES_ACK,
        SocketEventType.USER_DEVICES_CHANGED
    )
    private val userEvents = setOf(
        SocketEventType.USER_SESSION_LOGOUT, SocketEventType.USER_SYNC_CONTACTS,
        SocketEventType.USER_UPDATE_PROFILE_PICTURE, SocketEventType.USER_BLOCKED,
        SocketEventType.USER_UNBLOCKED
    )
    /**
     * Only the archive and pin updates of a conversation are routed here.
     */
    private val conversationEvents = setOf(
        SocketEventType.CONVERSATION_UPDATED_ARCHIVE_CHAT,
        SocketEventType.CONVERSATION_UPDATED_PIN_CHAT
    )

    /**
     * Returns a new route object on each call; no route is cached.
     */
    fun createHandler(eventType: SocketEventType): SocketEventRoute {
        // Branches run top to bottom, so a type added to two sets goes to the earlier branch; for
        // example, putting CALL_MUTE in both presenceEvents and callEvents would make it a
        // PresenceEvent.
        return when (eventType) {
            // Direct messages
            in directMessageEvents -> MessageEvent(eventType)

            // Presence
            in presenceEvents -> PresenceEvent(eventType)

            // Calls
            in callEvents -> CallEventFilterAlt(eventType)

            // IDENTIFY_ACK, AUTH_ACCESS_TOKEN_EXPIRED, etc.
            in ackEvents -> CallEventFilter(eventType)

            // Devices
            in deviceEvents -> DeviceEvent(eventType)

            // Users
            in userEvents -> UserEvent(eventType)

            // Conversations
            in conversationEvents -> ConversationEventFilter(eventType)

            else -> {
                val message = "SocketEventRouter: Unknown event type: ${eventType.eventName}"
                val logger = Log2.logger
                // Warn is written only when the configured minimum level is at or below Warn.
                if (logger.config.minLevel <= LogLevel2.Warn) {
                    logger.log(LogLevel2.Warn, message)
                }
                // Unlisted types still get a route, so callers need no null check.
                UnknownEvent(eventType)
            }
        }
    }
}
