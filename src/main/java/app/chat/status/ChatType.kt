/*
 * Kind of a chat. value is the enum name, sent as chatType on the socket ("DIRECT") and stored
 * lowercase in the database.
 */
package app.chat.status

import kotlinx.serialization.Serializable

@Serializable
enum class ChatType {
    DIRECT,
    GROUP,
    CHANNEL;

    val value: String get() = name
}
