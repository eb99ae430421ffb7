/*
 * Immutable UI state holding theme, font scale, language, update info, APK download progress and
 * outcome, whether bootstrap sync is shown, and the socket's active chat title and exit flag.
 */
package app.content

import app.base.UiState
import app.core.AppUtils.ThemeMode as AppTheme
import app.startup2.InstallStatus as DownloadState
import entity.response.UpdateEntity

data class AppState(
    val appTheme: AppTheme = AppTheme.SYSTEM,
    val fontScale: Float? = null,
    val language: String? = null,
    val showUpdateDialog: Boolean = false,
    val updateInfo: UpdateEntity? = null,
    val downloadProgress: Int = 0,
    val downloadState: DownloadState = DownloadState.Idle,
    val downloadError: String? = null,
    val downloadedApkPath: String? = null,
    val showDeviceBootstrapSync: Boolean = false,
    val isInstalling: Boolean = false,
    val isLoggedOutHandled: Boolean = false,
    val isExitUnApp: Boolean = false,
    val chatTitle: String? = null,
    val isGroupChat: Boolean = false,
    val groupChatIdLong: Long = 0,
    val notificationShowContent: Boolean = true,
) : UiState
