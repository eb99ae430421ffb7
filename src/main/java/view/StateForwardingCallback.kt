package view

import androidx.compose.runtime.MutableState

class StateForwardingCallback(
    private val callback: (Any?) -> Unit,
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Kind 0 tracks a boolean flag; the other kinds clear the state and forward the edited path.
        when (kind) {
            // True sets the flag. False is forwarded only if the flag was already set, and the
            // flag is not cleared here.
            0 -> {
                if (value as Boolean) {
                    state.value = true
                } else if (state.value as Boolean) {
                    callback(false)
                }
            }
            else -> {
                // The state is cleared before the callback runs.
                state.value = null
                callback(value as String)
            }
        }
    }
}
