/*
 * A suspend function of Database that runs the deleteChatMessages query for its stored chat id.
 */
package app.sync

import com.sky.database.Database

class DeleteChatMessagesBlock(
    private val chatId: String
) : suspend (Database) -> Unit {

    override suspend operator fun invoke(database: Database) {
        database.messageTableQueries.deleteChatMessages(chatId)
    }
}
