/*
 * Routes a callback value into two shared states depending on mode. Mode 0 takes a path string,
 * clears loading and stores a SelectedPath. Any other mode takes a text layout result and, only
 * while not loading, stores whether the text overflowed.
 */
package app.chat.camera

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

internal class PathOverflowLambda(
    private val loading: MutableState<Boolean>,
    private val content: MutableState<Any?>,
    private val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (mode) {
            0 -> {
                val path = o as String
                loading.value = false
                content.value = SelectedPath(path)
                return Unit
            }
            else -> {
                val result = o as TextLayoutResult
                if (!loading.value) content.value = result.hasVisualOverflow
                return Unit
            }
        }
    }
}
