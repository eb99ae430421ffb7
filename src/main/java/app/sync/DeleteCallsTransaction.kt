/*
 * Deletes call rows one chat id at a time; an empty set deletes nothing.
 */
package app.sync

import com.sky.database.Database

class DeleteCallsTransaction(
    private val chatIds: Set<String>,
    private val database: Database
){
    suspend operator fun invoke(){
        chatIds.forEach { chatId ->
            database.callTableQueries.delete(chatId)
        }
    }
}
