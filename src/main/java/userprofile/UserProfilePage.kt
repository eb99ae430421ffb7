/*
 * Builds a user profile screen in Jetpack Compose from a view model's state. UserProfilePage
 * collects the view model's state and events, tracks whether biometric authentication can run,
 * starts authentication when the state asks for it, and hands everything to UserProfileScreen.
 * UserProfileScreen only reads state and reports taps as UserProfileEvent values through onEvent.
 * It stacks a fixed top bar and a fading collapsed title over a scrolling column of header, bio,
 * action buttons, contact button and four settings groups, then overlays the dialogs chosen by
 * state flags. Scroll offset divided by the measured header height gives one shared fraction. That
 * fraction fades the header out and the collapsed title in.
 */
package userprofile

import app.model.chat.UserProfileEvent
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
import androidx.compose.foundation.layout.absolutePadding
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
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel

import app.chat.ReportUserConfirmationDialogContent
import app.chat.resources.ChatLockStrings
import app.imageloader.CommonUtils
import app.providers2.ComposeProviders
import app.ui.avatar.renderEntityAvatar
import effects.OnResumeEffect
import app.ui.lifecycle.navEntryParameters
import app.core.AppUtils
import app.ui.text.PainterResources
import app.ui.text.collectEffectFlow
import app.ui.text.rememberBiometricManager
import dataModel.CallType
import dataModel.Contact
import dataModel.SharedGroupItem
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.DrawableResource
import view.component.AppSpacer
import view.component.AppSwitch
import view.component.AuthPromptDialog
import view.component.rememberProfilePictureUrl
import view.component.CallTypeBadge
import view.component.ConfirmDialogs
import view.component.CustomTexts
import view.component.CustomTopAppBar
import view.component.FullscreenProfilePicture
import view.component.ShapeTokens
import app.compose.providers.Dimens

/**
 * A RowScope extension so the button can use weight(1f), which splits the row's free width equally
 * among sibling buttons. aspectRatio then derives the height from that width: a button given 115dp
 * of width is 100dp tall. Clipping comes before background and clickable, so both the surface fill
 * and the press ripple follow the medium shape.
 */
@Composable
fun RowScope.ActionButton(
    painter: Painter,
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val d = Dimens
    val theme = MaterialTheme

    Column(
        modifier = modifier
            .width(d.actionButtonWidth)
            .weight(1f)
            .aspectRatio(1.15f)
            .clip(theme.shapes.medium)
            .background(theme.colorScheme.surface)
            .clickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // The label below names the action, so the icon carries no content description of its own.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(d.iconSize)
        )

        Spacer(Modifier.height(d.spacingSmall))

        CustomTexts.customStringText(
            text = label,
            color = theme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
            style = theme.typography.bodySmall
        )
    }
}

/**
 * Lays out lock, call and video call buttons left to right, passing each callback through
 * unchanged. spacedBy puts a fixed gap between the buttons, and their equal weights share the
 * remaining width.
 */
@Composable
fun ActionButtonsRow(
    onLockClick: () -> Unit,
    onCallClick: () -> Unit,
    onVideoCallClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val d = Dimens

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(d.spacingLarge),
        verticalAlignment = Alignment.Top
    ) {

        ActionButton(
            painter = PainterResources.painter(ShapeTokens.lockIcon()),
            label = AppUtils.stringResource(CommonUtils.lockLabel()),
            onClick = onLockClick
        )

        ActionButton(
            painter = PainterResources.painter(ShapeTokens.callIcon()),
            label = AppUtils.stringResource(CommonUtils.callLabel()),
            onClick = onCallClick
        )

        ActionButton(
            painter = PainterResources.painter(ShapeTokens.videoCallIcon()),
            label = AppUtils.stringResource(CommonUtils.videoCallLabel()),
            onClick = onVideoCallClick
        )

    }
}

/**
 * Fills the shared confirmation dialog with block-user texts and icon, forwarding both callbacks.
 * It keeps no visibility state, so the caller decides when it is shown.
 */
@Composable
fun BlockUserConfirmationDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    ConfirmDialogs.ConfirmationDialog(
        title = AppUtils.stringResource(ChatLockStrings.blockUserTitle),
        message = AppUtils.stringResource(ChatLockStrings.blockUserMessage),
        confirmText = AppUtils.stringResource(CommonUtils.blockLabel()),
        dismissText = AppUtils.stringResource(CommonUtils.cancelLabel()),
        onConfirm = onConfirm,
        onDismiss = onDismiss,
        icon = PainterResources.painter(ShapeTokens.blockIcon()),
        showCancel = true
    )
}

