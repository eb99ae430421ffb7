package repository

import dataModel.CallE2eeMediaKey

/**
 * Media keys are held per callId; the pending methods cover the window before an outgoing call has
 * an id.
 */
interface CallE2eeKeyManager {

    fun getKey(callId: String): CallE2eeMediaKey?

    fun hasKey(callId: String): Boolean

    fun createLocalKey(callId: String): CallE2eeMediaKey

    fun storeRemoteKey(key: CallE2eeMediaKey)

    fun clear(callId: String)

    /**
     * Drops every stored key, unlike clear, which drops only the key for one callId.
     */
    fun clearAll()

    /**
     * Creates a key for an outgoing call whose id is not known yet.
     * Call [bindPendingOutgoingKey] once the callId is known,
     * or [clearPendingOutgoingKey] if the call never starts.
     */
    fun createPendingOutgoingKey(): CallE2eeMediaKey

    fun bindPendingOutgoingKey(callId: String): CallE2eeMediaKey?

    fun clearPendingOutgoingKey()

    /** Encrypts [callId]'s media key for a specific peer device. */
    suspend fun encryptKeyForPeer(
        callId: String,
        peerUserId: String,
        peerDeviceId: String,
    ): String?

    /** Decrypts a key payload from a peer device and stores the key for [callId]. */
    suspend fun decryptAndStoreKeyFromPeer(
        callId: String,
        fromUserId: String,
        fromDeviceId: String,
        encryptedKeyB64: String,
    ): CallE2eeMediaKey?
}
