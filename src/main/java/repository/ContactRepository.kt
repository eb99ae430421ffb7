/*
 * Declares local contact storage and contact sync with the device and the server. It covers
 * saving, updating and deleting contacts, tracking synced state, block status and display names,
 * and looking up or observing a contact by phone number, user id or direct chat id. Almost every
 * member suspends; only the sync-to-phone getter and setter are plain calls, and the getter's
 * nullable Boolean leaves room for an unset state.
 */
package repository

import dataModel.Contact
import entity.ResultState
import kotlinx.coroutines.flow.Flow

/**
 * Repository interface for managing local contacts.
 */


interface ContactRepository {

    /**
     * Save contacts locally.
     */
    suspend fun saveContacts(contact: List<Contact>)

    /**
     * Update an existing contact locally by contactId.
     */
    suspend fun updateContact(userId: String, mobileNumber: String?, displayName: String?)

    /**
     * Delete a contact locally.
     */
    suspend fun deleteContact(userId: String, remoteContactId: String): ResultState<Unit>

    /**
     * Get a contact by mobile number, or null if not found.
     */
    suspend fun getContactByMobileNumber(mobileNumber: String): Contact?

    /**
     * Get all unsynced contacts.
     */
    suspend fun getUnsyncedContacts(): List<Contact>

    /**
     * Get all contacts (synced and unsynced).
     */
    suspend fun getAllContacts(): Flow<List<Contact>>


    /**
     * Mark all contacts as synced.
     */
    suspend fun markAllContactsAsSynced()

    /**
     * Takes an explicit contact list, whereas syncContactsFromDevice takes no arguments.
     */
    suspend fun syncContactsWithServer(contacts: List<Contact>): ResultState<List<Contact>>

    /**
     * The String? return lets callers handle a peer for whom no display name is available.
     */
    suspend fun getOrFetchProfileDisplayName(peerUserId: String): String?

    suspend fun syncTheContactsToDatabase(contactList: List<Contact>)

    suspend fun setAllContactsOffline()

    suspend fun syncContactsFromDevice(): List<Contact>

    /**
     * Returns a Boolean outcome; hasContactPermission reports the current permission without
     * requesting it.
     */
    suspend fun requestContactPermission(): Boolean

    suspend fun hasContactPermission(): Boolean


    suspend fun updateContactDisplayName(userId: String, displayName: String?)

    /** Gets all blocked user IDs. */
    suspend fun getBlockedUserIds(): List<String>

    /** Deletes UNKNOWN contacts that duplicate another contact. */
    suspend fun deleteUnknownDuplicateContacts()

    suspend fun getContactByUserId(userId: String): Contact?

    suspend fun getInviteText(): ResultState<String?>

    /**
     * displayName and phoneNumber are nullable, so a contact can be added with only a userId.
     */
    suspend fun addContactByUserId(userId: String, displayName: String?, phoneNumber: String?): ResultState<Unit>

    /** Finds the contact belonging to the direct chat [chatId]. */
    suspend fun getContactByDirectChatId(chatId: String): Contact?

    /** Toggles block status for a contact by userId. */
    suspend fun updateContactBlockedStatus(userId: String, isBlocked: Boolean)

    /** Observes the local contact for a single userId and emits changes. */
    suspend fun observeContactByUserId(userId: String): Flow<Contact?>

    /**
     * Persists a user-typed display name.
     */
    suspend fun setUserSetDisplayName(userId: String, userTypedDisplayName: String)

    /**
     * Device "Sync Contacts" preference.
     */
    fun getSyncContactToPhoneEnabled(): Boolean?

    /** Persists the device sync toggle. */
    fun setSyncContactToPhoneEnabled(enabled: Boolean)

    /** Mutes or unmutes notifications from the contact with this userId. */
    suspend fun setNotificationsMuted(userId: String, muted: Boolean)

}
