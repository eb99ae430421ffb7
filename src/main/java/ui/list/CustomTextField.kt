/*
 * Wraps Material3 OutlinedTextField with fixed styling: surface container colors, primary or
 * outline borders, bodyLarge text with the given alignment and direction, medium shape, and a
 * bottom padding. A remembered focus flag, fed by the modifier chain, decides whether a leading
 * spacer is shown when trailing content is given. Edits reach the caller only through a length
 * check, and the error flag comes from an optional validator that runs on non-blank text.
 */
package ui.list

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.providers.LocalDimens

/**
 * The lines parameter caps the number of characters, not rows. A null value is shown as an empty
 * field. The placeholder string becomes the floating label and supportingText becomes the in-field
 * placeholder.
 */
@Composable
fun CustomTextField(
    value: String?,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    readOnly: Boolean = false,
    enabled: Boolean = true,
    lines: Int = 50,
    isErrorValidator: ((String) -> Boolean)? = null,
    placeholder: String? = null,
    supportingText: String? = null,
    maxLines: Int = 1,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Done,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    textDirection: TextDirection = TextDirection.Content,
    textStyleAlign: TextAlign = TextAlign.Center,
    singleLine: Boolean = true,
    bottomPadding: Dp = LocalDimens.current.textFieldBottomPadding,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    contentLambda: (@Composable () -> Unit)? = null,
) {
    // Only the leading-icon decision reads this flag; each focus change recomposes so the spacer
    // can appear or vanish.
    var isFocused by remember { mutableStateOf(false) }

    // Shadows the parameter so the text field receives the caller's modifier plus focus tracking
    // and padding. The caller's modifiers come first in the chain.
    val modifier = modifier
        .onFocusChanged { focusState -> isFocused = focusState.isFocused }
        .padding(bottom = bottomPadding)

    val colors = OutlinedTextFieldDefaults.colors(
        focusedContainerColor = MaterialTheme.colorScheme.surface,
        unfocusedContainerColor = MaterialTheme.colorScheme.surface,
        focusedBorderColor = MaterialTheme.colorScheme.primary,
        unfocusedBorderColor = MaterialTheme.colorScheme.outline,
    )

    // The placeholder text is given the same alignment and direction further down, so hint and
    // typed text line up.
    val defaultTextStyle = MaterialTheme.typography.bodyLarge.copy(
        textAlign = textStyleAlign,
        textDirection = textDirection,
    )

    // The validator only runs on non-blank input.
    val isError = !value.isNullOrBlank() && isErrorValidator != null && !isErrorValidator(value)

    // Ignores input longer than [lines] characters.
    val limitedOnValueChange: (String) -> Unit = remember(lines, onValueChange) {
        { newValue -> if (newValue.length <= lines) onValueChange(newValue) }
    }

    // Example: with the default lines = 50, a 51st typed character never reaches onValueChange, so
    // the field keeps showing the old value. With value "abc" and a validator that returns false
    // for it, isError is true. A blank value is never flagged.
    OutlinedTextField(
        value = value.orEmpty(),
        onValueChange = limitedOnValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = defaultTextStyle,
        label = placeholder?.let { text -> { Text(text = text) } },
        placeholder = supportingText?.let { text ->
            {
                // This bare TextStyle carries only alignment and direction to match the entered
                // text.
                Text(
                    text = text,
                    style = TextStyle(textAlign = textStyleAlign, textDirection = textDirection),
                )
            }
        },
        leadingIcon = if (contentLambda != null && (isFocused || !value.isNullOrEmpty())) {
            { Spacer(modifier = Modifier.size(24.dp)) }
        } else {
            // Without contentLambda, or while the field is unfocused and empty, there is no
            // leading slot. Otherwise a 24dp spacer sits opposite the trailing content.
            null
        },
        trailingIcon = contentLambda?.let { content -> { content() } },
        isError = isError,
        keyboardOptions = KeyboardOptions(
            keyboardType = keyboardType,
            imeAction = imeAction
        ),
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        interactionSource = interactionSource,
        shape = MaterialTheme.shapes.medium,
        colors = colors
    )
}
