/*
 * Callable dismiss handler: it forcibly clears focus, hides the keyboard when a controller exists,
 * then calls onDismiss, always in that order.
 */
package view.group

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class DismissSheetAction(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus(force = true)
        keyboardController?.hide()
        onDismiss()
    }
}
