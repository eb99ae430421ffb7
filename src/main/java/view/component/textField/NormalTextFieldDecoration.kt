/*
 * Wraps TextFieldDefaults.DecorationBox, so that a text field's label, placeholder, icons,
 * colours, padding and error state are stored once as constructor fields. They are applied when
 * the object is invoked with the inner text slot. invoke adds the theme's medium shape and
 * forwards everything else to DecorationBox unchanged.
 */
package view.component.textField

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.VisualTransformation

internal class NormalTextFieldDecoration(
    private val text: String,
    private val enabled: Boolean,
    private val singleLine: Boolean,
    private val visualTransformation: VisualTransformation,
    private val interactionSource: MutableInteractionSource,
    private val isError: Boolean,
    private val label: @Composable () -> Unit,
    private val placeholder: @Composable () -> Unit,
    private val leadingIcon: (@Composable () -> Unit)?,
    private val trailingIcon: (@Composable () -> Unit)?,
    private val colors: TextFieldColors,
    private val contentPadding: PaddingValues
) {
    /**
     * text, enabled, singleLine, visualTransformation and interactionSource should match the text
     * field that supplies innerTextField. DecorationBox uses them to decide where the label sits,
     * how focus is styled and whether the placeholder shows.
     */
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        val shapes = MaterialTheme.shapes
        TextFieldDefaults.DecorationBox(
            value = text,
            innerTextField = innerTextField,
            enabled = enabled,
            singleLine = singleLine,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            isError = isError,
            label = label,
            placeholder = placeholder,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            shape = shapes.medium,
            colors = colors,
            contentPadding = contentPadding
        )
    }
}
