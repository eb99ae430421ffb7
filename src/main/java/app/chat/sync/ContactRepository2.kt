/*
 * Implements ContactDao by building a job object for each call from this repository and the
 * caller's arguments, then running that job on the injected I/O dispatcher so database work stays
 * off the caller's thread.
 */
package app.chat.sync

import app.chat.data.ContactDao
import app.database.DatabaseManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ContactRepository2(
    private val dataBase: DatabaseManager,
    private val ioDispatcher: CoroutineDispatcher,
) : ContactDao {

    override suspend fun updateTriple(id: String, contactId: String, displayName: String) {
        withContext(ioDispatcher, UpdateTripleJob(this, id, contactId, displayName))
    }

    /**
     * The return type is inferred from whatever the fetch job yields.
     */
    override suspend fun fetchByKey(userId: String) = withContext(ioDispatcher, FetchResultJob(this, userId))
    override suspend fun saveAll(contacts: List<Contact>, isLogin: Boolean) {
        withContext(ioDispatcher, WelcomeTransition(this, contacts, isLogin))
    }
}
