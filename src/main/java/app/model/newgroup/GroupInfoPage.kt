/*
 * Builds the group info screen in Compose: a scrolling column with a profile header, a search
 * field, three action tiles and setting cards, under a top bar whose compact title fades in as the
 * header scrolls away. GroupInfoPage collects state from two Koin view models and overrides the
 * group name in GroupSettingsViewModel's state with the one from GroupInfoViewModel. It then sends
 * each GroupInfoEvent from the stateless GroupInfoScreen either to the leave flow or to sendEvent.
 * Collapse progress is the scroll offset divided by the header height measured at layout, so it
 * stays 0 until the header has been measured. Avatar values pass through
 * rememberGroupAvatarAddress, which picks between AsyncImage and ImageLoaderWithAuth. Tapping an
 * avatar stores its address, which opens the fullscreen viewer.
 */
package app.model.newgroup

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import android.widget.Toast
import app.navigation.UseEffect
import coil3.compose.AsyncImage
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.group_avatar_placeholder
import resources.ic_call
import resources.ic_chevron_right
import resources.ic_close
import resources.ic_exit
import resources.ic_media
import resources.ic_notifications
import resources.ic_person_add
import resources.ic_search
import resources.ic_settings_security
import resources.ic_video_call
import view.component.AppSwitch
import view.component.CustomTopAppBar
import view.component.CustomWeightedText
import view.component.FullscreenProfilePicture
import view.component.ImageLoaderWithAuth
import view.component.rememberProfilePictureUrl
import app.chat.resources.ChatResources
import app.chat.resources.StringKeys
import org.koin.compose.viewmodel.koinViewModel
import app.ui.text.PainterResources
import app.compose.providers.Dimens
import view.component.ConfirmationDialog
import view.group.info.GroupInfoViewModel
import view.group.info.LeaveConfirmationConfirmed
import view.group.info.LeaveConfirmationDismissed

/**
 * One tile of the action row, with an icon above a centered label. weight(1f) gives every tile an
 * equal share of the row, and aspectRatio(1.15f) sets the height to width divided by 1.15, so a
 * tile 115dp wide is 100dp tall. Because clip comes before background and clickable, both the fill
 * and the touch feedback follow the rounded shape.
 */
@Composable
fun RowScope.ActionButton(
    painter: Painter,
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .width(Dimens.actionButtonWidth)
            .weight(1f)
            .aspectRatio(1.15f)
            .clip(MaterialTheme.shapes.medium)
            .background(MaterialTheme.colorScheme.surface)
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon is decorative, so the label is the only text this tile exposes.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(Dimens.iconSize)
        )
        Spacer(modifier = Modifier.height(Dimens.spacingSmall))


        CustomWeightedText(
            text = label,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelMedium,
            textAlign = TextAlign.Center
        )

    }
}

/**
 * The parameters are listed third to first, but the tiles appear left to right as add member,
 * voice call and video call. GroupInfoScreen passes named arguments, so the order of the signature
 * does not affect which callback goes to which tile.
 */
@Composable
fun ActionButtonsRow(
    onThirdAction: () -> Unit,
    onSecondAction: () -> Unit,
    onFirstAction: () -> Unit,
    modifier: Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Dimens.spacingRegular),
        verticalAlignment = Alignment.Top
    ) {
        ActionButton(
            painter = painterResource(Res.drawable.ic_person_add),
            label = stringResource(StringKeys.addMemberLabel.value),
            onClick = onFirstAction
        )

        ActionButton(
            painter = painterResource(Res.drawable.ic_call),
            label = stringResource(StringKeys.VOICE_CALL.value),
            onClick = onSecondAction
        )

        ActionButton(
            painter = painterResource(Res.drawable.ic_video_call),
            label = stringResource(StringKeys.CALL_VIDEO.value),
            onClick = onThirdAction
        )
    }
}

