package view

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.yield

/** Requests focus and shows the keyboard, if there is one, when [requestFocus] is set. */
suspend fun FocusRequestEffect(
    requestFocus: Boolean,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
) {
    if (!requestFocus) return
    // Suspends once before requesting focus, so composition has a chance to attach the
    // FocusRequester first.
    yield()
    focusRequester.requestFocus()
    keyboardController?.show()
}
