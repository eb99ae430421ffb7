/*
 * Wraps melleria for one-to-one and group end-to-end encryption, with every operation running on
 * the injected I/O dispatcher and all keys, sessions and sender keys kept in the shared
 * SignalStore. The local identity must exist first: initializeLocalKeys creates it, and
 * generateSignedPreKey and generateOneTimePreKeys then produce the public material that others
 * fetch as a prekey bundle. buildSession turns a peer's bundle into a stored session, which
 * encrypt requires and decrypt reuses. One-to-one ciphertext travels as Base64 text, while group
 * ciphertext and sender-key distribution messages travel as raw bytes.
 */
package signal

import java.util.UUID
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.config.LogLevel2 as LogLevel
import app.config.LogRegistry
import app.config.LogSettings
import org.signal.libsignal.protocol.IdentityKey
import org.signal.libsignal.protocol.IdentityKeyPair
import org.signal.libsignal.protocol.SessionBuilder
import org.signal.libsignal.protocol.SessionCipher
import org.signal.libsignal.protocol.SignalProtocolAddress
import org.signal.libsignal.protocol.ecc.Curve
import org.signal.libsignal.protocol.groups.GroupCipher
import org.signal.libsignal.protocol.groups.GroupSessionBuilder
import org.signal.libsignal.protocol.message.PreKeySignalMessage
import org.signal.libsignal.protocol.message.SenderKeyDistributionMessage
import org.signal.libsignal.protocol.message.SignalMessage
import org.signal.libsignal.protocol.state.PreKeyRecord
import org.signal.libsignal.protocol.state.SignedPreKeyRecord
import org.signal.libsignal.protocol.util.KeyHelper
import logging.AppLog

/**
 * Real Signal Manager Implementation using melleria library.
 * Provides end-to-end encryption using the Signal Protocol.
 */
