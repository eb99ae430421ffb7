/*
 * Runs the callback held in actionState only when the handler was built for ImeAction.Send.
 * Reading through State picks up a newer lambda without recreating the handler.
 */
package ui.list

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.ImeAction

@OptIn(ExperimentalFoundationApi::class)
class SendActionHandler(
    private val imeAction: ImeAction,
    private val actionState: State<() -> Unit>,
) : KeyboardActionHandler {
    /**
     * The default action passed in is never called, so any action other than Send does nothing.
     */
    override fun onKeyboardAction(it: () -> Unit) {
        if (imeAction == ImeAction.Send) {
            actionState.value()
        }
    }
}
