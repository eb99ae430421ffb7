package view.appUpdate

import app.base.UiState
import entity.response.UpdateEntity

/**
 * Page snapshot; the details card shows once hasChecked or errorMessage is set.
 */
data class AppUpdateState(
    val isChecking: Boolean,
    val hasChecked: Boolean,
    val update: UpdateEntity?,
    val currentVersion: String,
    val errorMessage: String?,
    val downloadState: CallStatus2,
    val downloadProgress: Int,
    val downloadedApkPath: String?,
    val downloadError: String?,
) : UiState
