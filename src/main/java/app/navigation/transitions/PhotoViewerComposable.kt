/*
 * Renders the full-screen photo gallery for a chat message. It reads the destination arguments,
 * finds which chat screen sits below it on the back stack, and borrows that screen's view model.
 * The direct-chat or group-chat entry found, the one nearer the top when both are, supplies the
 * messages, user ids and paging flags. buildMediaViewerState turns those messages and
 * the arguments into an item list and a start index. MediaGalleryContent then draws them, with
 * callbacks for loading older messages, switching screens and opening an external player.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import app.base.NavigationAction
import app.chat.ChatPageViewModel
import app.chat.UiAction
import app.core.FileUtils
import app.groupchat.GroupChatViewModel
import androidx.navigation.NavHostController as BackStackEntryResolver
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import resources.Res
import resources.you
import org.jetbrains.compose.resources.stringResource
import app.navigation.UseEffect
import app.util.isGroupedMessage
import dataModel.Message
import view.AppEvent
import navigation.destinations.ChatGraphDestinations
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import view.component.messageViews.GalleryMode
import view.component.messageViews.MediaGalleryContent
import view.component.messageViews.buildMediaViewerState

/**
 * [navGraph] is the chat navigator (`NavGraphBuilderLambda`), held as the function it is, as
 * VideoPlayerComposable holds it.
 */
