/*
 * Puts many one-line reducers and navigation helpers behind one function type. kind picks the
 * branch, and obj must be the type that branch casts to, or a ClassCastException is thrown. State
 * branches return copies with one field changed, while navigation-option branches change the
 * builder in place and return Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.notification

import app.base.noEnterTransition
import app.base.slideOutToRight
import app.call.viewmodel.OngoingCallBarState as NavigationState
import app.callback.PersonalizeState
import app.content.AppState
import app.startup2.InstallStatus as DownloadState
import org.jetbrains.compose.resources.ResourceItem as ResourceFileEntry
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptionsBuilder
import view.component.ConfirmDialogState

/** Small callbacks shared by several screens, selected by [kind]. */
class SettingsCallbacks(private val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? {
        return when (kind) {
            // Kinds 0 and 1 both end a notification load by clearing isLoading.
            // FetchNotificationSettings uses 0 for an empty success and 1 for an error.
            0 -> (obj as NotificationState).copy(isLoading = false)
            1 -> (obj as NotificationState).copy(isLoading = false)
            2 -> {
                // Returns capture group 1 followed by =[redacted]. For example, if the group is
                // token, the result is token=[redacted]. The regex must define at least one group.
                val match = obj as MatchResult
                match.groupValues[1] + "=[redacted]"
            }
            3 -> Unit
            4 -> {
                val navigationState = obj as NavigationState
                // Builds a fresh state that keeps only isMuted; every other field takes
                // its constructor default.
                NavigationState(isMuted = navigationState.isMuted)
            }
            5 -> (obj as NavigationState).copy(showSwitchToVideoDialog = true)
            6 -> (obj as NavigationState).copy(showSwitchToVideoDialog = false)
            7 -> (obj as NavigationState).copy(showSwitchToVideoDialog = false)
            8 -> NavigationState()
            9 -> {
                val scope = obj as AnimatedContentTransitionScope<NavBackStackEntry>
                // When animations are disabled, returns None so the destination appears at once;
                // otherwise it uses the shared screen transition.
                if (ConfirmDialogState.isActive()) EnterTransition.None
                else scope.noEnterTransition()
            }
            10 -> {
                val scope = obj as AnimatedContentTransitionScope<NavBackStackEntry>
                if (ConfirmDialogState.isActive()) ExitTransition.None
                else scope.slideOutToRight()
            }
            11 -> (obj as ResourceFileEntry).path
            12 -> {
                val navigateOptions = obj as NavOptionsBuilder
                // Kinds 12 to 16 all set launchSingleTop, so navigating to the destination already
                // on top of the back stack reuses it instead of stacking a copy.
                navigateOptions.launchSingleTop = true
                Unit
            }
            // A crossfade in which the new content fades in while the old fades out, both over 180
            // ms.
            13 -> fadeIn(animationSpec = tween(durationMillis = 180)) togetherWith
                    fadeOut(animationSpec = tween(durationMillis = 180))
            14 -> {
                val navigateOptions2 = obj as NavOptionsBuilder
                navigateOptions2.launchSingleTop = true
                Unit
            }
            15 -> {
                val navigateOptions3 = obj as NavOptionsBuilder
                navigateOptions3.launchSingleTop = true
                Unit
            }
            16 -> {
                val navigateOptions4 = obj as NavOptionsBuilder
                navigateOptions4.launchSingleTop = true
                Unit
            }
            17 -> (obj as AppState).copy(downloadProgress = 0, downloadState = DownloadState.Idle)
            18 -> (obj as AppState).copy(showUpdateDialog = false)
            19 -> (obj as AppState).copy(showUpdateDialog = false)
            20 -> (obj as AppState).copy(downloadState = DownloadState.Verifying)
            // Kinds 21 to 28 come in pairs: loading, then the font size, message text size and
            // language sheets; any kind above 28 opens the theme sheet (ValueMapper's 8 to 16).
            21 -> (obj as PersonalizeState).copy(isLoading = true)
            22 -> (obj as PersonalizeState).copy(isLoading = false)
            23 -> (obj as PersonalizeState).copy(showFontSizeBottomSheet = true)
            24 -> (obj as PersonalizeState).copy(showFontSizeBottomSheet = false)
            25 -> (obj as PersonalizeState).copy(showMessageTextSizeBottomSheet = true)
            26 -> (obj as PersonalizeState).copy(showMessageTextSizeBottomSheet = false)
            27 -> (obj as PersonalizeState).copy(showLanguageBottomSheet = true)
            28 -> (obj as PersonalizeState).copy(showLanguageBottomSheet = false)
            else -> (obj as PersonalizeState).copy(showThemeBottomSheet = true)
        }
    }
}
