/*
 * Defines the suspend operations for Signal-style encryption; each returns its value or throws. It
 * covers three areas: local key setup, one-to-one sessions keyed by address and device
 * id, and group messaging with sender keys. A session is built from a peer's PreKeyBundle before
 * encrypt and decrypt exchange String payloads. For groups, the bytes from
 * createGroupSenderKeyDistribution are what another party passes to
 * processGroupSenderKeyDistribution before it can decrypt that sender's ByteArray group
 * ciphertexts. clearAll removes everything stored.
 */
package signal

interface SignalManager {
    /**
     * Callers can check this before initializeLocalKeys to see whether local key setup has already
     * been done.
     */
    suspend fun isInitialized(): Boolean
    suspend fun initializeLocalKeys(): LocalKeys
    suspend fun generateSignedPreKey(): SignedPreKey
    suspend fun generateOneTimePreKeys(count: Int): List<OneTimePreKey>
    suspend fun getIdentityPublicKey(): ByteArray
    suspend fun getRegistrationId(): Int
    /**
     * The bundle supplies the peer's identity key, signed prekey and one-time prekeys that the
     * session is derived from.
     */
    suspend fun buildSession(recipientAddress: String, deviceId: Int, preKeyBundle: PreKeyBundle)
    suspend fun encrypt(recipientAddress: String, deviceId: Int, plaintext: String): String
    suspend fun decrypt(senderAddress: String, deviceId: Int, ciphertext: String): String
    /**
     * Reports whether a session already exists for this exact address and device id pair.
     */
    suspend fun hasSessionWith(recipientAddress: String, deviceId: Int): Boolean

    /** Generates the local sender-key distribution message for [groupId]. */
    suspend fun createGroupSenderKeyDistribution(
        signalSenderAddress: String,
        signalSenderDeviceId: Int,
        groupId: String
    ): ByteArray

    /** Stores a received sender-key distribution message. */
    suspend fun processGroupSenderKeyDistribution(
        signalSenderAddress: String,
        signalSenderDeviceId: Int,
        distributionBytes: ByteArray
    ): Unit

    /** Encrypts [plaintext] for [groupId] using our sender key. */
    suspend fun encryptGroupMessage(
        signalSenderAddress: String,
        signalSenderDeviceId: Int,
        groupId: String,
        plaintext: String
    ): ByteArray

    /** Decrypts a sender-key [ciphertext] received from [senderAddress]. */
    suspend fun decryptGroupMessage(
        senderAddress: String,
        deviceId: Int,
        ciphertext: ByteArray
    ): String

    /** Whether we have a sender key for [groupId]. */
    suspend fun hasGroupSenderKey(
        signalSenderAddress: String,
        signalSenderDeviceId: Int,
        groupId: String
    ): Boolean

    /** Deletes the stored sender key for [groupId]. */
    suspend fun deleteGroupSenderKey(
        signalSenderAddress: String,
        signalSenderDeviceId: Int,
        groupId: String
    ): Unit

    /** Clears all stored Signal data. */
    suspend fun clearAll()
}
