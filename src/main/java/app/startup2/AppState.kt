/*
 * Holds the app-level UI state: theme and display settings, the update dialog, APK download
 * progress, and device bootstrap sync visibility.
 */
package app.startup2

import entity.response.UpdateEntity
import app.base.UiState
import theme.AppTheme

data class AppState(
    val appTheme: AppTheme,
    val fontScale: Float?,
    val language: String?,
    val showUpdateDialog: Boolean,
    val updateInfo: UpdateEntity?,
    val downloadProgress: Int,
    val downloadState: InstallStatus,
    val downloadError: String?,
    val downloadedApkPath: String?,
    val showDeviceBootstrapSync: Boolean
) : UiState
