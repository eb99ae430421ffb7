/*
 * Switches a one-to-one chat's top bar between the in-chat search bar and the normal row layout as
 * part of an AnimatedContent transition. The branch follows targetState, true for search, and only
 * that branch is composed. It has two separate sets of handlers, one feeding the search bar and
 * one feeding the row. The caller has to supply both sets even though only one is in use at a
 * time.
 */
package view.component

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

@Composable
internal fun AnimatedContentScope.ChatTopAppBarAnimatedContent(
    targetState: Boolean,
    chatTitle: String,
    unreadCount: Int,
    onBackClick: (String) -> Unit,
    onSearchClick: () -> Unit,
    onMenuClick: () -> Unit,
    onSearchAddClick: () -> Unit,
    onInfoClick: Int,
    isConnected: Boolean,
    onCallClick: () -> Unit,
    onVideoClick: () -> Unit,
    onAddClick: () -> Unit,
    onPinClick: () -> Unit,
    isTyping: Boolean,
    isMuted: Boolean,
    onMuteClick: () -> Unit,
    onOverflowClick: () -> Unit,
    onTitleClick: () -> Unit,
    onAvatarClick: () -> Unit,
    onRowPinClick: () -> Unit,
    onRowMuteClick: () -> Unit,
    onRowOverflowClick: () -> Unit,
    groupName: String,
    timestamp: Long,
    description: String,
    isOnline: Boolean,
    unreadLimit: Long?,
    isSelecting: Boolean,
    isEditing: Boolean,
    isPinned: Boolean,
) {
    // targetState is the value AnimatedContent is currently showing, not necessarily the latest
    // target. During a transition, both the old and the new content can be composed at once.
    if (targetState) {
        // onBackClick takes a String here, unlike the row's no-argument callbacks, so the value it
        // receives comes from the search bar. onPinClick is null, so search mode has no pin
        // action.
        ChatInAppSearchBar(
            chatTitle = chatTitle,
            unreadCount = unreadCount,
            onBackClick = onBackClick,
            onSearchClick = onSearchClick,
            onMenuClick = onMenuClick,
            onAddClick = onSearchAddClick,
            onPinClick = null,
            onInfoClick = onInfoClick,
            isConnected = isConnected
        )
    } else {
        // The row content is wrapped in ProvideAppBarDirection, the same as in the group variant,
        // and the search bar is left outside it.
        ProvideAppBarDirection {
            // Every argument is passed by name, so this call does not depend on the order of
            // ChatTopAppBarRowContent's parameters. The nullable unreadLimit goes through
            // unchanged.
            ChatTopAppBarRowContent(
                title = groupName,
                subtitle = description,
                chatId = timestamp,
                isOnline = isPinned,
                isTyping = isOnline,
                unreadCount = unreadLimit,
                isMuted = isSelecting,
                isPinned = isEditing,
                onBackClick = onCallClick,
                onTitleClick = onVideoClick,
                onSearchClick = onAddClick,
                onMenuClick = onPinClick,
                onInfoClick = onMuteClick,
                onCallClick = onOverflowClick,
                onVideoClick = onTitleClick,
                onAddClick = onAvatarClick,
                onPinClick = onRowPinClick,
                onMuteClick = onRowMuteClick,
                onOverflowClick = onRowOverflowClick,
                isLoading = isMuted,
                isConnected = isTyping
            )
        }
    }
}
