/*
 * Shows a single video from a chat message. It resolves the direct-chat or group-chat entry
 * beneath it on the back stack and borrows that screen's view model to find the message. Unlike a
 * collected state, the UI state is read once per composition, and nothing is drawn when the
 * message id is not among the loaded messages. A back action built from the resolver is passed to
 * the player page alongside the general navigation.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.base.NavigationAction
import app.chat.ChatPageViewModel
import app.chat.UiAction
import app.core.FileUtils
import app.groupchat.GroupChatViewModel
import androidx.navigation.NavHostController as BackStackEntryResolver
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.navigation.UseEffect
import view.AppEvent
import navigation.destinations.ChatGraphDestinations
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import view.component.messageViews.VideoPlayerPage

/**
 * [navGraph] is the chat navigator (`NavGraphBuilderLambda`), held as the function it is, as
 * ChatScreenRoute holds it.
 */
internal class VideoPlayerComposable(
    private val navigation: NavigationAction,
    private val navGraph: (Any) -> Any,
    private val resolver: BackStackEntryResolver
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
        // The cast throws on a mismatched destination type, so this composable belongs only to
        // VideoPlayerDestination.
        val args = backStackEntry.toRoute<ChatGraphDestinations.VideoPlayerDestination>()
        val fileUtils = koinInject<FileUtils>()
        // The player is opened from either a direct chat or a group chat; a missing entry resolves to null.
        val chatNavEntry = remember(backStackEntry) {
            // Lookup failures become null, and the lookup reruns only when backStackEntry changes.
            runCatching {
                resolver.getBackStackEntry<ChatGraphDestinations.ChatDestination>()
            }.getOrNull()
        }
        val groupChatNavEntry = remember(backStackEntry) {
            runCatching {
                resolver.getBackStackEntry<ChatGraphDestinations.GroupChatDestination>()
            }.getOrNull()
        }
        // Remembered per resolver so both branches hand the page a stable back action.
        val navigateBack = remember(resolver) { NavigationAction(resolver, 1) }
        // When both entries exist, the one nearer the top of the stack wins.
        if (chatNavEntry != null && (groupChatNavEntry == null ||
                resolver.currentBackStack.value.let { it.indexOf(chatNavEntry) > it.indexOf(groupChatNavEntry) })) {
            val chatVm = koinViewModel<ChatPageViewModel>(viewModelStoreOwner = chatNavEntry)
            chatVm.events.UseEffect()
            // Reading .value takes a snapshot without subscribing, so later emissions alone
            // neither recompose this screen nor refresh msg.
            val state = chatVm.uiState.value
            val msg = state.messages.find { it.id == args.messageId }
            // If the id is not among the loaded messages, the screen renders nothing.
            if (msg != null) {
                MediaViewerAlreadySavedConfirmHost(chatVm)
                // Keyed on the state snapshot itself, so the callback is rebuilt whenever a
                // recomposition sees a state object that is not equal to the previous one.
                val onVideoContextScreenSwitchRequest = remember(state, fileUtils, chatVm, navigation, navGraph) {
                    { action: UiAction ->
                        dispatchChatViewerAction(
                            action,
                            state.myUserId,
                            fileUtils,
                            { if (it is AppEvent) chatVm.onEvent(it) },
                            { navigation() },
                            { navGraph(it) },
                        )
                    }
                }
                VideoPlayerPage(
                    args.videoPath,
                    args.senderName,
                    args.messageTime,
                    msg,
                    state.otherSideUserId,
                    args.attachmentId,
                    args.wholeAlbumActions,
                    onVideoContextScreenSwitchRequest,
                    navigation,
                    { navigateBack() }
                )
            }
        } else if (groupChatNavEntry != null) {
            val groupVm = koinViewModel<GroupChatViewModel>(viewModelStoreOwner = groupChatNavEntry)
            groupVm.events.UseEffect()
            // This is the same one-time snapshot read as in the direct-chat branch.
            val state = groupVm.uiState.value
            val msg = state.messages.find { it.id == args.messageId }
            if (msg != null) {
                MediaViewerAlreadySavedConfirmHost(groupVm)
                val onVideoContextScreenSwitchRequest = remember(state, fileUtils, groupVm, navigation, navGraph) {
                    { action: UiAction ->
                        dispatchChatViewerAction(
                            action,
                            state.myUserId,
                            fileUtils,
                            { toNavAction(it)?.let(groupVm::sendEvent) },
                            { navigation() },
                            { navGraph(it) },
                        )
                    }
                }
                // The group branch passes myUserId in the slot where the direct chat passes
                // otherSideUserId.
                VideoPlayerPage(
                    args.videoPath,
                    args.senderName,
                    args.messageTime,
                    msg,
                    state.myUserId,
                    args.attachmentId,
                    args.wholeAlbumActions,
                    onVideoContextScreenSwitchRequest,
                    navigation,
                    { navigateBack() }
                )
            }
        }
    }
}
