/*
 * Forwards each chat-join acknowledgement from the socket stream to the view model.
 */
package app.chat

internal class ObserveChatJoinAckJob(private val owner: ChatPageViewModel) {

    suspend fun execute() {
        owner.socketRepository.observeChatJoinAck().collect { ack ->
            owner.onChatJoinAck(ack)
        }
    }
}
