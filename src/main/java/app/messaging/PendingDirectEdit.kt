/*
 * Carries an edit's ciphertext with the ids needed to decrypt it; wireTimestamp may be null.
 */
package app.messaging

data class PendingDirectEdit(
    val tag: String,
    val ciphertext: String,
    val decryptUserId: String,
    val senderAuthDeviceId: String,
    val wireTimestamp: Long?,
)
