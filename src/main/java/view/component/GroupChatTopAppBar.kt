/*
 * Draws the top bar of a group chat, which crossfades between a search bar and a normal toolbar
 * depending on isSearching. The normal toolbar has a back button, a tappable avatar and name block
 * that opens group info, and search, call and more buttons. All state comes from the caller as
 * plain values and callbacks, so the bar holds no state of its own. The one exception is
 * GroupMoreOptionsMenu, a separate composable that owns its dropdown's open state and closes the
 * menu before running each item's callback.
 */
package view.component

import app.theme.getPrimaryIconDark
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.chat.resources.ChatLockStrings
import app.icons.backIcon
import app.icons.callIcon
import app.icons.deleteIcon
import app.icons.editIcon
import app.icons.leaveIcon
import app.icons.moreIcon
import app.icons.searchIcon
import app.util.ComparisonUtils
import app.core.AppUtils
import app.theme.AppTheme
import app.ui.avatar.renderEntityAvatar
import app.ui.text.PainterResources
import org.jetbrains.compose.resources.DrawableResource as StringArrayResource
import app.compose.providers.Dimens

/**
 * Used as the corner radius of the dropdown menu shape, not as a gap between items.
 */
private val smallSpacing = 12.dp
/**
 * Applied negated as the menu's x offset, so the dropdown opens 12dp to the left of its anchor.
 */
private val menuOffset = 12.dp
private val menuItemPadding = PaddingValues(horizontal = 14.dp, vertical = 10.dp)
private val menuWidth = 200.dp

/**
 * Stateless entry point: every value and event is passed in, and search mode is controlled
 * entirely by isSearching. Toggling search on or off is the caller's job, through onClickSearch
 * and onCloseSearch.
 */
@Composable
fun GroupChatTopAppBar(
    groupName: String,
    memberCount: Int,
    unreadCounter: Int,
    subTitle: String,
    groupAvatarUrl: String?,
    avatarName: String?,
    avatarColor: Long,
    onClickGroupInfo: () -> Unit,
    onClickBack: () -> Unit,
    onClickSearch: () -> Unit,
    onClickCall: () -> Unit,
    onClickMore: () -> Unit,
    isSearching: Boolean,
    searchQuery: String,
    searchResultIndex: Int,
    searchResultCount: Int,
    isSearchLoading: Boolean,
    onSearchQueryChange: (String) -> Unit,
    onSearchPrevious: () -> Unit,
    onSearchNext: () -> Unit,
    onCloseSearch: () -> Unit,
) {
    // The fixed height on the AnimatedContent keeps the bar the same size in both modes, so the
    // chat below does not jump during the 200ms fade. Fade-in and fade-out run together as a
    // crossfade.
    AnimatedContent(
        targetState = isSearching,
        modifier = Modifier.fillMaxWidth().height(Dimens.topBarHeight),
        transitionSpec = { fadeIn(tween(200)) togetherWith fadeOut(tween(200)) },
        contentAlignment = Alignment.CenterStart,
        label = "group_chat_top_bar_search",
    ) { searching ->
        if (searching) {
            // Search results are shown as currentResult of resultCount, and stepping through them
            // is left to onSearchPrevious and onSearchNext. The back arrow here closes search
            // instead of leaving the chat.
            SearchBar(
                query = searchQuery,
                onQueryChange = onSearchQueryChange,
                placeholder = AppUtils.stringResource(ComparisonUtils.searchInChatPlaceholder()),
                currentResult = searchResultIndex,
                resultCount = searchResultCount,
                isLoading = isSearchLoading,
                onPrevious = onSearchPrevious,
                onNext = onSearchNext,
                onBack = onCloseSearch
            )
        } else {
            // Only the middle block takes weight(1f), so the back and action buttons keep their
            // fixed size and a long group name is ellipsized rather than pushing them off screen.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Back Button
                GroupToolbarActionButton(
                    icon = backIcon,
                    onClick = onClickBack,
                    contentDescription = AppUtils.stringResource(ChatLockStrings.backDescription)
                )

                // Group Avatar and Info (Name, Subtitle)
                Row(
                    modifier = Modifier.weight(1f).clickable(onClick = onClickGroupInfo),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The avatar and the text block share one clickable parent, so a tap on either
                    // opens group info.
                    GroupAvatarSection(
                        avatarUrl = groupAvatarUrl,
                        name = avatarName,
                        color = avatarColor
                    )

                    GroupInfoSection(
                        groupName = groupName,
                        memberCount = memberCount,
                        unreadCounter = unreadCounter,
                        subTitle = subTitle
                    )
                }

                // Action Buttons
                GroupToolbarActionButton(
                    icon = searchIcon,
                    onClick = onClickSearch,
                    contentDescription = AppUtils.stringResource(ChatLockStrings.searchDescription)
                )
                // The call button's accessibility label is formatted with the group name.
                GroupToolbarActionButton(
                    icon = callIcon,
                    onClick = onClickCall,
                    contentDescription = AppUtils.stringResourceFormatted(ChatLockStrings.groupCallDescription, arrayOf(groupName))
                )
                // This button only forwards to onClickMore. It does not open GroupMoreOptionsMenu,
                // which has its own button and expanded state.
                GroupToolbarActionButton(
                    icon = moreIcon,
                    onClick = onClickMore,
                    contentDescription = AppUtils.stringResource(ChatLockStrings.moreDescription)
                )
            }
        }
    }
}

