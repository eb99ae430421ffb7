/*
 * Does nothing unless shouldFocus is true. Otherwise it yields once so pending work can run first,
 * then requests focus and shows the software keyboard if a controller is present.
 */
package view

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.yield

private object RequestFocusAndShowKeyboard {
    suspend operator fun invoke(
        shouldFocus: Boolean,
        focusRequester: FocusRequester,
        keyboardController: SoftwareKeyboardController?
    ) {
        if (!shouldFocus) {
            return
        } else {
            yield()
            focusRequester.requestFocus()
            keyboardController?.show()
            return
        }
    }
}
