/*
 * Holds a registration id together with the public identity key bytes.
 */
package signal

data class LocalKeys(
    val registrationId: Int,
    val identityPublicKey: ByteArray
)
