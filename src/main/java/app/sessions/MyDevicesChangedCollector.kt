/*
 * Every my-devices-changed event schedules a refresh; the event value is ignored.
 */
package app.sessions

suspend fun MyDevicesChangedCollector(viewModel: SessionsViewModel) {
    viewModel.socketRepository
        .observeMyDevicesChanged()
        .collect { viewModel.scheduleRefresh() }
}