@Composable
fun CollapsedUserProfileTitle(
    title: String,
    phoneNumber: String?,
    alpha: Float,
    onClick: (String) -> Unit
) {
    // Nearly invisible titles are not composed at all, so they add no click target over the top
    // bar drawn underneath.
    if (alpha <= 0.01f) return

    val avatarData = rememberProfilePictureUrl(phoneNumber)
    // Tapping is allowed only when a non-blank URL exists and the row is more than half opaque. At
    // alpha 0.3 the avatar shows faintly but ignores taps.
    val isClickable = avatarData != null && !avatarData.isBlank() && alpha > 0.5f
    val d = Dimens

    // Leaves room for the back button of the top bar drawn underneath
    val modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = d.screenPadding)
        .padding(top = d.spacingLarge, bottom = d.spacingSmall)
        .height(48.dp)
        .absolutePadding(left = d.navigationIconSize + d.spacingLarge)
        .graphicsLayer {
            // Alpha is applied in the graphics layer, so it fades the whole row at draw time,
            // avatar and text together.
            this.alpha = alpha
        }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        renderEntityAvatar(
            modifier = Modifier
                .size(d.toolbarAvatarSize.coerceAtLeast(44.dp).coerceAtMost(56.dp))
                .clickable(enabled = isClickable) {
                    // The not-null assertion holds because the handler only runs while isClickable
                    // is true, which already required a non-null URL.
                    onClick(avatarData!!)
                },
            imageUrl = avatarData,
            name = phoneNumber,
            placeholder = null,
            contentScale = ContentScale.Crop,
            shape = CircleShape
        )

        CustomTexts.customStringText(
            text = title,
            modifier = Modifier
                .padding(start = d.spacingMedium)
                .weight(1f),
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Start
        )
    }
}

/**
 * A full-width tinted button whose label depends on isSaved: the edit-contact text when true, the
 * add-contact text otherwise. The background uses the primary color at 12% alpha, while the icon
 * and text use full primary.
 */
