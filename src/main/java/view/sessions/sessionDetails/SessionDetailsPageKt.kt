/*
 * Renders the detail screen for one signed-in session and connects it to its view model.
 * SessionDetailsPage gets the view model from Koin, with parameters taken from the current
 * back-stack entry. It collects uiState and passes the state and sendEvent down.
 * SessionDetailsScreen turns the possibly null session into display strings through
 * describeSession and sessionValues, falling back to the localized unknown label, and
 * SessionDetailsScreenContent lays them out. User actions go back only as SessionDetailsEvent
 * values: NavigateBack from the top bar and OnTerminateSession from the button.
 */
package view.sessions.sessionDetails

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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import org.koin.compose.viewmodel.koinViewModel
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import app.compose.providers.LocalDimens
import app.compose.providers.composeNavigator
import app.navigation.UseEffect
import app.navigation.rememberEntryParameters
import app.profile.resources.AppPreferences
import app.profile.resources.PrivacyIcons
import app.sessions.describeSession
import app.sessions.formatLastActivity
import app.sessions.platformIcon
import app.time.toEpochMillis
import app.util.compat.getComposeStringResource
import components.AppScaffold
import entity.response.AuthEntity
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import view.component.otherViews.GradientDivider

/**
 * Height of the terminate-session button.
 */
private val MinHeight = 56.dp
/**
 * Size of the platform icon image at the top of the content.
 */
private val LargeHeight = 96.dp
private val CardCornerRadius = 16.dp
/**
 * Opaque green used to tint the device icon when the session counts as active.
 */
private val HighlightColor = Color(0xFF22C55E)

/**
 * When there is no current back-stack entry, the let yields null and the view model is resolved
 * with parameters set to null.
 */
@Composable
fun SessionDetailsPage(
    viewModel: SessionDetailsViewModel = koinViewModel<SessionDetailsViewModel>(
        parameters = composeNavigator.currentBackStackEntry?.let { rememberEntryParameters(it) }
    )
) {
    viewModel.events.UseEffect()
    // Delegated read: each emission of uiState recomposes this function with the latest state.
    val state by viewModel.uiState.collectAsState()
    SessionDetailsScreen(
        state = state,
        onEvent = viewModel::sendEvent
    )
}

@Composable
private fun SessionDetailsScreen(
    state: SessionDetailsState,
    onEvent: (SessionDetailsEvent) -> Unit
) {
    val session = state.session
    val unknownLabel = AppPreferences.unknownLabel.getComposeStringResource()
    // The describeSession text is used unless the session is null or the text is blank; both of
    // those cases show the unknown label instead.
    val deviceDescription = session?.let { describeSession(it) }.orEmpty().ifBlank { unknownLabel }
    // Destructuring is by position, so this order must match the SessionValues constructor: os,
    // location, ipAddress, activity, isActiveSession.
    val (os, location, ipAddress, activity, isActiveSession) = sessionValues(session, unknownLabel)
    AppScaffold {
        SessionDetailsScreenContent(
            state = state,
            onEvent = onEvent,
            session = session,
            deviceDescription = deviceDescription,
            activity = activity,
            isActiveSession = isActiveSession,
            os = os,
            location = location,
            ipAddress = ipAddress
        )
    }
}

/** The session's values as the details pages show them: OS, location, IP address, last activity and the active flag. */
@Composable
internal fun sessionValues(session: AuthEntity.Session?, unknownLabel: String): SessionValues {
    // Keeps the non-null parts of os and osVersion, trims them, drops empty ones and joins the
    // rest with one space. For example, os "Android " with a null osVersion gives "Android", and a
    // null session gives "".
    val osRaw =
        session?.let { listOfNotNull(it.os, it.osVersion).
        map(String::trim)
            .filter(String::isNotEmpty)
            .joinToString(" ") } .orEmpty()
    val os = if (osRaw.isBlank()) {
        unknownLabel
    } else {
        // osFormat is a format string resource filled with the joined OS text.
        stringResource(AppPreferences.osFormat, osRaw)
    }
    // Country comes before city when both are present: city "Paris" and country "France" give
    // "France, Paris". With neither value, or with no location, the result is "", and unlike os it
    // is not replaced by the unknown label.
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
    // Empty when there is no location or no IP; SessionInfoCard then leaves out the IP row.
    val ipAddress = session?.location?.ipAddress?.trim().orEmpty()

    // A null session leaves rawActivity null, which falls through to the unknown label below.
    val rawActivity = session?.let { formatLastActivity(it) }

    val activity = rawActivity?.let { stringResource(AppPreferences.lastActivityFormat, it) } ?: unknownLabel
    // A session counts as active if it was used within the last five minutes.
    val isActiveSession =
        session?.lastActivity?.let { timestamp ->

            val now = System.currentTimeMillis()
            // The stored timestamp goes through toEpochMillis before it is subtracted from
            // System.currentTimeMillis, which is in milliseconds.
            val normalizedTimestamp = timestamp.toEpochMillis()
            val elapsed = now - normalizedTimestamp
            println("last=$timestamp normalized=$normalizedTimestamp now=$now elapsed=${elapsed/1000}s")


             // 5*60*1000 = 300000 ms, so an elapsed time of 299999 ms counts as active and 300000
             // ms does not. A missing lastActivity or a null session gives false.
             elapsed < 5*60*1000
        } ?: false
    return SessionValues(os, location, ipAddress, activity, isActiveSession)
}

