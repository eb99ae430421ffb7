/*
 * Draws the header of a group chat screen and swaps it for an inline search bar while search is
 * active. GroupChatTopAppBar owns no state: the caller supplies the title, member count, typing
 * data and search query, and every tap goes back out through a callback. The normal header lays
 * out, left to right, a back button, an avatar, a clickable title and subtitle block, three action
 * icons and an overflow menu. The subtitle shows either typing text or a member count. Only the
 * overflow menu keeps local state, a remembered expanded flag.
 */
package view.component

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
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
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import resources.Res
import resources.arrow_back
import resources.call
import resources.group_avatar_placeholder
import resources.more_vert
import resources.search
import resources.videocam
import app.chat.status.TypingMessageType
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import app.chat.resources.StringKeys
import theme.onPrimaryIcon
import util.typingStatusText
import app.compose.providers.Dimens

private val cornerRadius = 12.dp
/**
 * Used negated when building the menu offset, so the dropdown moves left by this amount rather
 * than right.
 */
private val menuOffsetX = 12.dp
private val menuItemPadding = PaddingValues(horizontal = 14.dp, vertical = 10.dp)
private val menuWidth = 200.dp

@Composable
private fun GroupAvatarSection(
    profilePictureUrl: String?
) {
    val dims = Dimens
    // Absolute URLs and paths are loaded directly; anything else is resolved first
    val hasValidUrl = profilePictureUrl != null &&
            profilePictureUrl.isNotBlank() &&
            (profilePictureUrl.startsWith("http://") ||
                    profilePictureUrl.startsWith("https://") ||
                    profilePictureUrl.startsWith("file://") ||
                    profilePictureUrl.startsWith("content://") ||
                    profilePictureUrl.startsWith("/"))

    // Runs on every composition. When the URL is already usable it receives null, so only relative
    // or unrecognized values are sent for resolving.
    val resolvedUrl = rememberResolvedImagePath(if (hasValidUrl) null else profilePictureUrl, 0L)
    val convertedUrl = if (hasValidUrl) profilePictureUrl else resolvedUrl

    val imageSize = dims.avatarSize
    // Uses the same group placeholder drawable both while loading and on error.
    if (hasValidUrl) {
        LoadImage(
            filePath = convertedUrl,
            modifier = Modifier
                .padding(dims.avatarPadding)
                .size(imageSize)
                .clip(CircleShape),
            contentScale = ContentScale.Crop,
            placeholderImage = Res.drawable.group_avatar_placeholder,
            errorImage = Res.drawable.group_avatar_placeholder
        )
    } else {
        // The error and placeholder painters come from ProfilePictureLoader rather than from
        // resource drawables, unlike the direct branch.
        ImageLoaderWithAuth(
            imagePath = convertedUrl ?: "",
            contentDescription = null,
            modifier = Modifier
                .padding(dims.avatarPadding)
                .size(imageSize)
                .clip(CircleShape),
            contentScale = ContentScale.Crop,
            errorPainter = ProfilePictureLoader.groupAvatarPainter,
            placeholderPainter = ProfilePictureLoader.groupAvatarPlaceholderPainter,
        )
    }
}

/**
 * Stateless entry point: isSearchActive alone decides which bar is shown. The search query, result
 * count and navigation are only displayed and forwarded, so the caller must feed each
 * onSearchQueryChange value back in as searchQuery.
 */
