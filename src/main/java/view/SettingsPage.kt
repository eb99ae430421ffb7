/*
 * Renders the settings tab as a scrolling column with a tappable profile header, grouped
 * navigation rows, a help card and a logout row, plus a logout confirmation dialog and a blocking
 * progress dialog. SettingsPage is the only function that touches the view model: it collects its
 * state and messages, refreshes on every resume, and passes sendEvent down. Everything below
 * SettingsScreen is stateless and reports taps only as SettingsEvent values. Logout runs in two
 * state-driven phases: showLogoutDialog shows the confirmation, and isLoggingOut shows the overlay
 * until the flag clears.
 */
package view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.avatar.EntityAvatar
import view.component.CustomWeightedText as AppText
import view.component.LogoutDialog
import view.component.rememberProfilePictureUrl
import app.navigation.UseEffect
import effects.OnResumeEffect
import resources.*
import resources.Res
import androidx.compose.foundation.shape.RoundedCornerShape
import app.navigation.BottomNavFrostScrim
import navigation.LocalBottomNavPadding
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import app.util.ComparisonUtils
import view.component.otherViews.HorizontalDivider
import app.compose.providers.Dimens

@Composable
fun SettingsPage(viewModel: SettingsViewModel = koinViewModel()) {
    // Hands the view model's message stream to CollectMessages, which is composed whatever the
    // current state is.
    viewModel.events.UseEffect()
    // collectAsState recomposes the page for each new SettingsState, and the by delegate reads its
    // latest value.
    val state by viewModel.uiState.collectAsState()
    // Runs on every resume, not only on first composition, so the header is reloaded each time the
    // user comes back to this page.
    OnResumeEffect {
        viewModel.onEvent(SettingsEvent.Refresh)
    }
    // Passing only state and a method reference keeps SettingsScreen independent of the view
    // model, so it can be rendered with any state and event handler.
    SettingsScreen(state, viewModel::onEvent)
    // Declared after the screen so it draws above it. The first lambda confirms and the second
    // dismisses. Both only send events, so the dialog stays until the view model clears
    // showLogoutDialog.
    if (state.showLogoutDialog) {
        LogoutDialog(
            { viewModel.onEvent(SettingsEvent.ConfirmLogout) },
            { viewModel.onEvent(SettingsEvent.DismissLogoutDialog) }
        )
    }
    // Checked separately from showLogoutDialog, so if both flags are true, both dialogs are
    // composed at once.
    if (state.isLoggingOut) {
        LogoutLoadingOverlay()
    }
}

@Composable
fun LogoutLoadingOverlay() {
    // With an empty onDismissRequest and both dismiss flags off, the user cannot close this
    // dialog. It goes away only when isLoggingOut turns false and SettingsPage stops composing it.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        CircularProgressIndicator()
    }
}

@Composable
fun SettingsScreen(state: SettingsState, onEvent: (SettingsEvent) -> Unit) {
    // Height taken by the bottom navigation bar. It is added to the bottom padding and also
    // decides whether the scrim is drawn.
    val bottomInset = LocalBottomNavPadding.current
    Box(modifier = Modifier.fillMaxSize()) {
        // Background comes before verticalScroll, so it fills the fixed viewport. Padding comes
        // after it, so the padding scrolls with the content. For example, a 16dp screenPadding and
        // an 80dp bar give 96dp of bottom padding, which lets the logout row scroll clear of the
        // bar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .verticalScroll(rememberScrollState())
                .padding(
                    start = Dimens.screenPadding,
                    top = Dimens.screenPadding,
                    end = Dimens.screenPadding,
                    bottom = Dimens.screenPadding + bottomInset
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Sections stack top to bottom in this order. Each section after the header adds its
            // own top spacing.
            SettingsHeader(state, onEvent)
            SessionView(onEvent)
            AccountItems(onEvent)
            HelpItems()
            LogoutView(onEvent)
        }
        // The scrim is drawn only when a bar takes space. Being declared after the column in the
        // Box, it sits over the content at the bottom edge.
        if (bottomInset > 0.dp) {
            BottomNavFrostScrim(Modifier.align(Alignment.BottomCenter), bottomInset)
        }
    }
}

