/*
 * Sorts socket event types into fixed category sets and picks a handler for an incoming type by
 * testing membership in those sets in a fixed order. The sets are public values, so other code can
 * read the same grouping. handlerFor builds a new handler instance on every call and passes it the
 * event type. If a type were added to two sets, the earlier branch in handlerFor would decide its
 * handler. A type found in no set is logged at Warn and still gets a handler, so callers always
 * receive a non-null result.
 */
package app.socket

import app.config.LogLevel2
import app.config.LogRegistry
import events.SocketEventType
import app.media.SocketEventHandler

/**
 * Central routing table for Socket.IO event types.
 *
 * Maps each [SocketEventType] category to its [SocketEventHandler].
 */
object SocketEventRouter {

    // ─── Event categories ────────────────────────────────────────────

    val AUTH_EVENTS = setOf(
        SocketEventType.IDENTIFY_ACK,
        SocketEventType.AUTH_ACCESS_TOKEN_EXPIRED,
        SocketEventType.AUTH_ACCESS_TOKEN_RESUME
    )

    /**
     * Covers direct messages and related chat state: send responses, edits, delivery and seen
     * receipts, typing start and end, deletes, clears, pins, pin and archive sync, and chat folder
     * sync. All of these go to PageBodyLambda.
     */
    val DIRECT_MESSAGE_EVENTS = setOf(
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
        SocketEventType.DIRECT_CHAT_UNPIN_MESSAGE,
        SocketEventType.PIN_CHAT_SYNC,
        SocketEventType.ARCHIVE_CHAT_SYNC,
        SocketEventType.CHAT_FOLDER_SYNC,
        SocketEventType.CHAT_FOLDER_SYNC_ACK
    )

    /**
     * Besides presence updates, this set also holds CHAT_JOIN_ACK, APP_STATE_ACK and group online
     * or presence events, so those acks go to PageStateEffect rather than to the chat or group
     * handlers.
     */
    val PRESENCE_EVENTS = setOf(
        SocketEventType.PRESENCE_UPDATE,
        SocketEventType.USER_PRESENCE_UPDATE,
        SocketEventType.USER_PRESENCE_CONTACTS_ACK,
        SocketEventType.CHAT_JOIN_ACK,
        SocketEventType.APP_STATE_ACK,
        SocketEventType.GROUP_MEMBERS_ONLINE,
        SocketEventType.GROUP_PRESENCE_UPDATE
    )

    /**
     * Holds every call signalling and WebRTC ack. It also holds the generic BAD_REQUEST and
     * INTERNAL_SERVER_ERROR types and the GET_USER_DEVICES pair, so those always go to CallEvent,
     * even when they answer a non-call request.
     */
    val CALL_EVENTS = setOf(
        SocketEventType.CALL_RINGING,
        SocketEventType.CALL_INCOMING,
        SocketEventType.CALL_INCOMING_OFFLINE,
        SocketEventType.CALL_REJECTED,
        SocketEventType.CALL_REJECTED_RESPONSE,
        SocketEventType.CALL_BUSY,
        SocketEventType.CALL_NOT_ALLOWED,
        SocketEventType.CALL_ACCEPTED,
        SocketEventType.CALL_ALREADY_ACCEPTED,
        SocketEventType.CALL_ACCEPTED_BY_ANOTHER_DEVICE,
        SocketEventType.CALL_ALREADY_ACCEPTED_BY_THIS_DEVICE,
        SocketEventType.CALL_NOTFOUND,
        SocketEventType.CALL_ENDED,
        SocketEventType.CALL_ENDED_BROADCAST,
        SocketEventType.CALL_LEAVE,
        SocketEventType.CALL_LEAVED,
        SocketEventType.CALL_RINGING_ACCEPTED,
        SocketEventType.CALL_RINGING_ACCEPTED_BROADCAST,
        SocketEventType.CALL_JOIN_ACK,
        SocketEventType.CALL_JOIN_WITH_WEBRTC_ACK,
        SocketEventType.CALL_CREATE_WEBRTC_ACK,
        SocketEventType.CALL_CONNECT_WEBRTC_ACK,
        SocketEventType.CALL_RESTART_ICE_ACK,
        SocketEventType.CALL_PRODUCE_ACK,
        SocketEventType.CALL_NEW_PRODUCER,
        SocketEventType.CALL_CONSUME_ACK,
        SocketEventType.CALL_GET_PRODUCERS_ACK,
        SocketEventType.CALL_RECONNECTED,
        SocketEventType.CALL_MUTE,
        SocketEventType.CALL_UNMUTE,
        SocketEventType.CALL_MUTE_TOGGLE,
        SocketEventType.CALL_MUTE_TOGGLE_ACK,
        SocketEventType.CALL_MUTED,
        SocketEventType.CALL_UNMUTED,
        SocketEventType.CALL_SET_PREFERRED_LAYERS_ACK,
        SocketEventType.BAD_REQUEST,
        SocketEventType.INTERNAL_SERVER_ERROR,
        SocketEventType.CALL_STATUS_ACK,
        SocketEventType.GET_USER_DEVICES,
        SocketEventType.GET_USER_DEVICES_ACK
    )

