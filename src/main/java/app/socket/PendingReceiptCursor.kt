/*
 * Holds the last delivered and last seen message IDs, either of which may be null.
 */
package app.socket

internal data class PendingReceiptCursor(val lastDeliveredMsgId: String?, val lastSeenMsgId: String?)