@Composable
fun CollapsedGroupInfoTitle(
    title: String,
    avatarUrl: String?,
    progress: Float,
    onGroupClick: (GroupAvatarAddress) -> Unit
) {

    // Nothing is composed while the header is almost fully visible, so no avatar address is
    // resolved then. Progress 0.005 returns here, and progress 0.02 draws the row at 2% opacity.
    if (progress <= 0.01f) return

    val photoInfo = rememberGroupAvatarAddress(avatarUrl)
    // A null address gives null == false, which is false, so a null address counts as no avatar,
    // just like a blank one.
    val hasAvatar = photoInfo.imageAddress?.isBlank() == false

    // The top and bottom paddings surround a 48dp row. The start inset equals one top bar icon
    // plus spacing, so the avatar begins after that space instead of sitting under the app bar
    // that shares this Box.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.screenPadding)
            .padding(
                top = Dimens.spacingRegular,
                bottom = Dimens.spacingSmall
            )
            .height(48.dp)
            .padding(
                start = Dimens.topBarIconSize + Dimens.spacingRegular
            )
            .graphicsLayer { alpha = progress },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Whatever Dimens.avatarSize is, the avatar is clamped to 44 to 56dp, so 64dp gives 56dp
        // and 40dp gives 44dp. The avatar takes taps only once the row is more than half opaque
        // and an address exists. At progress 0.3 it is drawn but cannot be tapped.
        GroupAvatarImage(
            avatar = photoInfo,
            modifier = Modifier
                .size(
                    Dimens.avatarSize
                        .coerceAtLeast(44.dp)
                        .coerceAtMost(56.dp)
                )
                .clip(CircleShape)
                .clickable(
                    enabled = hasAvatar && progress > 0.5f
                ) {
                    onGroupClick(photoInfo)
                }
        )


        CustomWeightedText(
            text = title,
            modifier = Modifier
                .padding(
                    start = Dimens.spacingMedium
                )
                .weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleMedium
        )
    }
}

/**
 * Draws a group avatar with one of two loaders. Direct addresses go to AsyncImage, and every other
 * address goes to ImageLoaderWithAuth, which receives an empty string in place of a null address.
 * Both loaders show the same placeholder while loading and on error, and both crop the image to
 * fill the modifier's bounds.
 */
@Composable
fun GroupAvatarImage(
    avatar: GroupAvatarAddress,
    modifier: Modifier
) {

    if (avatar.isDirectImageAddress) {

        AsyncImage(
            model = avatar.imageAddress,
            contentDescription = null,
            modifier = modifier,
            placeholder = painterResource(Res.drawable.group_avatar_placeholder),
            error = painterResource(Res.drawable.group_avatar_placeholder),
            contentScale = ContentScale.Crop
        )

    } else {

        ImageLoaderWithAuth(
            imageAddress = avatar.imageAddress ?: "",
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.Crop,
            placeholder = { painterResource(Res.drawable.group_avatar_placeholder) },
            error = { painterResource(Res.drawable.group_avatar_placeholder) }
        )
    }
}

/**
 * Connects the screen to its two view models. State collected from both is merged for rendering,
 * events go back through the routing lambda, and a toast and the leave confirmation dialog appear
 * as side outputs.
 */
@Composable
fun GroupInfoPage(
    viewModel: GroupSettingsViewModel = koinViewModel(),
    groupInfo: GroupInfoViewModel = koinViewModel()
) {
    // Collects one-off effects from the view models separately from the rendered state.
    viewModel.events.UseEffect()
    groupInfo.events.UseEffect()
    val context = LocalContext.current
    // Keyed on the view model instance, so the collection starts once and restarts only if that
    // instance changes. Only ShowMessage effects produce a short toast, and any other effect type
    // is consumed without any visible result.
    LaunchedEffect(viewModel) {
        viewModel.effects.collect { effect ->
            if (effect is ShowMessage) Toast.makeText(context, effect.message, Toast.LENGTH_SHORT).show()
        }
    }

    val state by viewModel.uiState.collectAsState()
    // Here info supplies the group name, the add-members right and the leave confirmation flag.
    // Every other value the screen shows comes from state.
    val info by groupInfo.uiState.collectAsState()

    // Leaving goes through the group info view model: asked here, then left with the chat deleted.
    // Adding members needs its right; the name is the stored one, which follows a rename.
    GroupInfoScreen(
        state = state.copy(groupName = info.groupName),
        onEvent = { event ->
            if (event == GroupInfoEvent.LeaveGroupClicked) groupInfo.onEvent(view.group.info.LeaveGroupClicked)
            else if (event != GroupInfoEvent.FirstActionClicked || info.canAddMembers) viewModel.sendEvent(event)
        }
    )
    // GroupInfoViewModel decides whether this dialog is visible. Both buttons only report back to
    // it, so the dialog closes only after that flag turns false.
    if (info.showLeaveConfirmation) {
        ConfirmationDialog(
            text = stringResource(StringKeys.leaveGroupLabel.value),
            onConfirm = { groupInfo.onEvent(LeaveConfirmationConfirmed(deleteChat = true)) },
            onDismiss = { groupInfo.onEvent(LeaveConfirmationDismissed) },
            modifier = null
        )
    }
}

