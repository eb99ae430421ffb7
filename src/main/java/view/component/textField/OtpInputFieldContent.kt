/*
 * Draws a six-character code entry as a row of boxes with an invisible text field stretched over
 * them, so typed characters go into the field and show up in the boxes. Box size is fitted to the
 * available width, each box shows the character at its index, and the box at the current text
 * length is marked active. Edits pass through a remembered DispatchingLambda built from the
 * caller's callback, keyboard controller and focus manager.
 */
package view.component.textField

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.KeyboardType
import app.contactcall.DispatchingLambda

internal class OtpInputFieldContent(
    private val modifier: Modifier,
    private val focusRequester: FocusRequester,
    private val text: String,
    private val onValueChange: (String) -> Unit,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val enabled: Boolean,
    private val textColor: Color,
) {
    @Composable
    operator fun invoke() {
        BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
            // Six boxes share the width with five gaps. With a 300dp width and 8dp spacing, each
            // box gets (300-40)/6 ≈ 43.3dp, and the result is capped at boxSize.
            val fitBoxSize = minOf((this@BoxWithConstraints.maxWidth - spacing * 5) / 6, boxSize)

            // Boxes past the end of the text get null, and only the box at index text.length is
            // active. With text "12", box 2 is active. With six or more characters, no box is
            // active and only the first six are shown.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(spacing, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.Top,
            ) {
                (0..5).forEach { index ->
                    OtpBox(
                        value = if (index in text.indices) text[index] else null,
                        isActive = index == text.length,
                        textColor = textColor,
                        size = fitBoxSize,
                    )
                }
            }

            // The handler is rebuilt only when one of these keys changes, so the text field gets
            // the same instance across recompositions.
            val onOtpValueChange = remember(6, onValueChange, keyboardController, focusManager) {
                DispatchingLambda(21, onValueChange, keyboardController, focusManager)
            }

            // Invisible text field laid over the boxes that receives the typed digits.
            BasicTextField(
                value = text,
                onValueChange = onOtpValueChange,
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(0f)
                    .focusRequester(focusRequester),
                enabled = enabled,
                readOnly = false,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                singleLine = true,
                cursorBrush = SolidColor(Color.Transparent),
            )
        }
    }
}
