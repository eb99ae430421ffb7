/*
 * Builds the top bar of a one-to-one chat as a single full-width row of fixed height. The row
 * holds a back button at the start, a clickable block in the middle and a section of action
 * buttons at the end. It keeps no state and does no logic of its own. Every flag, count and
 * callback from the caller goes to the child that renders it, and all arguments are passed by
 * name, so their order does not have to follow the parameter list.
 */
package view.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.resources.strings.CoreResources
import app.compose.providers.Dimens

@Composable
internal fun ChatTopAppBarRowContent(
    onBackClick: () -> Unit,
    onTitleClick: () -> Unit,
    onSearchClick: () -> Unit,
    onMenuClick: () -> Unit,
    isConnected: Boolean,
    isLoading: Boolean,
    onInfoClick: () -> Unit,
    onCallClick: () -> Unit,
    onVideoClick: () -> Unit,
    onAddClick: () -> Unit,
    onPinClick: () -> Unit,
    onMuteClick: () -> Unit,
    onOverflowClick: () -> Unit,
    title: String,
    chatId: Long,
    subtitle: String,
    isTyping: Boolean,
    unreadCount: Long?,
    isMuted: Boolean,
    isPinned: Boolean,
    isOnline: Boolean,
) {
    // The row takes its height from the shared dimension provider, the same source the group chat
    // bar uses, so the two bars line up. The children are centred vertically.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(Dimens.topBarHeight),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The back button is always shown. It has a fixed content description and takes no
        // condition.
        ActionButton(
            onClick = onBackClick,
            icon = CoreResources.backIcon,
            contentDescription = "Back"
        )
        // weight(1f) lets the middle block take whatever width the back button and the trailing
        // actions leave over. The clickable on the block sends any tap inside it to onTitleClick.
        Row(
            modifier = Modifier
                .width(Dimens.titleWidth)
                .weight(1f)
                .clickable(onClick = onTitleClick),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            UserAvatarSection(
                title = title,
                chatId = chatId,
                isOnline = isOnline
            )
            // onTitleClick also goes to the info section as its own onClick, so the section holds
            // a handler directly, besides sitting inside the clickable row. unreadCount stays a
            // nullable Long all the way down.
            UserInfoSection(
                subtitle = subtitle,
                isTyping = isTyping,
                unreadCount = unreadCount,
                isMuted = isMuted,
                isPinned = isPinned,
                isOnline = isOnline,
                onClick = onTitleClick
            )
        }
        // All trailing handlers, together with the connection and loading flags, go to one section
        // unchanged. This composable never checks them itself.
        ActionButtonsSection(
            onSearchClick = onSearchClick,
            onMenuClick = onMenuClick,
            isConnected = isConnected,
            isLoading = isLoading,
            onInfoClick = onInfoClick,
            onCallClick = onCallClick,
            onVideoClick = onVideoClick,
            onAddClick = onAddClick,
            onPinClick = onPinClick,
            onMuteClick = onMuteClick,
            onOverflowClick = onOverflowClick
        )
    }
}
