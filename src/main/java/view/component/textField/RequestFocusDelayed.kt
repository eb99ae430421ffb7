/*
 * When asked, suspends for 200 milliseconds and then requests focus through the given requester;
 * otherwise it returns at once.
 */
package view.component.textField

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

suspend fun RequestFocusDelayed(
    shouldRequestFocus: Boolean,
    focusRequester: FocusRequester
) {
    if (!shouldRequestFocus) {
        return
    }
    delay(200)
    focusRequester.requestFocus()
}
