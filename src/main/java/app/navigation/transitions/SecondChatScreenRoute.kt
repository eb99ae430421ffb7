/*
 * Composes the group chat destination. invoke obtains a GroupChatViewModel through Koin from the
 * current ViewModelStoreOwner, then builds six callbacks, each cached in the composition and
 * rebuilt only when the value it was made from changes. The view model's callback goes with the
 * back stack entry to the pending-location consumer; the others, built with variant 1, go with the
 * view model and sharedTransitionState to GroupChatPage.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.base.NavigationAction
import app.groupchat.GroupChatEvent
import app.groupchat.GroupChatPage
import app.groupchat.GroupChatViewModel
import org.koin.compose.viewmodel.koinViewModel

/**
 * [navigationHandler] is the chat navigator (`NavGraphBuilderLambda` case 1), held as the function
 * it is, as [ChatScreenRoute] holds it.
 */
class SecondChatScreenRoute(
    private val sharedTransitionState: NavigationAction,
    private val navigationHandler: (Any) -> Any,
    private val navController: NavHostController
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(animatedScope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
        // The view model is looked up or created in the current owner's viewModelStore; Koin hands
        // it the entry's SavedStateHandle, from which it reads the GroupChatDestination.
        val vm = koinViewModel<GroupChatViewModel>()

        // The view model's callback goes with the back stack entry to the pending-location
        // consumer: a location the picker left in this entry's saved state is sent into this group.
        val onLocation = remember(vm) { { lat: Double, lng: Double -> vm.sendEvent(GroupChatEvent.SendLocation(lat, lng)) } }
        ConsumePendingLocation(
            backStackEntry,
            onLocation,
            backStackEntry.savedStateHandle
                .getStateFlow<String?>("KEY_PENDING_CHAT_LOCATION", null)
                .collectAsState(),
        )

        // Every navigation callback is keyed on navigationHandler, so a new handler rebuilds each
        // of them one after another; all are built with variant 1.
        val onSendLocationClick = remember(navigationHandler) { PermissionType(navigationHandler, 1) }
        val onLocationClick = remember(navigationHandler) { CallDetailEvent(navigationHandler, 1) }
        val onVideoClick = remember(navigationHandler) { Action(navigationHandler, 1) }
        val onPhotoClick = remember(navigationHandler) { PhotoViewerNavAction(navigationHandler, 1) }
        // The controller is compared by identity, so only a different object rebuilds the
        // DocumentViewerNavAction with variant 1.
        val onDocumentClick = remember(navController) { DocumentViewerNavAction(navController, 1) }

        // The page's effects carry other arguments than the viewer routes: the video and photo
        // times are the effect's timestamps, the photo is the one at the start index of this group
        // (isGroup true, not locked), and a document without a MIME type gets an empty kind.
        GroupChatPage(
            vm,
            onSendLocationClick,
            onLocationClick,
            { url, senderName, _, _, timestamp, _ ->
                onVideoClick(url, senderName.orEmpty(), timestamp.toString(), "", null, false)
            },
            { urls, startIndex, senderName, _, messageId, timestamp, _ ->
                urls.getOrNull(startIndex)?.let { path ->
                    onPhotoClick(path, senderName.orEmpty(), timestamp.toString(), messageId.orEmpty(), vm.chatId, true, false)
                }
            },
            { url, fileName, mimeType -> onDocumentClick(url, fileName, mimeType.orEmpty()) },
            sharedTransitionState,
        )
    }
}
