/*
 * Sends a location message only when the current state allows sending, with the replied-to message
 * id or null.
 */
package app.groupchat

class SendLocationCoroutine(
    private val viewModel: GroupChatViewModel,
    private val latitude: Double,
    private val longitude: Double
) {
    suspend fun run() {
        if (viewModel.currentState.canSendMessages) {
            val replyTo = viewModel.currentState.replyingToMessage?.id
            viewModel.sendLocationMessage(latitude, longitude, replyTo)
        }
    }
}
