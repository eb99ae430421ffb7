/*
 * Modes 0 and 1 clear the pending state and forward the path string to the callback. Otherwise a
 * true value marks pending, and a false value calls the callback with false only if pending
 * already holds true.
 */
package app.chat.camera

import androidx.compose.runtime.MutableState

internal class EditedPathLambda(
    private val mode: Int,
    private val callback: (Any?) -> Any?,
    private val pending: MutableState<Any?>,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> { (value as String).also { pending.value = null; callback(it) }; return Unit }
            1 -> { (value as String).also { pending.value = null; callback(it) }; return Unit }
            else -> {
                val isPending = value as Boolean
                if (isPending) pending.value = true
                else if (pending.value == true) callback(false)
                return Unit
            }
        }
    }
}
