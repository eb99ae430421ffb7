package app.chat4

/**
 * A user action on the group chat page, handled by ChatEventHandler.
 */
interface ChatEvent
