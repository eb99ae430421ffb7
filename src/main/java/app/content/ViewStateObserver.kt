/*
 * Collects the socket's bootstrap sync StateFlow into showDeviceBootstrapSync, so observe does not
 * return normally while collecting.
 */
package app.content

import app.messaging.ChatSocketDataSource
import kotlinx.coroutines.flow.asStateFlow

class ViewStateObserver(private val viewModel: AppViewModel) {
    suspend fun observe() {
        (viewModel.chatSocketDataSource as ChatSocketDataSource).bootstrapSyncState.asStateFlow().collect(SettingsCollector(viewModel, 0))
    }
}
