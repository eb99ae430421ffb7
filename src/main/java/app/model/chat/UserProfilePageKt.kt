/*
 * Builds the profile page for a single chat partner as Compose UI. State comes from a view model
 * obtained through Koin, and user actions go back as UserProfileEvent values. UserProfilePage
 * collects the view model's state and effects and hands them to UserProfileScreen. That screen
 * stacks a top bar, a scrolling body of header, action buttons and setting rows, and any
 * confirmation dialogs the state asks for. As the body scrolls, the large header fades out and a
 * compact avatar-and-name row fades in over the top bar, both driven by one shared collapse value.
 */
package app.model.chat

import resources.Res
import resources.add_contact
import resources.also_block_user
import resources.block
import resources.block_user_message
import resources.block_user_title
import resources.cancel
import resources.delete_chat
import resources.edit_contact
import resources.ic_block
import resources.ic_chat
import resources.ic_chevron_right
import resources.ic_delete
import resources.ic_edit
import resources.ic_media
import resources.ic_notifications
import resources.ic_report
import resources.ic_video_call
import resources.ic_voice_call
import resources.media_links_and_docs
import resources.message
import resources.no_shared_groups
import resources.notifications
import resources.report
import resources.report_user_message
import resources.report_user_title
import resources.shared_groups
import resources.video_call
import resources.voice_call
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.calls.resources.FeatureResources
import app.chat.resources.*
import app.util.toDisplayNameOrNull
import view.component.AppSwitch
import view.component.CallConfirmationDialog
import view.component.ConfirmActionDialog
import view.component.CustomTopAppBar
import view.component.CustomWeightedText
import view.component.FullscreenProfilePicture
import view.component.ImageLoaderWithAuth
import view.component.rememberProfilePictureUrl
import app.chat.DeleteChatDialog
import app.navigation.UseEffect
import app.compose.providers.composeNavigator
import app.compose.providers.LocalDimens
import dataModel.CallType
import dataModel.Contact

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * A square-ish tile with an icon above a bold label, for use inside a Row. weight(1f) shares the
 * row's width evenly among sibling tiles. aspectRatio(1.15f) then sets the height from that width,
 * so a tile 115dp wide is 100dp tall. clip comes before background and clickable, so both the fill
 * and the touch ripple follow the rounded shape.
 */
