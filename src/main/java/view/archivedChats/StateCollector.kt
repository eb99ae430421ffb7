/*
 * Pipes each value of the view model's messages flow into a StateFlowCollector that writes into
 * the given Compose state.
 */
package view.archivedChats

import androidx.compose.runtime.MutableState
import view.lockedChats.StateFlowCollector

class StateCollector(
    private val viewModel: ArchivedChatsViewModel,
    private val state: MutableState<ArchivedChatsState>
) {
    suspend operator fun invoke() {
        viewModel.messages.collect(StateFlowCollector(4, state))
    }
}
