/*
 * Builds the notification settings screen: NotificationPage gets its view model from Koin, runs
 * the effect on its event stream, collects its UI state and hands that state plus the view model's
 * sendEvent to NotificationScreen. NotificationScreen holds no state of its own; it draws a fixed
 * top bar, a scrollable framed card of six toggle rows and a footer, and turns the back button and
 * each toggle into a NotificationEvent. SettingsItemView draws one row of title, summary and
 * switch. State flows down from uiState and the shown user actions flow back up as events, so the
 * screen never changes a setting itself.
 */
package app.notifications.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import org.koin.compose.viewmodel.koinViewModel
import org.jetbrains.compose.resources.StringResource
import app.navigation.UseEffect
import app.util.compat.getComposeStringResource
import app.profile.resources.AppPreferences
import view.component.AppSwitch
import view.component.CustomTopAppBar
import view.component.CustomWeightedText
import view.component.EncryptionNoticeListFooter
import view.component.otherViews.GradientDivider
import app.compose.providers.Dimens

@Composable
fun NotificationPage(
    viewModel: NotificationSettingsViewModel = koinViewModel()
) {
    viewModel.events.UseEffect()
    // With by, state is the current value of uiState, and a new emission recomposes the page with
    // it.
    val state by viewModel.uiState.collectAsState()
    // Passing the method reference means NotificationScreen only sees a state and a callback,
    // never the view model itself.
    NotificationScreen(state, viewModel::sendEvent)
}

@Composable
fun NotificationScreen(
    state: NotificationState,
    onEvent: (NotificationEvent) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CustomTopAppBar(
            title = getComposeStringResource(AppPreferences.topBarTitle.value),
            onBackClick = { onEvent(NotificationEvent.Back) }
        )
        // Only this inner column scrolls; the top bar sits outside it, so it stays in place while
        // the list moves.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(Dimens.screenPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // All six rows share this one framed surface card, separated by gradient dividers.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .themedFrame(MaterialTheme)
                    .background(MaterialTheme.colorScheme.surface),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The master switch leaves enabled at its default true, so it is never dimmed;
                // while the state is blocked or loading it is passed as read-only instead.
                SettingsItemView(
                    title = AppPreferences.notificationsTitle.value,
                    summary = AppPreferences.notificationsSummary.value,
                    checked = state.notificationsEnabled,
                    readOnly = state.isBlocked || state.isLoading,
                    onCheckedChange = {
                        onEvent(NotificationEvent.ToggleNotifications)
                    }
                )
                GradientDivider()
                // Each of the five rows below uses notificationsEnabled as enabled; for example,
                // with notifications off, all five draw at 0.4 alpha and their switches get
                // enabled = false.
                SettingsItemView(
                    title = AppPreferences.previewTitle.value,
                    summary = AppPreferences.previewSummary.value,
                    checked = state.previewEnabled,
                    enabled = state.notificationsEnabled,
                    onCheckedChange = {
                        onEvent(NotificationEvent.TogglePreview)
                    }
                )
                GradientDivider()
                SettingsItemView(
                    title = AppPreferences.soundTitle.value,
                    summary = AppPreferences.soundSummary.value,
                    checked = state.soundEnabled,
                    enabled = state.notificationsEnabled,
                    onCheckedChange = {
                        onEvent(NotificationEvent.ToggleSound)
                    }
                )
                GradientDivider()
                SettingsItemView(
                    title = AppPreferences.vibrateTitle.value,
                    summary = AppPreferences.vibrateSummary.value,
                    checked = state.vibrateEnabled,
                    enabled = state.notificationsEnabled,
                    onCheckedChange = {
                        onEvent(NotificationEvent.ToggleVibrate)
                    }
                )
                GradientDivider()
                SettingsItemView(
                    title = AppPreferences.mutePrivateTitle.value,
                    summary = AppPreferences.mutePrivateSummary.value,
                    checked = state.mutePrivate,
                    enabled = state.notificationsEnabled,
                    onCheckedChange = {
                        onEvent(NotificationEvent.ToggleMutePrivate)
                    }
                )
                GradientDivider()
                SettingsItemView(
                    title = AppPreferences.muteGroupsTitle.value,
                    summary = AppPreferences.muteGroupsSummary.value,
                    checked = state.muteGroups,
                    enabled = state.notificationsEnabled,
                    onCheckedChange = {
                        onEvent(NotificationEvent.ToggleMuteGroups)
                    }
                )
            }
            // The footer sits below the card, inside the scrolling column, so it scrolls with the
            // list.
            EncryptionNoticeListFooter(
                modifier = Modifier.padding(top = Dimens.footerTopPadding),
            )
        }
    }
}

/**
 * The default modifier carries fillMaxWidth, themedFrame and the row padding; a caller that passes
 * its own modifier replaces all three, not just adds to them.
 */
@Composable
fun SettingsItemView(
    title: StringResource,
    summary: StringResource,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .themedFrame(MaterialTheme)
        .padding(Dimens.rowPadding)
) {
    // Dim the whole row when the setting is disabled
    val alpha = if (enabled) 1f else 0.4f
    // The alpha is applied through a graphics layer on the whole row, so the title, summary and
    // switch all fade together.
    Row(
        modifier = modifier.graphicsLayer { this.alpha = alpha },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all width the switch does not use, keeping the switch
        // at the row's end however long the text is.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = Dimens.rowStartPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CustomWeightedText(
                text = getComposeStringResource(title),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall
            )
            Spacer(modifier = Modifier.height(Dimens.rowSpacing))
            // The summary is drawn at half the onSurface opacity and cut to two lines with an
            // ellipsis, so a long summary cannot push the row taller.
            CustomWeightedText(
                text = getComposeStringResource(summary),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                style = MaterialTheme.typography.bodySmall,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
        // enabled and readOnly are forwarded unchanged, so how a disabled or read-only switch
        // reacts to taps is left to AppSwitch.
        AppSwitch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            enabled = enabled,
            readOnly = readOnly
        )
    }
}