@Composable
fun EditContactButton(
    isSaved: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val primary = MaterialTheme.colorScheme.primary
    val d = Dimens

    // Clip, background and clickable come before the padding, so the rounded fill and the touch
    // area both cover the padded space.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.medium)
            .background(primary.copy(alpha = 0.12f))
            .clickable(onClick = onClick)
            .padding(
                horizontal = d.contentPadding,
                vertical = d.spacingLarge
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = PainterResources.painter(ShapeTokens.editContactIcon()),
            contentDescription = null,
            modifier = Modifier.size(d.iconSize),
            tint = primary
        )

        CustomTexts.customStringText(
            text = AppUtils.stringResource(
                if (isSaved) ChatLockStrings.editContactLabel else CommonUtils.addContactLabel()
            ),
            modifier = Modifier.padding(start = d.spacingLarge),
            style = MaterialTheme.typography.titleSmall,
            color = primary,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * A row with an icon, a bold title, an optional secondary line and a trailing switch. Only the
 * switch reacts to input, and onClick receives the switch's new checked value. A disabled row is
 * drawn at 40% opacity and its switch is disabled. Passing any modifier replaces the default one
 * entirely, so the default width and padding are lost unless the caller adds them again.
 */
@Composable
fun NotificationItemView(
    title: StringResource,
    icon: DrawableResource,
    selected: Boolean,
    onClick: (Boolean) -> Unit,
    custom: StringResource? = null,
    enabled: Boolean = true,
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(Dimens.contentPadding),
) {
    val alpha = if (enabled) 1f else 0.4f
    val d = Dimens
    Row(
        modifier = modifier
            .graphicsLayer {
                this.alpha = alpha
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Image(
            painter = PainterResources.painter(icon),
            contentDescription = null,
            modifier = Modifier
                .size(d.iconSize)
        )
        Column(
            modifier = Modifier
                .padding(
                    start = d.spacingLarge
                )
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {
            CustomTexts.customStringText(
                text = AppUtils.stringResource(title),
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.Bold,
            )

            // The secondary line is emitted only when custom is non-null. Otherwise the title
            // stands alone in the column.
            custom?.let {
                CustomTexts.customStringText(
                    text = AppUtils.stringResource(custom),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                    modifier = Modifier
                        .padding(
                            top = d.spacingExtraSmall
                        )
                )
            }
        }
        AppSwitch(
            checked = selected,
            onCheckedChange = onClick,
            enabled = enabled,
        )
    }
}

/**
 * Shows a centered square avatar at 30% of the available width, then a name line and a number
 * line. Each line prefers the contact's value and falls back to the parameter. With a null
 * contact, both lines come from displayName and phoneNumber. A null result from formatting shows
 * as empty text.
 */
@Composable
fun ProfileHeader(
    contact: Contact?,
    displayName: String,
    phoneNumber: String,
    onClick: (String) -> Unit,
    modifier: Modifier
) {
    val avatarUrl = rememberProfilePictureUrl(contact?.userId)
    val d = Dimens
    Column(
        modifier = modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {

        renderEntityAvatar(
            modifier = Modifier
                .padding(bottom = d.spacingLarge)
                .fillMaxWidth(0.3f)
                .aspectRatio(1f)
                .clickable(
                    enabled = !(avatarUrl == null || avatarUrl.isBlank())
                ) {
                    // The click is enabled only for a non-null, non-blank URL, so the assertion
                    // cannot fail when the handler runs.
                    onClick(avatarUrl!!)
                },
            imageUrl = avatarUrl,
            name = contact?.userId,
            placeholder = null,
            contentScale = ContentScale.Crop,
            shape = CircleShape
        )

        Spacer(modifier = Modifier.height(d.spacingMedium))

        CustomTexts.customStringText(
            text = CommonUtils.formatForDisplay(contact?.effectiveDisplayName ?: displayName) ?: "",
            fontSize = MaterialTheme.typography.headlineSmall.fontSize,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.onSurface
        )

        CustomTexts.customStringText(
            text = CommonUtils.formatForDisplay(contact?.mobileNumber ?: phoneNumber) ?: "",
            fontSize = MaterialTheme.typography.bodyMedium.fontSize,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
        )
    }
}

/**
 * isBlock lives only while this dialog is composed. The custom content composable receives the
 * state object and can flip it. The confirm handler reads the value at tap time and passes it out.
 * Because the caller removes the dialog from composition when hiding it, reopening it starts with
 * isBlock false again.
 */
@Composable
fun ReportUserConfirmationDialog(
    onConfirm: (Boolean) -> Unit,
    onDismiss: () -> Unit
) {
    val isBlock = remember { mutableStateOf(false) }
    ConfirmDialogs.ConfirmationDialog(
        title = AppUtils.stringResource(ChatLockStrings.reportUserTitle),
        message = AppUtils.stringResource(ChatLockStrings.reportUserMessage),
        confirmText = AppUtils.stringResource(CommonUtils.reportLabel()),
        dismissText = AppUtils.stringResource(CommonUtils.cancelLabel()),
        onConfirm = { onConfirm(isBlock.value) },
        onDismiss = onDismiss,
        icon = PainterResources.painter(ShapeTokens.reportIcon()),
        showCancel = true,
        customComposable = {
            ReportUserConfirmationDialogContent(isBlock = isBlock)
        }
    )
}

/**
 * A settings row with a leading icon, a bold label and a trailing chevron, all tinted with color.
 * The label is the title string alone, or the title, a space and the formatted description when
 * the description is not blank. A disabled row gets no click handler and is drawn at 40% opacity.
 */
@Composable
fun SettingItemView(
    title: StringResource,
    description: String = "",
    icon: DrawableResource,
    onClick: () -> Unit,
    color: Color = MaterialTheme.colorScheme.onSurface,
    enabled: Boolean = true,
    modifier: Modifier = Modifier
) {
    val alpha = if (enabled) 1f else 0.4f
    val d = Dimens
    // clickable sits before padding, so the whole padded row is the touch target. graphicsLayer
    // comes last and dims everything inside.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .then(
                if (enabled) {
                    Modifier.clickable(onClick = onClick)
                } else {
                    Modifier
                }
            )
            .padding(d.contentPadding)
            .graphicsLayer {
                this.alpha = alpha
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            painter = PainterResources.painter(icon),
            contentDescription = null,
            tint = color,
            modifier = Modifier.size(d.iconSize)
        )

        CustomTexts.customStringText(
            text = buildString {
                append(AppUtils.stringResource(title))
                if (!description.isBlank()) {
                    append(" ")
                    append(CommonUtils.formatForDisplay(description))
                }
            },
            modifier = Modifier
                .padding(start = d.spacingLarge)
                .weight(1f),
            style = MaterialTheme.typography.titleSmall,
            color = color,
            fontWeight = FontWeight.Bold
        )

        Icon(
            painter = PainterResources.painter(ShapeTokens.chevronIcon()),
            contentDescription = null,
            tint = color.copy(alpha = 0.55f),
            modifier = Modifier
                .padding(start = d.spacingSmall)
                .size(d.contentPadding)
        )
    }
}


/**
 * Wraps its content in a full-width card with the medium shape on the surface color. The content
 * runs in ColumnScope, so the rows stack vertically in the order they are emitted.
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

/**
 * An empty list shows one centered placeholder text, drawn with the same modifier, and returns.
 * Otherwise the section shows at most maxItems tappable rows, each reporting its own group. With
 * five groups and maxItems 3, three rows and two dividers appear. With maxItems 0 and a non-empty
 * list, the column is empty. A negative maxItems makes take throw.
 */
@Composable
fun SharedGroupsSection(
    groups: List<SharedGroupItem>,
    onGroupClick: (SharedGroupItem) -> Unit,
    maxItems: Int = 3,
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(Dimens.contentPadding)
) {
    val visibleGroups = groups.take(maxItems)

    if (groups.isEmpty()) {
        CustomTexts.customStringText(
            text = AppUtils.stringResource(
                ChatLockStrings.noSharedGroupsText
            ),
            modifier = modifier,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
            style = MaterialTheme.typography.bodySmall,
            textAlign = TextAlign.Center
        )
        return
    }

    val d = Dimens
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(d.spacingSmall),
        horizontalAlignment = Alignment.Start
    ) {
        visibleGroups.forEachIndexed { index, group ->
            val theme = MaterialTheme
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(theme.shapes.medium)
                    .clickable { onGroupClick(group) }
                    .padding(d.spacingSmall),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                renderEntityAvatar(
                    modifier = Modifier.size(d.listAvatarSize),
                    imageUrl = group.avatarUrl,
                    entityId = group.groupId,
                    placeholder = null,
                    contentScale = ContentScale.Crop,
                    shape = CircleShape
                )

                AppSpacer(width = d.spacingMedium)

                Column(
                    modifier = Modifier
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    CustomTexts.customStringText(
                        text = group.name,
                        style = theme.typography.bodySmall,
                        fontWeight = FontWeight.Bold
                    )

                    AppSpacer(height = d.spacingTiny)

                    CustomTexts.customStringText(
                        text = "${group.memberCount} ${AppUtils.stringResource(CommonUtils.membersLabel())}",
                        style = theme.typography.bodySmall,
                        color = theme.colorScheme.onSurface.copy(alpha = 0.6f)
                    )
                }
            }

            // No divider follows the last visible row. Each divider starts after an inset of the
            // list avatar size plus spacingLarge.
            if (index != visibleGroups.lastIndex) {
                HorizontalDivider(
                    modifier = Modifier
                        .padding(start = d.listAvatarSize + d.spacingLarge),
                    color = theme.colorScheme.outline
                )
            }
        }
    }
}

/**
 * The bio is cut to its first 300 characters before display. Both flags are keyed on the trimmed
 * text, so a new bio resets the section to collapsed and not yet measured. Collapsed text shows
 * two lines, ending with an ellipsis. The card becomes tappable only after a layout has reported
 * overflow, and each tap toggles between two lines and unlimited lines.
 */
@Composable
fun UserBioSection(
    bio: String,
    modifier: Modifier = Modifier
) {
    val trimmed = remember(bio) { bio.take(300) }
    val expanded = remember(trimmed) { mutableStateOf(false) }
    val hasOverflow = remember(trimmed) { mutableStateOf(false) }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.medium)
            .background(MaterialTheme.colorScheme.surface)
            .then(
                if (hasOverflow.value) {
                    Modifier.clickable { expanded.value = !expanded.value }
                } else {
                    Modifier
                }
            )
            .padding(Dimens.contentPadding),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        CustomTexts.customStringText(
            text = AppUtils.stringResource(ChatLockStrings.bioLabel),
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold
        )

        CustomTexts.customStringText(
            text = trimmed,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimens.spacingExtraSmall),
            style = MaterialTheme.typography.bodyMedium.copy(
                textDirection = TextDirection.ContentOrRtl
            ),
            color = MaterialTheme.colorScheme.onSurface,
            maxLines = if (expanded.value) Int.MAX_VALUE else 2,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Start,
            onTextLayout = { layoutResult ->
                // Once expanded the text no longer overflows, so keep it collapsible
                if (!expanded.value) {
                    // hasOverflow starts false, so the first frame is not clickable. When this
                    // layout callback reports overflow, the state change recomposes the card with
                    // its click handler.
                    hasOverflow.value = layoutResult.hasVisualOverflow
                }
            }
        )
    }
}

