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
// The trailing null is passed by position. This compiles only while title and subtitle stay the
// first two parameters.
TwoStepSheetHeader(
    title = stringResource(PrivacySettingsText.PinTitle),
    subtitle = stringResource(PrivacySettingsText.TwoStepSubtitle),
    null,
)
// clip comes before background so the tint follows the rounded corners. padding comes after
// background so the inner space is tinted too.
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
PrivacyOptionRow(
    label = stringResource(PrivacySettingsText.PinTurnOn),
    onClick = onPrimaryClick,
    isEnabled = true,
    showTopDivider = false,
    showBottomDivider = false,
)
Spacer(modifier = Modifier.height(Dimens.spaceMedium))
// Only this row draws a top divider, which separates it from the turn-on row above.
PrivacyOptionRow(
    label = stringResource(PrivacySettingsText.PinTurnOff),
    onClick = onSecondaryClick,
    isEnabled = false,
    showTopDivider = true,
    showBottomDivider = false,
)
}
