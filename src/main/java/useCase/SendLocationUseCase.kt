/*
 * Declares a suspending call that sends a titled, addressed location to a chat.
 */
package useCase

interface SendLocationUseCase {
    suspend fun sendLocation(
        latitude: Double,
        longitude: Double,
        title: String,
        address: String,
        chatId: String
    )
}
