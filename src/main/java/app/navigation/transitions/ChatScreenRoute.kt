/*
 * Composes the one-to-one chat destination. invoke obtains a ChatPageViewModel through Koin from
 * the current ViewModelStoreOwner, then builds six callbacks, each cached in the composition and
 * rebuilt only when the value it was made from changes. The view model's callback goes with the
 * back stack entry to the pending-location consumer; the others, made from navigationHandler and
 * navController, go with the view model and sharedTransitionState to chatPage.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.base.NavigationAction
import app.chat.ChatPageViewModel
import app.chat.chatPage
import org.koin.compose.viewmodel.koinViewModel

/**
 * [navigationHandler] is the chat navigator (`NavGraphBuilderLambda` case 1), held as the function
 * it is: it takes a chat-graph destination and navigates to it.
 */
class ChatScreenRoute(
    private val sharedTransitionState: NavigationAction,
    private val navigationHandler: (Any) -> Any,
    private val navController: NavHostController
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(animatedScope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
        // The view model is looked up or created in the current owner's viewModelStore, so later
        // recompositions with the same owner get the same instance back.
        val vm = koinViewModel<ChatPageViewModel>()

        // A location the picker left in this entry's saved state is sent into this chat.
        val onLocation = remember(vm) { ViewModelEntryCallback(vm, 6) }
        ConsumePendingLocation(
            backStackEntry,
            onLocation,
            backStackEntry.savedStateHandle
                .getStateFlow<String?>("KEY_PENDING_CHAT_LOCATION", null)
                .collectAsState(),
        )

        // Each navigation callback is keyed on navigationHandler, so a new handler rebuilds every
        // one of them in turn.
        val onSendLocationClick = remember(navigationHandler) { PermissionType(navigationHandler, 0) }
        val onLocationClick = remember(navigationHandler) { CallDetailEvent(navigationHandler, 0) }
        val onVideoClick = remember(navigationHandler) { Action(navigationHandler, 0) }
        val onPhotoClick = remember(navigationHandler) { PhotoViewerNavAction(navigationHandler, 0) }
        // navController is compared by identity, so only a different controller object rebuilds
        // the DocumentViewerNavAction.
        val onDocumentClick = remember(navController) { DocumentViewerNavAction(navController, 0) }

        // The page's callbacks carry fewer arguments than the viewer routes: the ones it lacks are
        // the destinations' defaults (no attachment id, not from an album).
        chatPage(
            vm,
            onSendLocationClick,
            onLocationClick,
            { path, name, time, id -> onVideoClick(path, name, time, id, null, false) },
            { path, name, time, id, attachmentId -> onPhotoClick(path, name, time, id, attachmentId, false, false) },
            { path, name, kind -> onDocumentClick(path, name, kind) },
            sharedTransitionState,
        )
    }
}