@Composable
fun RowScope.ActionButton(painter: Painter, label: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val dimens = LocalDimens.current
    Column(
        modifier = modifier
            .width(dimens.actionButtonWidth)
            .weight(1f)
            .aspectRatio(1.15f)
            .clip(MaterialTheme.shapes.medium)
            .background(MaterialTheme.colorScheme.surface)
            .clickable { onClick() },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // No content description is set; only the label text below names the action.
        Image(painter = painter, contentDescription = null, modifier = Modifier.size(dimens.iconSize))
        Spacer(modifier = Modifier.height(dimens.smallSpacing))
        CustomWeightedText(
            text = label,
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Lays out the three contact actions as equal tiles, spaced by dimens.spacing. Each click callback
 * is passed through unchanged, so the caller decides what message, voice call and video call do.
 */
@Composable
fun ActionButtonsRow(onStartChat: () -> Unit, onVoiceCall: () -> Unit, onVideoCall: () -> Unit, modifier: Modifier) {
    val dimens = LocalDimens.current
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(dimens.spacing),
        verticalAlignment = Alignment.Top
    ) {
        // Tile order on screen is message, voice call, video call.
        ActionButton(
            painter = painterResource(Res.drawable.ic_chat),
            label = stringResource(Res.string.message),
            onClick = onStartChat
        )
        ActionButton(
            painter = painterResource(Res.drawable.ic_voice_call),
            label = stringResource(Res.string.voice_call),
            onClick = onVoiceCall
        )
        ActionButton(
            painter = painterResource(Res.drawable.ic_video_call),
            label = stringResource(Res.string.video_call),
            onClick = onVideoCall
        )
    }
}

/**
 * A destructive confirm/cancel dialog for blocking the user. It only forwards the two callbacks
 * and keeps no state, so whether it stays open is up to the caller.
 */
@Composable
fun BlockUserConfirmationDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    ConfirmActionDialog(
        title = stringResource(Res.string.block_user_title),
        message = stringResource(Res.string.block_user_message),
        confirmText = stringResource(Res.string.block),
        dismissText = stringResource(Res.string.cancel),
        onConfirm = onConfirm,
        onDismiss = onDismiss,
        icon = painterResource(Res.drawable.ic_block),
        destructive = true
    )
}

/**
 * The compact avatar-and-name row shown over the top bar once the profile header has scrolled
 * away. Its opacity equals collapseProgress, so at 0.3 it is 30% opaque. The avatar only accepts
 * taps past 0.5, so a faint, half-visible row cannot open the fullscreen picture.
 */
@Composable
fun CollapsedUserProfileTitle(title: String, userId: String?, collapseProgress: Float, onPhotoClick: (String?) -> Unit) {
    // Nothing is drawn while the header is still (almost) fully expanded.
    if (collapseProgress <= 0.01f) return
    // The URL may be null, for example when there is no user id. A null or blank URL both count as
    // having no photo.
    val url = rememberProfilePictureUrl(userId)
    val isBlank = url == null || url.isBlank()
    val dimens = LocalDimens.current
    // The paddings stack in order. The outer screen padding comes first, then the top and bottom
    // spacing, then a fixed 48dp height, then an extra start inset inside that height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimens.screenPadding)
            .padding(top = dimens.spacing, bottom = dimens.smallSpacing)
            .height(48.dp)
            // Leaves room for the back button of the top bar.
            .padding(start = dimens.topBarIconSize + dimens.spacing)
            .graphicsLayer { alpha = collapseProgress },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A missing URL becomes an empty address, so the loader shows its placeholder or error
        // painter. Both are the same flat surfaceVariant circle. The avatar size is
        // dimens.avatarSize clamped to 44–56dp: 40dp becomes 44dp, 60dp becomes 56dp, and 50dp
        // stays 50dp.
        ImageLoaderWithAuth(
            imageAddress = url ?: "",
            contentDescription = null,
            modifier = Modifier
                .size(dimens.avatarSize.coerceAtLeast(44.dp).coerceAtMost(56.dp))
                .clip(CircleShape)
                .clickable(enabled = !isBlank && collapseProgress > 0.5f) { onPhotoClick(url) },
            contentScale = ContentScale.Crop,
            placeholder = {
                ColorPainter(MaterialTheme.colorScheme.surfaceVariant)
            },
            error = {
                ColorPainter(MaterialTheme.colorScheme.surfaceVariant)
            }
        )
        // weight(1f) gives the name all width left after the avatar. Long names are cut to one
        // line with an ellipsis rather than pushing the row wider.
        CustomWeightedText(
            text = title,
            modifier = Modifier.padding(start = dimens.mediumSpacing).weight(1f),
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
 * A full-width, lightly tinted button whose whole area is clickable. hasContact only changes the
 * label between edit and add; the same onClick is called in both cases.
 */
@Composable
fun EditContactButton(modifier: Modifier, onClick: () -> Unit, hasContact: Boolean) {
    val dimens = LocalDimens.current
    val primary = MaterialTheme.colorScheme.primary
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.medium)
            .background(primary.copy(alpha = 0.12f))
            .clickable(onClick = onClick)
            .padding(horizontal = dimens.largeSpacing, vertical = dimens.spacing),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon uses the same primary tint as the label and the 12%-alpha background, so all
        // three change together with the theme.
        Icon(
            painter = painterResource(Res.drawable.ic_edit),
            contentDescription = null,
            modifier = Modifier.size(dimens.iconSize),
            tint = primary
        )
        CustomWeightedText(
            text = stringResource(if (hasContact) Res.string.edit_contact else Res.string.add_contact),
            modifier = Modifier.padding(start = dimens.spacing),
            color = primary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleSmall
        )
    }
}

/**
 * A settings row with an icon, a title and a switch. The default modifier reads LocalDimens, which
 * works because default arguments of a composable are evaluated during composition. A caller
 * passing its own modifier replaces the full-width and padding defaults entirely.
 */
@Composable
fun NotificationItemView(
    title: StringResource,
    icon: DrawableResource,
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    isEnabled: Boolean,
    modifier: Modifier = Modifier.fillMaxWidth().padding(LocalDimens.current.largeSpacing)
) {
    val dimens = LocalDimens.current
    // Disabled rows are faded to 40% through a graphics layer, which dims the icon, text and
    // switch together without changing layout.
    val contentAlpha = if (isEnabled) 1.0f else 0.4f
    Row(
        modifier = modifier.graphicsLayer { alpha = contentAlpha },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(dimens.iconSize))
        CustomWeightedText(
            text = stringResource(title),
            modifier = Modifier.padding(start = dimens.spacing).weight(1f),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleSmall
        )
        // isEnabled also disables the switch itself, so a faded row cannot be toggled. The row has
        // no click handler of its own; only the switch reacts.
        AppSwitch(checked = isChecked, onCheckedChange = onCheckedChange, enabled = isEnabled)
    }
}

