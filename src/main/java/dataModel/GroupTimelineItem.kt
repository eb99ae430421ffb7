/*
 * Describes one synced group message: its ids, send time in milliseconds, type, sender user and
 * device, epoch, Base64 ciphertext and target message id. Revision defaults to zero.
 */
package dataModel

data class GroupTimelineItem(
    val messageId: String,
    val sentAtMs: Long,
    val messageType: Int,
    val senderUserId: String,
    val senderDeviceId: String,
    val epoch: Long,
    val ciphertextBase64: String,
    val targetMessageId: String,
    val revision: Int = 0,
)
