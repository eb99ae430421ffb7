/*
 * Persists libsignal protocol state in the app database so the library's identity, pre-key,
 * session and sender-key operations survive restarts. Each interface method maps to a query on one
 * query set: reads rebuild libsignal records from stored serialized bytes, and writes serialize
 * records back inside runBlocking so they finish before the method returns. Remote identities are
 * keyed by a "name:deviceId" string, while sessions and sender keys use name and device id as
 * separate parameters. The local identity must be saved with saveLocalIdentity before
 * getIdentityKeyPair or getLocalRegistrationId are called, because both read a row that has to
 * exist.
 */
package signal

import co.touchlab.kermit.Logger
import com.sky.database.Database
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.signal.libsignal.protocol.IdentityKey
import org.signal.libsignal.protocol.IdentityKeyPair
import org.signal.libsignal.protocol.NoSessionException
import org.signal.libsignal.protocol.SignalProtocolAddress
import org.signal.libsignal.protocol.ecc.ECPrivateKey
import org.signal.libsignal.protocol.groups.state.SenderKeyRecord
import org.signal.libsignal.protocol.state.IdentityKeyStore
import org.signal.libsignal.protocol.state.KyberPreKeyRecord
import org.signal.libsignal.protocol.state.PreKeyRecord
import org.signal.libsignal.protocol.state.SessionRecord
import org.signal.libsignal.protocol.state.SignalProtocolStore
import org.signal.libsignal.protocol.state.SignedPreKeyRecord

class SignalStore(private val database: Database) : SignalProtocolStore {
    /**
     * Every read and write below goes through this one query set, taken from the database at
     * construction.
     */
    private val signalQueries = database.signalTableQueries

    /**
     * Builds the lookup key for trusted identities; an address named "abc" with device 2 becomes
     * "abc:2", so each device of a name has its own trusted key.
     */
    private fun identityKeyName(address: SignalProtocolAddress): String {
        return "${address.name}:${address.deviceId}"
    }

    override fun getIdentityKeyPair(): IdentityKeyPair {
        // executeAsOne fails when no local identity row exists, so saveLocalIdentity has to have
        // run first.
        val row = signalQueries.getIdentity().executeAsOne()
        return IdentityKeyPair(
            IdentityKey(row.publicKey),
            ECPrivateKey(row.privateKey)
        )
    }

    override fun getLocalRegistrationId(): Int {
        // The registration id is stored as a Long and narrowed back to Int here; saveLocalIdentity
        // writes it from an Int, so the value fits.
        return signalQueries.getIdentity().executeAsOne().registrationId.toInt()
    }

    override fun saveIdentity(address: SignalProtocolAddress, identityKey: IdentityKey): Boolean {
        val serialized = identityKey.serialize()
        val name = identityKeyName(address)
        // Compares serialized bytes against the stored key; the Boolean result tells libsignal
        // whether a previously stored, different key was replaced.
        val existing = signalQueries
            .getTrustedIdentity(name)
            .executeAsOneOrNull()
        if (existing == null) {
            // First time — Trust On First Use (TOFU)
            Logger.d("SignalStore: TOFU — saving first identity for $name")
            runBlocking {
                signalQueries.insertTrustedIdentity(name, serialized)
            }
            // Returns false because nothing was replaced; the first key seen for this
            // name:deviceId is stored and trusted from then on.
            return false
        }
        // contentEquals compares the byte arrays by value; == would compare references and report
        // a change on every call.
        if (existing.contentEquals(serialized)) {
            // Same key — no change needed
            return false
        }
        // Key has changed — overwrite the trusted key
        Logger.e("SignalStore: Identity rotation detected for $name — overwriting trusted key")
        runBlocking {
            signalQueries.insertTrustedIdentity(name, serialized)
        }
        // true means an existing key was overwritten with a different one.
        return true
    }

    override fun isTrustedIdentity(
        address: SignalProtocolAddress,
        identityKey: IdentityKey,
        direction: IdentityKeyStore.Direction
    ): Boolean {
        // With no stored key the address is trusted, matching the first-use rule in saveIdentity;
        // once a key is stored, only a byte-identical key is trusted. The direction argument does
        // not change the answer.
        val existing = signalQueries
            .getTrustedIdentity(identityKeyName(address))
            .executeAsOneOrNull()
            ?: return true // first contact — trust it
        return existing.contentEquals(identityKey.serialize())
    }

