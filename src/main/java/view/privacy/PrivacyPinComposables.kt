/*
 * Renders the two-PIN setup form. TwoStepPinSetupContent receives both PIN strings from its caller
 * and passes each into a PrivacyPinField. From those strings it decides whether to flag the
 * confirm field, show the mismatch banner and enable the confirm button. Each field strips its
 * input to at most six digits before calling back, so the caller only ever receives such strings.
 */
package view.privacy

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import resources.Res
import resources.confirm_button
import resources.confirm_pin_label
import resources.new_pin_label
import resources.pin_mismatch_error
import resources.two_step_description
import resources.two_step_title
import org.jetbrains.compose.resources.stringResource
import view.component.CustomWeightedText
import view.component.textField.NormalTextField
import view.component.button.CustomButton
import app.compose.providers.Dimens

/**
 * Labelled six-digit PIN input with a small progress ring at its start edge that fills as digits
 * are typed. The caller owns the value, and isError alone switches the container, border, label
 * and ring colours together.
 */
@Composable
internal fun PrivacyPinField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isError: Boolean = false,
) {
    val colorScheme = MaterialTheme.colorScheme
    val typography = MaterialTheme.typography
    val dimens = Dimens

    val normalBorderColor = colorScheme.outlineVariant.copy(alpha = 0.55f)
    val errorBorderColor = colorScheme.error.copy(alpha = 0.45f)

    // Every colour below depends only on isError, so flipping that flag restyles the whole field
    // in one recomposition.
    val containerColor =
        if (
            isError
        ) {
            colorScheme.error.copy(alpha = 0.06f)
        } else {
            colorScheme.surfaceVariant.copy(alpha = 0.55f)
        }

    val borderColor = if (isError) errorBorderColor else normalBorderColor
    val labelColor = if (isError) colorScheme.error else colorScheme.onSurfaceVariant
    val progressColor = if (isError) colorScheme.error else colorScheme.primary
    // Fraction of the six PIN digits entered so far
    val animatedProgress =
        (value.length / 6f).coerceIn(0f, 1f)

    // Clip comes before background so the fill follows the rounded shape. The border is then drawn
    // on the same shape, and the padding applies inside it.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .clip(CornerShape)
                .background(containerColor)
                .border(1.dp, borderColor, CornerShape)
                .padding(
                    horizontal = dimens.horizontalPadding,
                    vertical = dimens.mediumSpace,
                ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        CustomWeightedText(
            text = label,
            color = labelColor,
            fontWeight = FontWeight.SemiBold,
            style = typography.labelSmall,
        )

        Spacer(Modifier.height(dimens.spaceSmall))

        // This fixed 40dp box overlays the centred text field and the 20dp ring at the start edge.
        // The 44dp horizontal content padding keeps the digits clear of the ring.
        Box(
            modifier = Modifier.fillMaxWidth().height(40.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // Input is filtered to digits and cut to six before it reaches the caller, so pasting
            // "12a34567" delivers "123456".
            NormalTextField(
                value = value,
                onValueChange = { input -> onValueChange(input.filter(Char::isDigit).take(6)) },
                enabled = enabled,
                maxLength = 6,
                placeholder = "••••••",
                keyboardType = KeyboardType.NumberPassword,
                textAlign = TextAlign.Center,
                contentPadding =
                    PaddingValues(
                        horizontal = 44.dp,
                    ),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center),
                containerColor = Color.Transparent,
                textDirection = TextDirection.Ltr,
            )

            // With three digits typed the ring shows 0.5. With six it is full, and the clamp keeps
            // it at 1 for anything longer.
            CircularProgressIndicator(
                progress = { animatedProgress },
                modifier = Modifier.align(Alignment.CenterStart).size(20.dp),
                strokeWidth = 2.dp,
                color = progressColor,
                trackColor = progressColor.copy(alpha = 0.15f),
            )
        }
    }
}

/**
 * Stateless form: the caller must feed the changed PINs back in, or the fields, the mismatch check
 * and the button never update.
 */
@Composable
fun TwoStepPinSetupContent(
    newPin: String,
    confirmPin: String,
    onNewPinChange: (String) -> Unit,
    onConfirmPinChange: (String) -> Unit,
    onConfirm: () -> Unit,
) {
    val dimens = Dimens

    // Mismatch as soon as the confirmation stops matching the start of the new PIN
    val hasMismatch =
        confirmPin.isNotEmpty() &&
            confirmPin != newPin.take(confirmPin.length)

    // The mismatch check above is a prefix test. With newPin "1234", a confirmation of "12"
    // passes, while "13" or "12345" fails, and an empty confirmation never counts. The button
    // instead needs both PINs at full length and equal.
    val isComplete =
        newPin.length ==
                6 &&
                confirmPin.length ==
                6 &&
                newPin == confirmPin

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TwoStepSheetHeader(
            title = stringResource(Res.string.two_step_title),
            subtitle = stringResource(Res.string.two_step_description),
        )

        PrivacyPinField(
            label = stringResource(Res.string.new_pin_label),
            value = newPin,
            onValueChange = onNewPinChange,
        )

        Spacer(Modifier.height(dimens.mediumSpace))

        // Only the confirm field can show the error state; the new-PIN field is never flagged.
        PrivacyPinField(
            label = stringResource(Res.string.confirm_pin_label),
            value = confirmPin,
            onValueChange = onConfirmPinChange,
            isError = hasMismatch,
        )

        // The banner follows hasMismatch, so it disappears as soon as the confirmation is edited
        // back into a prefix of the new PIN.
        if (hasMismatch) {
            Spacer(Modifier.height(dimens.mediumSpace))

            TwoStepErrorBanner(
                text = stringResource(Res.string.pin_mismatch_error),
            )
        }

        Spacer(Modifier.height(dimens.spaceLarge))

        // A correct but partial confirmation, such as "123" under "123456", still leaves this
        // button disabled.
        CustomButton(
            title = stringResource(Res.string.confirm_button),
            onClick = onConfirm,
            enabled = isComplete,
            height = 48.dp,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