@OptIn(ExperimentalEncodingApi::class)
class SignalManagerImpl(
    val signalStore: SignalStore,
    private val ioDispatcher: CoroutineDispatcher,
) : SignalManager {
    /**
     * Runs the sender side of session setup: the peer's published bundle is converted to
     * melleria's bundle type and processed, which stores a new session for the address in
     * signalStore so encrypt can use it. The process step checks the signed prekey signature
     * against the peer's identity key and throws if it is invalid or the identity is not trusted.
     */
    override suspend fun buildSession(
        receiverUserId: String,
        receiverSignalDeviceId: Int,
        preKeyBundle: PreKeyBundle,
    ) = withContext(ioDispatcher) {
        // Create a SignalProtocolAddress for the receiver.
        val logger = LogRegistry.logger
        // The level check comes before the log call, so the interpolated message is only built
        // when Debug output is enabled; every logging block in this class follows the same
        // pattern.
        if ((logger.settings as LogSettings).minLevel <= LogLevel.Debug) {
            logger.log(LogLevel.Debug, "SignalManager: Building session for $receiverUserId (device $receiverSignalDeviceId)")
        }
        // The address pairs user id and device id, so each device of a user has its own session.
        val address = SignalProtocolAddress(receiverUserId, receiverSignalDeviceId)

        // Create a SessionBuilder
        val sessionBuilder = SessionBuilder(signalStore, address)

        // Extract information from our PreKeyBundle model
        val oneTimePreKey = preKeyBundle.oneTimePreKeys.firstOrNull()
        val registrationId = preKeyBundle.registrationId

        // Only the first one-time prekey in the bundle is used. When the list is empty, the id -1
        // and a null public key describe a bundle with no one-time prekey.
        val preKeyId = oneTimePreKey?.id ?: -1
        val preKeyPublic =
            oneTimePreKey?.let {
                // Public keys are decoded from offset 0 of the stored bytes, which must be in
                // melleria's serialized point form.
                Curve.decodePoint(it.publicKey, 0)
            }

        val signedPreKeyId = preKeyBundle.signedPreKeyId
        val signedPreKeyPublic = Curve.decodePoint(preKeyBundle.signedPreKeyPublicKey, 0)
        val signedPreKeySignature = preKeyBundle.signedPreKeySignature

        val identityKey = IdentityKey(preKeyBundle.identityPublicKey)

        // Create a melleria PreKeyBundle
        val melleriaBundle =
            org.signal.libsignal.protocol.state.PreKeyBundle(
                registrationId,
                receiverSignalDeviceId,
                preKeyId,
                preKeyPublic,
                signedPreKeyId,
                signedPreKeyPublic,
                signedPreKeySignature,
                identityKey,
            )

        // Process the bundle to establish the session
        sessionBuilder.process(melleriaBundle)
        if ((logger.settings as LogSettings).minLevel <= LogLevel.Debug) {
            logger.log(LogLevel.Debug, "SignalManager: Session built successfully for $receiverUserId")
        }
    }

    override suspend fun clearAll() =
        withContext(ioDispatcher) {
            // Delegates entirely to the store, so isInitialized and hasSessionWith reflect
            // whatever the store keeps after clearing.
            signalStore.clearAll()
        }

    /**
     * Reverses encrypt: the Base64 text is decoded and then decrypted with the session for the
     * sender's device. The result is decoded as UTF-8 text.
     */
    override suspend fun decrypt(
        senderUserId: String,
        senderSignalDeviceId: Int,
        encryptedMessage: String,
    ): String =
        withContext(ioDispatcher) {
            val logger = LogRegistry.logger
            if ((logger.settings as LogSettings).minLevel <= LogLevel.Debug) {
                logger.log(LogLevel.Debug, "SignalManager: Decrypting message from sender: $senderUserId (device $senderSignalDeviceId)")
            }

            val senderAddress = SignalProtocolAddress(senderUserId, senderSignalDeviceId)

            val cipher = SessionCipher(signalStore, senderAddress)
            // A malformed Base64 string throws here, before the try block, so it is not logged as
            // a decryption failure.
            val serializedCiphertext = Base64.decode(encryptedMessage)

            // Check if it's a PreKeySignalMessage or SignalMessage
            try {
                // Attempt to decode as PreKeyMessage first
                val preKeyMessage =
                    try {
                        // Parsing as the prekey form is tried first. That form is sent while a
                        // session is still being set up, and decrypting it creates the session on
                        // this side.
                        PreKeySignalMessage(serializedCiphertext)
                    } catch (e: Exception) {
                        if ((logger.settings as LogSettings).minLevel <= LogLevel.Debug) {
                            logger.log(LogLevel.Debug, "SignalManager: Not a PreKeySignalMessage (${e.message}), trying SignalMessage")
                        }
                        // Any parse failure counts as "not a prekey message", and the bytes are
                        // then parsed as a plain SignalMessage.
                        null
                    }

                val decryptedBytes =
                    if (preKeyMessage != null) {
                        if ((logger.settings as LogSettings).minLevel <= LogLevel.Debug) {
                            logger.log(LogLevel.Debug, "SignalManager: Detected PreKeySignalMessage")
                        }
                        cipher.decrypt(preKeyMessage)
                    } else {
                        if ((logger.settings as LogSettings).minLevel <= LogLevel.Debug) {
                            logger.log(LogLevel.Debug, "SignalManager: Detected normal SignalMessage")
                        }
                        // A plain message needs an existing session with this sender, so it only
                        // decrypts after a prekey message or a local buildSession has set one up.
                        cipher.decrypt(SignalMessage(serializedCiphertext))
                    }

                decryptedBytes.decodeToString()
            } catch (e: Exception) {
                if ((logger.settings as LogSettings).minLevel <= LogLevel.Error) {
                    logger.log(LogLevel.Error, "SignalManager: Decryption failed for $senderUserId: ${e.message}")
                }
                // The error is logged and rethrown unchanged, so callers still see the original
                // exception type.
                throw e
            }
        }

    /**
     * Returns Base64 text of the serialized ciphertext, which decrypt on the receiving side
     * decodes again.
     */
    override suspend fun encrypt(
        receiverUserId: String,
        receiverSignalDeviceId: Int,
        message: String,
    ): String =
        withContext(ioDispatcher) {
            val logger = LogRegistry.logger
            if ((logger.settings as LogSettings).minLevel <= LogLevel.Debug) {
                logger.log(LogLevel.Debug, "SignalManager: Encrypting message for receiver: $receiverUserId (device $receiverSignalDeviceId)")
            }

            val receiverAddress = SignalProtocolAddress(receiverUserId, receiverSignalDeviceId)

            // Verify that a session exists before attempting encryption
            if (!signalStore.containsSession(receiverAddress)) {
                AppLog.warn("SignalManager: No session found for $receiverUserId. Session must be built before encryption.")
                // Failing fast here means no encryption is attempted without a session; callers
                // must run buildSession or receive a prekey message first.
                throw IllegalStateException("No session for $receiverUserId")
            }

            val sessionCipher = SessionCipher(signalStore, receiverAddress)

            val plaintextBytes = message.encodeToByteArray()
            // Until the peer has answered, melleria returns the prekey form, and the log line
            // below reports which form was produced.
            val ciphertext = sessionCipher.encrypt(plaintextBytes)

            val base64Result = Base64.encode(ciphertext.serialize())
            if ((logger.settings as LogSettings).minLevel <= LogLevel.Debug) {
                logger.log(LogLevel.Debug, "SignalManager: Encryption complete. Type: ${if (ciphertext is PreKeySignalMessage) "PreKey" else "Normal"}")
            }
            base64Result
        }

    override suspend fun getIdentityPublicKey(): ByteArray =
        withContext(ioDispatcher) {
            val identityKeyPair = signalStore.identityKeyPair
            // Returns the serialized public key, the same form used for identityPublicKey in
            // LocalKeys.
            identityKeyPair.publicKey.serialize()
        }

    override suspend fun getRegistrationId(): Int =
        withContext(ioDispatcher) {
            signalStore.localRegistrationId
        }

    override suspend fun hasSessionWith(
        userId: String,
        signalDeviceId: Int,
    ): Boolean =
        withContext(ioDispatcher) {
            val address = SignalProtocolAddress(userId, signalDeviceId)
            signalStore.containsSession(address)
        }

    /**
     * Can be called repeatedly: if the store already holds an identity, that identity is returned
     * and nothing new is generated.
     */
    override suspend fun initializeLocalKeys(): LocalKeys =
        withContext(ioDispatcher) {
            val logger = LogRegistry.logger
            if ((logger.settings as LogSettings).minLevel <= LogLevel.Debug) {
                logger.log(LogLevel.Debug, "SignalManager: Initializing local keys...")
            }
            // This local binding refers to the same store as the property.
            val signalStore = this@SignalManagerImpl.signalStore

            // Without this early return, a second call would replace the identity key and break
            // every session built on the old one.
            if (signalStore.isIdentityInitialized()) {
                val identityKeyPair = signalStore.identityKeyPair
                val registrationId = signalStore.localRegistrationId
                return@withContext LocalKeys(
                    registrationId = registrationId,
                    identityPublicKey = identityKeyPair.publicKey.serialize(),
                )
            }

            // Generate new identity key pair
            val identityKeyPair = IdentityKeyPair.generate()

            // Generate registration ID
            val registrationId =
                KeyHelper.generateRegistrationId(false)

            // Note: Signed PreKey and One-Time PreKeys are managed separately via
            // generateSignedPreKey() and generateOneTimePreKeys() methods.
            // This method only establishes the cryptographic identity.

            // Persist the new local identity
            signalStore.saveLocalIdentity(registrationId, identityKeyPair)

            // Only the public half leaves this method; the private key stays in the store.
            LocalKeys(
                registrationId = registrationId,
                identityPublicKey = identityKeyPair.publicKey.serialize(),
            )
        }

    override suspend fun isInitialized(): Boolean =
        withContext(ioDispatcher) {
            signalStore.isIdentityInitialized()
        }

    // ==================== ONE-TIME PRE KEY GENERATION ====================

    override suspend fun generateOneTimePreKeys(count: Int): List<OneTimePreKey> =
        withContext(ioDispatcher) {
            // Get the next PreKey ID to avoid collisions with existing keys
            val startId = signalStore.maxPreKeyId + 1

            // Ids run on from the highest stored id: with maxPreKeyId 100 and count 3, the new
            // keys are 101, 102 and 103. A count of zero or less yields an empty list.
            val melleriaPreKeys = (0 until count).map { i ->
                PreKeyRecord(startId + i, Curve.generateKeyPair())
            }

            // Each key is stored before it is returned, so its private half is present when a
            // peer's prekey message refers to its id.
            melleriaPreKeys.forEach { preKey ->
                signalStore.storePreKey(preKey.id, preKey)
            }

            val logger = LogRegistry.logger
            if ((logger.settings as LogSettings).minLevel <= LogLevel.Debug) {
                logger.log(LogLevel.Debug, "SignalManager: Generated $count OneTimePreKeys (range: $startId..${startId + count - 1})")
            }

            melleriaPreKeys.map {
                OneTimePreKey(
                    id = it.id,
                    publicKey = it.keyPair.publicKey.serialize(),
                )
            }
        }

    /**
     * Reads the identity key pair, so initializeLocalKeys must have run first. The new id is one
     * above the highest stored signed prekey id.
     */
    override suspend fun generateSignedPreKey(): SignedPreKey =
        withContext(ioDispatcher) {
            val identityKeyPair = signalStore.identityKeyPair
            val signedPreKeyId = signalStore.maxSignedPreKeyId + 1
            val keyPair = Curve.generateKeyPair()
            // The identity private key signs the serialized public key. This is the signature that
            // buildSession on a peer's side checks against the identity key in the bundle.
            val signature = Curve.calculateSignature(
                identityKeyPair.privateKey,
                keyPair.publicKey.serialize(),
            )

            // The creation time is kept in the record in milliseconds.
            val timestamp = System.currentTimeMillis()
            val signedPreKey = SignedPreKeyRecord(signedPreKeyId, timestamp, keyPair, signature)

            signalStore.storeSignedPreKey(signedPreKey.id, signedPreKey)

            val logger = LogRegistry.logger
            if ((logger.settings as LogSettings).minLevel <= LogLevel.Debug) {
                logger.log(LogLevel.Debug, "SignalManager: Generated SignedPreKey (id=$signedPreKeyId)")
            }

            SignedPreKey(
                id = signedPreKey.id,
                publicKey = signedPreKey.keyPair.publicKey.serialize(),
                signature = signedPreKey.signature,
            )
        }

    // ──────────────────────────────────────────────────────────────────
    // Group sender-key plumbing (group chat, melleria SenderKey ratchet).
    // ──────────────────────────────────────────────────────────────────

    override suspend fun createGroupSenderKeyDistribution(
        senderUserId: String,
        senderSignalDeviceId: Int,
        distributionId: String,
    ): ByteArray =
        withContext(ioDispatcher) {
            // The distribution id must be a UUID string; UUID.fromString throws for any other
            // format. The same parsing applies in every group method that takes one.
            val senderAddress = SignalProtocolAddress(senderUserId, senderSignalDeviceId)
            val distId = UUID.fromString(distributionId)
            val builder = GroupSessionBuilder(signalStore)
            // Creates a sender key for this address and distribution, or loads the existing one,
            // and wraps it in a distribution message that group members feed into
            // processGroupSenderKeyDistribution.
            val skdm = builder.create(senderAddress, distId)
            val logger = LogRegistry.logger
            if ((logger.settings as LogSettings).minLevel <= LogLevel.Debug) {
                logger.log(LogLevel.Debug, "SignalManager: created group SKDM for $senderUserId:$senderSignalDeviceId distributionId=$distributionId")
            }
            skdm.serialize()
        }

    override suspend fun processGroupSenderKeyDistribution(
        senderUserId: String,
        senderSignalDeviceId: Int,
        skdmBytes: ByteArray,
    ) = withContext(ioDispatcher) {
        // The address is the remote sender's, so the stored sender key is tied to that sender's
        // device and is later used by decryptGroupMessage.
        val senderAddress = SignalProtocolAddress(senderUserId, senderSignalDeviceId)
        val skdm = SenderKeyDistributionMessage(skdmBytes)
        val builder = GroupSessionBuilder(signalStore)
        // Stores the sender's key state, which lets later group messages from that sender be
        // decrypted.
        builder.process(senderAddress, skdm)
        val logger = LogRegistry.logger
        if ((logger.settings as LogSettings).minLevel <= LogLevel.Debug) {
            logger.log(LogLevel.Debug, "SignalManager: processed group SKDM from $senderUserId:$senderSignalDeviceId distributionId=${skdm.distributionId}")
        }
    }

    override suspend fun encryptGroupMessage(
        senderUserId: String,
        senderSignalDeviceId: Int,
        distributionId: String,
        plaintext: String,
    ): ByteArray =
        withContext(ioDispatcher) {
            val senderAddress = SignalProtocolAddress(senderUserId, senderSignalDeviceId)
            val distId = UUID.fromString(distributionId)
            // Encryption uses this device's own sender key for the distribution, so
            // createGroupSenderKeyDistribution must have run for the same address and id.
            val cipher = GroupCipher(signalStore, senderAddress)
            cipher.encrypt(distId, plaintext.encodeToByteArray()).serialize()
        }

    override suspend fun decryptGroupMessage(
        senderUserId: String,
        senderSignalDeviceId: Int,
        ciphertext: ByteArray,
    ): String =
        withContext(ioDispatcher) {
            val senderAddress = SignalProtocolAddress(senderUserId, senderSignalDeviceId)
            val cipher = GroupCipher(signalStore, senderAddress)
            // No distribution id is passed in, because melleria reads it from the ciphertext.
            // Decryption needs the sender's distribution message to have been processed first.
            cipher.decrypt(ciphertext).decodeToString()
        }

    override suspend fun hasGroupSenderKey(
        senderUserId: String,
        senderSignalDeviceId: Int,
        distributionId: String,
    ): Boolean =
        withContext(ioDispatcher) {
            val senderAddress = SignalProtocolAddress(senderUserId, senderSignalDeviceId)
            val distId = UUID.fromString(distributionId)
            // The lookup returns null when the store holds no key for this sender and
            // distribution.
            signalStore.loadSenderKey(senderAddress, distId) != null
        }

    override suspend fun deleteGroupSenderKey(
        senderUserId: String,
        senderSignalDeviceId: Int,
        distributionId: String,
    ) = withContext(ioDispatcher) {
        // A blank user or distribution id returns early without deleting or logging, and this also
        // keeps a blank string from reaching UUID.fromString.
        if (senderUserId.isBlank() || distributionId.isBlank()) return@withContext
        val senderAddress = SignalProtocolAddress(senderUserId, senderSignalDeviceId)
        val distId = UUID.fromString(distributionId)
        signalStore.deleteSenderKey(senderAddress, distId)
        val logger = LogRegistry.logger
        // Deletions are logged at Info rather than Debug, so they still appear when only Info
        // level is enabled.
        if ((logger.settings as LogSettings).minLevel <= LogLevel.Info) {
            logger.log(LogLevel.Info, "SignalManager: deleted group sender key for $senderUserId:$senderSignalDeviceId distributionId=$distributionId")
        }
    }
}
