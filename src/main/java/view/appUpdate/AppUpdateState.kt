/*
 * Immutable snapshot of the update screen: the version check (in progress, done, found update,
 * error) and the APK download (status, progress, saved path, error).
 */
package view.appUpdate

import app.startup2.InstallStatus
import app.base.UiState
import entity.response.UpdateEntity

data class AppUpdateState(
    val isChecking: Boolean,
    val hasChecked: Boolean,
    val update: UpdateEntity?,
    val currentVersion: String,
    val errorMessage: String?,
    val downloadState: InstallStatus,
    val downloadProgress: Int,
    val downloadedApkPath: String?,
    val downloadError: String?,
) : UiState
