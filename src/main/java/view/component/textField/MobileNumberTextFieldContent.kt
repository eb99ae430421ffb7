/*
 * Builds the Material 3 outlined text field used to enter mobile numbers. Its settings are held as
 * constructor fields, and the field is composed when the object is invoked. invoke turns a null
 * value into empty text and takes colours, text style, shape and a phone keyboard from the current
 * MaterialTheme. It flags non-digit input as an error and draws the digits through
 * OtpVisualTransformation with a dimmed hint colour. Each edit goes straight to the caller's
 * onValueChange, and no state is kept here, so the caller must pass the new value back for the
 * text to change.
 */
package view.component.textField

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.Dp
import android.text.TextUtils

/**
 * MobileNumberTextField creates one instance per composition and uses it only once, by invoking it
 * immediately.
 */
internal class MobileNumberTextFieldContent(
    private val modifier: Modifier,
    private val bottomPadding: Dp,
    private val value: String?,
    private val textAlign: TextAlign,
    private val textDirection: TextDirection,
    private val imeAction: ImeAction,
    private val onValueChange: (String) -> Unit,
    private val enabled: Boolean,
    private val interactionSource: MutableInteractionSource
) {
    @Composable
    operator fun invoke(): Unit {
        // The caller's modifier is kept, and only the bottom spacing is added to it.
        val paddedModifier = modifier.padding(bottom = bottomPadding)
        var text = value
        // OutlinedTextField needs a non-null String, so null becomes empty text, while the error
        // check below still reads the original nullable value.
        if (text == null) {
            text = ""
        }
        val colorScheme = MaterialTheme.colorScheme
        // The container stays the surface colour whether focused or not; only the border changes,
        // using primary on focus and outline otherwise.
        val outlinedTextFieldColors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = colorScheme.surface,
            unfocusedContainerColor = colorScheme.surface,
            focusedBorderColor = colorScheme.primary,
            unfocusedBorderColor = colorScheme.outline
        )
        val textStyle = MaterialTheme.typography.bodyLarge.copy(
            textAlign = textAlign,
            textDirection = textDirection
        )
        val shapes = MaterialTheme.shapes
        // Non-blank input that contains anything other than digits is shown as an error.
        val isError = if (value != null && !value.isBlank() &&
                !TextUtils.isDigitsOnly(value)
        ) 
            // For example, "912 345" is flagged because of the space, while null, "" and "   " are
            // not flagged.
            true
        else 
            false
        // A Phone keyboard only chooses the on-screen layout, so text containing non-digits can
        // still reach onValueChange and then be marked by isError.
        val keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Phone,
            imeAction = imeAction
        )
        // The hint colour is onSurfaceVariant at 65% alpha. The digits show as "xxx xxx xxxx" with hint-coloured placeholders.
        val hintColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.65f)
        OutlinedTextField(
            value = text,
            onValueChange = { onValueChange(it) },
            modifier = paddedModifier,
            enabled = enabled,
            readOnly = false,
            textStyle = textStyle,
            leadingIcon = null,
            trailingIcon = null,
            isError = isError,
            visualTransformation = OtpVisualTransformation(hintColor),
            keyboardOptions = keyboardOptions,
            singleLine = true,
            maxLines = 1,
            interactionSource = interactionSource,
            shape = shapes.medium,
            colors = outlinedTextFieldColors
        )
    }
}
