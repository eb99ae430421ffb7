/*
 * Receives values from settings, sync and download flows and folds each into AppState through
 * viewModel.updateState with copy. The kind is fixed when the collector is built and decides how
 * the untyped value is cast and which fields change. A collector must therefore be attached to the
 * flow that matches its kind.
 */
package app.content

import app.apkdownload.DownloadState as DownloadEvent
import app.core.AppUtils
import dataModel.DeviceBootstrapSyncState
import kotlinx.coroutines.flow.FlowCollector

// kind: 0 bootstrap sync state, 1 font scale, 2 language, 3 theme, 4 download events, otherwise notification token
internal class SettingsCollector(
    private val viewModel: AppViewModel,
    private val kind: Int
) : FlowCollector<Any?> {
    /**
     * The casts are not checked against kind, so a value of the wrong type throws
     * ClassCastException inside the collecting coroutine.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> viewModel.updateState { copy(showDeviceBootstrapSync = (value as DeviceBootstrapSyncState).isInProgress) }
            // A string that does not parse falls back to 1f, e.g. "1.25" gives 1.25f but "large"
            // gives 1f.
            1 -> viewModel.updateState { copy(fontScale = (value as String).toFloatOrNull() ?: 1f) }
            2 -> { viewModel.updateState { copy(language = value as String) } }
            3 -> viewModel.updateState { copy(appTheme = AppUtils.parseThemeMode(value as String)) }
            4 -> onDownloadEvent(value as DownloadEvent)
            else -> viewModel.notificationUseCase.setToken(value as String)
        }
    }

    /** Each event becomes UpdateStateReducer's transform of the state, as AppViewModel's own download applies it. */
    suspend fun onDownloadEvent(event: DownloadEvent) {
        viewModel.updateState { UpdateStateReducer.downloadStateReducer(event)(this) }
    }
}
