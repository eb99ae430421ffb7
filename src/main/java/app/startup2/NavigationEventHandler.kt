/*
 * Carries out one AppEvent against the view model. Depending on the event, it sends the app to the
 * home screen, starts or relaunches an update download, cancels it, marks sync as loading, or asks
 * again to install an APK that has already been downloaded. Each branch either changes state
 * through updateState or calls AppViewModel's static download and launch helpers. The when has no
 * else branch, so every event type needs its own branch here.
 */
package app.startup2

import android.content.Intent
import app.core.ShareIntentHandler

internal class NavigationEventHandler(
    private val event: AppEvent,
    private val model: AppViewModel
) {
    suspend fun handle() {
        when (event) {
            ActionRequest -> {
                ShareIntentHandler.clearPendingShare()
                // Move the app to the background by opening the home screen
                model.appUtils.context.startActivity(Intent(Intent.ACTION_MAIN).apply {
                    addCategory(Intent.CATEGORY_HOME)
                    // Starting an activity from a context that may not be an Activity needs
                    // FLAG_ACTIVITY_NEW_TASK, or Android throws.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
            }

            is OnUpdateDetected -> {
                // The event object itself is stored as isAppUpdateRequired, so the state keeps its
                // UpdateEntity while the download starts.
                model.updateState { it.copy(isAppUpdateRequired = event) }
                AppViewModel.downloadUpdate(
                    model,
                    event.info
                )
            }

            // ApkDownloader and AppUpdateAction take the same path into launchUpdate.
            ApkDownloader -> {
                AppViewModel.launchUpdate(model)
            }

            AuthenticationHandler -> {
                model.updateState { it.copy(deviceSyncState = LOADING_SYNCING) }
            }

            // This does something only after a download has finished and set downloadedApkPath. It
            // then sets reRequestUpdate and sends a DownloadError effect, the type
            // InstallResultHandler installs from. The cast throws if state is not an AppState.
            BubbleLayoutEngine -> {
                (model.state as AppState).downloadedApkPath?.let { apkPath ->
                    model.updateState { it.copy(reRequestUpdate = true) }
                    model.sendEffect(DownloadError(apkPath))
                }
            }

            CommonLambdaHolder -> {
                // Cancels any running download job before clearing progress, the pending update
                // and the failure message. A null job is skipped.
                model.updateJob?.cancel()
                model.updateState {
                    it.copy(
                        downloadProgress = null,
                        isAppUpdateRequired = null,
                        updateFailedMessage = null
                    )
                }
            }
            AppUpdateAction -> {
                AppViewModel.launchUpdate(model)
            }
        }
    }
}
