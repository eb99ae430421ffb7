/*
 * Handles each change in socket connection status. It logs the new status, then folds it into the
 * view model's state through StatusReducer. A Connected status launches ConnectedTask every time.
 * InitialConnectionTask runs only on the first Connected status for this view model, tracked by
 * its initialized flag.
 */
package view

import app.chat.status.ConnectedStatus
import app.chat.status.ConnectingStatus
import app.chat.status.ConnectionStatus
import app.chat.status.ErrorState
import app.chat.status.ErrorStatus
import app.config.LogLevel2
import app.config.LogRegistry
import reducers.StatusReducer

internal class SocketStatusCollector2(private val viewModel: HomePageViewModel2) : suspend (ConnectionStatus) -> Unit {
    override suspend fun invoke(socketStatus: ConnectionStatus) {
        val str = "HomePageVM: Socket connection status changed: $socketStatus"
        val logger = LogRegistry.DEFAULT
        // The message is logged only when the configured level orders at or below Info.
        if (logger.settings.level.compareTo(LogLevel2.Info) <= 0) {
            logger.log(LogLevel2.Info, str)
        }
        viewModel.updateState(StatusReducer(socketStatus, 5))
        when (socketStatus) {
            ConnectingStatus -> Unit
            ConnectedStatus -> {
                // The flag is set before the launch, so a later Connected status cannot start the
                // initial task a second time.
                if (!viewModel.initialized) {
                    viewModel.initialized = true
                    viewModel.launchSafely(InitialConnectionTask(viewModel))
                }
                viewModel.launchSafely(ConnectedTask(viewModel))
            }
            ErrorStatus -> Unit
            is ErrorState -> Unit
        }
    }
}