@Composable
fun GroupChatTopAppBar(
    chatTitle: String,
    onlineUserCount: Int,
    typingStatus: String,
    isTyping: Boolean,
    contactOnline: TypingMessageType?,
    onClickGroupInfo: () -> Unit,
    onClickBack: () -> Unit,
    onClickVideoCall: () -> Unit,
    onClickVoiceCall: () -> Unit,
    onClickSearch: () -> Unit,
    onClickMore: () -> Unit,
    // Parameters for inline search
    isSearchActive: Boolean,
    searchQuery: String,
    searchResultCount: Int,
    onSearchQueryChange: (String) -> Unit,
    onSearchPrevious: () -> Unit,
    onSearchNext: () -> Unit,
    onSearchClose: () -> Unit
) {
    // The animated slot is fixed at topBarHeight, the same height the header row uses, so
    // switching state does not change the bar's size. The incoming bar slides up from below while
    // the outgoing one leaves through the top, and SizeTransform(clip = true) keeps both inside
    // the slot.
    val dims = Dimens
    //  Animated content for smooth transition
    AnimatedContent(
        targetState = isSearchActive,
        modifier = Modifier
            .fillMaxWidth()
            .height(dims.topBarHeight),
        transitionSpec = {
            //  Slide + fade transition
            (slideInVertically { height -> height } + fadeIn())
                .togetherWith(slideOutVertically { height -> -height } + fadeOut())
                .using(SizeTransform(clip = true))
        },
        contentAlignment = Alignment.CenterStart,
        label = "group_chat_top_bar_search"
    ) { searchActive ->
        if (searchActive) {

            // Every search callback is passed through unchanged. Closing search only calls
            // onSearchClose, so the bar stays open until the caller sets isSearchActive to false.
            GroupSearchTopAppBar(
                searchQuery = searchQuery,
                searchResultCount = searchResultCount,
                onQueryChange = onSearchQueryChange,
                onPrevious = onSearchPrevious,
                onNext = onSearchNext,
                onClose = onSearchClose
            )
        } else {
            // Normal chat header
            val dims = Dimens
            // Uses the primary color as its background and pads all four sides by itemSpacing.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dims.topBarHeight)
                    .background(MaterialTheme.colorScheme.primary)
                    .padding(dims.itemSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Back Button
                AppIconButton(
                    icon = Res.drawable.arrow_back,
                    contentDescription = "Go Back",
                    onClick = onClickBack,
                    iconSize = dims.iconSize,
                    iconTint = MaterialTheme.colorScheme.onPrimary
                )


                // Because null is passed, hasValidUrl is false, so the avatar always takes the
                // ImageLoaderWithAuth branch.
                GroupAvatarSection(
                    profilePictureUrl = null
                )

                // weight(1f) gives this block all the width the fixed-size icons leave over, which
                // keeps the action icons pinned to the right edge. The whole block, title and
                // subtitle together, is the tap target for group info.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = dims.itemSpacing)
                        .clickable { onClickGroupInfo() }
                ) {
                    GroupInfoSection(
                        title = chatTitle,
                        onlineUserCount = onlineUserCount,
                        isTyping = isTyping,
                        contactOnline = contactOnline
                    )
                }

                // Action Toolbar
                GroupToolbarActionButton(
                    drawable = Res.drawable.videocam,
                    contentDescription = stringResource(StringKeys.CALL_VIDEO.value),
                    onClick = onClickVideoCall
                )

                // onClickVoiceCall is also reachable from the overflow menu, so both entry points
                // call the same callback.
                GroupToolbarActionButton(
                    drawable = Res.drawable.call,
                    contentDescription = stringResource(StringKeys.CALL.value),
                    onClick = onClickVoiceCall
                )

                // Only reports the tap. The switch into search mode happens when the caller flips
                // isSearchActive.
                GroupToolbarActionButton(
                    drawable = Res.drawable.search,
                    contentDescription = stringResource(StringKeys.SEARCH.value),
                    onClick = onClickSearch

                )

                GroupMoreOptionsMenu(
                    onClickVoiceCall = onClickVoiceCall,
                    onClickMore = onClickMore
                )
            }
        }
    }
}
/**
 * Holds the only local state in this file. Since it lives inside the header branch of
 * AnimatedContent, the expanded flag starts over whenever the header is composed again after
 * search mode.
 */
