/*
 * Runs a ChatRepository3 built from the repository as database work.
 */
package app.sync

class ChatRefreshCoroutine(private val repository: CallRepository2) {
    suspend operator fun invoke() =  repository.dataBase.withDatabase(ChatRepository3(repository))
}
