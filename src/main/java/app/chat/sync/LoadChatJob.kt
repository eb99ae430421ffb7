/*
 * Runs FindAttachmentsCoroutine for the chat id on the repository's database and returns its
 * result.
 */
package app.chat.sync

class LoadChatJob(
    private val repository: app.chat.sync.ChatRepository3,
    private val chatId: String
) {


    suspend operator fun invoke(): Any? =

         repository.dataBase.withDatabase { FindAttachmentsCoroutine(chatId).invoke(it)  }


}
