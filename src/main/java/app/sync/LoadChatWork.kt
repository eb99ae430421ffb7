/*
 * Runs MemberCountQuery for one chat on the data source's database and returns its result.
 */
package app.sync

private suspend fun LoadChatWork(dataSource: ChatDataSource, chatId: String) =
    dataSource.dataBase.withDatabase(
        MemberCountQuery(chatId)
    )
