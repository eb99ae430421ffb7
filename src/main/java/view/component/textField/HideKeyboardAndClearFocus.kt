/*
 * Unless focus should be kept, hides the software keyboard when a controller exists and always
 * clears focus.
 */
package view.component.textField

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

fun HideKeyboardAndClearFocus(
    shouldKeepFocus: Boolean,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager
) {
    if (!shouldKeepFocus) {
        keyboardController?.hide()
        focusManager.clearFocus()
    }
}