@Composable
fun SettingsHeader(state: SettingsState, onEvent: (SettingsEvent) -> Unit) {
    // The avatar URL is looked up for userId and reloaded when avatarRefreshTimestamp changes.
    val avatarUrl = rememberProfilePictureUrl(state.userId, state.avatarRefreshTimestamp)
    // The whole header opens the profile. Clickable comes before padding, so the touch target and
    // ripple include the padded area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(Dimens.cornerRadius))
            .clickable { onEvent(SettingsEvent.OpenProfile) }
            .padding(Dimens.spacingMedium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        EntityAvatar(
            Modifier.size(Dimens.avatarSize),
            avatarUrl,
            state.userId,
            contentScale = ContentScale.Crop,
            shape = CircleShape
        )
        Column(modifier = Modifier.padding(start = Dimens.spacingMedium)) {
            // Shows "-" while profile is null, for example before the first refresh has loaded it.
            AppText(
                text = state.profile?.displayNameOrUsername ?: "-",
                color = MaterialTheme.colorScheme.onPrimary,
                fontWeight = FontWeight.Bold
            )
            // A null from normalizeNumber becomes an empty string, so the second text line is
            // still composed.
            AppText(
                text = ComparisonUtils.normalizeNumber(state.mobileNumber) ?: "",
                color = MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.9f)
            )
        }
    }
}

@Composable
fun SessionView(onEvent: (SettingsEvent) -> Unit) {
    // Clip comes before background, so the surface color takes the rounded medium shape. The same
    // card pattern is used by AccountItems, HelpItems and LogoutView.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = Dimens.spacingMedium)
            .clip(MaterialTheme.shapes.medium)
            .background(MaterialTheme.colorScheme.surface)
    ) {
        SettingsItemView(
            Res.string.settings_sessions_title,
            Res.string.settings_sessions_description,
            Res.drawable.ic_settings_sessions,
            { onEvent(SettingsEvent.OpenSessions) }
        )
    }
}

@Composable
fun AccountItems(onEvent: (SettingsEvent) -> Unit) {
    // Every row sends one distinct SettingsEvent. Dividers sit only between rows, so the card has
    // none at its top or bottom edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = Dimens.spacingMedium)
            .clip(MaterialTheme.shapes.medium)
            .background(MaterialTheme.colorScheme.surface)
    ) {
        SettingsItemView(
            Res.string.settings_privacy_title,
            Res.string.settings_privacy_description,
            Res.drawable.ic_settings_privacy,
            { onEvent(SettingsEvent.OpenPrivacy) }
        )
        HorizontalDivider()
        SettingsItemView(
            Res.string.settings_notifications_title,
            Res.string.settings_notifications_description,
            Res.drawable.ic_settings_notifications,
            { onEvent(SettingsEvent.OpenNotifications) }
        )
        HorizontalDivider()
        SettingsItemView(
            Res.string.settings_chats_title,
            Res.string.settings_chats_description,
            Res.drawable.ic_settings_chats,
            { onEvent(SettingsEvent.OpenChatSettings) }
        )
        HorizontalDivider()
        SettingsItemView(
            Res.string.settings_storage_title,
            Res.string.settings_storage_description,
            Res.drawable.ic_settings_storage,
            { onEvent(SettingsEvent.OpenStorage) }
        )
        HorizontalDivider()
        SettingsItemView(
            Res.string.settings_about_title,
            Res.string.settings_about_description,
            Res.drawable.ic_info,
            { onEvent(SettingsEvent.OpenAbout) }
        )
        HorizontalDivider()
        SettingsItemView(
            Res.string.settings_security_title,
            Res.string.settings_security_description,
            Res.drawable.ic_settings_security,
            { onEvent(SettingsEvent.OpenSecurity) }
        )
        HorizontalDivider()
        SettingsItemView(
            Res.string.settings_language_title,
            Res.string.settings_language_description,
            Res.drawable.ic_settings_language,
            { onEvent(SettingsEvent.OpenLanguage) }
        )
    }
}

