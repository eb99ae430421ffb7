/*
 * Runs syncChatsJob with the calls inside one db.transaction block, passing this repository along.
 */
package app.sync

import dataModel.Call

suspend fun CoroutineChatRepository.insertListAction(
    items: List<Call>
) = dataBase.withDatabase { db ->
    db.transaction { db.syncChatsJob(items, db, this@insertListAction) }
}
