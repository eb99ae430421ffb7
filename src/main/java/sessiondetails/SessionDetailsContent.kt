/*
 * Lays out the session details screen: a top bar, a scrolling column with the session's icon, the
 * device name field and an info card, and a terminate button pinned to the bottom. Every value
 * shown is passed in precomputed through the constructor; the class only arranges it. User actions
 * leave through onAction, wrapped in ActionDispatcher instances given fixed numbers. The terminate
 * button's loading state follows state.isTerminating.
 */
package sessiondetails

import app.dispatch.ActionDispatcher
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import buttons.VisualCue
import view.component.CustomTopAppBar
import entity.response.AuthEntity
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import app.resources3.ResourceRegistry
import sessions.sessionIcon
import strings.titleSessionDetails
import app.compose.providers.Dimens

/**
 * session may be null. In that case the icon is skipped, but the other fields still render from
 * the strings passed in separately.
 */
private class SessionDetailsContent(
    val state: SessionDetailsState,
    val onAction: (SessionDetailsIntent) -> Unit,
    val session: AuthEntity.Session?,
    val deviceName: String,
    val subtitle: String,
    val isCurrent: Boolean,
    val platform: String,
    val browser: String,
    val appVersion: String,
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
                // Each dispatcher is remembered against onAction, so it is rebuilt only when
                // onAction changes, not on every recomposition.
                CustomTopAppBar(
                    title = stringResource(titleSessionDetails()),
                    navigateUp = remember(onAction) { ActionDispatcher(onAction, 25) }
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
                            painter = painterResource(sessionIcon(session)),
                            contentDescription = null,
                            modifier = Modifier.size(minSectionHeight),
                        )
                    }
                    Spacer(Modifier.height(Dimens.spaceXLarge))
                    // The device name field gets its own dispatcher. Its label and shown name are
                    // fixed here rather than read from state.
                    SessionDeviceNameField(
                        label = stringResource(ResourceRegistry.deviceNameLabel),
                        displayName = deviceName,
                        onAction = remember(onAction) { ActionDispatcher(onAction, 26) }
                    )
                    Spacer(Modifier.height(Dimens.spaceMedium))
                    SessionInfoCard(subtitle, isCurrent, platform, browser, appVersion)
                }
            }
            // The button is placed with align(BottomCenter) inside the Box. Its horizontal and
            // bottom spaceXLarge margins match the column's bottom padding, and its container uses
            // the theme's error color.
            VisualCue(
                label = stringResource(ResourceRegistry.terminateLabel),
                onClick = remember(onAction) { ActionDispatcher(onAction, 27) },
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.spaceXLarge)
                    .padding(bottom = Dimens.spaceXLarge),
                isLoading = state.isTerminating,
                height = minActionHeight,
                containerColor = MaterialTheme.colorScheme.error,
            )
        }
    }
}
