/*
 * Kind of a chat message. value (and key) is the enum name; it goes to the socket and the
 * database lowercase ("text", "album", "call").
 */
package app.chat.status

import kotlinx.serialization.Serializable

@Serializable
enum class MessageType {
    TEXT,
    IMAGE,
    VIDEO,
    CAMERA_VIDEO,
    GIF,
    AUDIO,
    VOICE,
    DOCUMENT,
    LOCATION,
    CONTACT,
    ALBUM,
    CALL,
    SYSTEM;

    val value: String get() = name

    val key: String get() = value
}
