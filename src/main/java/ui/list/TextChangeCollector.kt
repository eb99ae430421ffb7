/*
 * Suspends for as long as its scope lives, watching a TextFieldState's text through snapshotFlow.
 * Each distinct later value goes to the callback currently held in valueState, while the starting
 * text is skipped.
 */
package ui.list

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

@OptIn(ExperimentalFoundationApi::class)
class TextChangeCollector(
    private val textState: TextFieldState,
    private val valueState: State<(String) -> Unit>,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Local to each invocation, so a restarted collector skips its own first emission again.
        var firstCapture = true
        snapshotFlow { textState.text }
            .distinctUntilChanged()
            .collect { currentValue ->
                // The first emission is the text already in the field.
                if (firstCapture) {
                    firstCapture = false
                    return@collect
                }
                // The callback is read from valueState on every emission, so a replaced lambda
                // takes effect without restarting collection.
                valueState.value(currentValue.toString())
            }
    }
}
