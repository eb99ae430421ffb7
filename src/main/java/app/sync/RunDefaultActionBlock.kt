/*
 * Returns the MessageGroup that allMessageGroups yields inside the store's withDatabase.
 */
package app.sync

internal class RunDefaultActionBlock(
    private val store: ChatRepository2,
) {

    suspend operator fun invoke(): MessageGroup {
        return store.dataBase.withDatabase { allMessageGroups() }
    }
}
