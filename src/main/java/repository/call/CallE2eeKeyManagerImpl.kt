/*
 * Holds one 16-byte AES-GCM media key per call room in memory and exchanges those keys with peer
 * devices as JSON carried inside Signal messages. Local keys come from createLocalKey, or from a
 * pending slot that bindPendingOutgoingKey later moves to the real room id. Peer keys arrive
 * through decryptAndStoreKeyFromPeer. encryptKeyForPeer serializes the stored key and passes it to
 * encryptForDevice, which builds a Signal session from a fetched pre-key bundle when none exists
 * yet. Every path that replaces or removes a slot first zeroes the old key's bytes.
 */
package repository.call

import co.touchlab.kermit.Logger
import dataModel.CallE2eeKeyPlaintext
import dataModel.CallE2eeMediaKey
import entity.ResultState
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import repository.CallE2eeKeyManager
import repository.SignalRepository
import signal.OneTimePreKey
import signal.PreKeyBundle
import signal.SignalManager
import signal.toSignalDeviceId

/**
 * Implementation of [CallE2eeKeyManager].
 *
 * Keeps per-call media keys in memory and exchanges them with peers over Signal sessions.
 * A key that is replaced or cleared has its bytes zeroed.
 */
@OptIn(ExperimentalEncodingApi::class)
class CallE2eeKeyManagerImpl(
    private val signalManager: SignalManager,
    private val signalRepository: SignalRepository,
) : CallE2eeKeyManager {

    /**
     * encodeDefaults writes fields that hold default values, ignoreUnknownKeys lets payloads with
     * extra fields still decode, and explicitNulls=false leaves null fields out, so a pending
     * slot's null callRoomId is omitted rather than written as null.
     */
    private val json = Json {
        encodeDefaults = true
        ignoreUnknownKeys = true
        explicitNulls = false
    }

    /**
     * Maps a room id, or the pending slot, to its current key; a slot holds at most one key, and a
     * new key replaces the old one.
     */
    private val keys = ConcurrentHashMap<String, CallE2eeMediaKey>()
    /**
     * Taken only by encryptKeyForPeer and decryptAndStoreKeyFromPeer, so at most one Signal
     * encrypt or decrypt, including any session build, runs at a time; the non-suspending storage
     * methods do not take it.
     */
    private val mutex = Mutex()
    private val secureRandom = SecureRandom()

    // ── Key storage ────────────────────────────────────────────────────────

    override fun hasKey(callRoomId: String): Boolean = keys.containsKey(callRoomId)

    /**
     * Returns the stored instance itself, so its keyBytes are zeroed in place if the slot is later
     * cleared or replaced.
     */
    override fun getKey(callRoomId: String): CallE2eeMediaKey? = keys[callRoomId]

    override fun clear(callRoomId: String) {
        // The key is removed before its bytes are zeroed, so clearing a room with no key only
        // writes the log line.
        keys.remove(callRoomId)?.keyBytes?.fill(0)
        Logger.i { "CallE2eeKeyManager: cleared key for room=$callRoomId" }
    }

    override fun clearAll() {
        // The keys are copied into a list first so that clear can remove entries while the loop
        // runs.
        keys.keys.toList().forEach { room -> clear(room) }
    }

    // ── Key creation ───────────────────────────────────────────────────────

    override fun createLocalKey(callRoomId: String): CallE2eeMediaKey {
        // 16 random bytes give 128 bits, which matches AES_GCM_128 and the size that
        // decryptAndStoreKeyFromPeer requires.
        val bytes = ByteArray(16).also { secureRandom.nextBytes(it) }
        // A fresh local key always gets keyId 1 and epoch 0, whatever key the slot held before.
        val key = CallE2eeMediaKey(
            callRoomId = callRoomId,
            keyId = 1,
            algorithm = "AES_GCM_128",
            keyBytes = bytes,
            epoch = 0,
        )
        keys[callRoomId]?.keyBytes?.fill(0) // zero old key if overwriting
        keys[callRoomId] = key
        Logger.i { "CallE2eeKeyManager: created media key slot=$callRoomId keyId=${key.keyId} enabled=true" }
        return key
    }

    override fun storeRemoteKey(key: CallE2eeMediaKey) {
        keys[key.callRoomId]?.keyBytes?.fill(0)
        keys[key.callRoomId] = key
        Logger.i { "CallE2eeKeyManager: stored remote media key for room=${key.callRoomId} keyId=${key.keyId}" }
    }

    // ── Signal encrypt/decrypt ─────────────────────────────────────────────

    override suspend fun encryptKeyForPeer(
        callRoomId: String,
        peerUserId: String,
        deviceId: String,
    ): String? = mutex.withLock {
        // When the slot is empty, the locked block returns null without calling Signal.
        val key = keys[callRoomId] ?: run {
            Logger.e { "CallE2eeKeyManager: no key to encrypt for slot=$callRoomId" }
            return@withLock null
        }

        // A blank or pending-slot room id is sent as null, so the receiver skips its room check
        // and stores the key under its own room id.
        val plaintext = json.encodeToString(CallE2eeKeyPlaintext.serializer(), CallE2eeKeyPlaintext(
            callRoomId = key.callRoomId.takeIf { it.isNotBlank() && it != PENDING_OUTGOING_SLOT },
            keyId = key.keyId,
            algorithm = key.algorithm,
            mediaKeyBase64 = Base64.encode(key.keyBytes),
            epoch = key.epoch,
        ))

        encryptForDevice(
            userId = peerUserId,
            deviceId = deviceId,
            plaintext = plaintext,
        )
    }

    override suspend fun decryptAndStoreKeyFromPeer(
        userId: String,
        deviceId: String,
        ciphertext: String,
        callRoomId: String,
    ): CallE2eeMediaKey? = mutex.withLock {
        // Any exception from device-id parsing, Signal decryption, JSON parsing or Base64 decoding
        // becomes null, and nothing is stored.
        return@withLock try {
            val signalDeviceId = deviceId.toSignalDeviceId()
            val plaintext = signalManager.decrypt(
                senderAddress = userId,
                deviceId = signalDeviceId,
                ciphertext = ciphertext,
            )
            val json = json.decodeFromString(CallE2eeKeyPlaintext.serializer(), plaintext)

            // Verify the key is for the expected call room.
            val embeddedRoom = json.callRoomId?.takeIf { it.isNotBlank() }
            // For example, an expected room "A" with payload room "B" returns null, while a
            // missing or blank payload room is accepted and stored under "A".
            if (embeddedRoom != null && embeddedRoom != callRoomId) {
                Logger.e {
                    "CallE2eeKeyManager: callRoomId mismatch expected=$callRoomId got=$embeddedRoom"
                }
                return@withLock null
            }

            val keyBytes = Base64.decode(json.mediaKeyBase64)
            // For example, a 32-byte key is rejected here, because only 16 bytes match the
            // AES_GCM_128 keys created locally.
            if (keyBytes.size != 16) {
                Logger.e { "CallE2eeKeyManager: unexpected key size=${keyBytes.size}" }
                return@withLock null
            }

            // The key is stored under the caller's callRoomId and not the payload's, so a null
            // embedded room still lands in the expected slot.
            val key = CallE2eeMediaKey(
                callRoomId = callRoomId,
                keyId = json.keyId,
                algorithm = json.algorithm,
                keyBytes = keyBytes,
                epoch = json.epoch,
            )
            keys[callRoomId]?.keyBytes?.fill(0)
            keys[callRoomId] = key
            Logger.i { "CallE2eeKeyManager: decrypted+stored peer key for room=$callRoomId" }
            key
        } catch (e: Exception) {
            Logger.e { "CallE2eeKeyManager: decryptAndStore failed: ${e.message}" }
            null
        }
    }

    override fun createPendingOutgoingKey(): CallE2eeMediaKey {
        return createLocalKey(PENDING_OUTGOING_SLOT)
    }

    override fun bindPendingOutgoingKey(callRoomId: String): CallE2eeMediaKey? {
        // If nothing is pending, this returns null and leaves the target room's current key
        // untouched; the pending slot is removed rather than cleared, so its bytes stay intact for
        // the rebound key.
        val pending = keys.remove(PENDING_OUTGOING_SLOT) ?: return null
        val rebound = pending.copy(callRoomId = callRoomId)
        keys[callRoomId]?.keyBytes?.fill(0)
        keys[callRoomId] = rebound
        Logger.i { "CallE2eeKeyManager: bound pending key → room=$callRoomId" }
        return rebound
    }

    override fun clearPendingOutgoingKey() {
        clear(PENDING_OUTGOING_SLOT)
    }

    // ── Private helpers ────────────────────────────────────────────────────

    private suspend fun encryptForDevice(
        userId: String,
        deviceId: String,
        plaintext: String,
    ): String? {
        return try {
            val signalDeviceId = deviceId.toSignalDeviceId()

            // Fast path: active Signal session exists → encrypt directly (one-shot, no retry).
            if (signalManager.hasSessionWith(userId, signalDeviceId)) {
                return signalManager.encrypt(
                    recipientAddress = userId,
                    deviceId = signalDeviceId,
                    plaintext = plaintext,
                )
            }

            // No session yet: fetch the target's pre-key bundle and build a session.
            when (val bundleResult = signalRepository.getPreKeyBundle(userId, deviceId)) {
                is ResultState.Success -> {
                    // A successful fetch that carries no bundle returns null without building a
                    // session.
                    val bundleEntity = bundleResult.data ?: return null

                    // Every key field in the bundle arrives Base64-encoded, and a malformed value
                    // throws into the catch below.
                    val preKeyBundle = PreKeyBundle(
                        registrationId = bundleEntity.registrationId,
                        identityPublicKey = Base64.decode(bundleEntity.identityPublicKey),
                        signedPreKeyId = bundleEntity.signedPreKey.id,
                        signedPreKeyPublicKey = Base64.decode(bundleEntity.signedPreKey.publicKey),
                        signedPreKeySignature = Base64.decode(bundleEntity.signedPreKey.signature),
                        oneTimePreKeys = bundleEntity.oneTimePreKeys.map { oneTimePreKey ->
                            OneTimePreKey(
                                id = oneTimePreKey.id,
                                publicKey = Base64.decode(oneTimePreKey.publicKey),
                            )
                        },
                    )

                    // The session must be built before encrypt so that encrypt has a session with
                    // this device.
                    signalManager.buildSession(
                        recipientAddress = userId,
                        deviceId = signalDeviceId,
                        preKeyBundle = preKeyBundle,
                    )

                    signalManager.encrypt(
                        recipientAddress = userId,
                        deviceId = signalDeviceId,
                        plaintext = plaintext,
                    )
                }
                is ResultState.Error -> {
                    // A failed bundle fetch returns null, so the caller gets no ciphertext for
                    // this device.
                    Logger.e { "CallE2eeKeyManager: bundle fetch failed for $userId/$deviceId: ${bundleResult.error}" }
                    null
                }
            }
        } catch (e: Exception) {
            Logger.e { "CallE2eeKeyManager: encryptForDevice failed for $userId/$deviceId: ${e.message}" }
            null
        }
    }

    // ── Constants ──────────────────────────────────────────────────────────

    private companion object {
        /**
         * Slot for the outgoing key created before the call room id is known.
         * [bindPendingOutgoingKey] moves the key from this slot to the real room id.
         * [encryptKeyForPeer] serializes a null room id for this slot.
         */
        const val PENDING_OUTGOING_SLOT = "__pending_outgoing__"
    }
}
