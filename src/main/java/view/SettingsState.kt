/*
 * Holds the settings screen's immutable UI state; the defaults describe a first load, with loading
 * on, no profile, and both dialog flags off.
 */
package view

import app.base.UiState
import entity.response.ProfileEntity

data class SettingsState(
    val isLoading: Boolean = true,
    val mobileNumber: String = "",
    val profile: ProfileEntity.Profile? = null,
    val userId: String? = null,
    val isRefreshing: Boolean = false,
    val avatarRefreshTimestamp: Long = 0L,
    val appVersion: String = "",
    val showLogoutDialog: Boolean = false,
    val isLoggingOut: Boolean = false,
    val showClearCacheDialog: Boolean = false,
    val showResetStateDialog: Boolean = false
) : UiState
