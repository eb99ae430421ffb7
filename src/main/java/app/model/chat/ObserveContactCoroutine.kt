/*
 * Applies a state update, then collects the contact repository's stream for the view model's user
 * id through a collector bound to the view model.
 */
package app.model.chat

import app.messaging.MultiFlowCollector
import view.storageManagement.StateSelector

/**
 * Coroutine to observe contact updates.
 */
class ObserveContactCoroutine(private val viewModel: UserProfileViewModel) {
    suspend operator fun invoke() {
        viewModel.updateState(StateSelector(12))

        viewModel.contactRepository.observeContactByUserId(viewModel.userId)
            .collect(MultiFlowCollector(viewModel, 5))
    }
}
