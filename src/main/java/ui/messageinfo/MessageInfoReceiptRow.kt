/*
 * One receipt line: user id, resolved name, and read or delivered time.
 */
package ui.messageinfo

data class MessageInfoReceiptRow(
    val userId: String,
    val displayName: String,
    val timestampMs: Long,
)
