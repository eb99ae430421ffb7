/*
 * Builds the two-step verification options sheet: a header, a translucent note card, then two
 * tappable rows whose clicks go straight back to the caller. It keeps no state, so whoever
 * supplies onPrimaryClick and onSecondaryClick decides what each one does.
 */
package view.privacy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import view.component.CustomWeightedText
import app.compose.providers.Dimens

/** Sheet body offering to turn two-step verification on or off. */
@Composable
internal fun ColumnScope.TwoStepOptionsSheetContent(onPrimaryClick: () -> Unit, onSecondaryClick: () -> Unit) {
TwoStepSheetHeader(
    title = stringResource(PrivacySettingsText.PinTitle),
    subtitle = stringResource(PrivacySettingsText.TwoStepSubtitle),
)
// The card is clipped to a 16dp rounded shape before the background is drawn, so the 55% alpha
// surfaceVariant fill follows the corners. Padding comes last, so it insets the centred text
// inside that fill, and the text colour is onSurface at 65% alpha.
CustomWeightedText(
    text = stringResource(PrivacySettingsText.TwoStepOptionsSubtitle),
    modifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(16.dp))
        .background(
            MaterialTheme.colorScheme.surfaceVariant.copy(
                alpha = 0.55f,
            ),
        )
        .padding(
            horizontal = Dimens.spaceExtraLarge,
            vertical = Dimens.spaceLarge,
        ),
    style = MaterialTheme.typography.bodySmall,
    color = MaterialTheme.colorScheme.onSurface.copy(
        alpha = 0.65f,
    ),
    fontWeight = FontWeight.Medium,
    textAlign = TextAlign.Center,
)
Spacer(modifier = Modifier.height(Dimens.spaceExtraLarge))
// onPrimaryClick is bound to the turn-on row, and onSecondaryClick goes to the turn-off row below
// it.
PrivacyOptionRow(
    title = stringResource(PrivacySettingsText.PinTurnOn),
    onClick = onPrimaryClick,
)
Spacer(modifier = Modifier.height(Dimens.spaceMedium))
// Turning the PIN off is drawn in the error tint.
PrivacyOptionRow(
    title = stringResource(PrivacySettingsText.PinTurnOff),
    onClick = onSecondaryClick,
    isError = true,
)
}
