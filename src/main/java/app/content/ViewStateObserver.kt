/*
 * Collects the socket's bootstrap sync StateFlow into showDeviceBootstrapSync, so observe does not
 * return normally while collecting.
 */
package app.content

import app.socket.ChatSocketDataSourceImpl
import kotlinx.coroutines.flow.asStateFlow

class ViewStateObserver(private val viewModel: AppViewModel) {
    suspend fun observe() {
        (viewModel.chatSocketDataSource as ChatSocketDataSourceImpl).bootstrapSyncState.asStateFlow().collect(SettingsCollector(viewModel, 0))
    }
}
