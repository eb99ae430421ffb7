/*
 * Supplies the content lambda for an animated switch in a chat's top bar, receiving the target
 * Boolean from the AnimatedContentScope host. When targetState is true it shows the in-app search
 * bar, passing the title, titleResId and four callbacks, with null as the last argument. Otherwise
 * it lays out a fixed-height row of three parts: a leading action button, a weighted clickable
 * block holding the avatar and user info, and a trailing group of action buttons. The constructor
 * fields pass through unchanged to those child composables, and the class keeps no state of its
 * own.
 */
package view.component

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import drawables.CommonIcons
import state.SearchState
import app.compose.providers.Dimens

class ChatTopAppBarContent(
    val title: String,
    val titleResId: Int,
    val onBackClick: (contactId: Any) -> Unit,
    val onSearchClick: () -> Unit,
    val onMenuClick: () -> Unit,
    val onCallClick: () -> Unit,
    val onVideoClick: () -> Unit,
    val onInfoClick: () -> Unit,
    val onPinnedClick: () -> Unit,
    val onMuteToggle: () -> Unit,
    val isGroup: Boolean,
    val isSelecting: Boolean,
    val onSelectAllClick: () -> Unit,
    val onDeleteClick: () -> Unit,
    val onForwardClick: () -> Unit,
    val onShareClick: () -> Unit,
    val onExportClick: () -> Unit,
    val onMoreClick: () -> Unit,
    val onCloseSelectionClick: () -> Unit,
    val subtitle: String,
    val subtitleColor: Color,
    val searchHint: String,
    val showSearchBar: Boolean,
    val searchState: SearchState,
    val isSearchActive: Boolean,
    val selectedCount: Long?,
    val canDelete: Boolean,
    val canShare: Boolean,
    val canForward: Boolean
) : @Composable AnimatedContentScope.(targetState: Boolean) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        targetState: Boolean
    ) {
        // AnimatedContent composes the content for both the outgoing and the incoming state during
        // a transition, so both branches can be on screen at the same time while the switch
        // animates.
        if (targetState) {
            ChatInAppSearchBar(
                title,
                titleResId,
                onBackClick,
                onSearchClick,
                onMenuClick,
                onCallClick,
                null
            )
        } else {
            Row(
                Modifier
                    .fillMaxWidth()
                    .height(Dimens.topBarHeight),
                Arrangement.Start,
                Alignment.CenterVertically
            ) {
                // This leading button has a fixed back icon and label, and its tap is wired to
                // onVideoClick.
                ActionButton(
                    onClick = onVideoClick,
                    icon = CommonIcons.backIcon.value,
                    label = "Back"
                )
                // weight(1f) gives this block the width left over after the leading button and the
                // trailing section. The whole block, including the avatar, responds to taps by
                // calling onInfoClick.
                Row(
                    Modifier
                        .width(Dimens.rowWidth)
                        .weight(1f)
                        .clickable(onClick = { onInfoClick() }),
                    Arrangement.Start,
                    Alignment.CenterVertically
                ) {
                    UserAvatarSection(subtitle, subtitleColor)
                    // onInfoClick is passed down here as well as being used by the enclosing
                    // clickable.
                    UserInfoSection(
                        searchHint,
                        showSearchBar,
                        searchState,
                        isSearchActive,
                        selectedCount,
                        canDelete,
                        canShare,
                        canForward,
                        onInfoClick
                    )
                }
                // The trailing buttons come after the weighted block, so they are measured at
                // their own width and stay pinned to the end of the row.
                ActionButtonsSection(
                    onPinnedClick,
                    onMuteToggle,
                    isGroup,
                    isSelecting,
                    onSelectAllClick,
                    onDeleteClick,
                    onForwardClick,
                    onShareClick,
                    onExportClick,
                    onMoreClick,
                    onCloseSelectionClick
                )
            }
        }
    }
}
