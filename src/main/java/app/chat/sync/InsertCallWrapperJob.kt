/*
 * Inserts a call by handing the repository's database handle to insertCallJob.
 */
package app.chat.sync

import dataModel.Call

suspend fun insertCallWrapperJob(repository: CallRepository2, call: Call) {
    repository.database.withDatabase { insertCallJob(it, call) }
}
