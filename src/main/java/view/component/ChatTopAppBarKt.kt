/*
 * Builds the chat screen's top bar from a user avatar, a name-and-presence column and a row of
 * call and overflow-menu buttons. When search is visible it fades to a separate search row.
 * ChatTopAppBar passes its flags down to the sections and swaps each null menu callback for a
 * no-op. ActionButtonsSection hides the call buttons in a self chat and always adds
 * ChatMoreOptionsMenu. The menu keeps its own expanded state and closes itself before running the
 * chosen item's callback. UserInfoSection reads the stored last-seen visibility to decide whether
 * presence shows as online, as a last-seen text or as nothing.
 */
package view.component

import view.component.CustomWeightedText as AppText
import resources.Res
import resources.ic_clear_history
import resources.ic_delete
import resources.ic_more
import resources.ic_mute
import resources.ic_profile
import resources.ic_report
import resources.ic_search
import resources.ic_self_chat_avatar
import resources.ic_unmute
import resources.ic_video_call
import resources.ic_voice_call
import resources.last_seen
import resources.last_seen_recently
import resources.more_options
import resources.online
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import repository.UserRepository
import app.compose.providers.Dimens
import app.core.AppUtils
import app.theme.getPrimaryIconDark

/**
 * Corner radius of the overflow dropdown's rounded container.
 */
private val cornerRadius: Dp = 12.dp

/**
 * Inner padding of every menu row. It is applied after clickable, so it lies inside the tap area.
 */
private val menuItemPadding = PaddingValues(
    horizontal = 14.dp,
    vertical = 10.dp,
)

/**
 * Minimum width only, passed to widthIn, so the menu can still grow for longer labels.
 */
private val menuWidth: Dp = 200.dp

/**
 * Used negated in the dropdown offset, so the menu shifts 12 dp against the positive x direction
 * from its anchor.
 */
private val menuOffsetX: Dp = 12.dp

/**
 * A tinted icon that is itself the click target. Padding comes before size, clip and clickable, so
 * the horizontal padding sits outside both the ripple and the tap area, and the ripple is clipped
 * to the medium shape.
 */
@Composable
fun ActionButton(
    icon: DrawableResource,
    onClick: () -> Unit,
    description: String,
) {

    Icon(
        modifier = Modifier
            .padding(Dimens.horizontalPadding, 0.dp)
            .size(Dimens.actionButtonSize)
            .clip(MaterialTheme.shapes.medium)
            .clickable { onClick() },
        painter = painterResource(icon),
        contentDescription = description,
        tint = MaterialTheme.colorScheme.getPrimaryIconDark(),
    )
}

/**
 * The two call buttons appear only outside a self chat, with video first and then voice. The
 * overflow menu is always added after them, and isMuted and isSelfChat are forwarded so the menu
 * can pick its items.
 */
@Composable
fun ActionButtonsSection(
    onClickVoiceCall: () -> Unit,
    onClickVideoCall: () -> Unit,
    isMuted: Boolean,
    isSelfChat: Boolean,
    onViewProfile: () -> Unit,
    onSearch: () -> Unit,
    onReport: () -> Unit,
    onMute: () -> Unit,
    onUnmute: () -> Unit,
    onClearHistory: () -> Unit,
    onDelete: () -> Unit,
) {

    // A self chat has no one to call, so both call buttons are left out.
    if (!isSelfChat) {
        ActionButton(
            icon = Res.drawable.ic_video_call,
            onClick = onClickVideoCall,
            description = "Video Call",
        )


        ActionButton(
            icon = Res.drawable.ic_voice_call,
            onClick = onClickVoiceCall,
            description = "Voice Call",
        )
    }

    ChatMoreOptionsMenu(
        isMuted = isMuted,
        isSelfChat = isSelfChat,
        onViewProfile = onViewProfile,
        onSearch = onSearch,
        onReport = onReport,
        onMute = onMute,
        onUnmute = onUnmute,
        onClearHistory = onClearHistory,
        onDelete = onDelete,
    )
}

/**
 * One overflow row: icon, then label filling the rest of the width. The whole row is clickable.
 * textColor defaults to onSurface, and only the Delete item overrides it.
 */