internal class PhotoViewerComposable(
    private val navigation: NavigationAction,
    private val navGraph: (Any) -> Any,
    private val resolver: BackStackEntryResolver
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
        // The cast throws if the entry carries another destination's arguments, so this composable
        // must only be registered for PhotoViewerDestination.
        val args = backStackEntry.toRoute<ChatGraphDestinations.PhotoViewerDestination>()
        val fileUtils = koinInject<FileUtils>()
        // The viewer is opened from either a direct chat or a group chat; a missing entry resolves to null.
        val chatNavEntry = remember(backStackEntry) {
            // Any exception from the lookup becomes null. Keying on backStackEntry means the
            // lookup reruns only when this screen's entry changes.
            runCatching {
                resolver.getBackStackEntry<ChatGraphDestinations.ChatDestination>()
            }.getOrNull()
        }
        val groupChatNavEntry = remember(backStackEntry) {
            runCatching {
                resolver.getBackStackEntry<ChatGraphDestinations.GroupChatDestination>()
            }.getOrNull()
        }
        // When both entries exist, the one nearer the top of the stack wins; when neither exists, nothing is drawn.
        if (chatNavEntry != null && (groupChatNavEntry == null ||
                resolver.currentBackStack.value.let { it.indexOf(chatNavEntry) > it.indexOf(groupChatNavEntry) })) {
            // Using the chat entry as the owner returns the chat screen's own instance, so the
            // viewer sees the same messages and paging state.
            val chatVm = koinViewModel<ChatPageViewModel>(viewModelStoreOwner = chatNavEntry)
            chatVm.events.UseEffect()
            // Reading state.value below subscribes this composition, so new messages or paging
            // flags redraw the gallery.
            val state = chatVm.uiState.collectAsState()
            // This is null when the id is not among the loaded messages; find returns the first
            // match.
            val msg = state.value.messages.find { it.id == args.messageId }
            // otherSideUserId and chatTitle are keys even though only the State holder reaches the
            // builder, so a change in either also rebuilds the viewer state.
            val viewerState = remember(
                state.value.messages,
                args.messageId,
                args.attachmentId,
                args.imagePath,
                args.senderName,
                args.messageTime,
                state.value.otherSideUserId,
                state.value.chatTitle
            ) {
                buildMediaViewerState(
                    state.value.messages,
                    args.messageId,
                    args.attachmentId,
                    args.imagePath,
                    args.senderName,
                    args.messageTime,
                    // Messages from the other participant are labelled with the chat title, or
                    // Unknown without one; every other sender is You.
                    { message: Message ->
                        if (message.senderId == state.value.otherSideUserId) state.value.chatTitle ?: "Unknown" else "You"
                    }
                )
            }
            // first is the gallery's item list and second is its starting position within that
            // list.
            val viewerMsgs = viewerState.first
            val initialIndex = viewerState.second
            MediaViewerAlreadySavedConfirmHost(chatVm)
            // For example, startInAlbumStack true opens as AlbumStack and false opens as Gallery.
            val galleryMode = if (args.startInAlbumStack) GalleryMode.AlbumStack else GalleryMode.Gallery
            // Only grouped messages are handed to the gallery as the album source.
            val albumMsg = if (msg != null && isGroupedMessage(msg)) msg else null
            // Remembered per view model so the gallery receives the same callback instance across
            // recompositions.
            val loadOlderMessages = remember(chatVm) { { chatVm.loadOlderMessages() } }
            // Keyed on the State holder rather than its value, so the callback is rebuilt only
            // when one of these objects is replaced.
            // The user id is read from the state when an action is dispatched.
            val onMediaContextScreenSwitchRequest = remember(state, fileUtils, chatVm, navigation, navGraph) {
                { action: UiAction ->
                    dispatchChatViewerAction(
                        action,
                        state.value.myUserId,
                        fileUtils,
                        { if (it is AppEvent) chatVm.onEvent(it) },
                        { navigation() },
                        { navGraph(it) },
                    )
                }
            }
            // Built from the same navGraph and args as the group branch, differing only in the
            // trailing number.
            val onOpenExternalPlayer = remember(navGraph, args) { VideoPlayerLauncher(navGraph, args, 0) }
            MediaGalleryContent(
                viewerMsgs,
                initialIndex,
                galleryMode,
                albumMsg,
                state.value.myUserId,
                args.imagePath,
                args.messageId,
                args.attachmentId,
                args.wholeAlbumActions,
                state.value.hasMoreOlderMessages,
                state.value.isLoadingOlderMessages,
                loadOlderMessages,
                onMediaContextScreenSwitchRequest,
                onOpenExternalPlayer,
                navigation
            )
        } else if (groupChatNavEntry != null) {
            // The group entry is the owner here, so the group screen's view model and loaded
            // messages are reused.
            val groupVm = koinViewModel<GroupChatViewModel>(viewModelStoreOwner = groupChatNavEntry)
            groupVm.events.UseEffect()
            val state = groupVm.uiState.collectAsState()
            val msg = state.value.messages.find { it.id == args.messageId }
            // Resolved during composition and handed to the label builder; it is not a key of the
            // remember below, so only the listed keys trigger a rebuild.
            val myLabel = stringResource(Res.string.you)
            // myUserId is a key here where the direct-chat branch uses otherSideUserId.
            val viewerState = remember(
                state.value.messages,
                args.messageId,
                args.attachmentId,
                args.imagePath,
                args.senderName,
                args.messageTime,
                state.value.myUserId,
                state.value.chatTitle
            ) {
                buildMediaViewerState(
                    state.value.messages,
                    args.messageId,
                    args.attachmentId,
                    args.imagePath,
                    args.senderName,
                    args.messageTime,
                    // The user's own messages carry myLabel, the others their sender's name.
                    { message: Message ->
                        if (message.senderId == null || message.senderId == state.value.myUserId) myLabel
                        else message.displayName.orEmpty()
                    }
                )
            }
            val viewerMsgs = viewerState.first
            val initialIndex = viewerState.second
            MediaViewerAlreadySavedConfirmHost(groupVm)
            val galleryMode = if (args.startInAlbumStack) GalleryMode.AlbumStack else GalleryMode.Gallery
            val albumMsg = if (msg != null && isGroupedMessage(msg)) msg else null
            // The group view model reads the whole chat at once (loadMessages), so there is no
            // older page to ask for.
            val loadOlderMessages = remember(groupVm) { {} }
            val onMediaContextScreenSwitchRequest = remember(state, fileUtils, groupVm, navigation, navGraph) {
                { action: UiAction ->
                    dispatchChatViewerAction(
                        action,
                        state.value.myUserId,
                        fileUtils,
                        { toNavAction(it)?.let(groupVm::sendEvent) },
                        { navigation() },
                        { navGraph(it) },
                    )
                }
            }
            val onOpenExternalPlayer = remember(navGraph, args) { VideoPlayerLauncher(navGraph, args, 1) }
            MediaGalleryContent(
                viewerMsgs,
                initialIndex,
                galleryMode,
                albumMsg,
                state.value.myUserId,
                args.imagePath,
                args.messageId,
                args.attachmentId,
                args.wholeAlbumActions,
                state.value.hasMoreOlderMessages,
                state.value.isLoadingOlderMessages,
                loadOlderMessages,
                onMediaContextScreenSwitchRequest,
                onOpenExternalPlayer,
                navigation
            )
        }
    }
}