/**
 * The large centered header with avatar, name and phone number. Fields of a known contact win over
 * the loose displayName and phoneNumber arguments. When neither gives a value, the text is empty
 * rather than hidden.
 */
@Composable
fun ProfileHeader(contact: Contact?, displayName: String?, phoneNumber: String?, onPhotoClick: (String?) -> Unit, modifier: Modifier) {
    val dimens = LocalDimens.current
    // The photo URL is looked up by the contact's user id. With no contact, the id is null.
    val url = rememberProfilePictureUrl(contact?.userId)
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The avatar is 30% of the header width and square, then clipped to a circle. Taps are
        // enabled only for a non-blank URL, which is then handed to onPhotoClick.
        ImageLoaderWithAuth(
            imageAddress = url ?: "",
            contentDescription = null,
            modifier = Modifier
                .padding(bottom = dimens.spacing)
                .fillMaxWidth(0.3f)
                .aspectRatio(1f)
                .clip(CircleShape)
                .clickable(enabled = !(url == null || url.isBlank())) { onPhotoClick(url) },
            contentScale = ContentScale.Crop,
            placeholder = {
                ColorPainter(MaterialTheme.colorScheme.surfaceVariant)
            },
            error = {
                ColorPainter(MaterialTheme.colorScheme.surfaceVariant)
            }
        )
        Spacer(modifier = Modifier.height(dimens.mediumSpacing))
        // Name resolution: the contact's effectiveDisplayName if there is one, else the
        // displayName argument. The result is passed through toDisplayNameOrNull, and a null
        // result shows as an empty string.
        CustomWeightedText(
            text = toDisplayNameOrNull(contact?.effectiveDisplayName ?: displayName) ?: "",
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = MaterialTheme.typography.headlineSmall.fontSize,
            fontWeight = FontWeight.Bold
        )
        // The phone line follows the same pattern and also goes through toDisplayNameOrNull,
        // dimmed to 60% of the onSurface colour.
        CustomWeightedText(
            text = toDisplayNameOrNull(contact?.mobileNumber ?: phoneNumber) ?: "",
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
            fontSize = MaterialTheme.typography.bodyMedium.fontSize
        )
    }
}

/**
 * The report dialog adds a checkbox under its message. Its remembered state lives only while the
 * dialog is in composition. When the caller removes and later shows it again, the checkbox starts
 * unchecked.
 */
