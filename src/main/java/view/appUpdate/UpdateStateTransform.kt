/*
 * Builds functions that take an AppUpdateState and return a copy carrying a fetched UpdateEntity
 * and an APK path.
 */
package view.appUpdate

import app.startup2.InstallStatus
import entity.response.UpdateEntity

private class UpdateStateTransform(
    private val update: UpdateEntity,
    private val apkPath: String?,
) : (AppUpdateState) -> AppUpdateState {
    /**
     * A non-null path gives ReadyToInstall at progress 100, and null gives Idle at 0. Either way,
     * checking ends and all three error fields are cleared.
     */
    override fun invoke(s: AppUpdateState): AppUpdateState =
        s.copy(
            isChecking = false,
            update = update,
            errorMessage = null,
            status = if (apkPath != null) InstallStatus.ReadyToInstall else InstallStatus.Idle,
            progress = if (apkPath != null) 100 else 0,
            downloadedApkPath = apkPath,
            downloadError = null,
            installError = null,
        )
}

// Marks the downloaded APK as ready to install
private class DownloadedStateTransform(
    private val update: UpdateEntity,
    private val apkPath: String,
) : (AppUpdateState) -> AppUpdateState {
    /**
     * Unlike UpdateStateTransform, this leaves isChecking, downloadError and installError as they
     * were.
     */
    override fun invoke(s: AppUpdateState): AppUpdateState =
        s.copy(
            update = update,
            errorMessage = null,
            status = InstallStatus.ReadyToInstall,
            progress = 100,
            downloadedApkPath = apkPath,
        )
}
