/*
 * Forwards each user presence update from the socket stream to the view model's handler.
 */
package app.chat

internal class ObserveUserPresenceJob(private val owner: ChatPageViewModel) {

    suspend fun execute() {
        owner.socketRepository.observeUserPresence().collect { presence ->
            owner.handleUserPresence(presence)
        }
    }
}
