/*
 * Runs a GroupInfoQuery for one chat id through the context's database manager and returns
 * whatever that call returns.
 */
package app.sync

class FetchDataJob(
    private val dataContext: DatabaseContext,
    private val chatId: String

) {
    suspend operator fun invoke() =
        dataContext.dataBase.withDatabase (GroupInfoQuery(chatId))
}
