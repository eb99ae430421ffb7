/*
 * Lays out the session details screen: a top bar, a scrolling column with the session's icon, the
 * device name field and an info card, and a terminate button pinned to the bottom. Every value
 * shown is passed in precomputed through the constructor; the class only arranges it. User actions
 * leave through onAction. The terminate button's loading state follows state.isTerminating.
 */
package sessiondetails

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import app.profile.resources.AppPreferences
import app.sessions.platformIcon
import view.component.CustomTopAppBar
import entity.response.AuthEntity
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import view.component.button.LoadingButton
import app.compose.providers.Dimens
import view.sessions.sessionDetails.SessionInfoCard
import view.sessions.sessionDetails.SessionReadOnlyField

/**
 * session may be null. In that case the icon is skipped, but the other fields still render from
 * the strings passed in separately.
 */
internal class SessionDetailsContent(
    val state: SessionDetailsState,
    val onAction: (SessionDetailsIntent) -> Unit,
    val session: AuthEntity.Session?,
    val deviceName: String,
    val os: String,
    val isActiveSession: Boolean,
    val location: String,
    val activity: String,
    val ipAddress: String,
) {
    @Composable
    operator fun invoke() {
        // The Box lets the terminate button overlay the content at the bottom instead of sitting
        // in the column flow.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The bottom padding equals the button height plus its bottom margin, so the last
            // scrolled item is never hidden behind the pinned button.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = minActionHeight + Dimens.spaceXLarge),
                verticalArrangement = Arrangement.Top,
            ) {
                CustomTopAppBar(
                    title = stringResource(AppPreferences.sessionDetailsTitle.value),
                    onBackClick = { onAction(NavigateUp) }
                )
                // Only this inner column scrolls; the top bar above it stays fixed.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = Dimens.spaceLarge),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Spacer(Modifier.height(Dimens.spaceLarge))
                    if (session != null) {
                        Image(
                            painter = painterResource(platformIcon(session)),
                            contentDescription = null,
                            modifier = Modifier.size(minSectionHeight),
                        )
                    }
                    Spacer(Modifier.height(Dimens.spaceXLarge))
                    // Tapping the device name opens the rename sheet. Its label and shown name are
                    // fixed here rather than read from state.
                    SessionReadOnlyField(
                        label = stringResource(AppPreferences.deviceNameLabel.value),
                        value = deviceName,
                        onClick = { onAction(OpenRenameDialog) }
                    )
                    Spacer(Modifier.height(Dimens.spaceMedium))
                    SessionInfoCard(os, isActiveSession, location, activity, ipAddress)
                }
            }
            // The button is placed with align(BottomCenter) inside the Box. Its horizontal and
            // bottom spaceXLarge margins match the column's bottom padding, and its container uses
            // the theme's error color.
            LoadingButton(
                title = stringResource(AppPreferences.logoutSessionLabel.value),
                onClick = { onAction(TerminateSession) },
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.spaceXLarge)
                    .padding(bottom = Dimens.spaceXLarge),
                loading = state.isTerminating,
                height = minActionHeight,
                color = MaterialTheme.colorScheme.error,
            )
        }
    }
}
