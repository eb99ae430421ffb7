/*
 * Turns each emitted session list into a UI state update, ending a pending connect when a new
 * device shows up.
 */
package app.sessions

import entity.response.AuthEntity
import kotlinx.coroutines.flow.FlowCollector

class SessionsCollector(
    val viewModel: SessionsViewModel,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val response = value as List<AuthEntity.Session>
        val isConnecting = (viewModel.currentState as SessionsUiState).connectingLoading
        // Clearing needs both an ongoing connect and hasNewDeviceIds reporting true against
        // activeDeviceIds; the pending refresh job is then cancelled and dropped.
        val shouldClear =
            isConnecting &&
                with(viewModel) { response.hasNewDeviceIds(viewModel.activeDeviceIds) }
        if (shouldClear) {
            viewModel.refreshJob?.cancel()
            viewModel.refreshJob = null
        }
        // isConnecting is passed as showEmptyState.
        viewModel.updateState { StateUpdateLambda(response, shouldClear, isConnecting)(it) as SessionsUiState }
    }
}
