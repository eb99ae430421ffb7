/*
 * Pairs a receiver device ID with a ciphertext string.
 */
package dataModel

data class CallE2eeStartEnvelope(
    val receiverDeviceId: String,
    val ciphertext: String,
)
