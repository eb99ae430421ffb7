/*
 * Passes DeleteCall for one chat id to the call repository's withDatabase.
 */
package app.sync

class RunStringDataBaseAction(
    private val dataSource: CallRepository2,
    private val chatId: String
){
    suspend operator fun invoke() {
        dataSource.dataBase.withDatabase(DeleteCall(chatId))
    }
}