    /**
     * Returns null when no key has been saved for this name:deviceId pair.
     */
    override fun getIdentity(address: SignalProtocolAddress): IdentityKey? =
        signalQueries.getTrustedIdentity(identityKeyName(address)).executeAsOneOrNull()?.let { IdentityKey(it) }

    // ── pre-keys ─────────────────────────────────────────────────────────────

    override fun loadPreKey(preKeyId: Int): PreKeyRecord {
        // A missing pre-key raises IllegalArgumentException instead of returning null;
        // containsPreKey answers the same lookup without throwing.
        return signalQueries.getPreKey(preKeyId.toLong()).executeAsOneOrNull()?.let {
            PreKeyRecord(it)
        } ?: throw IllegalArgumentException("No such prekey: $preKeyId")
    }

    override fun storePreKey(preKeyId: Int, record: PreKeyRecord) {
        Logger.d("SignalStore: Storing PreKey $preKeyId")
        runBlocking {
            // The id is widened to Long to match the query parameter, and the record is stored in
            // serialized byte form.
            signalQueries.insertPreKey(preKeyId.toLong(), record.serialize())
        }
    }

    override fun containsPreKey(preKeyId: Int): Boolean {
        return signalQueries.getPreKey(preKeyId.toLong()).executeAsOneOrNull() != null
    }

    override fun removePreKey(preKeyId: Int) {
        runBlocking {
            signalQueries.deletePreKey(preKeyId.toLong())
        }
    }

    // ── signed pre-keys ──────────────────────────────────────────────────────

    override fun loadSignedPreKey(signedPreKeyId: Int): SignedPreKeyRecord {
        return signalQueries.getSignedPreKey(signedPreKeyId.toLong()).executeAsOneOrNull()?.let {
            SignedPreKeyRecord(it)
        } ?: throw IllegalArgumentException("No such signed prekey: $signedPreKeyId")
    }

    override fun loadSignedPreKeys(): List<SignedPreKeyRecord> = emptyList()

    override fun storeSignedPreKey(signedPreKeyId: Int, record: SignedPreKeyRecord) {
        Logger.d("SignalStore: Storing SignedPreKey $signedPreKeyId")
        runBlocking {
            signalQueries.insertSignedPreKey(signedPreKeyId.toLong(), record.serialize())
        }
    }

    override fun containsSignedPreKey(signedPreKeyId: Int): Boolean {
        return signalQueries.getSignedPreKey(signedPreKeyId.toLong()).executeAsOneOrNull() != null
    }

    override fun removeSignedPreKey(signedPreKeyId: Int) {
        runBlocking {
            signalQueries.deleteSignedPreKey(signedPreKeyId.toLong())
        }
    }

    // ── sessions ─────────────────────────────────────────────────────────────

    override fun loadSession(address: SignalProtocolAddress): SessionRecord {
        // With no stored row an empty SessionRecord is returned instead of failing, which lets
        // libsignal start a new session for that address.
        return signalQueries.getSession(address.name, address.deviceId.toLong())
            .executeAsOneOrNull()?.let { SessionRecord(it) }
            ?: SessionRecord()
    }

    override fun loadExistingSessions(addresses: List<SignalProtocolAddress>): List<SessionRecord> {
        // Unlike loadSession, a missing session here throws NoSessionException at the first
        // address without one; results keep the input order.
        return addresses.map { address ->
            signalQueries.getSession(address.name, address.deviceId.toLong())
                .executeAsOneOrNull()?.let { SessionRecord(it) }
                ?: throw NoSessionException("No session for ${address.name}:${address.deviceId}")
        }
    }

    override fun getSubDeviceSessions(name: String): List<Int> = emptyList()

    override fun storeSession(address: SignalProtocolAddress, record: SessionRecord) {
        Logger.d("SignalStore: Storing session for ${address.name}")
        runBlocking {
            signalQueries.insertSession(address.name, address.deviceId.toLong(), record.serialize())
        }
    }

    override fun containsSession(address: SignalProtocolAddress): Boolean {
        return signalQueries.getSession(address.name, address.deviceId.toLong()).executeAsOneOrNull() != null
    }

    override fun deleteSession(address: SignalProtocolAddress) {
        runBlocking {
            signalQueries.deleteSession(address.name, address.deviceId.toLong())
        }
    }

    override fun deleteAllSessions(name: String) {}

    // ── kyber pre-keys ───────────────────────────────────────────────────────