/**
 * Renders the page from a GroupInfoState and reports every user action as a GroupInfoEvent. It
 * keeps only local UI state: the fullscreen image address, the scroll position and the measured
 * header height.
 */
@Composable
fun GroupInfoScreen(
    state: GroupInfoState,
    onEvent: (GroupInfoEvent) -> Unit
) {
    // Null means the fullscreen viewer is closed. Avatar taps set it, and dismissing the viewer
    // resets it.
    val fullscreenImageUrl = remember { mutableStateOf<String?>(null) }
    val scrollState = rememberScrollState()
    // The header height in pixels, written by onGloballyPositioned. It stays 0 until the first
    // layout pass.
    val maxHeaderOffset = remember { mutableFloatStateOf(0f) }

    // Share of the profile header scrolled out of view, from 0 to 1
    val collapseProgress by remember {
        // derivedStateOf recomputes the value on every scroll change, but it notifies readers only
        // when the result changes. Once the value reaches 1, further scrolling does not recompose
        // the title or the header.
        derivedStateOf {
            val maxOffset = maxHeaderOffset.floatValue
            // The guard prevents division by zero before the header has been measured. With a
            // 400px header, a scroll of 100 gives 0.25, and a scroll of 600 is capped at 1.
            if (maxOffset > 0f) (scrollState.value / maxOffset).coerceIn(0f, 1f) else 0f
        }
    }
    // A blank name falls back to the localized generic title, following the same rule the header
    // applies to its large name.
    val storedGroupTitle = if (state.groupName.isBlank()) {
        stringResource(StringKeys.groupInfoTitle.value)
    } else {
        state.groupName
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.TopStart
    ) {
        Column (
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The app bar and the collapsed title are stacked in one Box. The bar's title is
            // empty, so the fading row is the only title shown there.
            Box(
                modifier = Modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                CustomTopAppBar(
                    title = "",
                    onBackClick = { onEvent(GroupInfoEvent.BackClicked) }
                )
                CollapsedGroupInfoTitle(
                    title = storedGroupTitle,
                    avatarUrl = state.groupAvatarUrl,
                    progress = collapseProgress,
                    onGroupClick = { avatar -> fullscreenImageUrl.value = avatar.imageAddress }
                )
            }

            // Only this column scrolls, and its scroll value drives the collapse progress. The
            // padding comes after verticalScroll, so it belongs to the scrolled content.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(Dimens.screenPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // onGloballyPositioned sits after the vertical padding, so the measured height
                // excludes that padding. With a 300px header, a scroll of 150 sets the header to
                // 50% opacity and the collapsed title to 50% as well.
                GroupProfileHeader(
                    name = state.groupName,
                    memberCount = state.membersCount,
                    avatarUrl = state.groupAvatarUrl,
                    onAvatarClick = { avatar -> fullscreenImageUrl.value = avatar.imageAddress },
                    modifier = Modifier
                        .padding(vertical = Dimens.spacingLarge)
                        .onGloballyPositioned { coordinates ->
                            maxHeaderOffset.floatValue = coordinates.size.height.toFloat()
                        }
                        .graphicsLayer {
                            // Mirrors the collapsed title's alpha, so the two always fade against
                            // each other.
                            alpha = 1f - collapseProgress
                        }
                )
                // Controlled field: it always shows state.searchText, and each keystroke becomes
                // an event. The text changes on screen only after the state carrying the new query
                // comes back.
                GroupSearchBox(
                    query = state.searchText,
                    onQueryChange = { query -> onEvent(GroupInfoEvent.SearchQueryChanged(query)) },
                    onClear = { onEvent(GroupInfoEvent.SearchCleared) },
                    modifier = Modifier.padding(top = Dimens.spacingRegular)
                )
                ActionButtonsRow(
                    onThirdAction = { onEvent(GroupInfoEvent.ThirdActionClicked) },
                    onSecondAction = { onEvent(GroupInfoEvent.SecondActionClicked) },
                    onFirstAction = { onEvent(GroupInfoEvent.FirstActionClicked) },
                    modifier = Modifier.padding(top = Dimens.spacingRegular)
                )
                // The switch shows state.secretChatEnabled and sends the requested value. It flips
                // on screen only after the state reflects that value.
                SettingsGroup(
                    modifier = Modifier.padding(top = Dimens.spacingRegular),
                    content = {
                        SecretChatToggleRow(
                            checked = state.secretChatEnabled,
                            onCheckedChange = { enabled -> onEvent(GroupInfoEvent.SecretChatToggled(enabled)) }
                        )
                    }
                )

                SettingsGroup(
                    modifier = Modifier.padding(
                        top = Dimens.spacingRegular
                    ),
                    content = {
                        SettingItemView(
                            title = StringKeys.notificationsLabel.value,
                            icon = Res.drawable.ic_notifications,
                            onClick = { onEvent(GroupInfoEvent.NotificationsClicked) }
                        )
                    }
                )

                SettingsGroup(
                    modifier = Modifier.padding(
                        top = Dimens.spacingRegular
                    ),
                    content = {
                        SettingItemView(
                            title = StringKeys.mediaLabel.value,
                            icon = Res.drawable.ic_media,
                            onClick = { onEvent(GroupInfoEvent.MediaClicked) }
                        )
                    }
                )

                // This row emits LeaveGroupClicked, which GroupInfoPage sends to
                // GroupInfoViewModel rather than to sendEvent.
                SettingsGroup(
                    modifier = Modifier.padding(
                        top = Dimens.spacingRegular
                    ),
                    content = {
                        SettingItemView(
                            title = StringKeys.leaveGroupLabel.value,
                            icon = Res.drawable.ic_exit,
                            onClick = { onEvent(GroupInfoEvent.LeaveGroupClicked) }
                        )
                    }
                )

                // Adds scrollable space below the last card.
                Spacer(modifier = Modifier.height(Dimens.bottomSpacing))
            }
        }
    }

    // The viewer opens only for a non-null, non-blank address. The avatar taps above are already
    // disabled when the address is blank.
    fullscreenImageUrl.value?.takeIf { imageUrl ->
        imageUrl.isNotBlank()
    }?.let { imageUrl ->
        FullscreenProfilePicture(
            location = imageUrl,
            onDismiss = { fullscreenImageUrl.value = null }
        )
    }
}

