/*
 * Returns the MessageGroup that selectStatusAction yields for the stored chat id, inside
 * withDatabase.
 */
package app.sync

internal class RunPendingActionBlock(
    private val store: ChatRepository2, private val chatId: String
) {
    suspend operator fun invoke(): MessageGroup {
        return store.dataBase.withDatabase { selectStatusAction(id = chatId) }
    }
}
