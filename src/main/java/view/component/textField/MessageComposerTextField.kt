package view.component.textField

import androidx.compose.foundation.content.ReceiveContentListener
import androidx.compose.foundation.content.consume
import androidx.compose.foundation.content.contentReceiver
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import kotlinx.coroutines.flow.distinctUntilChanged
import view.component.CustomWeightedText

/**
 * A text field for message composition built on the TextFieldState API.
 *
 * @param text Current text value
 * @param onValueChange Callback when text changes
 * @param onKeyboardImages Callback with the URIs of images inserted from the keyboard
 * @param modifier Modifier for styling
 * @param placeholder Placeholder text
 * @param imeAction IME action shown on the keyboard
 * @param onSend Callback invoked when the send keyboard action is triggered
 * @param textDirection Text direction for RTL/LTR support
 * @param textAlign Text alignment for RTL/LTR support
 * @param padding Custom padding values for fine control
 * @param interactionSource Interaction source for focus state
 */
@Composable
fun MessageComposerTextField(
    text: String,
    onValueChange: (String) -> Unit,
    onKeyboardImages: (List<String>) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    imeAction: ImeAction = ImeAction.Send,
    onSend: () -> Unit,
    textDirection: TextDirection,
    textAlign: TextAlign,
    padding: PaddingValues,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Use TextFieldState for text management
    val state = rememberTextFieldState(initialText = text)

    // Track callback states
    val currentOnKeyboardImages = rememberUpdatedState(onKeyboardImages)
    val currentOnValueChange = rememberUpdatedState(onValueChange)
    val currentOnSend = rememberUpdatedState(onSend)
    rememberUpdatedState(text)

    // Keep external state in sync
    LaunchedEffect(text) {
        // This comparison skips text the field already shows, such as the echo of its own edit
        // coming back through onValueChange, which would otherwise move the cursor to the end on
        // every keystroke.
        if (state.text.toString() != text) {
            state.setTextAndPlaceCursorAtEnd(text)
        }
    }

    // Forward text changes, skipping the initial emission
    LaunchedEffect(state) {
        // The first value collected is the text already in the field, which came from the caller,
        // so it is not reported back.
        var isFirstEmission = true
        snapshotFlow { state.text.toString() }
            .distinctUntilChanged()
            .collect { newText ->
                if (isFirstEmission) {
                    isFirstEmission = false
                } else {
                    // Reading value at call time uses the newest callback without restarting this
                    // collection, which is keyed only on state.
                    currentOnValueChange.value(newText)
                }
            }
    }

    val colors = TextFieldDefaults.colors(
        focusedContainerColor = Color.Transparent,
        unfocusedContainerColor = Color.Transparent,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
        errorIndicatorColor = Color.Transparent
    )

    // Text style with RTL support
    val textStyle = MaterialTheme.typography.bodyLarge.copy(
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = textAlign,
        textDirection = textDirection
    )

    // Placeholder composable
    val placeholderComposable: @Composable (() -> Unit)? = placeholder?.let { ph ->
        {
            CustomWeightedText(
                text = ph,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                textAlign = textAlign,
                style = MaterialTheme.typography.bodyLarge.copy(textAlign = textAlign, textDirection = textDirection)
            )
        }
    }

    // This is keyed on the State holder, which keeps the same identity across recompositions, so
    // the lambda is created once and still reaches the newest callback.
    val onImageUris: (List<String>) -> Unit = remember(currentOnKeyboardImages) {
        { uris -> currentOnKeyboardImages.value(uris) }
    }

    BasicTextField(
        state = state,
        // Collect image URIs inserted from the keyboard and pass the rest on
        modifier = modifier.contentReceiver(
            ReceiveContentListener { transferableContent ->
                val imageUris = ArrayList<String>()
                // Items with a URI are taken here, and consume returns whatever is left, or null
                // when every item was taken. Plain text without a URI therefore still goes through
                // normal insertion.
                val remaining = transferableContent.consume { item ->
                    item.uri?.toString()?.also(imageUris::add) != null
                }
                // The callback is skipped when nothing carried a URI, so it never receives an
                // empty list.
                if (imageUris.isNotEmpty()) {
                    onImageUris(imageUris)
                }
                remaining
            }
        ),
        enabled = true,
        readOnly = false,
        textStyle = textStyle,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = imeAction
        ),
        onKeyboardAction = remember(imeAction, currentOnSend) {
            object : KeyboardActionHandler {
                override fun onKeyboardAction(performDefaultAction: () -> Unit) {
                    // For any other IME action the keyboard's default behaviour runs through
                    // performDefaultAction.
                    if (imeAction == ImeAction.Send) {
                        currentOnSend.value()
                    } else {
                        performDefaultAction()
                    }
                }
            }
        },
        lineLimits = TextFieldLineLimits.MultiLine(maxHeightInLines = 5),
        interactionSource = interactionSource,
        cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
        decorator = object : TextFieldDecorator {
            // DecorationBox shows the placeholder only while the value is empty, so it reads the
            // live field text rather than the text parameter.
            @Composable
            override fun Decoration(innerTextField: @Composable () -> Unit) {
                // Use Material3 TextFieldDefaults to provide the decoration UI
                TextFieldDefaults.DecorationBox(
                    value = state.text.toString(),
                    innerTextField = innerTextField,
                    enabled = true,
                    singleLine = false,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = interactionSource,
                    isError = false,
                    placeholder = placeholderComposable,
                    shape = MaterialTheme.shapes.medium,
                    colors = colors,
                    contentPadding = padding
                )
            }
        }
    )
}
