package app.sessions

import kotlinx.coroutines.flow.FlowCollector

class SessionsCollector(
    val viewModel: SessionsViewModel,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val response = value as List<*>
        val isConnecting = (viewModel.getState() as SessionsUiState).connectingLoading
        // Clears only while connecting and when the response holds device ids not yet in
        // activeDeviceIds.
        val shouldClear =
            isConnecting &&
                SessionsViewModel.hasNewDeviceIds(
                    viewModel,
                    response,
                    viewModel.activeDeviceIds,
                )
        if (shouldClear) {
            viewModel.refreshJob?.cancel()
            viewModel.refreshJob = null
        }
        // shouldClear becomes replaceFirst and isConnecting becomes showEmptyState.
        viewModel.updateState(StateUpdateLambda(response, shouldClear, isConnecting))
    }
}
