package database

import dataModel.Contact
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/**
 * The locally stored contacts (the Contact table): what the contact repository, the presence
 * handlers and logout read and write. [ioDispatcher] is where the writes run.
 */
interface ContactDataBase {
    val ioDispatcher: CoroutineDispatcher

    /** The contact whose userId is [userId], or null. */
    suspend fun fetchByKey(userId: String): Contact?

    /** Merges [contacts] into the table; [forceOverwrite] lets incoming values win over synced rows. */
    suspend fun saveAll(contacts: List<Contact>, forceOverwrite: Boolean)

    suspend fun getAllContacts(): Flow<List<Contact>>
    suspend fun getUnsyncedContacts(): List<Contact>
    suspend fun markAllAsSynced()
    suspend fun setAllContactsOffline()
    suspend fun getContactByMobileNumber(mobileNumber: String): Contact?
    suspend fun getContactByDirectChatId(directChatId: String): Contact?
    suspend fun observeContactByUserId(userId: String): Flow<Contact?>
    suspend fun getBlockedUserIds(): List<String>
    suspend fun updateContactBlockedStatus(userId: String, blocked: Boolean)
    suspend fun updateContactDisplayName(userId: String, userSetDisplayName: String?)
    suspend fun setUserSetDisplayName(userId: String, displayName: String)

    /** The name the server gave for the user (GetDisplayName). */
    suspend fun applyDisplayNameFromServer(userId: String, displayName: String)
    suspend fun updateContact(userId: String, mobileNumber: String?, displayName: String?)
    suspend fun deleteUnknownDuplicateContacts()

    /** The user is no longer a contact: its row is removed (its direct chat stays in the chat table). */
    suspend fun clearDirectChatMembership(userId: String)

    /** Status and last-seen (epoch millis as text) from a presence event. */
    suspend fun updatePresence(userId: String, status: String?, lastSeen: String?)
    suspend fun updatePresenceStatus(userId: String, status: String)
    suspend fun updateOnlineStatus(userId: String, isOnline: Boolean)
    suspend fun updateLastSeen(userId: String, lastSeen: Long?)

    /** Empties the table (on logout). */
    suspend fun clearAll()
}
