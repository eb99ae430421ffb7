/*
 * Renders the chat screen for a navigation destination. It gets ChatPageViewModel from Koin and
 * hands it to chatPage along with four navigation callbacks built around the navigator and the
 * shared NavActions.
 */
package app.chat.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.navigation.NavActions
import app.navigation.NavGraphSetup
import app.chat.ChatPageViewModel
import chat2.chatPage
import org.koin.androidx.compose.koinViewModel

class ChatScreenComposable(
    private val navigator: NavGraphSetup,
    private val navActions: NavActions,
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
        val viewModel = koinViewModel<ChatPageViewModel>()
        // A local copy, so the remember blocks below are keyed on the navigator value this
        // composition sees.
        val navigator = this.navigator
        // Callbacks are kept across recompositions until the navigator changes.
        val onLocationPickerOpen = remember(navigator) { LocationPickerRoute(navigator, 0) }
        val onOpenLocationViewer = remember(navigator) { LocationViewerRoute(navigator, 0) }
        val onOpenVideoPlayer = remember(navigator) { VideoPlayerRoute(navigator, 0) }
        val onOpenImageViewer = remember(navigator) { PhotoViewerRoute(navigator, 0) }
        // chatPage takes these arguments by position, so the callback order must match its
        // parameter order.
        chatPage(
            viewModel,
            onLocationPickerOpen,
            onOpenLocationViewer,
            onOpenVideoPlayer,
            onOpenImageViewer,
            navActions
        )
    }
}