@Composable
fun ChatMoreMenuItem(
    text: String,
    icon: DrawableResource,
    iconTint: Color,
    onClick: () -> Unit,
    textColor: Color = MaterialTheme.colorScheme.onSurface,
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(menuItemPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {

        // The label next to it already names the action, so the icon has no content description.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(Dimens.menuIconSize),
            tint = iconTint,
        )

        // weight(1f) gives the label all width left after the icon, so long text stays within the
        // row.
        AppText(
            modifier = Modifier
                .weight(1f)
                .padding(start = Dimens.menuTextStartPadding),
            text = text,
            style = MaterialTheme.typography.bodyMedium,
            color = textColor,
            textAlign = TextAlign.Start,
        )
    }
}

/**
 * The expanded flag lives here in remember, so each menu instance opens and closes on its own. The
 * flag starts false again whenever this composable enters composition.
 */
@Composable
fun ChatMoreOptionsMenu(
    isMuted: Boolean,
    isSelfChat: Boolean,
    onViewProfile: () -> Unit,
    onSearch: () -> Unit,
    onReport: () -> Unit,
    onMute: () -> Unit,
    onUnmute: () -> Unit,
    onClearHistory: () -> Unit,
    onDelete: () -> Unit,
) {

    var expanded by remember {
        mutableStateOf(false)
    }

    // These colours are read once per composition and shared by all items. Delete uses the error
    // colour for both icon and text.
    val iconTint = MaterialTheme.colorScheme.getPrimaryIconDark()
    val errorColor = MaterialTheme.colorScheme.error
    // The divider is onSurface at 8% alpha, a faint line that follows the theme.
    val dividerColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f)

    // Closes the menu before running the chosen item's action.
    fun dismissMenu(action: () -> Unit) {
        // The flag is cleared before the action runs, so the menu is already closed even if the
        // action throws or moves to another screen.
        expanded = false
        action()
    }

    // The button and the DropdownMenu share this Box, so the menu is anchored to the more button's
    // position.
    Box(contentAlignment = Alignment.TopStart) {

        ActionButton(
            icon = Res.drawable.ic_more,
            onClick = {
                expanded = true
            },
            description = stringResource(Res.string.more_options),
        )

        // onDismissRequest covers closing without a choice, such as a tap outside, by clearing the
        // same flag that dismissMenu clears.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.widthIn(min = menuWidth),
            shape = RoundedCornerShape(cornerRadius),
            containerColor = MaterialTheme.colorScheme.surface,
            tonalElevation = 0.dp,
            shadowElevation = 8.dp,
            offset = DpOffset(x = -menuOffsetX, y = Dimens.menuOffsetY),
        ) {

            ChatMoreMenuItem(
                text = "View profile",
                icon = Res.drawable.ic_profile,
                iconTint = iconTint,
                onClick = { dismissMenu(onViewProfile) },
            )

            // The only divider, placed between View profile and the remaining actions.
            HorizontalDivider(color = dividerColor)

            ChatMoreMenuItem(
                text = "Search",
                icon = Res.drawable.ic_search,
                iconTint = iconTint,
                onClick = { dismissMenu(onSearch) },
            )

            // Report is hidden in a self chat, just as the call buttons are.
            if (!isSelfChat) {
                ChatMoreMenuItem(
                    text = "Report",
                    icon = Res.drawable.ic_report,
                    iconTint = iconTint,
                    onClick = { dismissMenu(onReport) },
                )
            }

            // Exactly one of Mute and Unmute is shown. For example, isMuted = true gives Unmute
            // wired to onUnmute.
            if (isMuted) {
                ChatMoreMenuItem(
                    text = "Unmute",
                    icon = Res.drawable.ic_unmute,
                    iconTint = iconTint,
                    onClick = { dismissMenu(onUnmute) },
                )
            } else {
                ChatMoreMenuItem(
                    text = "Mute",
                    icon = Res.drawable.ic_mute,
                    iconTint = iconTint,
                    onClick = { dismissMenu(onMute) },
                )
            }

            ChatMoreMenuItem(
                text = "Clear history",
                icon = Res.drawable.ic_clear_history,
                iconTint = iconTint,
                onClick = { dismissMenu(onClearHistory) },
            )

            // The only item drawn in the error colour, to mark it as destructive.
            ChatMoreMenuItem(
                text = "Delete",
                icon = Res.drawable.ic_delete,
                iconTint = errorColor,
                textColor = errorColor,
                onClick = { dismissMenu(onDelete) },
            )
        }
    }
}

