/*
 * The notification settings screen of NotificationSettingsViewModel: the push switch and, under
 * it, the preview, sound, vibration and mute switches, each sent to the view model's onAction.
 * Its compiled class is ThemeScreen, the name the Java screen wrappers call it by.
 */
@file:JvmName("ThemeScreen")

package app.notification

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.providers.composeNavigator
import app.navigation.UseEffect
import components.AppScaffold
import app.profile.resources.AppPreferences
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import view.component.AppSwitch

/**
 * The view model defaults to the one Koin provides for the current ViewModelStoreOwner, so the
 * same instance survives recomposition and configuration changes; a caller can pass another
 * instance instead.
 */
@Composable
fun NotificationSettingsPage(viewModel: NotificationSettingsViewModel = koinViewModel()) {
    // Runs UseEffect on the view model's events stream inside this composition, ahead of reading
    // the state, so it is tied to the page's lifetime in the composition.
    viewModel.events.UseEffect()
    // collectAsState with no initial value needs a StateFlow: it takes the flow's current value at
    // once and recomposes the page on each new NotificationState.
    val state by viewModel.uiState.collectAsState()
    // Read once per composition; the back button's lambda captures this navigator and calls
    // navigateUp on it when tapped.
    val navController = composeNavigator
    AppScaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(AppPreferences.topBarTitle.value)) },
                navigationIcon = {
                    IconButton(onClick = { navController.navigateUp() }) {
                        // The AutoMirrored arrow flips its direction in right-to-left layouts.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
    ) {
        // The bound reference viewModel::onAction is the single way out of the screen: each row
        // wraps its new Boolean in the matching NotificationAction and hands it over.
        NotificationScreen(state, viewModel::onAction)
    }
}

/**
 * Stateless: it reads only the given NotificationState and reports through onAction, so it can be
 * drawn for any state without a view model.
 */
@Composable
fun NotificationScreen(state: NotificationState, onAction: (NotificationAction) -> Unit) {
    // Modifier order matters: verticalScroll wraps the padding so the 16dp margin scrolls with the
    // rows, and background comes after padding so the rounded surface card is drawn inset by 16dp
    // rather than under the screen edges.
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
            .background(MaterialTheme.colorScheme.surface, MaterialTheme.shapes.medium),
    ) {
        // The push switch is held while loading or while its server update is pending.
        SettingSwitchRow(AppPreferences.notificationsTitle.value, AppPreferences.notificationsSummary.value, state.notifs,
            enabled = !state.isLoading && !state.isUpdatingNotifs) { onAction(NotificationAction.OnNotifsChanged(it)) }
        // The others keep their stored value but are disabled while notifications are off.
        SettingSwitchRow(AppPreferences.previewTitle.value, AppPreferences.previewSummary.value, state.notifsPreview,
            enabled = state.notifs) { onAction(NotificationAction.OnShowPreviewChanged(it)) }
        // Rows appear in the order push, preview, sound, vibration, mute private, mute groups;
        // enabled here depends only on state.notifs, not on isLoading or isUpdatingNotifs.
        SettingSwitchRow(AppPreferences.soundTitle.value, AppPreferences.soundSummary.value, state.notifsSound,
            enabled = state.notifs) { onAction(NotificationAction.OnSoundChanged(it)) }
        SettingSwitchRow(AppPreferences.vibrateTitle.value, AppPreferences.vibrateSummary.value, state.notifsVibrate,
            enabled = state.notifs) { onAction(NotificationAction.OnVibrationChanged(it)) }
        SettingSwitchRow(AppPreferences.mutePrivateTitle.value, AppPreferences.mutePrivateSummary.value, state.silentPrivateChats,
            enabled = state.notifs) { onAction(NotificationAction.OnMutePrivateChanged(it)) }
        // divider = false leaves no line under the last row, so the card ends at the mute-groups
        // switch.
        SettingSwitchRow(AppPreferences.muteGroupsTitle.value, AppPreferences.muteGroupsSummary.value, state.silentGroups,
            enabled = state.notifs, divider = false) { onAction(NotificationAction.OnMuteGroupsChanged(it)) }
    }
}

/**
 * One settings row: bold title and a dimmed summary on the left, the switch on the right, and by
 * default a divider underneath; checked and enabled come straight from the caller, so the row
 * keeps no state of its own.
 */
@Composable
private fun SettingSwitchRow(
    title: StringResource,
    summary: StringResource,
    checked: Boolean,
    enabled: Boolean,
    divider: Boolean = true,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the text column all the width the switch leaves, so long text wraps
        // instead of pushing the switch off screen; the 8dp end padding keeps a gap before the
        // switch.
        Column(Modifier.weight(1f).padding(end = 8.dp)) {
            Text(stringResource(title), style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
            // The summary uses onSurface at half alpha and at most two lines; with the default
            // overflow, any further text is cut off.
            Text(stringResource(summary), style = MaterialTheme.typography.bodySmall, maxLines = 2,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f))
        }
        // Only the switch reacts to taps; the row itself has no click modifier, so tapping the
        // text changes nothing.
        AppSwitch(checked = checked, onCheckedChange = onCheckedChange, enabled = enabled)
    }
    // Placed after the Row, outside its 16dp padding, so the divider spans the full width of the
    // card.
    if (divider) HorizontalDivider()
}