@Composable
private fun GroupAvatarSection(
    avatarUrl: String?,
    name: String?,
    color: Long
) {
    val isUrl = !avatarUrl.isNullOrBlank() && (avatarUrl.startsWith("http://") || avatarUrl.startsWith("https://") || avatarUrl.startsWith("file://") || avatarUrl.startsWith("content://") || avatarUrl.startsWith("/"))
    // The placeholder is built even when isUrl is true, but then it gets a null name and goes
    // unused, because imageData picks the URL.
    val placeholder = AvatarPlaceholder.initialsOrUrl(
        name = if (isUrl) null else (name ?: avatarUrl),
        color = color,
    )
    val imageData = if (isUrl) avatarUrl else placeholder
    // The accessibility text prefers name. Otherwise it uses avatarUrl only when that value is
    // placeholder text, so a real URL with no name gives a null description.
    val contentDesc = name ?: (avatarUrl?.takeIf { !isUrl })

    // placeholder is null because the generated placeholder is already passed as the model
    // whenever no URL is available.
    renderEntityAvatar(
        model = imageData,
        contentDescription = contentDesc,
        placeholder = null,
        contentScale = ContentScale.Crop,
        shape = CircleShape,
        modifier =
            Modifier
                .padding(Dimens.avatarPadding)
                .size(Dimens.avatarSize)
    )
}

@Composable
private fun GroupInfoSection(
    groupName: String,
    memberCount: Int,
    unreadCounter: Int,
    subTitle: String
) {
    // Precedence for the second line is unread count, then subtitle, then member count. With
    // subTitle "", memberCount 5 and unreadCounter 0 it shows the member label followed by ": 5".
    // With unreadCounter 3, the formatted unread text replaces any subtitle.
    var text = subTitle
    if (subTitle.isBlank()) {
        text = if (memberCount > 0) AppUtils.stringResource(ComparisonUtils.memberCountLabel()) + ": $memberCount" else ""
    }

    if (unreadCounter > 0) {
        text = AppUtils.stringResourceFormatted(ChatLockStrings.unreadCountFormat, arrayOf(unreadCounter))
    }

    Column(
        modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CustomText(
            text = groupName,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            textAlign = TextAlign.Start
        )

        // The line is omitted when the subtitle is blank, memberCount is 0 or less, and there are
        // no unread messages, which leaves the name on its own.
        if (!text.isBlank()) {
            CustomText(
                text = text,
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.W600,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.labelMedium.copy(textDirection = TextDirection.Content)
            )
        }
    }
}

/**
 * The padding is applied before size, so the padded margin sits outside the clickable area.
 * Clipping before clickable keeps the press ripple inside the medium shape.
 */
@Composable
fun GroupToolbarActionButton(
    icon: StringArrayResource,
    onClick: () -> Unit,
    contentDescription: String
) {
    Icon(
        painter = PainterResources.painterOf(icon),
        contentDescription = contentDescription,
        modifier =
            Modifier
                .padding(horizontal = Dimens.horizontalPadding)
                .size(Dimens.actionButtonSize)
                .clip(MaterialTheme.shapes.medium)
                .clickable { onClick() },
        tint = MaterialTheme.colorScheme.getPrimaryIconDark(),
    )
}

/**
 * Unlike GroupChatTopAppBar, this composable keeps its own expanded flag, and callers only receive
 * the final edit, leave or delete event.
 */
@Composable
fun GroupMoreOptionsMenu(
    onEditClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onLeaveClick: () -> Unit,
) {
    // The flag is created inside remember, so it survives recomposition, but it resets if this
    // composable leaves the composition.
    val expanded = remember { mutableStateOf(false) }
    val contentColor = MaterialTheme.colorScheme.getPrimaryIconDark()
    val dividerColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f)

    Box(contentAlignment = Alignment.TopStart) {
        GroupToolbarActionButton(
            icon = moreIcon,
            onClick = { expanded.value = true },
            contentDescription = AppUtils.stringResource(ChatLockStrings.moreDescription)
        )
        // Tapping outside the menu or pressing back calls onDismissRequest, which only closes the
        // menu and fires no action.
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
            offset = DpOffset(-menuOffset, Dimens.menuOffsetY),
            shape = RoundedCornerShape(smallSpacing),
            containerColor = MaterialTheme.colorScheme.surface,
            tonalElevation = 0.dp,
            shadowElevation = 8.dp,
            modifier = Modifier.widthIn(min = menuWidth)
        ) {
            // Each item sets expanded to false before invoking its callback, so the menu closes
            // even if the callback navigates away or shows a dialog.
            GroupMoreMenuItem(AppUtils.stringResource(ChatLockStrings.edit), editIcon, contentColor) {
                expanded.value = false
                onEditClick.invoke()
            }

            GroupMoreMenuItem(AppUtils.stringResource(ChatLockStrings.leave), leaveIcon, contentColor) {
                expanded.value = false
                onLeaveClick.invoke()
            }

            // The divider sets delete apart from edit and leave.
            HorizontalDivider(color = dividerColor)

            GroupMoreMenuItem(AppUtils.stringResource(ChatLockStrings.delete), deleteIcon, contentColor) {
                expanded.value = false
                onDeleteClick.invoke()
            }
        }
    }
}

@Composable
private fun GroupMoreMenuItem(
    text: String,
    icon: StringArrayResource,
    color: Color,
    onClick: () -> Unit
) {
    // Because clickable comes before padding, the whole row, padding included, responds to taps.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(menuItemPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no description because the text label beside it already names the action
        // for accessibility.
        Icon(
            painter = PainterResources.painterOf(icon),
            contentDescription = null,
            modifier = Modifier.size(Dimens.menuIconSize),
            tint = color
        )
        // weight(1f) lets the label fill the rest of the row, so the row stretches to the menu's
        // minimum width of 200dp.
        CustomText(
            text = text,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.weight(1f).padding(start = Dimens.textStartPadding)
        )
    }
}
