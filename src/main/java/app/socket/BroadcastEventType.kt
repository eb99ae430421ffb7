/*
 * The broadcast a sync request waits for: the server answers a chat sync with the matching event
 * to the user's other devices.
 */
package app.socket

enum class BroadcastEventType {
    ARCHIVE_CHAT,
    CHAT_FOLDER_SYNC,
    CHAT_LOCK_STATE,
    CLEAR_CHAT,
    DELETE_CHAT,
    LOCK_CHAT,
}