/**
 * The centered header with the avatar, the group name and a line showing the group type and member
 * count. The avatar area is a circle 30% of the header's width, tappable only when an address
 * exists, and the tap hands back the resolved GroupAvatarAddress.
 */
@Composable
fun GroupProfileHeader(
    name: String,
    memberCount: Int,
    avatarUrl: String?,
    onAvatarClick: (GroupAvatarAddress) -> Unit,
    modifier: Modifier
) {
    val photoInfo = rememberGroupAvatarAddress(avatarUrl)
    // Treats null and blank addresses as no avatar, which is the same rule as in
    // CollapsedGroupInfoTitle.
    val hasAvatar = !photoInfo.imageAddress.isNullOrBlank()
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Box(
            modifier = Modifier
                .fillMaxWidth(0.3f)
                .aspectRatio(1f)
                .clip(CircleShape)
                .clickable(
                    enabled = hasAvatar,
                    onClick = { onAvatarClick(photoInfo) }
                ),
            contentAlignment = Alignment.Center
        ) {
            // matchParentSize makes the image fill the clickable circle without changing the Box's
            // own size.
            GroupAvatarImage(
                avatar = photoInfo,
                modifier = Modifier
                    .matchParentSize()
                    .clip(CircleShape)
            )
        }
        Spacer(modifier = Modifier.height(Dimens.spacingMedium))
        val displayedGroupName = if (name.isBlank()) {
            stringResource(StringKeys.groupInfoTitle.value)
        } else {
            name
        }
        CustomWeightedText(
            text = displayedGroupName,
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = MaterialTheme.typography.headlineSmall.fontSize,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // Joins the type label, a vertical bar, the count and the members label. With memberCount
        // 12, this gives the type label, then " | 12 ", then the members label.
        val groupMetaText = stringResource(StringKeys.groupTypeLabel.value) +
                " | $memberCount ${stringResource(StringKeys.members)}"

        CustomWeightedText(
            text = groupMetaText,
            modifier = Modifier.padding(top = Dimens.spacingSmall),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.60f),
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * A pill-shaped search field: a 22dp corner radius on a 44dp height makes the ends fully round.
 * The value is controlled by query, so every edit goes through onQueryChange, and the clear button
 * only reports onClear.
 */
@Composable
fun GroupSearchBox(
    query: String,
    onQueryChange: (String) -> Unit,
    onClear: () -> Unit,
    modifier: Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp)
            .clip(RoundedCornerShape(22.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.55f))
            .padding(horizontal = Dimens.spacingRegular),
        horizontalArrangement = Arrangement.spacedBy(Dimens.spacingSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(Res.drawable.ic_search),
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )

        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            contentAlignment = Alignment.CenterStart
        ) {
            // The placeholder is drawn under the text field in the same Box, and it disappears as
            // soon as the query is non-empty.
            if (query.isEmpty()) {
                CustomWeightedText(
                    text = stringResource(StringKeys.searchPlaceholder),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // TextDirection.Content takes the direction from the text itself, so right-to-left
            // input lays out right to left even with start alignment.
            BasicTextField(
                value = query,
                onValueChange = onQueryChange,
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                textStyle = MaterialTheme.typography.bodyMedium.copy(
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Start,
                    textDirection = TextDirection.Content
                ),
                cursorBrush = SolidColor(MaterialTheme.colorScheme.primary)


            )
        }

        // The clear button is shown only when there is text to clear. The padding comes after
        // clickable, so the full button size stays tappable while the icon is inset.
        if (query.isNotEmpty()) {
            Image(
                painter = painterResource(Res.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .size(Dimens.iconButtonSize)
                    .clip(CircleShape)
                    .clickable(onClick = onClear)
                    .padding(Dimens.spacingSmall)
            )
        }
    }
}

/**
 * One row with an icon, a label and a switch. The switch is controlled, so it shows only the
 * checked value it receives and sends each toggle request to onCheckedChange.
 */
@Composable
fun SecretChatToggleRow(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.spacingLarge),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(Res.drawable.ic_settings_security),
            contentDescription = null,
            modifier = Modifier.size(Dimens.iconSize)
        )
        CustomWeightedText(
            text = stringResource(StringKeys.secretChatLabel.value),
            modifier = Modifier
                .padding(start = Dimens.spacingRegular)
                .weight(1f),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleSmall
        )
        AppSwitch(checked = checked, onCheckedChange = onCheckedChange)
    }
}

