/*
 * Watches connectivity status and pushes each status into view model state. It then reacts by the
 * status type: a CoordinatorBehavior status waits seven seconds and then reconnects the socket,
 * while a CoordinatorScrollBehavior status runs the network-disconnection handling.
 */
package view

import app.core.CoordinatorBehavior
import app.core.CoordinatorScrollBehavior
import app.dispatch.DispatchFunction
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

/**
 * Coroutine that collects the connectivity observer flow.
 */
class CollectStatusFlowCoroutine(
    private val viewModel: HomePageViewModel,
) {
    suspend operator fun invoke() {
        // collectLatest cancels a pending delay when a newer status arrives, so a quick status
        // change skips the reconnect.
        viewModel.connectivityObserver.flow.collectLatest { status ->
            viewModel.updateState(DispatchFunction(status, 20))
            when (status.status) {
                is CoordinatorBehavior -> {
                    // Wait 7 s before reconnecting the socket.
                    delay(7_000)
                    viewModel.launchInViewModelScope {
                        viewModel.socketRepository.connect()
                    }
                }

                is CoordinatorScrollBehavior -> {
                    viewModel.launchInViewModelScope {
                        viewModel.handleNetworkDisconnectionUseCase.handleNetworkDisconnection()
                    }
                }
            }
        }
    }
}
