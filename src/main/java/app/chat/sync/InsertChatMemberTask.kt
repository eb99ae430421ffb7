/*
 * Calls insertMember with listId, memberId and joinedAt on the database the caller supplies; it
 * opens no transaction itself.
 */
package app.chat.sync

import com.sky.database.Database

class InsertChatMemberTask(
    private val listId: String,
    private val memberId: String,
    private val joinedAt: Long
) {

    suspend fun run(database: Database) {
        database.chatListMemberTableQueries.insertMember(listId, memberId, joinedAt)
    }
}
