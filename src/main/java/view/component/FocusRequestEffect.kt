/*
 * Exposes a suspend helper that requests focus on the given FocusRequester.
 */
package view.component

import androidx.compose.ui.focus.FocusRequester

suspend fun FocusRequestEffect(focusRequester: FocusRequester) {
    focusRequester.requestFocus()
}
