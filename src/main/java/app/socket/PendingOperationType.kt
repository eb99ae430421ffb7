/*
 * The direct-chat sync operations that wait for the server's confirmation or rejection.
 */
package app.socket

enum class PendingOperationType {
    DELETE_FOR_EVERYONE,
    DELETE_FOR_ME,
    PIN_CHAT,
    PIN_MESSAGE,
    UNPIN_MESSAGE,
}
