/*
 * Reads the saved identifier from the repository's local data source, then runs
 * MarkMessagesDeliveredJob through the repository's database manager.
 */
package app.sync

class MarkDeliveredJob(
    private val dataContext: MessageRepositoryImpl,
    private val chatId: String,
    private val senderId: String
) {
    suspend operator fun invoke() {
        var userId = (dataContext.userLocalDataSource as AppSettings).getSavedIdentifier()
        dataContext.dataBase.withDatabase(
            statement = MarkMessagesDeliveredJob(chatId,senderId,userId)
        )
    }
}
