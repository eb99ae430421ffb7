/*
 * Advances the chat's seen message id by handing the database from the repository's manager to
 * AdvanceSeenMsgIdJob.
 */
package app.chat.sync

class AdvanceSeenJob(
    private val repository: app.chat.sync.ChatRepository2,
    private val chatId: String,
    private val messageId: String
)
 {

   suspend operator fun invoke() =

       repository.database.withDatabase {
          AdvanceSeenMsgIdJob(chatId, messageId).invoke(it)
       }

}
