/*
 * Picks one of two top bars for a group chat inside an AnimatedContent transition. When
 * targetState is true it shows the in-chat search bar, and otherwise it shows the group row layout
 * wrapped in ProvideAppBarDirection. As an extension on AnimatedContentScope, it is called from an
 * AnimatedContent content lambda, which passes in the state being shown. Only that branch is
 * composed, so the hidden bar's handlers cannot fire.
 */
package view.component

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

@Composable
internal fun AnimatedContentScope.GroupChatTopAppBarAnimatedContent(
    targetState: Boolean,
    groupName: String,
    memberCount: Int,
    onBackClick: (String) -> Unit,
    onSearchClick: () -> Unit,
    onMenuClick: () -> Unit,
    onAvatarClick: () -> Unit,
    unreadCount: Int,
    isLoading: Boolean,
    onTitleClick: () -> Unit,
    onInfoClick: () -> Unit,
    onCallClick: () -> Unit,
    onVideoClick: () -> Unit,
    onAddClick: () -> Unit,
    title: String,
    subtitle: String,
    timestamp: Long,
    description: String,
    onlineCount: Int,
    totalCount: Int,
    chatTitle: String,
) {
    if (targetState) {
        // onPinClick is passed as an explicit null, so in this branch the search bar gets no pin
        // handler.
        ChatInAppSearchBar(
            chatTitle = groupName,
            unreadCount = memberCount,
            onBackClick = onBackClick,
            onSearchClick = onSearchClick,
            onMenuClick = onMenuClick,
            onAddClick = onAvatarClick,
            onPinClick = null,
            onInfoClick = unreadCount,
            isConnected = isLoading
        )
    } else {
        // Only the row branch is wrapped in ProvideAppBarDirection. Whatever it provides reaches
        // the row layout and never the search bar.
        ProvideAppBarDirection {
            GroupChatTopAppBarRowContent(
                title = title,
                subtitle = subtitle,
                timestamp = timestamp,
                groupName = description,
                onlineCount = onlineCount,
                memberCount = totalCount,
                description = chatTitle,
                onBackClick = onTitleClick,
                onTitleClick = onInfoClick,
                onSearchClick = onCallClick,
                onMenuClick = onVideoClick,
                onAvatarClick = onAddClick
            )
        }
    }
}
