package app.socket

/** A direct-message edit kept pending together with its ciphertext and sender device. */
internal data class PendingDirectEdit(
    val tag: String,
    val ciphertext: String,
    val decryptUserId: String,
    val senderAuthDeviceId: String,
    val wireTimestamp: Long?,
)
