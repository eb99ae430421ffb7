/*
 * Renders the group chat header area, which shows either a selection action bar or the regular
 * title bar with search controls, plus a loading overlay and an event host below. Every click
 * handler is a remembered callback object that pairs onEvent with a numeric code, and some also
 * carry a message or the current state. Keys passed to remember decide when a callback is rebuilt,
 * so a value a callback reads must also appear among its keys, or the callback keeps a stale copy.
 */
package app.groupchat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.chatevents.EventPairCallback
import app.chatevents.EventValueCallback
import app.chatevents.MessageEventCallback
import app.chatui.GroupChatBackHandler
import app.chatui.GroupHeader
import app.chatui.MessageActionState
import app.common.StateEventCallback
import app.components.ChatEventHost
import view.component.GroupChatTopAppBar as GroupChatTopBar
import app.components.LoadingOverlay
import view.component.SelectionTopAppBar as SelectionTopBar
import app.input.InputController
import app.chat.status.MessageType
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun GroupChatScreen(
    onEvent: (GroupChatEvent) -> Unit,
    state: GroupChatState,
    actionState: MessageActionState,
    header: GroupHeader,
    isLoading: Boolean,
    navigation: GroupDordeRo,
    items: List<Any?>,
    scope: CoroutineScope,
    inputController: InputController,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
) {
    Column {
        Box {
            // While searching, the regular bar is shown even if messages are selected, so the
            // search controls stay available.
            if (state.isSelectionMode && !state.isSearching) {
                // Action bar for the selected messages
                val selectedCount = state.selectedMessages.size
                val isSingle = actionState.isSingle
                val message = actionState.message
                // Non-null only when a message is present, its type is TEXT and isSingle is true;
                // otherwise copy is passed as null.
                val onCopy = message
                    ?.takeIf { it.type == MessageType.TEXT && isSingle }
                    ?.let { remember(onEvent, it) { MessageEventCallback(onEvent, it, 21) } }
                // Reply needs a message and isSingle, but not a text type.
                val onReply = message
                    ?.takeIf { isSingle }
                    ?.let { remember(onEvent, it) { MessageEventCallback(onEvent, it, 23) } }
                // Forward depends only on canForward and does not read the message, so onEvent is
                // its only key.
                val onForward = if (actionState.canForward) {
                    remember(onEvent) { GroupChatEventCallback(onEvent, 13) }
                } else {
                    null
                }
                // Edit is gated by isEditable alone, not by isSingle.
                val onEdit = message
                    ?.takeIf { actionState.isEditable }
                    ?.let { remember(onEvent, it) { MessageEventCallback(onEvent, it, 22) } }
                // Close, delete and share are always passed, whatever is selected.
                val onClose = remember(onEvent) { GroupChatEventCallback(onEvent, 3) }
                val onDelete = remember(onEvent) { GroupChatEventCallback(onEvent, 4) }
                val onShare = remember(onEvent) { GroupChatEventCallback(onEvent, 5) }
                // All arguments except onReply are positional, so this order must match the bar's
                // parameter order.
                SelectionTopBar(
                    selectedCount,
                    isSingle,
                    onClose,
                    onDelete,
                    onShare,
                    onCopy,
                    onForward,
                    onEdit,
                    onReply = onReply,
                )
            } else {
                val title = header.name
                // A blank subtitle is passed as null.
                val subtitle = state.subtitle.takeIf { it.isNotBlank() }
                val searchResultCount = state.searchResults.size
                // Results count as finished whenever isSearchLoading is false.
                val searchFinished = !state.isSearchLoading
                val onTitleClick = remember(onEvent) { GroupChatEventCallback(onEvent, 6) }
                // Every input the handler receives is a key, so any change, including any new
                // state, rebuilds the handler, and it never acts on an outdated snapshot.
                val onBack = remember(
                    isLoading,
                    onEvent,
                    state,
                    navigation,
                    items,
                    scope,
                    inputController,
                    focusManager,
                    keyboardController,
                ) {
                    GroupChatBackHandler(
                        isLoading,
                        onEvent,
                        state,
                        navigation,
                        items,
                        scope,
                        inputController,
                        focusManager,
                        keyboardController,
                        1,
                    )
                }
                val onAvatarClick = remember(onEvent) { GroupChatEventCallback(onEvent, 7) }
                val onSearchClick = remember(onEvent) { GroupChatEventCallback(onEvent, 9) }
                val onMenuClick = remember(onEvent) { GroupChatEventCallback(onEvent, 10) }
                val onSearchQueryChange = remember(onEvent) { EventValueCallback(onEvent, 29) }
                // Keyed on state as well, because the callback holds the state it was built with.
                val onInfoClick = remember(state, onEvent) { StateEventCallback(14, state, onEvent) }
                val onPreviousResult = remember(onEvent) { GroupChatEventCallback(onEvent, 11) }
                val onNextResult = remember(onEvent) { GroupChatEventCallback(onEvent, 12) }
                // Arguments are positional, so reordering them here or in the bar's parameters
                // silently swaps callbacks or values of the same type.
                GroupChatTopBar(
                    title,
                    header.memberCountText,
                    header.onlineCountText,
                    header.statusText,
                    header.avatarUrl,
                    subtitle,
                    header.avatarPlaceholder,
                    onTitleClick,
                    onBack,
                    onAvatarClick,
                    onSearchClick,
                    onMenuClick,
                    state.isSearching,
                    state.searchQuery,
                    searchResultCount,
                    state.searchResultIndex,
                    searchFinished,
                    onSearchQueryChange,
                    onInfoClick,
                    onPreviousResult,
                    onNextResult,
                )
            }
            // Drawn last inside the Box, so it sits on top of whichever bar is shown, and
            // matchParentSize makes it match the Box's size.
            if (isLoading) {
                LoadingOverlay(Modifier.matchParentSize(), 0f)
            }
        }
        // The event host sits outside the Box, so the loading overlay never covers it.
        val onHostAction = remember(onEvent) { EventPairCallback(onEvent, 5) }
        ChatEventHost(onAction = onHostAction)
    }
}
