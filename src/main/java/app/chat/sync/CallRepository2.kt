/*
 * Sets the status of a chat's call rows, storing the CallStatus enum name as text.
 */
package app.chat.sync

import app.chat.dao.CallDao
import app.database.DatabaseManager
import dataModel.CallStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class CallRepository2(
    val dataBase: DatabaseManager,
    val ioDispatcher: CoroutineDispatcher
) : CallDao {

    /**
     * Runs the withDatabase block under ioDispatcher, whatever dispatcher the caller is on, so the
     * update runs on that dispatcher.
     */
    suspend fun updateCallStatus(chatId: String, status: CallStatus) = withContext(ioDispatcher) {
        dataBase.withDatabase{
            it.callTableQueries.updateStatus(
                status = status.name,
                chat_id = chatId,
            )
        }
    }}
