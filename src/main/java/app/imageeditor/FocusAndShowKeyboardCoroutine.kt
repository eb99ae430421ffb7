package app.imageeditor

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope

fun CoroutineScope.focusAndShowKeyboardCoroutine(
    keyboardController: SoftwareKeyboardController?,
    focusRequester: FocusRequester,
) {
    try {
        focusRequester.requestFocus()
    } catch (e: Throwable) {
        // A failed focus request is ignored; the keyboard is still shown.
    }
    // This runs after the focus attempt whatever its outcome, and does nothing when the controller
    // is null.
    keyboardController?.show()
}
