/*
 * Wires the logout and sync callbacks: the logout handler first gets a LongValueRenderer. Then one
 * SyncStateCallback is built and installed in two places.
 */
package app.startup2

import app.socket.ChatSocketDataSourceImpl
import app.messaging.SyncStateCallback

internal class HandlerRegistrar(
    private val viewModel: AppViewModel
) {
    suspend fun register() {
        viewModel.logoutHandler.handleEvent(LongValueRenderer(viewModel))
        val dataSource = viewModel.chatSocketDataSource as ChatSocketDataSourceImpl
        SyncStateCallback(
            dataSource,
            viewModel.logoutHandler
        ).let {
            dataSource.eventHandler = it
            // Nothing is set here when chatDataSource or its deviceSyncHandler is null, and then
            // only the socket's eventHandler receives the callback.
            dataSource.chatDataSource?.deviceSyncHandler?.callback = it
        }
    }
}
