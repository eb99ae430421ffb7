/*
 * What a peer is composing, as sent with CHAT_TYPING_START / CHAT_TYPING_END (messageType) and
 * shown by the typing indicator. value is the enum name.
 */
package app.chat.status

enum class TypingMessageType {
    TEXT,
    IMAGE,
    VIDEO,
    ANIMATED_IMAGE,
    VOICE,
    AUDIO,
    FILE,
    LOCATION;

    val value: String get() = name
}
