/*
 * The group queries that wait on a server reply over the socket; a waiter is keyed by its
 * operation and group (or message) id.
 */
package app.socket

enum class GroupSocketOperation {
    CLEAR_CHAT,
    DELETE_MESSAGE,
    DELETE_MESSAGE_ME,
    DEVICES_GET,
    EDIT_MESSAGE,
    FENCE,
    KEYS_GET,
    KEYS_PUT,
    MESSAGE_INFO,
}