/**
 * The field order defines the componentN functions that the destructuring in SessionDetailsScreen
 * relies on.
 */
internal data class SessionValues(val os: String, val location: String, val ipAddress: String, val activity: String, val isActiveSession: Boolean)

@Composable
internal fun SessionInfoCard(
    deviceDescription: String,
    isActiveSession: Boolean,
    location: String,
    activity: String,
    ipAddress: String,
) {
    /**
     * The clip comes before background, so the surface colour is painted inside the rounded shape.
     */
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(CardCornerRadius))
            .background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the device row gets a tint; a null tint makes SessionInfoRow use onSurfaceVariant.
        SessionInfoRow(
            icon = painterResource(PrivacyIcons.cardIconDevice),
            text = deviceDescription,
            iconTint = if (isActiveSession) HighlightColor else null
        )
        GradientDivider()
        SessionInfoRow(
            icon = painterResource(PrivacyIcons.cardIconLocation),
            text = location
        )
        GradientDivider()
        SessionInfoRow(
            icon = painterResource(PrivacyIcons.cardIconClock),
            text = activity
        )
        // The IP row and the divider above it appear only for a non-blank address, so the card
        // never ends with a lone divider.
        if (ipAddress.isNotBlank()) {
            GradientDivider()
            SessionInfoRow(
                icon = painterResource(PrivacyIcons.cardIconIp),
                text = ipAddress
            )
        }
    }
}

@Composable
private fun SessionInfoRow(
    icon: Painter,
    text: String,
    iconTint: Color? = null,
) {
    // Padding sizes come from the LocalDimens composition local, which is read again below for the
    // icon size and text spacing.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = LocalDimens.current.spacingMedium,
                vertical = LocalDimens.current.spacingRegular
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        val dimens = LocalDimens.current
        // The icon has a null contentDescription, so only the text next to it carries meaning for
        // accessibility.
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

/**
 * Shows the value above its label, both centred. The clickable modifier is added only when onClick
 * is given, so a null onClick leaves the field without click handling.
 */
@Composable
internal fun SessionReadOnlyField(
    label: String,
    value: String,
    onClick: (() -> Unit)? = null
) {
    Column(
        modifier = if (onClick != null) Modifier.fillMaxWidth().clickable(onClick = onClick) else Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = value,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface
        )

        // Separates the label from the value above it by spacingXs.
        Text(
            modifier = Modifier.padding(top = LocalDimens.current.spacingXs),
            text = label,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * The details under a top bar with a back arrow: the platform icon, the OS, the info card and the
 * button that ends the session (held while it is being ended).
 */
@Composable
private fun SessionDetailsScreenContent(
    state: SessionDetailsState,
    onEvent: (SessionDetailsEvent) -> Unit,
    session: AuthEntity.Session?,
    deviceDescription: String,
    activity: String,
    isActiveSession: Boolean,
    os: String,
    location: String,
    ipAddress: String,
) {
    Column(Modifier.fillMaxSize()) {
        TopAppBar(
            title = {},
            navigationIcon = {
                IconButton(onClick = { onEvent(SessionDetailsEvent.NavigateBack) }) {
                    // The back arrow has no content description; tapping the button around it
                    // sends NavigateBack.
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            },
        )
        // The padding comes after verticalScroll, so it lies inside the scrolling content and
        // scrolls with it.
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(LocalDimens.current.spacingMedium),
            verticalArrangement = Arrangement.spacedBy(LocalDimens.current.spacingMedium),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The platform icon is left out while the session is null; the OS text and card below
            // still show the fallback labels.
            session?.let { Image(painterResource(platformIcon(it)), contentDescription = null, modifier = Modifier.size(LargeHeight)) }
            Text(os, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
            SessionInfoCard(deviceDescription, isActiveSession, location, activity, ipAddress)
            // Disabled when there is no session or while state.isTerminating is true, so
            // OnTerminateSession is not sent again during a termination in progress.
            Button(
                onClick = { onEvent(SessionDetailsEvent.OnTerminateSession) },
                enabled = session != null && !state.isTerminating,
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error),
                modifier = Modifier.fillMaxWidth().height(MinHeight),
            ) {
                Text(stringResource(AppPreferences.logoutSessionLabel.value))
            }
        }
    }
}