/**
 * Every menu and search callback is nullable. In the normal bar a null menu callback still shows
 * its item, but tapping it only closes the menu.
 */
@Composable
fun ChatTopAppBar(
    title: String,
    userAvatar: String?,
    userId: Long,
    isOnline: Boolean,
    lastSeen: Long?,
    onClickUserProfile: () -> Unit,
    onClickBack: () -> Unit,
    onClickVideoCall: () -> Unit,
    onClickVoiceCall: () -> Unit,
    isMuted: Boolean,
    isContact: Boolean,
    isSelfChat: Boolean,
    onViewProfile: (() -> Unit)?,
    onSearch: (() -> Unit)?,
    onReport: (() -> Unit)?,
    onMute: (() -> Unit)?,
    onUnmute: (() -> Unit)?,
    onClearHistory: (() -> Unit)?,
    onDelete: (() -> Unit)?,
    isPresenceAvailable: Boolean,
    showStatus: Boolean,
    isSearchVisible: Boolean,
    searchQuery: String?,
    searchResultCount: Int,
    searchResultIndex: Int,
    isSearchLoading: Boolean,
    onSearchQueryChange: ((String) -> Unit)?,
    onSearchPrevious: (() -> Unit)?,
    onSearchNext: (() -> Unit)?,
    onSearchClose: (() -> Unit)?,
) {

    // The fixed height stops the bar from changing size when it switches modes. targetState is
    // isSearchVisible, so toggling it fades between the two layouts.
    AnimatedContent(
        modifier = Modifier
            .fillMaxWidth()
            .height(Dimens.topBarHeight),
        targetState = isSearchVisible,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        contentAlignment = Alignment.CenterStart,
        label = "chat_top_bar_search"
    ) { isSearchMode ->

        if (isSearchMode) {
            Row(

            ) {

            }
        } else {
            // Children are laid out left to right as avatar, name and status, then buttons.
            Row(verticalAlignment = Alignment.CenterVertically) {
                UserAvatarSection(
                    userAvatar = userAvatar,
                    userId = userId,
                    isSelfChat = isSelfChat,
                )

                UserInfoSection(
                    fullName = title,
                    isOnline = isOnline,
                    lastSeen = lastSeen,
                    isContact = isContact,
                    isPresenceAvailable = isPresenceAvailable,
                    showStatus = showStatus,
                    onClick = onClickUserProfile,
                )

                ActionButtonsSection(
                    onClickVoiceCall = onClickVoiceCall,
                    onClickVideoCall = onClickVideoCall,
                    isMuted = isMuted,
                    isSelfChat = isSelfChat,
                    onViewProfile = onViewProfile ?: {},
                    onSearch = onSearch ?: {},
                    onReport = onReport ?: {},
                    onMute = onMute ?: {},
                    onUnmute = onUnmute ?: {},
                    onClearHistory = onClearHistory ?: {},
                    onDelete = onDelete ?: {},
                )
            }
        }
    }
}

/**
 * A self chat always shows the bundled drawable cropped to a circle. Any other chat builds an
 * image URL from the avatar value and user id and renders it at the same size and padding.
 */
@Composable
fun UserAvatarSection(
    userAvatar: String?,
    userId: Long,
    isSelfChat: Boolean,
) {
    // The self-chat branch never uses userAvatar or userId.
    if (isSelfChat) {
        Image(
            modifier = Modifier
                .padding(Dimens.avatarPadding)
                .size(Dimens.avatarSize)
                .clip(CircleShape),
            painter = painterResource(Res.drawable.ic_self_chat_avatar),
            contentDescription = null,
            contentScale = ContentScale.Crop,
        )
    } else {
        val avatarImageUrl = rememberAvatarUrl(userAvatar, userId)
        AvatarUtils.renderEntityAvatar(
            modifier = Modifier
                .padding(Dimens.avatarPadding)
                .size(Dimens.avatarSize),
            imageUrl = avatarImageUrl,
            name = userAvatar,
            contentScale = ContentScale.Crop,
            shape = CircleShape,
        )

    }
}