@Composable
private fun GroupMoreOptionsMenu(
    onClickVoiceCall: () -> Unit,
    onClickMore: () -> Unit
) {
    // Set by the icon toggle and cleared by dismissal or by either menu item before that item's
    // callback runs.
    var expanded by remember { mutableStateOf(false) }
    val iconTint = MaterialTheme.colorScheme.onPrimaryIcon
    val dims = Dimens

    // An 8%-alpha onSurface color used only for the divider between the two items.
    val highlightColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f)
    val offsetX = (-menuOffsetX)
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // Toggles rather than only opening, so a second tap on the icon closes the menu.
        GroupToolbarActionButton(
            drawable = Res.drawable.more_vert,
            contentDescription = stringResource(StringKeys.MORE_OPTIONS.value),
            onClick = { expanded = !expanded }
        )

        // The menu is anchored to the surrounding Box and is at least menuWidth wide. With
        // tonalElevation at 0, the surface container color is not tinted, and only the 8dp shadow
        // shows elevation.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.widthIn(min = menuWidth),

            offset = DpOffset(offsetX, dims.menuOffsetY),
            shape = RoundedCornerShape(cornerRadius),
            containerColor = MaterialTheme.colorScheme.surface,
            tonalElevation = 0.dp,
            shadowElevation = 8.dp

        ) {
            //  Call
            GroupMoreMenuItem(
                text = stringResource(StringKeys.VOICE_CALL.value),
                iconRes = Res.drawable.call,
                iconTint = iconTint,
                onClick = {
                    expanded = false
                    onClickVoiceCall()
                }
            )

            HorizontalDivider(color = highlightColor)

            //  More Options
            GroupMoreMenuItem(
                text = stringResource(StringKeys.MORE_OPTIONS.value),
                iconRes = Res.drawable.more_vert,
                iconTint = iconTint,
                onClick = {
                    expanded = false
                    onClickMore()
                }
            )
        }
    }
}

/**
 * A full-width row with a leading icon and a text label. clickable comes before padding, so the
 * padded area also responds to taps.
 */
@Composable
private fun GroupMoreMenuItem(
    text: String,
    iconRes: DrawableResource,
    iconTint: Color,
    onClick: () -> Unit
) {
    val dims = Dimens
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(menuItemPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        //  Prefix Icon
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            tint = iconTint,
            modifier = Modifier.size(dims.iconSize)
        )

        //  Title Text
        Text(
            text = text,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Start,
            modifier = Modifier
                .weight(1f)
                .padding(start = dims.itemSpacing)
        )
    }
}

/**
 * Chooses the subtitle. With isTyping false and onlineUserCount 5, it shows the MEMBER string, a
 * colon and 5. With isTyping true, the count is ignored and the text comes from contactOnline,
 * which may be null.
 */
@Composable
private fun GroupInfoSection(
    title: String,
    onlineUserCount: Int,
    isTyping: Boolean,
    contactOnline: TypingMessageType?
) {
    val subtitleText = if (isTyping) {
        toGroupTypingStatusText(contactOnline)
    } else {
        val membersLabel = stringResource(StringKeys.MEMBER.value)
        "$membersLabel: $onlineUserCount"
    }

    Column(
        modifier = Modifier
            .padding(horizontal = Dimens.horizontalPadding),

        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Group title
        Text(
            text = title,
            fontWeight = FontWeight.Bold,
        )

        // Typing status / member count subtitle
        Text(
            text = subtitleText,
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onPrimary,
            fontWeight = FontWeight.W600,
        )
    }
}

/**
 * A thin wrapper that hands the typing type to the shared typingStatusText helper.
 */
@Composable
private fun toGroupTypingStatusText(contactOnline: TypingMessageType?): String =
    typingStatusText(contactOnline)

/**
 * A plain Icon made clickable, not a button component. Because padding comes before size, clip and
 * clickable, only the actionButtonSize area responds to taps, and the touch ripple is clipped to
 * the theme's medium shape.
 */
@Composable
private fun GroupToolbarActionButton(
    drawable: DrawableResource,
    onClick: () -> Unit,
    contentDescription: String?
) {
    val dims = Dimens
    Icon(
        painter = painterResource(drawable),
        contentDescription = contentDescription,
        tint = MaterialTheme.colorScheme.onPrimaryIcon,
        modifier = Modifier
            .padding(horizontal = dims.horizontalPadding)
            .size(dims.actionButtonSize)
            .clip(MaterialTheme.shapes.medium)
            .clickable { onClick() }
    )
}
