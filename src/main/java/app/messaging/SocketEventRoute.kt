package app.messaging

/**
 * The category an incoming socket event belongs to, as [EventRouter.createHandler] picks it; each
 * subclass (MessageEvent, PresenceEvent, CallEventFilterAlt, CallEventFilter, DeviceEvent,
 * UserEvent, ConversationEventFilter, UnknownEvent) carries the event type it was made for.
 */
abstract class SocketEventRoute
