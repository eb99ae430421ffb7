/*
 * Draws the body of the PIN verification sheet: a header, the PIN field, an optional banner and a
 * confirm button. The caller owns all of the state, including the PIN text, the busy flag, the
 * lock status and the countdown. This composable only reads that state and reports edits and taps
 * through onPinChange and onConfirm. It reads countdown.intValue during composition, so each tick
 * of that state recomposes the countdown banner.
 */
package view.privacy

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.profile.resources.AppPreferences
import app.profile.resources.ResourceSupplier
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import view.component.button.CustomButton
import app.compose.providers.Dimens

@Composable
internal fun ColumnScope.VerifyPinSheetContent(
    pin: String,
    onPinChange: (String) -> Unit,
    isBusy: Boolean,
    status: LockState?,
    onConfirm: () -> Unit,
    enabled: Boolean,
    countdown: MutableIntState,
) {
        // The subtitle is the profile table's twoStepVerifySubtitle entry.
        TwoStepSheetHeader(
            title           = stringResource(AppPreferences.verifyPinTitle),
            subtitle        = stringResource(ResourceSupplier(14).invoke() as StringResource),
        )

        val label    = stringResource(AppPreferences.pinLabel)
        // A Wrong status tints the field as an error; it is disabled while busy.
        val hasError = status is Wrong
        PrivacyPinField(
            label         = label,
            value         = pin,
            onValueChange = onPinChange,
            enabled       = !isBusy,
            isError       = hasError,
        )

        // isBusy is checked first, so a running lock countdown hides the wrong-PIN banner even
        // when status is Wrong. When neither case applies, no banner and no extra spacer are
        // drawn.
        when {
            isBusy -> {
                Spacer(modifier = Modifier.height(Dimens.spaceMedium))
                TwoStepErrorBanner(
                    text = stringResource(
                        AppPreferences.pinLockedCountdown,
                        countdown.intValue,
                    ),
                )
            }
            // status is smart-cast to Wrong here, so remainingAttempts can be read directly.
            status is Wrong -> {
                Spacer(modifier = Modifier.height(Dimens.spaceMedium))
                TwoStepErrorBanner(
                    text = stringResource(
                        AppPreferences.wrongPinAttemptsLeft,
                        status.remainingAttempts,
                    ),
                )
            }
        }

        Spacer(modifier = Modifier.height(Dimens.spaceLarge))

        // enabled is passed straight through to the button; this composable does not combine it
        // with isBusy or with the PIN length.
        CustomButton(
            title    = stringResource(AppPreferences.verifyButton),
            onClick  = onConfirm,
            modifier = Modifier.fillMaxWidth(),
            enabled  = enabled,
            height   = 48.dp,
        )
}