@Composable
fun ReportUserConfirmationDialog(onDismiss: () -> Unit, onReport: (Boolean) -> Unit) {
    // Whether the user should also be blocked when the report is sent.
    val blockUser = remember { mutableStateOf(false) }
    // Confirm reads the checkbox at the moment of the click and passes it to onReport. Dismiss
    // passes nothing.
    ConfirmActionDialog(
        title = stringResource(Res.string.report_user_title),
        message = stringResource(Res.string.report_user_message),
        confirmText = stringResource(Res.string.report),
        dismissText = stringResource(Res.string.cancel),
        onConfirm = { onReport(blockUser.value) },
        onDismiss = onDismiss,
        icon = painterResource(Res.drawable.ic_report),
        destructive = true,
        content = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = blockUser.value, onCheckedChange = { blockUser.value = it })
                CustomWeightedText(text = stringResource(Res.string.also_block_user))
            }
        }
    )
}

/**
 * A tappable settings row: icon, title with optional subtitle, and a trailing chevron. The tint
 * colours all three. When disabled, the clickable modifier is left out entirely, not just ignored.
 * The row is faded to 40%.
 */
@Composable
fun SettingItemView(
    title: StringResource,
    subtitle: String = "",
    icon: DrawableResource,
    onClick: () -> Unit,
    tint: Color = MaterialTheme.colorScheme.onSurface,
    enabled: Boolean = true,
    modifier: Modifier = Modifier
) {
    val dimens = LocalDimens.current
    val contentAlpha = if (enabled) 1.0f else 0.4f
    // clickable comes before padding, so the whole padded row is the touch target. graphicsLayer
    // comes after, so only the drawn content is faded.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .then(if (enabled) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(dimens.largeSpacing)
            .graphicsLayer { alpha = contentAlpha },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(dimens.iconSize),
            tint = tint
        )
        // stringResource is called inside buildString, which is allowed because buildString's
        // lambda is inline and runs during composition.
        val text = buildString {
            append(stringResource(title))
            // A blank subtitle, or one that formats to null, leaves the title on its own. Otherwise
            // the formatted subtitle follows the title after a single space, as in "Block <name>".
            if (!subtitle.isBlank()) {
                toDisplayNameOrNull(subtitle)?.let {
                    append(" ")
                    append(it)
                }
            }
        }
        CustomWeightedText(
            text = text,
            modifier = Modifier.padding(start = dimens.spacing).weight(1f),
            color = tint,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleSmall
        )
        // The chevron is sized to largeSpacing and drawn at 55% of the tint's alpha, so it stays
        // lighter than the title in every tint.
        Icon(
            painter = painterResource(Res.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier.padding(start = dimens.smallSpacing).size(dimens.largeSpacing),
            tint = tint.copy(alpha = 0.55f)
        )
    }
}

/**
 * A rounded, surface-coloured card that stacks its rows top to bottom. It adds no dividers or
 * spacing of its own; callers control spacing through the modifier.
 */
@Composable
fun SettingsGroup(modifier: Modifier, content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.medium)
            .background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        content()
    }
}

/**
 * Shows a one-line caption that only reports whether shared groups exist. It is not clickable and
 * lists no groups.
 */
@Composable
fun SharedGroupsSection(hasSharedGroups: Boolean, modifier: Modifier) {
    val text = if (hasSharedGroups) {
        stringResource(Res.string.shared_groups)
    } else {
        stringResource(Res.string.no_shared_groups)
    }
    CustomWeightedText(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
        style = MaterialTheme.typography.bodySmall
    )
}

/**
 * Wires UserProfileScreen to its view model. The view model comes from Koin unless one is passed
 * in. State is collected as Compose state, and every UI event goes to viewModel.sendEvent.
 */
@Composable
fun UserProfilePage(
    viewModel: UserProfileViewModel = koinViewModel()
) {
    viewModel.events.UseEffect()
    val navController = composeNavigator
    // After an unblock the page goes back; the chat it was opened from follows the stored contact.
    LaunchedEffect(viewModel) {
        // The collector restarts if the view model instance changes. Only NavigateBackWithJoinChat
        // is acted on here; any other effect value is received and ignored.
        viewModel.effects.collect { if (it is NavigateBackWithJoinChat) navController.navigateUp() }
    }
    // Each new uiState value recomposes the screen with the full state object.
    val state by viewModel.uiState.collectAsState()
    UserProfileScreen(state = state, onEvent = viewModel::sendEvent)
}

