/*
 * Forwards socket connection statuses to ConnectionStatusCollector, cancelling any unfinished
 * handling when a newer status arrives.
 */
package view

import kotlinx.coroutines.flow.collectLatest

suspend fun ConnectionStatusObserver(viewModel: view.HomePageViewModel) {
    viewModel.socketRepository.observeConnectionStatus().collectLatest { status ->
        ConnectionStatusCollector(viewModel, status)
    }
}
