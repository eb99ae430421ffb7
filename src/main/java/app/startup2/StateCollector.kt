/*
 * One FlowCollector is shared by the startup observers, and its kind number picks how each emitted
 * value is written into view model state. Kinds 0 to 3 serve the sync-state and preference flows,
 * and kind 4 serves the update download flow. Any other kind treats values as notification tokens.
 * Each value is cast to the type its kind expects without checking, so a wrong pairing throws
 * ClassCastException on the first emission.
 */
package app.startup2

import app.update.DownloadEvent
import app.update.DownloadIdle
import app.update.DownloadProgress
import app.update.Failed
import app.update.Ready
import dataModel.DeviceBootstrapSyncState
import kotlinx.coroutines.flow.FlowCollector

// kind selects which source this collector was created for
class StateCollector(private val viewModel: AppViewModel, private val kind: Int) :
    FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> {
                val state = value as DeviceBootstrapSyncState
                viewModel.updateState { it.copy(deviceSyncState = state) }
            }

            1 -> {
                val v = value as String
                // A value that does not parse falls back to 1f, for example "large" gives 1f and
                // "1.25" gives 1.25f.
                viewModel.updateState {
                    it.copy(
                        personalizeSettings = it.personalizeSettings.copy(
                            fontSize = v.toFloatOrNull() ?: 1f
                        )
                    )
                }
            }

            2 -> {
                val v = value as String
                viewModel.updateState {
                    it.copy(
                        personalizeSettings = it.personalizeSettings.copy(
                            language = v
                        )
                    )
                }
            }

            3 -> {
                val v = value as String
                // enumValueOf matches names exactly and throws IllegalArgumentException for a
                // stored string that names no constant of the theme enum.
                viewModel.updateState {
                    it.copy(
                        personalizeSettings = it.personalizeSettings.copy(
                            theme = enumValueOf(v)
                        )
                    )
                }
            }

            4 -> {
                handleState(value as DownloadEvent)
            }

            else -> {
                // Kind 5, used by EventListener2, and every other unlisted kind end up here.
                viewModel.notificationUseCase.setToken(value as String)
            }
        }
    }

    private suspend fun handleState(event: DownloadEvent){
        when (event) {
            DownloadIdle -> {
                // Idle clears both the progress and the re-request flag.
                viewModel.updateState { it.copy(reRequestUpdate = false, downloadProgress = null) }
            }

            is DownloadProgress -> {
                viewModel.updateState { it.copy(downloadProgress = event) }
            }

            is Failed -> {
                // A failure keeps the last progress value and changes only the message.
                viewModel.updateState {
                    it.copy(
                        updateFailedMessage = event.message
                    )
                }
            }

            is Ready -> {
                // Ready records complete progress (1f) and stores the APK path.
                // NavigationEventHandler's BubbleLayoutEngine branch later reads that path to
                // retry the install.
                viewModel.updateState {
                    it.copy(
                        downloadProgress = DownloadProgress(
                            1f,
                            0L,
                            null
                        ), downloadedApkPath = event.apkAbsolutePath
                    )
                }
                // This DownloadError effect carries the finished path to InstallResultHandler,
                // which starts the install.
                viewModel.sendEffect(DownloadError(event.apkAbsolutePath))
            }
        }
    }
}