/**
 * The name comes first on one line, then a status line whose text and colour depend on presence
 * data and the stored visibility setting.
 */
@Composable
fun UserInfoSection(
    fullName: String,
    isOnline: Boolean,
    lastSeen: Long?,
    isContact: Boolean,
    isPresenceAvailable: Boolean,
    showStatus: Boolean,
    onClick: () -> Unit,
) {

    // The repository is injected and the stored setting is read again on every recomposition of
    // this section.
    val userRepository: UserRepository = koinInject()
    val lastSeenVisibility = userRepository.getLastSeenVisibilityLocally()


    // The setting decides if a true isOnline may be shown, and the result can differ for contacts
    // and non-contacts.
    val isVisibleOnline = lastSeenVisibility.shouldShowOnline(isOnline, isContact)

    Column(
        modifier = Modifier
            .clickable { onClick() }
            .padding(horizontal = Dimens.horizontalPadding),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {

        AppText(
            text = fullName,
            textAlign = TextAlign.Start,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        // The status text stays empty when showStatus is false, while its colour is still computed
        // below.
        var sideText = ""

        if (showStatus) {
            // The last seen time is only passed on when the visibility setting allows it.
            val visibleLastSeen = if (lastSeenVisibility.lastSeenPolicy(isContact).showLastSeen) {
                lastSeen
            } else {
                null
            }

            sideText = formatUserStatusText(isPresenceAvailable, isVisibleOnline, visibleLastSeen)
        }

        // The colour ignores showStatus and depends only on presence and visible-online.
        val statusTextColor = getUserStatusColor(isPresenceAvailable, isVisibleOnline)

        val currentDir = AppUtils.currentLayoutDirection()
        // The status text follows the app's layout direction, so mixed-script text lines up with
        // the rest of the bar.
        val textDir = if (currentDir == LayoutDirection.Rtl) TextDirection.Rtl else TextDirection.Ltr

        // The key is the text and colour as a pair, so a change in either runs one 200 ms fade.
        // For example, going offline switches from the online text in primary to last-seen text at
        // 50% onSurface in a single fade.
        Crossfade(
            targetState = sideText to statusTextColor,
            animationSpec = tween(durationMillis = 200),
            label = "chat_presence_status",
        ) { (text, color) ->

            AppText(
                text = text,
                modifier = Modifier,
                textAlign = TextAlign.Start,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                color = color,
                style = MaterialTheme.typography.bodyMedium.copy(textDirection = textDir),
            )
        }
    }
}

/**
 * There are three outcomes: empty when no presence data is available, the online string when the
 * user is visibly online, and otherwise the last-seen text.
 */
@Composable
private fun formatUserStatusText(
    isPresenceAvailable: Boolean,
    isVisibleOnline: Boolean,
    lastSeen: Long?,
): String {
    // This check comes first, so without presence data the result is empty even when
    // isVisibleOnline is true.
    if (!isPresenceAvailable) {
        return ""
    }
    return if (isVisibleOnline) {
        stringResource(Res.string.online)
    } else {
        formatLastSeenText(lastSeen)
    }
}

/**
 * lastSeen can be null here, either because the policy hid it or because no time was given. The
 * call receives false, that value and three string resources.
 */
@Composable
private fun formatLastSeenText(lastSeen: Long?): String =
    io.sentry.config.a_2.s(
        false,
        lastSeen,
        Res.string.online,
        Res.string.last_seen,
        Res.string.last_seen_recently,
    )

/**
 * Primary only when presence is available and the user is visibly online. Every other case,
 * including a blank status, gets onSurface at 50% alpha.
 */
@Composable
private fun getUserStatusColor(
    isPresenceAvailable: Boolean,
    isVisibleOnline: Boolean,
): Color =
    if (isPresenceAvailable && isVisibleOnline) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
    }
