/*
 * Renders the storage management screen: one card with rows for mobile data, Wi-Fi and roaming,
 * each with a short summary of which media kinds are switched on for that network.
 * StorageManagementPage gets its view model from Koin, collects its uiState and hands that state
 * and sendEvent to StorageManagementScreen. StorageManagementScreen holds no state of its own. It
 * draws from the state it is given and reports back clicks, sheet dismissal and saves as events.
 * Each row's text comes from getMediaSummary. The bottom sheet shows only while the state asks for
 * it and holds the sheet data.
 */
package view.storageManagement

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import org.koin.compose.viewmodel.koinViewModel

import app.model.NetworkMediaSettings
import androidx.compose.runtime.collectAsState
import app.navigation.UseEffect
import app.profile.resources.ProfileIconDrawables
import app.storage.MediaSettingsBottomSheet
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.stringResource
import app.profile.resources.AppPreferences
import app.ui.text.PainterResources
import org.jetbrains.compose.resources.StringResource
import view.component.CustomTopAppBar
import view.component.CustomWeightedText
import view.component.otherViews.GradientDivider
import app.compose.providers.Dimens

@Composable
fun StorageManagementPage(viewModel: StorageManagementViewModel = koinViewModel()) {
    viewModel.events.UseEffect()
    // Reading value from collectAsState makes this page recompose whenever the view model
    // publishes a new state.
    val uiState = viewModel.uiState.collectAsState().value
    StorageManagementScreen(state = uiState, onEvent = viewModel::sendEvent)
}

@Suppress("ktlint:standard:function-naming")
@Composable
fun StorageManagementScreen(state: StorageManagementState, onEvent: (MediaSettingsEvent) -> Unit) {
    // getMediaSummary is composable because it resolves string resources, so the summaries are
    // built here during composition and not inside click lambdas.
    val settings = state.currentDataUsageSettings
    val mobileSummary = getMediaSummary(settings.mobile)
    val wifiSummary = getMediaSummary(settings.wifi)
    val roamingSummary = getMediaSummary(settings.roaming)
    Column(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        CustomTopAppBar(
            title = stringResource(AppPreferences.storageManagementTitle.value),
            onBackClick = { onEvent(MediaSettingsEvent.NavigateBack) },
        )
        // verticalScroll comes before padding, so the screen padding sits inside the scrolling
        // content and scrolls with it.
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(Dimens.screenPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Clipping comes before background so the surface color follows the rounded medium
            // shape.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .clip(MaterialTheme.shapes.medium)
                        .background(MaterialTheme.colorScheme.surface),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                SettingsActionItem(
                    title = AppPreferences.mobileDataTitle.value,
                    description = mobileSummary,
                    onClick = { onEvent(MediaSettingsEvent.MobileSettingsClicked) },
                )
                GradientDivider()
                SettingsActionItem(
                    title = AppPreferences.wifiTitle.value,
                    description = wifiSummary,
                    onClick = { onEvent(MediaSettingsEvent.WifiSettingsClicked) },
                )
                GradientDivider()
                SettingsActionItem(
                    title = AppPreferences.roamingTitle.value,
                    description = roamingSummary,
                    onClick = { onEvent(MediaSettingsEvent.RoamingSettingsClicked) },
                )
            }
        }
    }
    // The flag alone is not enough. If any of title, networkType or initialSettings is null, no
    // sheet is drawn even when showMediaSettingsSheet is true. networkType is captured in onSave,
    // so a save always goes to the network whose sheet data is in this state.
    if (state.showMediaSettingsSheet) {
        val title = state.sheetTitle
        val networkType = state.sheetNetworkType
        val initialSettings = state.sheetCurrentSettings
        if (title != null && networkType != null && initialSettings != null) {
            MediaSettingsBottomSheet(
                title = title,
                currentSettings = initialSettings,
                onDismiss = { onEvent(MediaSettingsEvent.SheetDismiss) },
                onSave = { newSettings ->
                    onEvent(OnMediaSettingsUpdated(networkType, newSettings))
                },
            )
        }
    }
}

/**
 * The default modifier carries both the clickable and the padding. A caller that passes its own
 * modifier replaces them, so the row loses its click handling and padding unless that modifier
 * adds them back.
 */
@Composable
fun SettingsActionItem(
    title: StringResource,
    description: String,
    onClick: () -> Unit,
    modifier: Modifier =
        Modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.medium)
            .clickable { onClick() }
            .padding(Dimens.spacingLarge),
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column all the width the icon leaves, which pushes the icon to
        // the trailing edge.
        Column(
            modifier = Modifier.weight(1f).padding(start = Dimens.spacingMedium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            CustomWeightedText(
                text = stringResource(title),
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.height(Dimens.spacingSmall))
            // The summary is dimmed to half alpha and cut to two lines with an ellipsis, so a long
            // list of media labels cannot grow the row.
            CustomWeightedText(
                text = description,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // contentDescription is null, so accessibility services treat the trailing icon as
        // decorative.
        Image(
            painter = PainterResources.painter(ProfileIconDrawables(10)() as DrawableResource),
            contentDescription = null,
            modifier = Modifier.size(Dimens.spacingLarge),
        )
    }
}

/**
 * Checks the four flags in a fixed order: photos, voiceNotes, videos, files. voiceNotes adds the
 * audio label and files adds the documents label. For example, if only photos and files are true,
 * the result is the photos label and the documents label joined by a comma and a space.
 */
@Composable
fun getMediaSummary(settings: NetworkMediaSettings): String {
    val activeTypes =
        buildList {
            if (settings.photos) add(stringResource(AppPreferences.photosLabel.value))
            if (settings.voiceNotes) add(stringResource(AppPreferences.audioLabel.value))
            if (settings.videos) add(stringResource(AppPreferences.videosLabel.value))
            if (settings.files) add(stringResource(AppPreferences.documentsLabel.value))
        }
    // The 4 must equal the number of flags checked above. With all four on, the single all-media
    // label is used, and with none on, the no-media label is used. A fifth flag would need this
    // count changed, or a fully enabled setting would show as a joined list.
    return when (activeTypes.size) {
        0 -> stringResource(AppPreferences.noMediaLabel.value)
        4 -> stringResource(AppPreferences.allMediaLabel.value)
        else -> activeTypes.joinToString(", ")
    }
}
