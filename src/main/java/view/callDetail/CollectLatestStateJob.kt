/*
 * Forwards each network-monitor state to observeToggle, cancelling an unfinished update when a
 * newer value arrives.
 */
package view.callDetail

import app.core.NetworkStatusMonitor
import kotlinx.coroutines.flow.collectLatest

suspend fun CallDetailViewModel.collectLatestState() {
    val networkChecker = networkChecker
    // networkChecker must be a NetworkStatusMonitor, otherwise this cast throws
    // ClassCastException.
    val monitor = networkChecker as NetworkStatusMonitor
    val state = monitor.state
    state.collectLatest {
        observeToggle(it)
    }
}
