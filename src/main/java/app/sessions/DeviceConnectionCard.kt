/*
 * Draws a card with a header, a centred description, and then either an info message or a connect
 * button. The header's form depends on whether any session exists. All text is resolved from
 * AppPreferences values through CompatHelpers. The button's loading state comes from uiState, and
 * its click comes from the caller's onAction.
 */
package app.sessions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.profile.resources.AppPreferences
import app.util.compat.CompatHelpers
import view.component.CustomWeightedText
import view.component.InfoMessageCard
import view.component.button.loadingButton
import app.compose.providers.Dimens

@Composable
fun DeviceConnectionCard(
    uiState: SessionsUiState,
    onAction: () -> Unit,
) {
    Card {
        val dimens = Dimens
        // Horizontal padding is applied first and the second padding adds only top and bottom, so
        // the sides get itemSpacing, the top sectionSpacing and the bottom itemSpacing.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimens.itemSpacing)
                .padding(
                    start = 0.dp,
                    top = dimens.sectionSpacing,
                    end = 0.dp,
                    bottom = dimens.itemSpacing,
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // Passes true when at least one session is listed and false for an empty list.
            DeviceConnectionHeader(uiState.sessions.isNotEmpty())

            CustomWeightedText(
                text = CompatHelpers.getComposeStringResource(AppPreferences.deviceConnectionDescription.value),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimens.itemSpacing),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )

            // With two sessions present an info card is shown instead of the connect button.
            if (uiState.sessions.size == 2) {
                // Only exactly two sessions select this branch; zero, one, or three or more
                // sessions fall through to the button. The last two arguments are passed
                // positionally as null.
                InfoMessageCard(
                    title = CompatHelpers.getComposeStringResource(AppPreferences.deviceConnectionInfoTitle.value),
                    message = CompatHelpers.getComposeStringResource(AppPreferences.deviceConnectionInfoMessage.value),
                    null,
                    null,
                )
            } else {
                // connectingLoading drives the spinner; SessionsCollector resets it to false once
                // hasNewDeviceIds reports a new device while connecting.
                loadingButton(
                    text = CompatHelpers.getComposeStringResource(AppPreferences.deviceConnectionButton.value),
                    onClick = onAction,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = dimens.itemSpacing),
                    loadingStatesMutable = uiState.connectingLoading,
                    height = ConnectButtonHeight,
                    color = ConnectButtonColor,
                )
            }
        }
    }
}
