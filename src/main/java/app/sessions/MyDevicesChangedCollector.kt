package app.sessions

import app.messaging.MultiFlowCollector

/**
 * collect suspends until the flow completes or the calling coroutine is cancelled.
 */
suspend fun MyDevicesChangedCollector(viewModel: SessionsViewModel) {
    viewModel.socketRepository
        .observeMyDevicesChanged()
        .collect(MultiFlowCollector(viewModel, 3))
}
