/*
 * Mirrors the socket data source's bootstrap sync state into the view model's deviceSyncState by
 * collecting it with a kind 0 StateCollector.
 */
package app.startup2

import app.socket.ChatSocketDataSourceImpl
import kotlinx.coroutines.flow.asStateFlow

internal class DeviceStateObserver(
    private val viewModel: AppViewModel
) {
    /**
     * Collecting a StateFlow never completes on its own, so this suspends until its coroutine is
     * cancelled. The cast throws ClassCastException if chatSocketDataSource is another
     * implementation.
     */
    suspend fun observe() {
        (viewModel.chatSocketDataSource as ChatSocketDataSourceImpl)
            .bootstrapSyncState
            .asStateFlow()
            .collect(
                StateCollector(viewModel,0)
            )
    }
}
