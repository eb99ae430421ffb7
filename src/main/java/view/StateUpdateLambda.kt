/*
 * Bundles many one-line state transforms behind a single (Any) -> Any type, selected by kind. Most
 * branches cast the input to one screen state and return a copy with a few fields set. A few
 * branches return a number, an animation spec or Unit instead. The caller must pass the type its
 * kind expects, or the cast throws ClassCastException.
 */
package view

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import app.call.CallState
import view.appUpdate.AppUpdateState
import utils.mediaDownload.DownloadState
import view.archivedChats.ArchivedChatsState

class StateUpdateLambda(private val kind: Int) : (Any) -> Any {
    override fun invoke(it: Any): Any {
        return when (kind) {
            0 -> (it as HomeState).copy(selectedChatIds = emptySet(), selectedCount = 0)
            1 -> (it as HomeState).copy(pendingDeleteChatIds = emptySet())
            // Stamping the current wall-clock time gives the field a new value on each call, so
            // the copy differs from the old state even when nothing else changed.
            2 -> (it as HomeState).copy(refreshTimestamp = System.currentTimeMillis())
            3 -> {
                val current = it as HomeState
                // Outside selection mode, the same instance is returned unchanged.
                if (current.isSelectionMode) current.copy(selectedChatIds = emptySet(), selectedCount = 0) else current
            }
            4 -> (it as HomeState).copy(searchText = "", isSearchActive = false)
            5 -> { val mobileNumber = it as String; Unit }
            6 -> (it as LoginState).copy(confirmButtonIsLoading = true)
            7 -> (it as LoginState).copy(confirmButtonIsLoading = false)
            8 -> (it as LoginState).copy(confirmButtonIsLoading = false)
            9 -> (it as SettingsState).copy(isRefreshing = true)
            10 -> (it as SettingsState).copy(isRefreshing = false)
            11 -> (it as SettingsState).copy(isRefreshing = false, isLoggingOut = true)
            12 -> (it as SettingsState).copy(isLoggingOut = false)
            13 -> (it as SettingsState).copy(isLoading = true)
            14 -> (it as SettingsState).copy(isLoading = false)
            15 -> (it as SettingsState).copy(avatarRefreshTimestamp = System.currentTimeMillis())
            // Builds a fresh ContactsState from positional arguments and keeps only the current
            // searchText, so the argument order must match the constructor.
            16 -> { val current = it as ContactsState; ContactsState(emptyList(), false, current.searchText, "https://picsum.photos/seed/200/200") }
            17 -> (it as AppUpdateState).copy(downloadState = DownloadState.Failed, errorMessage = "No download URL")
            // Starting a download resets progress, file and error, so nothing from an earlier
            // attempt shows.
            18 -> (it as AppUpdateState).copy(downloadState = DownloadState.Downloading, progress = 0, downloadedFile = null, errorMessage = null)
            19 -> (it as AppUpdateState).copy(downloadState = DownloadState.Idle, progress = 0, downloadedFile = null, errorMessage = null)
            20 -> (it as AppUpdateState).copy(isChecking = true, updateInfo = null)
            21 -> (it as AppUpdateState).copy(downloadState = DownloadState.Verifying)
            // Integer division truncates toward zero: 300 gives -100, and 10 gives -3.
            22 -> -(it as Int) / 3
            23 -> -(it as Int) / 3
            // On enter, content fades in over 220 ms while sliding down from a third of its height
            // above (a 300 px item starts at -100). On exit, it fades out over 180 ms while
            // sliding up by a third. SizeTransform(false) leaves the size change unclipped.
            24 -> with(it as AnimatedContentTransitionScope<*>) {
                (fadeIn(tween(220)).plus(slideInVertically(tween(220)) { s -> -s / 3 }) togetherWith
                    fadeOut(tween(180)).plus(slideOutVertically(tween(180)) { s -> -s / 3 })) using
                    SizeTransform(false)
            }
            25 -> (it as ArchivedChatsState).copy(selectedChatIds = emptySet())
            26 -> (it as ArchivedChatsState).copy(selectedChatIds = emptySet())
            27 -> (it as ArchivedChatsState).copy(selectedChatIds = emptySet())
            28 -> Unit
            else -> (it as CallState).copy(error = "No call ID available")
        }
    }
}
