/*
 * Holds a peer's registration id, public identity key, signed prekey and one-time prekeys, which
 * buildSession consumes.
 */
package signal

data class PreKeyBundle(
    val registrationId: Int,
    val identityPublicKey: ByteArray,
    val signedPreKeyId: Int,
    val signedPreKeyPublicKey: ByteArray,
    val signedPreKeySignature: ByteArray,
    val oneTimePreKeys: List<OneTimePreKey>
)
