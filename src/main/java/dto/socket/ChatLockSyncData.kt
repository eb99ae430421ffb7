/*
 * An ack status counts as successful only if, once trimmed, it equals "success" ignoring case;
 * null gives false.
 */
package dto.socket

fun isSuccessfulChatLockAckStatus(status: String?): Boolean =
    status
        ?.trim()
        ?.equals("success", ignoreCase = true) == true
