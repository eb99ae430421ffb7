/*
 * Shows the user's signed-in sessions as a list of devices, under a card whose button runs a
 * biometric check before it asks to connect a device. Data flows one way: the view model's uiState
 * is collected into a SessionsUiState and passed down through UserSessionsScreen to the card and
 * the list. User input flows back up as AuthEvent values through onEvent. Navigation stays in the
 * view model, which receives the navigator from a resume effect.
 */
package app.sessions

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.providers.ComposeProviders
import app.navigation.UseEffect
import app.profile.resources.AppPreferences
import app.profile.resources.PrivacyIcons
import app.ui.text.rememberBiometricManager
import effects.OnResumeEffect
import entity.response.AuthEntity
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import view.component.CustomWeightedText
import view.component.otherViews.darkBackgroundColor
import app.compose.providers.Dimens
import resources.Res
import resources.connectDevice
import resources.connectedDevices
import resources.ic_chevron_right

val headerColor = Color(0xFF168EFB)

/**
 * Shared by the connect card and every session row, so both get the same rounded corners.
 */
private val cardCornerRadius = 20.dp
private val itemHeight = 56.dp

@Composable
fun UserSessionsPage(
    viewModel: SessionsViewModel = koinViewModel(),
) {
    viewModel.events.UseEffect()
    // The delegate reads the latest emitted state, so each new uiState value recomposes the whole
    // page.
    val state by viewModel.uiState.collectAsState()
    // This scope is tied to the composition, so an authentication still pending when the page
    // leaves is cancelled and its result dropped.
    val scope = rememberCoroutineScope()
    val biometricManager = rememberBiometricManager()
    UserSessionsScreen(
        state = state,
        onEvent = viewModel::onEvent,
        onAction = {
            scope.launch {
                // CameraMlClicked is sent only when authenticate returns true; a false result does
                // nothing and shows no message.
                if (biometricManager.authenticate()) {
                    viewModel.onEvent(CameraMlClicked)
                }
            }
        },
    )

    // The navigator is read during composition and handed over from the resume callback, so the
    // view model, not this composable, decides where to go.
    val navigator = ComposeProviders.composeNavigator
    OnResumeEffect {
        viewModel.handleNavigation(navigator)
    }
}

@Composable
private fun UserSessionsScreen(
    state: SessionsUiState,
    onEvent: (AuthEvent) -> Unit,
    onAction: () -> Unit,
) {
    darkBackgroundColor(null, null, null) {
        DeviceConnectionCard(state, onClick = onAction)
        ConnectedDevicesSection(
            sessions = state.sessions,
            onSessionClick = { session -> onEvent(OnClickSession(session)) },
        )
    }
}

@Composable
private fun DeviceConnectionCard(
    state: SessionsUiState,
    onClick: () -> Unit,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(cardCornerRadius),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
    ) {
        // The illustration's bottom spacing changes with whether at least one session exists.
        SessionDevicesIllustration(connected = state.sessions.isNotEmpty())
        Button(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(itemHeight),
        ) {
            CustomWeightedText(
                text = stringResource(Res.string.connectDevice),
            )
        }
    }
}

@Composable
private fun ConnectedDevicesSection(
    sessions: List<AuthEntity.Session>,
    onSessionClick: (AuthEntity.Session) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = Dimens.sectionSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        CustomWeightedText(
            text = stringResource(Res.string.connectedDevices),
            modifier = Modifier.padding(bottom = Dimens.contentPadding),
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.SemiBold,
        )
        // Rows are composed eagerly in list order, not lazily. An empty list leaves only the
        // heading.
        sessions.forEach { session ->
            DeviceSessionItem(
                session = session,
                onClick = { onSessionClick(session) },
            )
        }
    }
}

@Composable
private fun DeviceSessionItem(
    session: AuthEntity.Session,
    onClick: () -> Unit,
) {
    val unknownDevice = stringResource(AppPreferences.notAvailable)
    // Empty or whitespace-only descriptions fall back to the not-available text; for example, "  "
    // is shown as unknownDevice.
    val deviceName = describeSession(session).takeIf { it.isBlank().not() }
        ?: unknownDevice
    val lastActivity = formatLastActivity(session)
    // When formatLastActivity returns null, the same not-available text is shown. Otherwise the
    // value is inserted into the lastActiveFormat template.
    val activityText = lastActivity
        ?.let { stringResource(AppPreferences.lastActiveFormat, it) }
        ?: unknownDevice
    // Modifier order matters here. The outer vertical padding sits outside the clip and click
    // area, so the gap between rows is neither tappable nor tinted. clip comes before background,
    // so the surface colour and ripple get rounded corners. The inner padding comes after
    // clickable, so the padded area responds to taps as well.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = Dimens.itemSpacing)
            .clip(RoundedCornerShape(cardCornerRadius))
            .background(MaterialTheme.colorScheme.surface)
            .clickable(onClick = onClick)
            .padding(
                horizontal = Dimens.itemPaddingHorizontal,
                vertical = Dimens.itemVerticalPadding,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(platformIcon(session)),
            contentDescription = null,
            modifier = Modifier.size(Dimens.iconSizeLarge),
        )
        // weight(1f) gives the text column all the width left after the icon and chevron, which
        // keeps the chevron at the row's right edge.
        Column(
            modifier = Modifier
                .padding(horizontal = Dimens.contentPadding)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            CustomWeightedText(
                text = deviceName,
                style = MaterialTheme.typography.bodyLarge,
                fontWeight = FontWeight.SemiBold,
            )
            CustomWeightedText(
                text = activityText,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.padding(top = Dimens.itemSpacing),
            )
        }
        Icon(
            painter = painterResource(Res.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier.size(Dimens.iconSizeSmall),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

@Composable
private fun SessionDevicesIllustration(connected: Boolean) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                bottom = if (connected) Dimens.contentPadding else Dimens.spacingCompact,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The height follows from the width divided by the ratio. At a 300dp container the image
        // is 270dp wide (90%) and about 164.4dp high (270 / 1.642562). ContentScale.Fit keeps the
        // drawable inside that box without cropping.
        Image(
            painter = painterResource(PrivacyIcons.sessionDevicesIllustration),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth(0.9f)
                .aspectRatio(1.642562f),
            contentScale = ContentScale.Fit,
        )
    }
}
