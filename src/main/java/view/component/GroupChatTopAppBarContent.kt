/*
 * Builds a group chat's top bar that switches between two layouts depending on whether in-app
 * search is open. With search closed it shows a back button, a clickable header with the group's
 * details, video and voice call buttons and an overflow menu. With search open, a search bar gets
 * the search text, result count and navigation callbacks instead. The composable holds no state of
 * its own: every value and event comes from the caller, so changing isInAppSearchOpen in the
 * caller is what switches the layouts.
 */
package view.component

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.app.ContactEntry
import app.compose.providers.LocalDimens
import resources.Res
import resources.arrow_back
import resources.call
import resources.videocam

@Composable
fun GroupChatTopAppBar(
    isInAppSearchOpen: Boolean,
    searchText: String,
    searchResultCount: Int,
    onSearchTextChange: (String) -> Unit,
    onSearchPrevious: () -> Unit,
    onSearchNext: () -> Unit,
    onCloseInAppSearch: () -> Unit,
    onBackClick: () -> Unit,
    onGroupInfoClick: () -> Unit,
    onVideoCallClick: () -> Unit,
    onVoiceCallClick: () -> Unit,
    onSearchClick: () -> Unit,
    onSharedMediaClick: () -> Unit,
    title: String,
    groupName: String,
    memberCount: Int,
    isMuted: Boolean,
    avatar: ContactEntry
) {
    // AnimatedContent animates the change whenever isInAppSearchOpen flips. The lambda branches on
    // its own isSearching argument rather than the outer parameter, so the outgoing and incoming
    // layouts each render the state they belong to.
    AnimatedContent(targetState = isInAppSearchOpen) { isSearching ->
        if (isSearching) {
            ChatInAppSearchBar(
                searchText,
                searchResultCount,
                onSearchTextChange,
                onSearchPrevious,
                onSearchNext,
                onCloseInAppSearch,
                null
            )
        } else {
            // The bar's height comes from LocalDimens, so it follows whatever dimensions the
            // surrounding composition provides.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(LocalDimens.current.topBarHeight),
                verticalAlignment = Alignment.CenterVertically
            ) {
                GroupToolbarActionButton(
                    icon = Res.drawable.arrow_back,
                    contentDescription = "Back",
                    onClick = onBackClick
                )

                // weight(1f) makes this header take all the space left after the fixed-size
                // buttons, which pushes the call and menu buttons to the end. Tapping anywhere in
                // it calls onGroupInfoClick.
                Row(
                    modifier = Modifier
                        .width(LocalDimens.current.titleWidth)
                        .weight(1f)
                        .clickable { onGroupInfoClick() },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    GroupAvatarSection(
                        title = title
                    )

                    GroupInfoSection(
                        name = groupName,
                        memberCount = memberCount,
                        isMuted = isMuted,
                        avatar = avatar
                    )
                }

                GroupToolbarActionButton(
                    icon = Res.drawable.videocam,
                    contentDescription = "Video Call",
                    onClick = onVideoCallClick
                )
                GroupToolbarActionButton(
                    icon = Res.drawable.call,
                    contentDescription = "Voice Call",
                    onClick = onVoiceCallClick
                )
                GroupMoreOptionsMenu(
                    onSearchClick = onSearchClick,
                    onSharedMediaClick = onSharedMediaClick
                )
            }
        }
    }
}
