package app.model.chat

import app.dispatch.DispatchFunction

/**
 * Coroutine that applies a state update to the profile screen.
 */
class NavigateBackCoroutine(private val viewModel: UserProfileViewModel) {
    suspend operator fun invoke() {
        // This applies one state update and emits no navigation effect itself.
        viewModel.updateState(DispatchFunction(viewModel, 16))
    }
}