/**
 * Renders the whole page from an immutable state and reports every user action through onEvent.
 * The only local state is the fullscreen photo and the scroll-driven collapse of the header.
 * Dialogs open and close only as the state's flags change.
 */
@Composable
fun UserProfileScreen(state: UserProfileState, onEvent: (UserProfileEvent) -> Unit) {
    val dimens = LocalDimens.current
    // Both avatars write here; clearing it to null closes the fullscreen picture. It is kept in
    // remember, not in the view model, so it is not part of UserProfileState.
    var fullscreenPhotoUrl by remember { mutableStateOf<String?>(null) }
    val scrollState = rememberScrollState()
    // Stays 0 until the header has been measured once. Until then collapseProgress is forced to 0,
    // which avoids dividing by zero.
    var headerHeight by remember { mutableFloatStateOf(0.0f) }
    // Share of the profile header that has been scrolled away, from 0 to 1.
    val collapseProgress by remember {
        derivedStateOf {
            // Example: a 300px header and a 150px scroll give 0.5. Scrolling 450px gives 1.5,
            // which is clamped to 1. derivedStateOf only notifies readers when the clamped value
            // changes.
            if (headerHeight <= 0f) 0f else (scrollState.value / headerHeight).coerceIn(0f, 1f)
        }
    }
    // Same name resolution as ProfileHeader, computed once here for the compact title row.
    val displayName = toDisplayNameOrNull(state.contact?.effectiveDisplayName ?: state.displayName) ?: ""

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The top bar and the compact title share one Box, so the title is drawn over the bar.
            // The bar gets an empty title because the compact row shows the name.
            Box(modifier = Modifier.fillMaxWidth()) {
                CustomTopAppBar(title = "", onBackClick = { onEvent(UserProfileEvent.NavigateBack) })
                CollapsedUserProfileTitle(
                    title = displayName,
                    userId = state.contact?.userId,
                    collapseProgress = collapseProgress,
                    onPhotoClick = { fullscreenPhotoUrl = it }
                )
            }
            // Padding is applied after verticalScroll, so it is part of the scrolled content and
            // moves with it. It is not a fixed frame.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(dimens.screenPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The header's measured height is what collapseProgress divides by.
                // onGloballyPositioned comes after the vertical padding, so that padding is not
                // counted. The header fades as the compact title fades in, and their opacities
                // always sum to 1.
                ProfileHeader(
                    contact = state.contact,
                    displayName = state.displayName,
                    phoneNumber = state.phoneNumber,
                    onPhotoClick = { fullscreenPhotoUrl = it },
                    modifier = Modifier
                        .padding(vertical = dimens.largeSpacing)
                        .onGloballyPositioned { headerHeight = it.size.height.toFloat() }
                        .graphicsLayer { alpha = 1f - collapseProgress }
                )
                ActionButtonsRow(
                    onStartChat = { onEvent(UserProfileEvent.StartChat) },
                    onVoiceCall = { onEvent(UserProfileEvent.StartVoiceCall) },
                    onVideoCall = { onEvent(UserProfileEvent.StartVideoCall) },
                    modifier = Modifier.padding(top = dimens.spacing)
                )
                EditContactButton(
                    modifier = Modifier.padding(top = dimens.spacing),
                    onClick = { onEvent(UserProfileEvent.EditContact) },
                    hasContact = state.isKnownContact
                )
                SettingsGroup(modifier = Modifier.padding(top = dimens.spacing)) {
                    SettingItemView(
                        title = Res.string.media_links_and_docs,
                        icon = Res.drawable.ic_media,
                        onClick = { onEvent(UserProfileEvent.OpenMedia) }
                    )
                }
                SettingsGroup(modifier = Modifier.padding(top = dimens.spacing)) {
                    // The switch is on when notifications are not muted. ToggleNotifications
                    // carries the new switch value, so true means unmute.
                    NotificationItemView(
                        title = Res.string.notifications,
                        icon = Res.drawable.ic_notifications,
                        isChecked = !state.isNotificationsMuted,
                        onCheckedChange = { onEvent(UserProfileEvent.ToggleNotifications(it)) },
                        isEnabled = true
                    )
                }
                // Placed outside any SettingsGroup card, as a caption between the notification
                // card and the block/report card.
                SharedGroupsSection(
                    hasSharedGroups = state.hasSharedGroups,
                    modifier = Modifier.fillMaxWidth().padding(top = dimens.largeSpacing)
                )
                // Block, report and delete share one card and the error tint, marking them as
                // destructive actions.
                SettingsGroup(modifier = Modifier.padding(top = dimens.spacing)) {
                    // A blocked contact's row unblocks it.
                    val isBlocked = state.contact?.isBlocked == true
                    // Title and event both follow isBlocked. A missing contact counts as not
                    // blocked and sends BlockUser. The subtitle is state.displayName, and null
                    // becomes blank, which shows the title alone.
                    SettingItemView(
                        title = if (isBlocked) FeatureResources.unblock.value else Res.string.block,
                        subtitle = state.displayName ?: "",
                        icon = Res.drawable.ic_block,
                        onClick = { onEvent(if (isBlocked) UserProfileEvent.UnblockUser else UserProfileEvent.BlockUser) },
                        tint = MaterialTheme.colorScheme.error
                    )
                    SettingItemView(
                        title = Res.string.report,
                        subtitle = state.displayName ?: "",
                        icon = Res.drawable.ic_report,
                        onClick = { onEvent(UserProfileEvent.ReportUser) },
                        tint = MaterialTheme.colorScheme.error
                    )
                    // No subtitle is passed here, so the row shows only the delete-chat title.
                    SettingItemView(
                        title = Res.string.delete_chat,
                        icon = Res.drawable.ic_delete,
                        onClick = { onEvent(UserProfileEvent.DeleteChat) },
                        tint = MaterialTheme.colorScheme.error
                    )
                }
            }
        }
        // Each dialog is composed only while its flag is true. The screen never clears these flags
        // itself; it only sends the Confirm or Dismiss events, so closing depends on the next
        // state.
        if (state.showDeleteChatConfirmation) {
            DeleteChatDialog(
                onConfirm = { onEvent(UserProfileEvent.ConfirmDeleteChat) },
                onDismiss = { onEvent(UserProfileEvent.DismissDeleteChat) }
            )
        }
        if (state.showBlockUserConfirmation) {
            BlockUserConfirmationDialog(
                onConfirm = { onEvent(UserProfileEvent.ConfirmBlockUser) },
                onDismiss = { onEvent(UserProfileEvent.DismissBlockUser) }
            )
        }
        if (state.showReportUserConfirmation) {
            ReportUserConfirmationDialog(
                onDismiss = { onEvent(UserProfileEvent.DismissReportUser) },
                onReport = { onEvent(UserProfileEvent.ConfirmReportUser(it)) }
            )
        }
        // A pendingCallType of VIDEO asks for a video confirmation. Any other value, including
        // null, is treated as a voice call.
        if (state.showCallConfirmation) {
            CallConfirmationDialog(
                onConfirm = { onEvent(UserProfileEvent.ConfirmCall) },
                onDismiss = { onEvent(UserProfileEvent.DismissCall) },
                isVideo = state.pendingCallType == CallType.VIDEO
            )
        }
    }
    // A blank URL is treated like null, so the fullscreen picture only opens for a non-blank
    // address.
    val photoUrl = fullscreenPhotoUrl?.takeIf { !it.isBlank() }
    if (photoUrl != null) {
        // Dismissing clears the local URL, and the next recomposition drops this composable.
        FullscreenProfilePicture(photoUrl, onDismiss = { fullscreenPhotoUrl = null })
    }
}
