package app.startup2

import app.messaging.ChatSocketDataSource
import kotlinx.coroutines.flow.asStateFlow

internal class DeviceStateObserver(
    private val viewModel: AppViewModel
) {
    /**
     * A StateFlow delivers its current value first and never completes, so this suspends until the
     * caller is cancelled.
     */
    suspend fun observe() {
        (viewModel.chatSocketDataSource as ChatSocketDataSource)
            .bootstrapSyncState
            .asStateFlow()
            .collect(
                StateCollector(viewModel,0)
            )
    }
}
