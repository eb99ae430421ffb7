package chat2

import app.chat.ChatPageViewModel
import app.connection.ConnectionStatus
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.sync.withLock

/**
 * Observes connection status. When the connection drops, and on the first connection after that,
 * the pending text and last-seen state are cleared under the send lock. Messages are reloaded
 * on the first connection and on every reconnect.
 */
internal class ConnectionStatusObserver(private val viewModel: ChatPageViewModel) {
    suspend fun observe() {
        // Starts false, so the first Connected status clears the state and reloads, the same as a
        // reconnect.
        var wasConnected = false
        // collectLatest cancels a handler still running for an older status when a new status
        // arrives.
        viewModel.socketRepository.observeConnectionStatus().collectLatest { status ->
            when (status) {
                is ConnectionStatus.Connected -> {
                    // Repeated Connected statuses do nothing until a non-Connected status resets
                    // the flag.
                    if (!wasConnected) {
                        viewModel.sendMutex.withLock {
                            viewModel.pendingText = null
                            viewModel.canViewLastSeen = null
                        }
                        viewModel.reloadMessages()
                    }
                    wasConnected = true
                }
                else -> {
                    wasConnected = false
                    viewModel.sendMutex.withLock {
                        viewModel.pendingText = null
                        viewModel.canViewLastSeen = null
                    }
                }
            }
        }
    }
}
