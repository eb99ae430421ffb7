/*
 * Handles a chat tap from its id. It first runs onTrue or onFalse according to the current
 * expandedState value, without changing that value, and then sends a click or long-press
 * conversation event to onSubmit.
 */
package view

import androidx.compose.runtime.MutableState

class ChatClickHandler(
    val onTrue: () -> Unit,
    val onFalse: () -> Unit,
    val onSubmit: (Any?) -> Unit,
    val expandedState: MutableState<Boolean>,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // A value that is not a String throws here, before either callback runs.
        val chatId = value as String
        if (expandedState.value) onTrue() else onFalse()
        when (kind) {
            0 -> onSubmit(OnClickConversation(chatId, null))
            else -> onSubmit(OnLongPressConversation(chatId))
        }
        return Unit
    }
}
