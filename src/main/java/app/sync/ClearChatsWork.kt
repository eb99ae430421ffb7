package app.sync

class ClearChatsWork(
    private val dataSource: CallRepository2,
    private val chatIds: Set<String>
) {
    //суспендный оператор удаления звонков по набору идентификаторов
    suspend operator fun invoke() {
        // The transaction boundary is in ClearChatsTransaction, not here.
        dataSource.dataBase.withDatabase(
            ClearChatsTransaction(chatIds)
        )
    }
}
