/*
 * Handles a text field's keyboard action. When enabled, it clears focus, hides the keyboard and
 * calls onSubmit; the scope argument is ignored.
 */
package view.group

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class KeyboardSubmitAction(
    private val enabled: Boolean,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val onSubmit: () -> Unit,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        // enabled is captured at construction, so a kept instance keeps its old value.
        if (enabled) {
            focusManager.clearFocus(force = true)
            keyboardController?.hide()
            onSubmit()
        }
    }
}
