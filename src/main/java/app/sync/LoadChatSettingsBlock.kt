/*
 * Runs operationAction inside the store's withDatabase block, passing key as jsonName.
 */
package app.sync

internal class LoadChatSettingsBlock(
    private val store: CoroutineChatRepository,
    private val key: String
) {
    suspend operator fun invoke() {

        store.dataBase.withDatabase {
            operationAction(jsonName = key)
        }
    }
}