/**
 * The default view model is resolved through Koin. Its parameters come from the current navigation
 * entry, and they are null when no entry exists.
 */
@Composable
fun UserProfilePage(
    viewModel: UserProfileViewModel = koinViewModel(
        parameters = ComposeProviders.navigationState.navigator.currentEntry()?.let {
            navEntryParameters(it)
        }
    )
) {
    collectEffectFlow(viewModel.events)
    val state by viewModel.uiStateFlow.collectAsStateWithLifecycle()

    val scope = rememberCoroutineScope()
    val biometricManager = rememberBiometricManager()
    // Availability starts false. It is read once when the page enters composition and read again
    // in the OnResumeEffect block, so the chat-lock switch follows later changes.
    val isAvailable = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        isAvailable.value = biometricManager.canAuthenticate()
    }
    OnResumeEffect {
        isAvailable.value = biometricManager.canAuthenticate()
    }
    // The effect restarts whenever authRequested changes, and only a true value starts
    // authentication. Null is treated like false. Authentication runs in the remembered scope, not
    // the effect's own coroutine, so a key change does not cancel a prompt already in progress. A
    // new prompt needs authRequested to leave true and return to it.
    LaunchedEffect(state.authRequested) {
        if (state.authRequested == true) {
            scope.launch {
                viewModel.onAuthResult(biometricManager.authenticate())
            }
        }
    }
    // The prompt stays on screen while the state flag is set. Both buttons only notify the view
    // model, which must clear the flag.
    if (state.showAuthPrompt) {
        AuthPromptDialog(
            onConfirm = { viewModel.onAuthPromptConfirmed() },
            onDismiss = { viewModel.onAuthPromptDismissed() }
        )
    }

    // The chat-lock toggle hands the view model the state captured in this composition together
    // with the switch's new value.
    UserProfileScreen(
        state = state,
        isAvailable = isAvailable.value,
        onEvent = viewModel::handleEvent,
        onChatLockToggle = { enabled -> viewModel.onChatLockToggle(state, enabled) }
    )
}

