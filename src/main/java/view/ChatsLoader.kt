/*
 * Casts the view model's unsent-message use case to its concrete type and runs it once.
 */
package view

import app.messaging2.ResendUnsentMessagesUseCase

class ChatsLoader(private val viewModel: HomeViewModel) {

    suspend fun run() {
        (viewModel.resendUnsentMessagesUseCase as ResendUnsentMessagesUseCase).run()
    }
}
