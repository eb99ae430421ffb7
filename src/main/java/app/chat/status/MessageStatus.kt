/*
 * Delivery state of a message. value is the enum name; the database stores it lowercase
 * ("read", "delivered", "deleted"), so parse matches it ignoring case.
 */
package app.chat.status

import kotlinx.serialization.Serializable

@Serializable
enum class MessageStatus {
    PENDING,
    SENDING,
    SENT,
    DELIVERED,
    READ,
    FAILED,
    DELETED,
    DECRYPTION_FAILED;

    val value: String get() = name

    companion object {
        /** Case-insensitive lookup of a stored status; null for an unknown one. */
        fun parse(value: String): MessageStatus? = entries.firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