/**
 * Holds only local UI state: the picture URL to show fullscreen, the scroll state and the header's
 * measured height. Everything else comes from state, and every user action goes out through
 * onEvent or onChatLockToggle.
 */
@Composable
fun UserProfileScreen(
    state: UserProfileState,
    isAvailable: Boolean,
    onEvent: (UserProfileEvent) -> Unit,
    onChatLockToggle: (Boolean) -> Unit,
) {
    val pictureUrl = remember { mutableStateOf<String?>(null) }
    val scrollState = rememberScrollState()
    // Despite its name, this holds the header's measured height in pixels, written by
    // onGloballyPositioned. It is not a fraction.
    val scrollFraction = remember { mutableFloatStateOf(0f) }
    // Share of the profile header that has been scrolled out of view
    val fraction = remember {
        derivedStateOf {
            // A height of zero, as before the first measurement, yields 0 and avoids dividing by
            // zero. With a 400px header, a 100px scroll gives 0.25, and a 600px scroll is clamped
            // to 1. Because of derivedStateOf, readers are notified only when the computed value
            // changes, not on every scroll pixel.
            if (scrollFraction.floatValue <= 0f) {
                0f
            } else {
                (scrollState.value / scrollFraction.floatValue).coerceIn(0f, 1f)
            }
        }
    }
    // The collapsed title prefers the contact's effective display name over the state's display
    // name. A null result from formatting becomes an empty string.
    val displayName = CommonUtils.formatForDisplay(
        state.contact?.effectiveDisplayName ?: state.displayName
    ) ?: ""

    // The chat-lock switch is enabled only when biometrics are available and the chat id is
    // non-blank.
    val chatLockEnabled = isAvailable && !state.chatId.isNullOrBlank()
    val d = Dimens
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {
            // The top bar has an empty title, and the collapsed title is drawn over it in the same
            // Box. Both sit outside the scrolling column, so they stay fixed while the content
            // moves.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                CustomTopAppBar(
                    title = "",
                    onBack = { onEvent(UserProfileEvent.NavigateBack) }
                )
                CollapsedUserProfileTitle(
                    title = displayName,
                    phoneNumber = state.contact?.userId,
                    alpha = fraction.value,
                    onClick = { pictureUrl.value = it }
                )
            }
            // verticalScroll comes before padding, so the screen padding scrolls with the content,
            // not around it.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(d.screenPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ProfileHeader(
                    contact = state.contact,
                    displayName = state.displayName,
                    phoneNumber = state.phoneNumber,
                    onClick = { pictureUrl.value = it },
                    modifier = Modifier
                        .padding(vertical = d.contentPadding)
                        .onGloballyPositioned {
                            // This modifier follows the padding, so the recorded height excludes
                            // the header's vertical padding. That height is the scroll distance at
                            // which the header counts as fully hidden.
                            scrollFraction.floatValue = it.size.height.toFloat()
                        }
                        .graphicsLayer {
                            // The alpha is read inside the graphics layer, so scrolling updates
                            // the header's fade at draw time without recomposing it.
                            alpha = 1f - fraction.value
                        }
                )
                // The bio card appears only when the state holds a non-blank bio.
                if (!state.bio.isNullOrBlank()) {
                    UserBioSection(
                        bio = state.bio,
                        modifier = Modifier
                            .padding(
                                top = d.spacingLarge
                            )
                    )
                }
                ActionButtonsRow(
                    onLockClick = {
                        onEvent(UserProfileEvent.LockClicked)
                    },
                    onCallClick = {
                        onEvent(UserProfileEvent.CallClicked)
                    },
                    onVideoCallClick = {
                        onEvent(UserProfileEvent.VideoCallClicked)
                    },
                    modifier = Modifier
                        .padding(
                            top = d.spacingLarge
                        )
                )
                EditContactButton(
                    isSaved = state.isSavedContact,
                    onClick = { onEvent(UserProfileEvent.EditContactClicked) },
                    modifier = Modifier.padding(top = d.spacingLarge)
                )
                // Four cards follow in a fixed order: profile settings, info, notifications and
                // privacy. Each gets its rows from a content function given the event callback and
                // the state. Only the first also receives the chat-lock flag and toggle.
                SettingsGroup(modifier = Modifier.padding(top = d.spacingLarge)) {
                    ProfileSettingsGroupContent(onEvent, chatLockEnabled, state, onChatLockToggle)
                }
                SettingsGroup(modifier = Modifier.padding(top = d.spacingLarge)) {
                    ProfileInfoGroupContent(onEvent, state)
                }
                SettingsGroup(modifier = Modifier.padding(top = d.spacingLarge)) {
                    ProfileNotificationsGroupContent(state, onEvent)
                }
                SettingsGroup(modifier = Modifier.padding(top = d.spacingLarge)) {
                    ProfilePrivacyGroupContent(state, onEvent)
                }
            }
        }

        // Dialogs are emitted after the column inside the Box, so they draw above the content.
        // Each one shows while its state flag is true. Confirm and dismiss only send events, so
        // closing a dialog depends on new state.
        if (state.showDeleteChatConfirmation) {
            ShapeTokens.DeleteChatConfirmationDialog(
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
                onConfirm = { alsoBlock -> onEvent(UserProfileEvent.ConfirmReportUser(alsoBlock)) },
                onDismiss = { onEvent(UserProfileEvent.DismissReportUser) }
            )
        }
        if (state.showCallConfirmation) {
            // The arguments are positional: confirm event, dismiss event, null, and whether the
            // pending call type is video.
            CallTypeBadge(
                {
                    onEvent(UserProfileEvent.ConfirmCall)
                },
                {
                    onEvent(UserProfileEvent.DismissCall)
                },
                null,
                state.pendingCallType == CallType.VIDEO
            )
        }
    }

    // A blank URL counts as none. The fullscreen picture is emitted after the Box, so it covers
    // the whole screen, and dismissing it clears the URL.
    val url = pictureUrl.value?.takeIf { !it.isBlank() }
    if (url != null) {
        FullscreenProfilePicture(
            pictureUrl = url,
            onDismiss = { pictureUrl.value = null },
            imageEditState = null
        )
    }
}
