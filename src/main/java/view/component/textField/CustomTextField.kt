/*
 * Wraps a Material outlined text field with fixed theme colors, a text style built from the given
 * alignment and direction, and focus tracking. A null value shows as an empty field. Each edit
 * goes through a MaxLengthFilter built from maxLength, the constant 1 and the caller's callback,
 * which the field then uses as its change handler. Keyboard type, IME action and keyboard actions
 * pass straight through to the field.
 */
package view.component.textField

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import app.profile.MaxLengthFilter
import app.compose.providers.Dimens

/**
 * The interactionSource default is remembered per call site, so it lasts across recompositions
 * unless the caller passes its own.
 */
@Composable
fun CustomTextField(
    value: String?,
    onValueChange: (String) -> Unit,
    modifier: Modifier,

    readOnly: Boolean,
    enabled: Boolean = true,
    maxLength: Int = 50,
    maxLines: Int = 1,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Done,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    textDirection: TextDirection,
    textAlign: TextAlign,
    singleLine: Boolean = true,
    bottomPadding: Dp = Dimens.smallPadding,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    val colorScheme = MaterialTheme.colorScheme
    val textStyle = MaterialTheme.typography.bodyLarge.copy(textAlign = textAlign, textDirection = textDirection)

    // focusState stores whether the field has focus; setFocusState is created once, so the focus
    // modifier gets the same lambda on each recomposition.
    val focusState = remember { mutableStateOf(false) }
    val setFocusState = remember { { state: FocusState -> focusState.value = state.isFocused } }
    // The focus listener is added to the caller's modifier before the bottom padding, which
    // defaults to Dimens.smallPadding.
    val customModifier =
            modifier.onFocusChanged(setFocusState).padding(bottom = bottomPadding)

    // The border uses primary when focused and outline when not, while the container stays surface
    // in both states.
    val textFieldColors =
            OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = colorScheme.primary,
                    unfocusedBorderColor = colorScheme.outline,
                    focusedContainerColor = colorScheme.surface,
                    unfocusedContainerColor = colorScheme.surface
            )

    OutlinedTextField(
            value = value ?: "",
            onValueChange =
                    remember(maxLength, onValueChange) {
                        // The filter is rebuilt only when maxLength or onValueChange changes, so
                        // recompositions with the same arguments keep the same handler.
                        MaxLengthFilter(maxLength, 1, onValueChange)
                    },
            modifier = customModifier,
            enabled = enabled,
            readOnly = readOnly,
            textStyle = textStyle,
            keyboardOptions =
                    KeyboardOptions(
                            keyboardType = keyboardType,
                            imeAction = imeAction
                    ),
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            interactionSource = interactionSource,
            shape = MaterialTheme.shapes.medium,
            colors = textFieldColors
    )
}