    override fun loadKyberPreKey(kyberPreKeyId: Int): KyberPreKeyRecord? = null

    override fun loadKyberPreKeys(): List<KyberPreKeyRecord> = emptyList()

    override fun storeKyberPreKey(kyberPreKeyId: Int, record: KyberPreKeyRecord) {}

    override fun containsKyberPreKey(kyberPreKeyId: Int): Boolean = false

    override fun markKyberPreKeyUsed(kyberPreKeyId: Int) {}

    // ── sender keys ──────────────────────────────────────────────────────────

    /**
     * Removes a stored sender key record.
     *
     * @param address       sender whose key is being purged.
     * @param distributionId sender key distribution UUID.
     */
    fun deleteSenderKey(address: SignalProtocolAddress, distributionId: UUID) {
        runBlocking {
            signalQueries.deleteSenderKey(
                address.name,
                address.deviceId.toLong(),
                distributionId.toString()
            )
        }
        // Logged after the delete, so the message appears only once the query call has returned.
        Logger.d("SignalStore: Deleted sender key for ${address.name}:${address.deviceId} distributionId=$distributionId")
    }

    /**
     * Force-clears all stored Signal Protocol state — sessions, prekeys, signed prekeys,
     * sender keys, trusted identities, and the local identity pair.
     */
    fun clearAll() {
        Logger.w("SignalStore: Clearing all Signal identity/session/prekey/senderkey data")
        // Deletes run one after another on the calling thread; afterwards isIdentityInitialized
        // returns false and getIdentityKeyPair fails until saveLocalIdentity runs again.
        runBlocking {
            signalQueries.deleteAllSignalSessions()
            signalQueries.deleteAllTrustedIdentities()
            signalQueries.deleteAllPreKeys()
            signalQueries.deleteAllSignedPreKeys()
            signalQueries.deleteAllSenderKeys()
            signalQueries.deleteAllIdentities()
        }
    }

    /**
     * Retrieves a stored Signal sender key record.
     *
     * Returns `null` if no sender key has yet been stored for this distribution.
     */
    override fun loadSenderKey(
        address: SignalProtocolAddress,
        distributionId: UUID
    ): SenderKeyRecord? {
        // Distribution ids are stored as their UUID string, so this lookup and storeSenderKey must
        // both use toString for the keys to match.
        return signalQueries.getSenderKey(
            address.name,
            address.deviceId.toLong(),
            distributionId.toString()
        ).executeAsOneOrNull()?.let { SenderKeyRecord(it) }
    }

    /**
     * Persists a Signal sender key record.
     */
    override fun storeSenderKey(
        address: SignalProtocolAddress,
        distributionId: UUID,
        record: SenderKeyRecord
    ) {
        Logger.d("SignalStore: Storing sender key for ${address.name}:${address.deviceId} distributionId=$distributionId")
        runBlocking {
            signalQueries.insertSenderKey(
                address.name,
                address.deviceId.toLong(),
                distributionId.toString(),
                record.serialize()
            )
        }
    }

    // ── initialization ──────────────────────────────────────────────────────

    fun isIdentityInitialized(): Boolean {
        // executeAsOneOrNull turns a missing identity row into false instead of the error
        // getIdentityKeyPair would raise.
        return signalQueries.getIdentity().executeAsOneOrNull() != null
    }

    fun saveLocalIdentity(registrationId: Int, identityKeyPair: IdentityKeyPair) {
        Logger.d("SignalStore: Saving local identity (RegistrationId: $registrationId)")
        runBlocking {
            // Public and private keys are stored as separate serialized byte arrays, which
            // getIdentityKeyPair rebuilds with IdentityKey and ECPrivateKey.
            signalQueries.insertIdentity(
                registrationId.toLong(),
                identityKeyPair.publicKey.serialize(),
                identityKeyPair.privateKey.serialize()
            )
        }
    }

    /**
     * The mapper turns the nullable aggregate into 0 for an empty table; stored ids 3 and 7 give
     * 7, and no rows give 0.
     */
    val maxPreKeyId: Int get() = signalQueries.getMaxPreKeyId { max -> max?.toInt() ?: 0 }.executeAsOne()

    /**
     * The same rule applies to signed pre-keys: an empty table yields 0.
     */
    val maxSignedPreKeyId: Int get() = signalQueries.getMaxSignedPreKeyId { max -> max?.toInt() ?: 0 }.executeAsOne()
}
