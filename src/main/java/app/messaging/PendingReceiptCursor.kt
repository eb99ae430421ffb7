/*
 * Pairs the last delivered and last seen message ids; either may be null.
 */
package app.messaging

data class PendingReceiptCursor(
    val lastDeliveredMsgId: String?,
    val lastSeenMsgId: String?
)
