/*
 * Shows the video player page for a message from either a direct chat or a group chat, depending
 * on which destination is on the back stack. Invoke reads the typed route arguments and looks up
 * both chat entries, preferring the direct chat. The view model scoped to the chosen entry
 * supplies the message and a user id, and an event handler built from it is passed to the page
 * along with two NavActions instances. If neither entry exists, or the message id is not in the
 * current list, nothing is drawn.
 */
package app.chat.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.groupchat.GroupChatViewModel
import app.core.FileUtils
import app.navigation.NavActions
import app.navigation.NavGraphSetup
import app.routes.BackStackArgs
import app.imageloader.CommonUtils
import app.chat.ChatPageViewModel
import androidx.navigation.NavHostController
import navigation.destinations.ChatGraphDestinations
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import view.component.messageViews.videoPlayerPage

/**
 * The dispatcher is used only to build the event handler passed to the page.
 */
class VideoPlayerScreen(
    val dispatcher: NavGraphSetup,
    val actions: NavActions,
    val navigator: NavHostController
) : @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        scope: AnimatedVisibilityScope,
        backStackEntry: NavBackStackEntry
    ) {
        val args = BackStackArgs.get(backStackEntry, ChatGraphDestinations.VideoPlayerDestination::class) as ChatGraphDestinations.VideoPlayerDestination
        val fileUtils = koinInject<FileUtils>()

        // The video may be opened from a direct chat or from a group chat; a missing entry yields null.
        val chatBackEntry = remember(backStackEntry) {
            runCatching { navigator.getBackStackEntry<ChatGraphDestinations.ChatDestination>() }.getOrNull()
        }
        // Both lookups are keyed on backStackEntry, so they run again only when this destination's
        // entry changes.
        val groupBackEntry = remember(backStackEntry) {
            runCatching { navigator.getBackStackEntry<ChatGraphDestinations.GroupChatDestination>() }.getOrNull()
        }

        // A second NavActions on the same controller, built with case 3 and kept per navigator, is
        // passed to the page next to the injected actions.
        val safeActions = remember(navigator) { NavActions(navigator, 3) }

        // The direct chat takes precedence: when both entries exist, the group chat is ignored.
        if (chatBackEntry != null) {
            val chatViewModel = koinViewModel<ChatPageViewModel>(viewModelStoreOwner = chatBackEntry)
            CommonUtils.UseEffect(chatViewModel.events)
            val chatState = chatViewModel.uiState.value
            // A message that is missing from the loaded list, for example one removed or not yet
            // loaded, gives null, and the page is skipped for that composition.
            val message = chatState.messages.firstOrNull { it.id == args.messageId }
            if (message != null) {
                // The handler is keyed on chatState, among other values, so a new state rebuilds
                // it and the handler never works on a stale snapshot.
                videoPlayerPage(
                    args.videoPath,
                    args.senderName,
                    args.messageTime,
                    message,
                    chatState.otherSideUserId,
                    args.attachmentId,
                    args.wholeAlbumActions,
                    remember(chatViewModel, chatState, fileUtils, actions, dispatcher) { ChatEventHandler(chatViewModel, chatState, fileUtils, actions, dispatcher, 1) },
                    actions,
                    safeActions
                )
            }
        } else if (groupBackEntry != null) {
            val groupViewModel = koinViewModel<GroupChatViewModel>(viewModelStoreOwner = groupBackEntry)
            CommonUtils.UseEffect(groupViewModel.events)
            val groupState = groupViewModel.uiState.value
            val message = groupState.messages.firstOrNull { it.id == args.messageId }
            if (message != null) {
                // Mirrors the direct-chat branch, but passes the group's myUserId where that
                // branch passes otherSideUserId, and builds ChatEventHandler2 from the group view
                // model.
                videoPlayerPage(args.videoPath, args.senderName, args.messageTime, message, groupState.myUserId, args.attachmentId, args.wholeAlbumActions, remember(groupViewModel, groupState, fileUtils, actions, dispatcher) { ChatEventHandler2(groupViewModel, groupState, fileUtils, actions, dispatcher, 1) }, actions, safeActions)
            }
        }
    }
}
