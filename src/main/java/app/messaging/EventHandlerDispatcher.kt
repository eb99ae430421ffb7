/*
 * Forwards a chat id to the handler's chat data source dispatch.
 */
package app.messaging

internal class EventHandlerDispatcher(
    private val owner: ChatSocketDataSource
) {
    suspend operator fun invoke(chatId: String) =
        owner.eventHandler.chatDataSource.dispatch(chatId)
}
