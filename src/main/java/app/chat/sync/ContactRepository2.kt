/*
 * Implements ContactDataBase over the contact queries, the larger calls through job objects built
 * from this repository and the caller's arguments (ContactSyncJob, SetUserDisplayNameLauncher,
 * ReloadAction); every call runs on the injected I/O dispatcher so database work stays off the
 * caller's thread.
 */
package app.chat.sync

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import app.cash.sqldelight.coroutines.mapToOneOrNull
import app.contacts.toContactModel
import app.contacts.toContactModels
import app.database.DatabaseManager
import com.sky.database.Database
import database.ContactDataBase
import dataModel.Contact
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class ContactRepository2(
    internal val dataBase: DatabaseManager,
    override val ioDispatcher: CoroutineDispatcher,
) : ContactDataBase {

    private suspend fun <T> onDatabase(block: suspend (Database) -> T): T =
        withContext(ioDispatcher) { dataBase.withDatabase(block) }

    override suspend fun updatePresence(userId: String, status: String?, lastSeen: String?) = onDatabase {
        it.contactTableQueries.updatePresence(status, lastSeen, System.currentTimeMillis().toString(), userId)
    }

    override suspend fun fetchByKey(userId: String) = onDatabase {
        it.contactTableQueries.getByUserId(userId).executeAsOneOrNull()?.toContactModel()
    }

    override suspend fun saveAll(contacts: List<Contact>, forceOverwrite: Boolean) = onDatabase { db ->
        db.transaction { with(ContactSyncJob(db, contacts, forceOverwrite)) { sync() } }
    }

    override suspend fun getAllContacts(): Flow<List<Contact>> = onDatabase {
        it.contactTableQueries.getAll().asFlow().mapToList(ioDispatcher).map { rows -> rows.toContactModels() }
    }

    override suspend fun getUnsyncedContacts() = onDatabase { it.contactTableQueries.getUnsyncedContacts().executeAsList().toContactModels() }

    override suspend fun markAllAsSynced() = onDatabase { it.contactTableQueries.markAllContactsAsSynced() }

    override suspend fun setAllContactsOffline() = onDatabase { it.contactTableQueries.setAllContactsOffline() }

    override suspend fun getContactByMobileNumber(mobileNumber: String) = onDatabase {
        it.contactTableQueries.getByMobileNumber(mobileNumber).executeAsOneOrNull()?.toContactModel()
    }

    override suspend fun getContactByDirectChatId(directChatId: String) = onDatabase {
        it.contactTableQueries.getByDirectChatId(directChatId).executeAsOneOrNull()?.toContactModel()
    }

    override suspend fun observeContactByUserId(userId: String): Flow<Contact?> = onDatabase {
        it.contactTableQueries.getByUserId(userId).asFlow().mapToOneOrNull(ioDispatcher).map { row -> row?.toContactModel() }
    }

    override suspend fun getBlockedUserIds(): List<String> = onDatabase { it.contactTableQueries.getBlockedUserIds().executeAsList() }

    override suspend fun updateContactBlockedStatus(userId: String, blocked: Boolean) = onDatabase {
        it.contactTableQueries.updateBlockedStatus(if (blocked) 1L else 0L, userId)
    }

    override suspend fun updateContactDisplayName(userId: String, userSetDisplayName: String?) = onDatabase {
        it.contactTableQueries.updateUserSetDisplayNameByUserId(userSetDisplayName, userId)
    }

    override suspend fun setUserSetDisplayName(userId: String, displayName: String) {
        withContext(ioDispatcher) { SetUserDisplayNameLauncher(this@ContactRepository2, userId, displayName)() }
    }

    override suspend fun applyDisplayNameFromServer(userId: String, displayName: String) = onDatabase {
        it.contactTableQueries.updateProfileDisplayNameByUserId(displayName, userId)
    }

    /** A null [mobileNumber] or [displayName] keeps the stored value. */
    override suspend fun updateContact(userId: String, mobileNumber: String?, displayName: String?) = onDatabase { db ->
        val row = db.contactTableQueries.getByUserId(userId).executeAsOneOrNull() ?: return@onDatabase
        db.contactTableQueries.updateDisplayNameAndMobileNumber(displayName ?: row.displayName, mobileNumber ?: row.mobileNumber, row.id)
    }

    override suspend fun deleteUnknownDuplicateContacts() = onDatabase { it.contactTableQueries.deleteUnknownDuplicates() }

    override suspend fun clearDirectChatMembership(userId: String) = onDatabase { db ->
        val row = db.contactTableQueries.getByUserId(userId).executeAsOneOrNull() ?: return@onDatabase
        db.contactTableQueries.delete(row.id)
    }

    override suspend fun updatePresenceStatus(userId: String, status: String) {
        withContext(ioDispatcher) { setContactStatus(userId, status) }
    }

    override suspend fun updateOnlineStatus(userId: String, isOnline: Boolean) = updatePresenceStatus(userId, if (isOnline) "ONLINE" else "OFFLINE")

    /** Sets lastSeen (null clears it) and keeps the stored status. */
    override suspend fun updateLastSeen(userId: String, lastSeen: Long?) = onDatabase { db ->
        val status = db.contactTableQueries.getByUserId(userId).executeAsOneOrNull()?.status
        db.contactTableQueries.updateLastSeen(lastSeen?.toString(), status, System.currentTimeMillis().toString(), userId)
    }

    override suspend fun clearAll() {
        withContext(ioDispatcher, ReloadAction(this))
    }
}
