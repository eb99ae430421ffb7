/*
 * Feeds every connection status from the view model's connection service to
 * ConnectionStatusCollectorHelper.onStatus, suspending while the flow keeps emitting.
 */
package view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ConnectionStatusCollector(private val viewModel: HomePageViewModel) {
    suspend fun collect(scope: CoroutineScope) {
        var connectionService = viewModel.connectionService
        var flow = connectionService.observeConnectionStatus()
        flow.collectLatest { status ->
            ConnectionStatusCollectorHelper.onStatus(viewModel, status)
        }
    }
}