    /**
     * Device removal, batched device events, the bootstrap transfer steps and device list acks all
     * go to DeviceEvent. A bootstrap event that the enum cannot resolve never reaches this router
     * at all.
     */
    val DEVICE_EVENTS = setOf(
        SocketEventType.DEVICE_REMOVED,
        SocketEventType.DEVICE_EVENT_BATCH,
        SocketEventType.SYNC_DEVICE_BOOTSTRAP_REQUESTED,
        SocketEventType.SYNC_DEVICE_BOOTSTRAP_START_TRANSFER,
        SocketEventType.SYNC_DEVICE_BOOTSTRAP_BATCH_ACK,
        SocketEventType.SYNC_DEVICE_BOOTSTRAP_CANCELLED,
        SocketEventType.GET_MY_DEVICES_ACK,
        SocketEventType.GET_MY_FULL_DEVICES_ACK,
        SocketEventType.USER_DEVICES_CHANGED
    )

    /**
     * Logout, contact sync, profile picture and block or unblock notifications go to UserEvent.
     */
    val USER_EVENTS = setOf(
        SocketEventType.USER_SESSION_LOGOUT,
        SocketEventType.USER_SYNC_CONTACTS,
        SocketEventType.USER_UPDATE_PROFILE_PICTURE,
        SocketEventType.USER_BLOCKED,
        SocketEventType.USER_UNBLOCKED
    )

    /**
     * GROUP_STATE_CHANGED is in this set and not in GROUP_EVENTS, so it goes to ConversationEvent
     * together with the archive and pin updates.
     */
    val CONVERSATION_EVENTS = setOf(
        SocketEventType.CONVERSATION_UPDATED_ARCHIVE_CHAT,
        SocketEventType.CONVERSATION_UPDATED_PIN_CHAT,
        SocketEventType.GROUP_STATE_CHANGED
    )

    /**
     * Covers group key, device, messaging, sync and receipt acks, plus the group not-found and
     * fence-mismatch replies and ACCESS_DENIED. All of these go to PageListContentLambda.
     */
    val GROUP_EVENTS = setOf(
        SocketEventType.GROUP_FENCE_ACK,
        SocketEventType.GROUP_DEVICES_REGISTER_ACK,
        SocketEventType.GROUP_DEVICES_GET_ACK,
        SocketEventType.GROUP_KEYS_PUT_ACK,
        SocketEventType.GROUP_KEYS_GET_ACK,
        SocketEventType.GROUP_SEND_MESSAGE_ACK,
        SocketEventType.GROUP_RECEIVE_MESSAGE,
        SocketEventType.GROUP_SYNC_BATCH,
        SocketEventType.GROUP_SYNC_DONE,
        SocketEventType.GROUP_SYNC_ERROR,
        SocketEventType.GROUP_EDIT_MESSAGE_ACK,
        SocketEventType.GROUP_DELETE_MESSAGE_ACK,
        SocketEventType.GROUP_DELETE_MESSAGE_ME_ACK,
        SocketEventType.GROUP_CLEAR_CHAT_ACK,
        SocketEventType.GROUP_MESSAGE_DELIVERED_ACK,
        SocketEventType.GROUP_MESSAGE_READ_ACK,
        SocketEventType.GROUP_MESSAGE_DELIVERED,
        SocketEventType.GROUP_MESSAGE_READ,
        SocketEventType.GROUP_MESSAGE_DELIVERED_SYNC,
        SocketEventType.GROUP_MESSAGE_READ_SYNC,
        SocketEventType.GROUP_MESSAGE_INFO_ACK,
        SocketEventType.GROUP_NOTFOUND,
        SocketEventType.GROUP_FENCE_MISMATCH,
        SocketEventType.GROUP_MESSAGE_NOTFOUND,
        SocketEventType.ACCESS_DENIED
    )

    // ─── Public API ──────────────────────────────────────────────────

    /**
     * Returns the [SocketEventHandler] for a given [eventType].
     * Events in no category are logged as unknown and get a [PageSwitchEffect].
     */
    fun handlerFor(eventType: SocketEventType): SocketEventHandler {
        // Each branch is one set lookup, and the first set that matches wins. For example,
        // CHAT_TYPING_START fails the AUTH_EVENTS test, matches DIRECT_MESSAGE_EVENTS, and returns
        // PageBodyLambda(CHAT_TYPING_START).
        return when {
            eventType in AUTH_EVENTS          -> AuthenticationEvent(eventType)
            eventType in DIRECT_MESSAGE_EVENTS -> PageBodyLambda(eventType)
            eventType in PRESENCE_EVENTS      -> PageStateEffect(eventType)
            eventType in CALL_EVENTS          -> CallEvent(eventType)
            eventType in DEVICE_EVENTS        -> DeviceEvent(eventType)
            eventType in USER_EVENTS          -> UserEvent(eventType)
            eventType in CONVERSATION_EVENTS  -> ConversationEvent(eventType)
            eventType in GROUP_EVENTS         -> PageListContentLambda(eventType)
            else -> {
                // The log text uses the type's value field, so the event's name as it arrives on
                // the wire shows up in the logs.
                val message = "SocketEventRouter: Unknown event type: ${eventType.value}"
                val logger = LogRegistry.logger
                // The message is built before this check, but it is passed to the logger only when
                // the configured minimum severity is at or below Warn.
                if (logger.config.minSeverity <= LogLevel2.Warn) {
                    logger.log(LogLevel2.Warn, message)
                }
                // Returning a handler here, instead of throwing, lets unmapped types pass through
                // the same dispatch path as mapped ones.
                PageSwitchEffect(eventType)
            }
        }
    }
}