/**
 * A setting row with an icon, a title, an optional subtitle and an optional chevron. The tint
 * colors both the icon and the title. The default modifier carries the click handler and padding,
 * so a caller who passes its own modifier must add clickable and padding there, or the row will
 * not respond to taps.
 */
@Composable
fun SettingItemView(
    title: StringResource,
    icon: DrawableResource,
    onClick: () -> Unit,
    tint: Color = MaterialTheme.colorScheme.onSurface,
    subtitle: String? = null,
    showTrailingIcon: Boolean = true,
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .clickable(onClick = onClick)
        .padding(Dimens.spacingLarge)
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = PainterResources.toPainter(icon),
            contentDescription = null,
            modifier = Modifier.size(Dimens.iconSize),
            tint = tint
        )
        CustomWeightedText(
            text = stringResource(title),
            modifier = Modifier
                .padding(start = Dimens.spacingRegular)
                .weight(1f),
            color = tint,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleSmall
        )
        // The subtitle is shown only when it is non-null and non-blank, and it sits just before
        // the chevron.
        if (!subtitle.isNullOrBlank()) {
            CustomWeightedText(
                text = subtitle.toString(),
                modifier = Modifier.padding(end = Dimens.spacingSmall),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f),
                style = MaterialTheme.typography.bodySmall
            )
        }
        if (showTrailingIcon) {
            Icon(
                painter = painterResource(Res.drawable.ic_chevron_right),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = Dimens.spacingSmall)
                    .size(Dimens.spacingLarge),
                tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f)
            )
        }
    }
}

/**
 * A rounded surface card that stacks its rows in a ColumnScope. Because clip comes before
 * background, the fill takes the rounded corners.
 */
@Composable
fun SettingsGroup(
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.medium)
            .background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = content
    )
}

// Values that are not URLs or paths are treated as profile picture file names and resolved to an address
@Composable
fun rememberGroupAvatarAddress(photoUrl: String?): GroupAvatarAddress {
    val isDirect = photoUrl != null && !photoUrl.isBlank() &&
            (photoUrl.startsWith("http://") ||
                    photoUrl.startsWith("https://") ||
                    photoUrl.startsWith("file://") ||
                    photoUrl.startsWith("content://") ||
                    photoUrl.startsWith("/"))

    // This is called on every path. For a direct value it receives null, and its result goes
    // unused.
    val fallbackUrl = rememberProfilePictureUrl(
        if (isDirect) null else photoUrl
    )

    return GroupAvatarAddress(
        isDirectImageAddress = isDirect,
        imageAddress = if (isDirect) photoUrl else fallbackUrl
    )
}
