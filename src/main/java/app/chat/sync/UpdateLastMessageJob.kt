/*
 * Writes all of a chat's last-message fields in one query on a database the caller supplies.
 */
package app.chat.sync

import app.chat.status.MessageStatus
import com.sky.database.Database

class UpdateLastMessageJob(
    private val chatId: String,
    private val messageStatus: MessageStatus?,
    private val lastMessage: String?,
    private val lastMessageStatus: String,
    private val lastMessageTime: String?
) {
    suspend operator fun invoke(db: Database){
        // A null messageStatus is passed as null instead of its value, and lastMessage may be
        // null, and so may the time.
        db.chatTableQueries.updateLastMessageComplete(
        chatId, messageStatus?.value, lastMessage, lastMessageStatus, lastMessageTime
    )}
}
