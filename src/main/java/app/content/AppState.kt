/*
 * Immutable UI state holding theme, font scale, language, update info, APK download progress and
 * outcome, and whether bootstrap sync is shown.
 */
package app.content

import app.base.UiState
import app.core.AppUtils.ThemeMode as AppTheme
import app.startup2.InstallStatus as DownloadState
import entity.response.UpdateEntity

data class AppState(
    val appTheme: AppTheme,
    val fontScale: Float?,
    val language: String?,
    val showUpdateDialog: Boolean,
    val updateInfo: UpdateEntity?,
    val downloadProgress: Int,
    val downloadState: DownloadState,
    val downloadError: String?,
    val downloadedApkPath: String?,
    val showDeviceBootstrapSync: Boolean,
) : UiState
