/*
 * Two callable sheet actions share one sequence: clear focus, hide the keyboard, then run the
 * callback. FieldSheetAction runs it only when enabled, and ProfileDismissSheetAction only when
 * not blocked. Both flags are fixed when the object is built.
 */
package view.group

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class FieldSheetAction(
    private val enabled: Boolean,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val onDone: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // When disabled, the call does nothing, and focus and the keyboard stay as they are.
        if (enabled) {
            focusManager.clearFocus(force = true)
            keyboardController?.hide()
            onDone()
        }
    }
}

class ProfileDismissSheetAction(
    private val blocked: Boolean,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Dismissing is skipped while the flag is set.
        if (!blocked) {
            focusManager.clearFocus(force = true)
            keyboardController?.hide()
            onDismiss()
        }
    }
}
