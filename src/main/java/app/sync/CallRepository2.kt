package app.sync

import app.dao.CallDao
import app.database.DatabaseManager
import dataModel.CallStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class CallRepository2(  val dataBase: DatabaseManager,
                        private val ioDispatcher: CoroutineDispatcher
): CallDao {

    /**
     * The status is stored by its enum name, so renaming a CallStatus constant stops it matching
     * existing rows.
     */
    override suspend fun setCallStatus(messageId: String, status: CallStatus) {
        // Database work runs on the injected dispatcher rather than the caller's.
        withContext(ioDispatcher) {
            dataBase.withDatabase {
                it.callTableQueries.updateStatus(status.name, messageId)

            }
        }
    }
}
