/*
 * The session details route's page: the view model from the route's entry, the session's values
 * worked out for [SessionDetailsContent], and the rename sheet while the state asks for it. The
 * value formatting, the info card and the name field are the ones the earlier details page
 * (view/sessions/sessionDetails/SessionDetailsPageKt) had; the name field now opens the sheet.
 */
package sessiondetails

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.providers.Dimens
import app.compose.providers.LocalDimens
import app.compose.providers.composeNavigator
import app.navigation.UseEffect
import app.navigation.rememberEntryParameters
import app.profile.resources.AppPreferences
import app.profile.resources.PrivacyIcons
import app.sessions.formatLastActivity
import app.time.toEpochMillis
import app.util.compat.getComposeStringResource
import components.AppBottomSheet
import components.AppScaffold
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import sessions.sessionDisplayName
import view.component.otherViews.GradientDivider

internal val minActionHeight = 56.dp
internal val minSectionHeight = 96.dp
private val CardCornerRadius = 16.dp
private val HighlightColor = Color(0xFF22C55E)

/**
 * View model parameters come from the current navigation entry. When there is no entry, none are
 * passed.
 */
@Composable
fun SessionDetailsPage(
    viewModel: SessionDetailsViewModel = koinViewModel<SessionDetailsViewModel>(
        parameters = composeNavigator.currentBackStackEntry?.let { rememberEntryParameters(it) }
    )
) {
    viewModel.events.UseEffect()
    val state by viewModel.uiState.collectAsState()
    SessionDetailsScreen(state = state, onAction = viewModel::dispatchIntent)
}

@Composable
private fun SessionDetailsScreen(
    state: SessionDetailsState,
    onAction: (SessionDetailsIntent) -> Unit
) {
    val session = state.session
    val unknownLabel = AppPreferences.unknownLabel.getComposeStringResource()
    // The name the session is shown and renamed under; none shows the unknown label.
    val deviceName = sessionDisplayName(session).ifBlank { unknownLabel }
    // Each part is trimmed and blank parts are dropped before joining, so " Android " and "14"
    // give "Android 14". A blank OS falls back to the unknown label.
    val osRaw = session?.let { listOfNotNull(it.os, it.osVersion).map(String::trim).filter(String::isNotEmpty).joinToString(" ") }.orEmpty()
    val os = if (osRaw.isBlank()) unknownLabel else stringResource(AppPreferences.osFormat, osRaw)
    // Country comes before city, so "Berlin" and "Germany" give "Germany, Berlin". If neither is
    // set, the result is an empty string, not the unknown label.
    val location = session?.location?.let {
        val city = it.city?.trim().orEmpty()
        val country = it.country?.trim().orEmpty()
        when {
            city.isNotEmpty() && country.isNotEmpty() -> "$country, $city"
            city.isNotEmpty() -> city
            country.isNotEmpty() -> country
            else -> ""
        }
    }.orEmpty()
    // Empty when there is no IP address; the info card then leaves out the IP row.
    val ipAddress = session?.location?.ipAddress?.trim().orEmpty()
    val activity = session?.let { formatLastActivity(it) }?.let { stringResource(AppPreferences.lastActivityFormat, it) } ?: unknownLabel
    // A session counts as active if it was used within the last five minutes (a later timestamp
    // also counts).
    val isActiveSession = session?.lastActivity?.let { System.currentTimeMillis() - it.toEpochMillis() < 5 * 60 * 1000 } ?: false
    AppScaffold {
        SessionDetailsContent(state, onAction, session, deviceName, os, isActiveSession, location, activity, ipAddress)()
    }
    if (state.showRenameDialog) {
        RenameDeviceBottomSheet(
            deviceName = state.draftDeviceName,
            isRenaming = state.isRenaming,
            onNameChange = { onAction(OnDraftDeviceNameChanged(it)) },
            onConfirm = { onAction(SubmitRename) },
            onDismiss = { onAction(DismissRenameDialog) },
        )
    }
}

@Composable
private fun RenameDeviceBottomSheet(
    deviceName: String,
    isRenaming: Boolean,
    onNameChange: (String) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    AppBottomSheet(onDismiss = onDismiss) {
        Column(Modifier.fillMaxWidth().padding(horizontal = Dimens.spaceLarge).padding(bottom = Dimens.spaceLarge)) {
            with(RenameDeviceSheetContent(isRenaming, deviceName, onNameChange, onConfirm, onDismiss)) { invoke() }
        }
    }
}

@Composable
internal fun SessionInfoCard(
    os: String,
    isActiveSession: Boolean,
    location: String,
    activity: String,
    ipAddress: String,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(CardCornerRadius))
            .background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SessionInfoRow(
            icon = painterResource(PrivacyIcons.cardIconDevice),
            text = os,
            iconTint = if (isActiveSession) HighlightColor else null
        )
        GradientDivider()
        SessionInfoRow(icon = painterResource(PrivacyIcons.cardIconLocation), text = location)
        GradientDivider()
        SessionInfoRow(icon = painterResource(PrivacyIcons.cardIconClock), text = activity)
        // The divider sits inside the check so the card never ends on a divider when there is no
        // IP row.
        if (ipAddress.isNotBlank()) {
            GradientDivider()
            SessionInfoRow(icon = painterResource(PrivacyIcons.cardIconIp), text = ipAddress)
        }
    }
}

@Composable
private fun SessionInfoRow(
    icon: Painter,
    text: String,
    iconTint: Color? = null,
) {
    val dimens = LocalDimens.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimens.spacingMedium, vertical = dimens.spacingRegular),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.size(dimens.iconSize),
            tint = iconTint ?: MaterialTheme.colorScheme.onSurfaceVariant
        )
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = dimens.spacingSmall),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.End
        )
    }
}

/** The device's name over its label; a tap on either opens the rename sheet. */
@Composable
internal fun SessionDeviceNameField(
    label: String,
    displayName: String,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = displayName,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface
        )
        Text(
            modifier = Modifier.padding(top = LocalDimens.current.spacingXs),
            text = label,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontWeight = FontWeight.Medium
        )
    }
}
