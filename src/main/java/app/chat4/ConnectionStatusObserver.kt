/*
 * Watches socket connection status and launches a join coroutine each time the status turns
 * Connected, including the first Connected seen. It clears isSearching under sendMutex on every
 * other status and again before each join.
 */
package app.chat4

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.sync.withLock
import socket.ConnectionStatus

/**
 * Observes the connection status and, once connected again after a
 * disconnect, relaunches the join coroutine for the chat.
 */
internal class ConnectionStatusObserver(
    private val viewModel: GroupChatViewModel
) {
    suspend fun observe() {
        var wasConnected = false
        viewModel.socketRepository.observeConnectionStatus().collectLatest { status ->
            if (status != ConnectionStatus.Connected) {
                wasConnected = false
                viewModel.sendMutex.withLock { viewModel.isSearching = false }
                return@collectLatest
            }
            // Repeated Connected emissions are skipped until another status resets the flag.
            if (wasConnected) return@collectLatest
            viewModel.sendMutex.withLock { viewModel.isSearching = false }
            viewModel.launchInViewModelScope(
                JoinGroupChatCoroutine(viewModel, null)
            )
            wasConnected = true
        }
    }
}
