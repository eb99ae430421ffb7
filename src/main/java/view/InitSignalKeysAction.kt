/*
 * Makes sure Signal keys exist and then refreshes them. When the signal manager is not
 * initialized, it builds client device info, uploads new keys and logs the outcome. The refresh
 * step runs on every call.
 */
package view

import app.core.AppUtils
import entity.ResultState

internal class InitSignalKeysAction(private val viewModel: HomePageViewModel) {
    suspend operator fun invoke() {
        if (!viewModel.signalManager.isInitialized()) {
            app.config.LogRegistry.DEFAULT.i("HomePageVM: Signal keys not initialized, initializing now...")
            val info = AppUtils.buildClientDeviceInfo(viewModel.clientInfoSource)
            val uploadState = viewModel.uploadSignalKeysUseCase(info)
            // Results other than Success or Error, if any exist, produce no log line.
            if (uploadState is ResultState.Success) {
                app.config.LogRegistry.DEFAULT.i("HomePageVM: Signal keys initialized and uploaded successfully")
            } else if (uploadState is ResultState.Error) {
                app.config.LogRegistry.DEFAULT.e("HomePageVM: Failed to initialize Signal keys: ${uploadState.error.errorDetailsOrMessage}")
            }
        }

        // This step runs even after a failed upload; an Error result is logged and not rethrown.
        val refreshState = viewModel.refreshSignalKeysUseCase()
        if (refreshState is ResultState.Error) {
            app.config.LogRegistry.DEFAULT.e(
                "HomePageVM: Refresh Signal keys failed: ${refreshState.error.errorDetailsOrMessage}"
            )
        }
    }
}
