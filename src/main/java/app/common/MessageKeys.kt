/*
 * The "chatId|messageId" key that names one message of a chat in the socket layer's pending and
 * processed sets.
 */
package app.common

fun buildMessageKey(chatId: String, messageId: String): String = "$chatId|$messageId"

/** The key of a chat-wide sync request with its on/off flag (pin, archive), so both wait apart. */
fun buildChatKey(chatId: String, flag: Boolean): String = "$chatId|$flag"
