/*
 * Lays out the two-factor reminder card as a centered column: a lock badge, a title, a
 * description, PIN entry, an optional error line and a full-width button. The caller owns the PIN
 * text and both error flags, and this composable only renders them and reports edits and the
 * button press. The countdown takes precedence over the wrong-PIN case. It locks the field and
 * shows a message formatted with the shared attempts counter. Otherwise a wrong PIN shows the
 * remaining attempts carried by the error. All strings come from ResourceRegistry entries resolved
 * through CompatHelpers.
 */
package view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources3.ResourceRegistry
import app.util.compat.CompatHelpers
import view.component.CustomWeightedText
import view.component.button.CustomButton
import app.compose.providers.Dimens

@Composable
fun TwoFactorReminderContent(
    pin: String,
    onPinChange: (String) -> Unit,
    showCountdown: Boolean,
    showWrongPin: Boolean,
    error: TwoFactorReminderError?,
    onDismiss: () -> Unit,
    enabled: Boolean,
    attemptsState: MutableIntState
) {
    val dimens = Dimens

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimens.spacingLarge,
                vertical = dimens.spacingLarge
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // A circular badge tinted with the primary colour at 12% alpha, with the lock drawn in
        // full primary on top.
        Box(
            modifier = Modifier
                .size(iconContainerSize)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.12f)),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Filled.Lock,
                contentDescription = null,
                modifier = Modifier.size(dimens.iconSizeMedium),
                tint = MaterialTheme.colorScheme.primary
            )
        }

        Spacer(Modifier.height(dimens.spacingSmall))

        CustomWeightedText(
            text = CompatHelpers.getComposeStringResource(ResourceRegistry.reminderTitle.value),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge
        )

        Spacer(Modifier.height(dimens.spacingMedium))

        CustomWeightedText(
            text = CompatHelpers.getComposeStringResource(ResourceRegistry.reminderDescription.value),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.62f),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )

        Spacer(Modifier.height(dimens.spacingLarge))

        // The field is locked only during the countdown, and it shows the error style whenever
        // either message line appears below it.
        PinInputSection(
            label = CompatHelpers.getComposeStringResource(ResourceRegistry.pinLabel.value),
            pin = pin,
            onPinChange = onPinChange,
            enabled = !showCountdown,
            showError = showWrongPin || showCountdown
        )

        // Checked first, so if both flags are true the countdown message wins and the Wrong cast
        // below never runs.
        if (showCountdown) {
            Spacer(Modifier.height(dimens.spacingXSmall))
            // Reading intValue during composition subscribes to the MutableIntState, so a change
            // to the counter recomposes this message without new parameters.
            ErrorMessageText(
                CompatHelpers.getFormattedComposeStringResource(
                    ResourceRegistry.countdownMessage.value,
                    attemptsState.intValue
                )
            )
        } else if (showWrongPin) {
            // A wrong PIN is always reported through a Wrong error
            val wrongPin = error as TwoFactorReminderError.Wrong
            Spacer(Modifier.height(dimens.spacingXSmall))
            // showWrongPin must only be true while error is a Wrong. The cast above throws a
            // ClassCastException for any other subtype, including null.
            ErrorMessageText(
                CompatHelpers.getFormattedComposeStringResource(
                    ResourceRegistry.wrongPinMessage.value,
                    wrongPin.remainingAttempts
                )
            )
        }

        Spacer(Modifier.height(dimens.spacingXLarge))

        // The button's enabled state comes from the caller and is independent of the countdown,
        // and the button always calls onDismiss.
        CustomButton(
            text = CompatHelpers.getComposeStringResource(ResourceRegistry.language.value),
            onClick = onDismiss,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            height = 48.dp
        )
    }
}
