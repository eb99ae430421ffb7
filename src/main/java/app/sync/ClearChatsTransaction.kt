/*
 * Deletes call rows for a set of chat ids, running all deletes inside one database transaction
 * block.
 */
package app.sync

import com.sky.database.Database

class ClearChatsTransaction(
    private val chatIds: Set<String>
){
    suspend operator fun invoke(database: Database){
        database.transaction {
            DeleteCallsTransaction(
                chatIds,
                database
            ).invoke()  // метод удаления звонков для всех идентификаторов
        }
    }
}
