/*
 * Lays out a phone entry row, with a fixed prefix and the +98 dial code on the left and a text
 * field on the right that edits the number. The text field takes the remaining width. The caller
 * owns the number and receives every edit through onValueChange, and enabled, placeholder and
 * interactionSource pass straight to the field.
 */
package app.contact

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import view.component.CustomTexts.customStringText
import view.input.CustomTextField
import view.input.InputFieldColors
import app.compose.providers.Dimens

@Composable
fun PhoneNumberSection(
    phoneNumber:String,
    onValueChange:(String) -> Unit,
    enabled:Boolean,
    placeholder:String,
    interactionSource:MutableInteractionSource,
  state:Country
) {
    Row(modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        Row(
            modifier = Modifier.padding(horizontal = Dimens.large),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            customStringText("\uD83C\uDDEE\uD83C\uDDF7", style = MaterialTheme.typography.bodyLarge)
            customStringText("+98", Modifier.padding(start = Dimens.small), style = MaterialTheme.typography.bodyLarge)
        }
        // Remembered per onValueChange instance, so the field keeps getting the same lambda across
        // recompositions until the caller passes a new callback.
        val onChange = remember(onValueChange) { { value: String -> onValueChange(value) } }
        // Forced left-to-right and start-aligned so digits keep their order even in a
        // right-to-left layout. Input is capped at 32 characters and asks for the phone keyboard.
        CustomTextField(
            value = phoneNumber,
            onValueChange = onChange,
            modifier = Modifier.weight(1f),
            enabled = enabled,
            maxLength = 32,
            placeholder = placeholder,
            keyboardType = KeyboardType.Phone,
            textDirection = TextDirection.Ltr,
            textAlign = TextAlign.Start,
            interactionSource = interactionSource,
            colors = InputFieldColors(MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.65F))
        )
    }
}
