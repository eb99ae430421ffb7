/*
 * Draws one full-width row for entering a phone number, with a fixed flag and "+98" prefix on the
 * left and a text field after it. The caller supplies the field's text and enabled flag. Every
 * edit is passed to onPhoneNumberChanged, so the caller owns the value and must feed it back in.
 * The interaction source is passed through so the caller can observe focus and presses.
 */
package view.newContact

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import app.contact.Country
import view.component.CustomWeightedText
import view.component.textField.NormalTextField
import view.component.textField.OtpVisualTransformation
import app.compose.providers.Dimens

@Composable
internal fun PhoneNumberSectionContent(
    phoneNumber: String,
    onPhoneNumberChanged: (String) -> Unit,
    isEnabled: Boolean,
    label: String,
    interactionSource: MutableInteractionSource,
    selectedCountry: Country
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Flag and dialing code of the selected country
            CustomWeightedText(
                text = "🇮🇷",
                style = MaterialTheme.typography.bodyLarge
            )
            CustomWeightedText(
                text = "+98",
                style = MaterialTheme.typography.bodyLarge,
                modifier = Modifier.padding(start = Dimens.itemSpacing)
            )
        }
        // maxLength 10 matches loadContactState, which cuts the number to 10 characters after
        // stripping the country code or leading zeros. Left-to-right direction keeps the digits in
        // order even under a right-to-left layout.
        NormalTextField(
            onValueChange = { onPhoneNumberChanged(it) },
            value = phoneNumber,
            enabled = isEnabled,
            keyboardType = KeyboardType.Phone,
            placeholder = label,
            modifier = Modifier.weight(1f),
            interactionSource = interactionSource,
            maxLength = 10,
            textDirection = TextDirection.Ltr,
            textAlign = TextAlign.Start,
            visualTransformation = OtpVisualTransformation(
                placeholderColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.65f)
            )
        )
    }
}
