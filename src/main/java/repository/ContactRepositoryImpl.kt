/*
 * Mediates contact data between the device contact fetcher, the contact DAO, the contact database,
 * preferences and the account gRPC service, behind ContactRepository. Most methods forward to a
 * single collaborator. The real logic is in two places. Display-name resolution asks the
 * server-backed lookup first and then falls back to a ranked pick of locally stored labels. Adding
 * a contact normalizes and hashes the phone number before any remote call, and writes local rows
 * only after remote success; deletion follows the same order.
 */
package repository

import co.touchlab.kermit.Logger
import app.contacts2.ContactFetcher
import database.ContactDataBase
import dataModel.Contact
import datasource.ContactLocalDao
import datasource.UserAccountGrpcDataSource
import entity.ResultState
import java.security.MessageDigest
import kotlinx.coroutines.flow.Flow
import app.contacts.PreferencesStore
import app.support2.normalizePhoneNumber
import util.isPhoneNumber

class ContactRepositoryImpl(
    private val contactRemoteDataSource: ContactLocalDao,
    private val contactDataBase: ContactDataBase,
    private val contactFetcher: ContactFetcher,
    private val preferences: PreferencesStore,
    private val userAccountGrpcDataSource: UserAccountGrpcDataSource
) : ContactRepository {

    /**
     * Wires the lookup to the database and server: a cached name counts only when non-blank,
     * server names come from GetDisplayName, and results are written back through
     * applyDisplayNameFromServer.
     */
    private val profileDisplayNameLookup = ProfileDisplayNameLookup(
        readCached = { userId ->
            contactDataBase.fetchByKey(userId)
                ?.profileDisplayName
                ?.takeIf { it.isNotBlank() }
        },
        fetchRemote = { userId ->
            userAccountGrpcDataSource.getDisplayName(userId)
        },
        writeCached = { userId, displayName ->
            displayName?.let { contactDataBase.applyDisplayNameFromServer(userId, it) }
        }
    )

    /**
     * Picks the best locally stored label for a user: effective name, user-set name,
     * a display name that is not a phone number, any display name, then the mobile number.
     */
    private suspend fun resolveLocalDisplayNameFallback(userId: String): String? {
        // No stored row means no fallback at all, so the caller returns null.
        val contact: Contact = contactDataBase.fetchByKey(userId) ?: return null
        // Each step skips blanks, so a blank effective name falls through. Example: effective name
        // "", user-set name null, and a displayName that isPhoneNumber accepts. Step three rejects
        // it, step four returns that same displayName, and mobileNumber is never reached.
        return contact.effectiveDisplayName?.takeIf { it.isNotBlank() }
            ?: contact.userSetDisplayName?.takeIf { it.isNotBlank() }
            ?: contact.displayName?.takeIf { it.isNotBlank() && !isPhoneNumber(it) }
            ?: contact.displayName?.takeIf { it.isNotBlank() }
            ?: contact.mobileNumber?.takeIf { it.isNotBlank() }
    }

    override fun getSyncContactToPhoneEnabled(): Boolean? {
        // The value is nullable and is passed through unchanged, so callers must handle a missing
        // preference themselves.
        return preferences.preferences.takeIf { it.contains(SYNC_CONTACT_TO_PHONE_KEY) }?.getBoolean(SYNC_CONTACT_TO_PHONE_KEY, false)
    }

    override fun setSyncContactToPhoneEnabled(enabled: Boolean) {
        preferences.putBoolean(SYNC_CONTACT_TO_PHONE_KEY, enabled)
    }

    override suspend fun hasContactPermission(): Boolean {
        return contactFetcher.hasContactPermission()
    }

    override suspend fun requestContactPermission(): Boolean {
        return contactFetcher.requestContactPermission()
    }

    override suspend fun syncContactsFromDevice(): List<Contact> {
        return contactFetcher.fetch()
    }

    override suspend fun syncContactsWithServer(contacts: List<Contact>): ResultState<List<Contact>> {
        return contactRemoteDataSource.syncContacts(contacts)
    }

    override suspend fun getOrFetchProfileDisplayName(userId: String): String? {
        // Trimming makes " u1 " and "u1" resolve to the same lookup key and database row.
        val stableId = userId.trim()
        if (stableId.isEmpty()) {
            Logger.e("ProfileDisplayName: skip blank userId (no GetDisplayName)")
            return null
        }
        val serverName = profileDisplayNameLookup.getOrFetch(stableId)
        // A blank server result is treated like a failure and drops through to the local labels.
        if (!serverName.isNullOrBlank()) return serverName
        resolveLocalDisplayNameFallback(stableId)?.let { local ->
            Logger.i(
                "ProfileDisplayName: LOCAL FALLBACK userId=$stableId (GetDisplayName empty/failed; " +
                    "skipping GetUserProfileById)"
            )
            return local
        }
        Logger.i(
            "ProfileDisplayName: NO NAME userId=$stableId (GetDisplayName empty/failed; " +
                "no local label; skipping GetUserProfileById)"
        )
        // Null means neither the server nor any local field produced a usable name.
        return null
    }

    override suspend fun saveContacts(contacts: List<Contact>) {
        // forceOverwrite = true replaces existing rows, unlike the sync path below.
        contactDataBase.saveAll(contacts, forceOverwrite = true)
    }

    override suspend fun syncTheContactsToDatabase(contacts: List<Contact>) {
        // Every incoming contact is flagged needsSync before saving, and existing rows are not
        // force-overwritten.
        contactDataBase.saveAll(contacts.map { it.copy(isSyncedWithServer = false) }, forceOverwrite = false)
    }

    /**
     * Get all contacts as Flow.
     */
    override suspend fun getAllContacts(): Flow<List<Contact>> {
        return contactDataBase.getAllContacts()
    }

    /**
     * Get all unsynced contacts.
     */
    override suspend fun getUnsyncedContacts(): List<Contact> {
        // Returns rows the database reports as unsynced, which include those flagged by
        // syncTheContactsToDatabase and addContactByUserId.
        return  contactDataBase.getUnsyncedContacts()
    }

    override suspend fun markAllContactsAsSynced() {
        contactDataBase.markAllAsSynced()
    }

    override suspend fun setAllContactsOffline() {
        contactDataBase.setAllContactsOffline()
    }

    override suspend fun getContactByMobileNumber(mobileNumber: String): Contact? {
        return contactDataBase.getContactByMobileNumber(mobileNumber)
    }

    override suspend fun getContactByDirectChatId(directChatId: String): Contact? {
        return contactDataBase.getContactByDirectChatId(directChatId)
    }

    override suspend fun getContactByUserId(userId: String): Contact? {
        return contactDataBase.fetchByKey(userId)
    }

    override suspend fun observeContactByUserId(userId: String): Flow<Contact?> {
        return contactDataBase.observeContactByUserId(userId)
    }

    override suspend fun getBlockedUserIds(): List<String> {
        return contactDataBase.getBlockedUserIds()
    }

    override suspend fun updateContactBlockedStatus(userId: String, blocked: Boolean) {
        contactDataBase.updateContactBlockedStatus(userId, blocked)
    }

    override suspend fun updateContactDisplayName(userId: String, userSetDisplayName: String?) {
        contactDataBase.updateContactDisplayName(userId, userSetDisplayName)
    }

    override suspend fun setUserSetDisplayName(userId: String, displayName: String) {
        contactDataBase.setUserSetDisplayName(userId, displayName)
    }

    override suspend fun updateContact(
        userId: String,
        mobileNumber: String?,
        displayName: String?
    ) {
        contactDataBase.updateContact(userId, mobileNumber, displayName)
    }

    override suspend fun deleteUnknownDuplicateContacts() {
        contactDataBase.deleteUnknownDuplicateContacts()
    }

    /**
     * Only a SHA-256 hash of the normalized number reaches contactRemoteDataSource, while the
     * normalized plain number is kept locally. If normalization throws or yields something
     * isPhoneNumber rejects, both the hash and the local number become null.
     */
    override suspend fun addContactByUserId(
        userId: String,
        displayName: String?,
        phoneNumber: String?
    ): ResultState<Unit> {
        // Normalize the phone number locally; only its hash is sent to the server
        val normalizedLocalPhone = phoneNumber
            ?.takeIf { it.isNotBlank() }
            ?.let { raw ->
                runCatching { normalizePhoneNumber(raw) }
                    .getOrNull()
                    ?.takeIf { isPhoneNumber(it) }
            }

        // Hashes the UTF-8 bytes of the normalized number and renders each byte as two lowercase
        // hex digits, giving a 64-character string.
        val publicContactHash = normalizedLocalPhone?.let { normalized ->
            val digest = MessageDigest.getInstance("SHA-256").digest(normalized.encodeToByteArray())
            digest.joinToString("") { "%02x".format(it) }
        }

        // A null hash is sent when the number is missing, blank or invalid.
        val result = contactRemoteDataSource.addContact(
            userId = userId,
            displayName = displayName,
            mobileNumber = publicContactHash
        )

        // If successful, save to local database
        if (result is ResultState.Success) {
            // Runs only after remote success, so a failed remote add leaves the database
            // untouched.
            val existingContact = contactDataBase.fetchByKey(userId)
            // An existing row keeps its stored mobileNumber when no valid new number was given. A
            // new row falls back to the hash value "unknown_" plus userId when there is no hash.
            val localContactToPersist = existingContact?.let { existing ->
                existing.copy(
                    userSetDisplayName = displayName,
                    mobileNumber = normalizedLocalPhone ?: existing.mobileNumber,
                    isSyncedWithServer = false
                )
            } ?: Contact(
                mobileNumber = normalizedLocalPhone,
                userId = userId,
                userSetDisplayName = displayName,
                isSyncedWithServer = false,
                id = publicContactHash ?: "unknown_$userId"
            )
            // The merged row replaces whatever is stored, and needsSync = true queues it for the
            // next sync pass.
            contactDataBase.saveAll(listOf(localContactToPersist), forceOverwrite = true)
            // The save keeps a stored row's user-set name and writes none for a new row, so the typed name is set here.
            contactDataBase.updateContactDisplayName(userId, displayName)
        }

        // The remote result is returned as-is, whether or not a local write happened.
        return result
    }

    override suspend fun deleteContact(userId: String, remoteContactId: String): ResultState<Unit> {
        // The remote call uses remoteContactId, while the local clean-up below is keyed by userId,
        // so callers must pass both for the same contact.
        val result = contactRemoteDataSource.deleteContact(remoteContactId)
        if (result is ResultState.Success) {
            // Runs only on remote success. On failure local membership stays as it was.
            contactDataBase.clearDirectChatMembership(userId)
        }
        return result
    }

    override suspend fun getInviteText(): ResultState<String?> {
        return contactRemoteDataSource.getInviteText()
    }

    /** The Contact table has no mute column yet, so the flag goes through the store's merge. */
    override suspend fun setNotificationsMuted(userId: String, muted: Boolean) {
        contactDataBase.fetchByKey(userId)?.let { contactDataBase.saveAll(listOf(it.copy(isNotificationsMuted = muted)), forceOverwrite = true) }
    }

    private companion object {
        @Deprecated("Deprecated preference key")
        const val SYNC_CONTACT_TO_PHONE_KEY = "SYNC_CONTACT_TO_PHONE_SAVED"
    }

}