@Composable
fun HelpItems() {
    // The outer column supplies only the top spacing. The inner one clips and colors the card, so
    // the spacing stays outside the rounded surface.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = Dimens.spacingMedium)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(MaterialTheme.shapes.medium)
                .background(MaterialTheme.colorScheme.surface)
        ) {
            // The section heading uses primary color and bold titleSmall to stand apart from the
            // rows beneath it.
            AppText(
                text = stringResource(Res.string.settings_help),
                modifier = Modifier.padding(
                    start = Dimens.spacingMedium,
                    top = Dimens.spacingSmall,
                    bottom = Dimens.spacingSmall
                ),
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall
            )
            HelpItemView(Res.string.help_center, Res.drawable.ic_info)
            HorizontalDivider()
            HelpItemView(Res.string.help_contact_us, Res.drawable.ic_help_contact)
            HorizontalDivider()
            HelpItemView(Res.string.help_terms, Res.drawable.ic_help_terms)
            HorizontalDivider()
            HelpItemView(Res.string.help_privacy_policy, Res.drawable.ic_help_privacy_policy)
        }
    }
}

@Composable
fun HelpItemView(title: StringResource, icon: DrawableResource) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.itemPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(Dimens.iconSize)
        )
        AppText(
            text = stringResource(title),
            modifier = Modifier.padding(start = Dimens.spacingMedium),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.titleSmall
        )
    }
}

@Composable
fun LogoutView(onEvent: (SettingsEvent) -> Unit) {
    // Clickable sits between clip and padding, so the ripple is clipped to the rounded card and
    // covers the padded row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = Dimens.spacingMedium)
            .clip(MaterialTheme.shapes.medium)
            .background(MaterialTheme.colorScheme.surface)
            .clickable { onEvent(SettingsEvent.LogoutClicked) }
            .padding(Dimens.itemPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Color.Unspecified turns off Icon's default content tint, so the drawable keeps its own
        // colors.
        Icon(
            painter = painterResource(Res.drawable.ic_logout),
            contentDescription = null,
            modifier = Modifier
                .padding(end = Dimens.spacingMedium)
                .size(Dimens.iconSize),
            tint = Color.Unspecified
        )
        AppText(
            text = stringResource(Res.string.settings_logout),
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * Draws one navigation row with an optional icon, a title and a description. The caller's modifier
 * is applied first, so its settings run before the row's own width, clip, click and padding.
 */
@Composable
fun SettingsItemView(
    title: StringResource,
    description: StringResource,
    icon: DrawableResource?,
    onClick: () -> Unit,
    enabled: Boolean = true,
    modifier: Modifier = Modifier
) {
    val contentAlpha = if (enabled) 1f else 0.38f
    // Clip comes before clickable, so the press ripple follows the medium shape instead of a
    // square edge.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.medium)
            .then(Modifier.clickable(enabled = enabled, onClick = onClick))
            .padding(Dimens.itemPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null icon drops the image entirely, and the text column then starts at the row's
        // padding plus spacingMedium.
        if (icon != null) {
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .size(Dimens.iconSize)
                    .graphicsLayer { alpha = contentAlpha }
            )
        }
        // weight(1f) gives the text column all the width left after the icon, so long descriptions
        // wrap instead of pushing the row wider.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = Dimens.spacingMedium)
                .graphicsLayer { alpha = contentAlpha }
        ) {
            AppText(
                text = stringResource(title),
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.titleSmall
            )
            Spacer(modifier = Modifier.height(Dimens.spacingSmall))
            // The description is dimmed to half the onSurface alpha and capped at two lines, with
            // an ellipsis at the end of longer text.
            AppText(
                text = stringResource(description),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
