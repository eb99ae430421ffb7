/*
 * Routes each AppUpdateAction on the view model: some actions call its helpers and others edit
 * state in place. Install sends an InstallApk effect only when state holds a downloaded APK path;
 * otherwise it just logs a warning.
 */
package view.appUpdate

import app.startup2.InstallStatus
import co.touchlab.kermit.Logger

internal suspend fun AppUpdatePageViewModel.handleAction(action: AppUpdateAction) {
    when (action) {
        AppUpdateAction.NavigateBack -> navigateBack()
        AppUpdateAction.CheckForUpdate -> checkForUpdate()
        AppUpdateAction.DismissError -> updateState { it.copy(errorMessage = null) }
        AppUpdateAction.StartDownload -> startDownload()
        AppUpdateAction.CancelDownload -> {
            // The job is cancelled and cleared before state resets, so a later StartDownload
            // begins from Idle with zero progress.
            downloadJob?.cancel()
            downloadJob = null
            updateState { it.copy(downloadState = InstallStatus.Idle, downloadProgress = 0, downloadError = null) }
        }
        AppUpdateAction.RetryDownload -> startDownload()
        AppUpdateAction.Install -> {
            val path = currentState.downloadedApkPath
            if (path != null) {
                sendEffect(InstallApk(path))
            } else {
                Logger.w { "AppUpdatePageVM: install requested but no APK path in state" }
            }
        }
    }
}
