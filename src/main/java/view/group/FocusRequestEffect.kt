/*
 * Wraps a focus request in a suspend block that an effect can run.
 */
package view.group

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

internal fun FocusRequestEffect(focusRequester: FocusRequester): suspend CoroutineScope.() -> Unit = {
    focusRequester.requestFocus()
}
