/*
 * Suspend block that, when focus is wanted, waits 50 ms and then asks the given requester for
 * focus; the passed scope is unused.
 */
package app.profile

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedFocusRequest(
    private val shouldFocus: Boolean,
    private val focusRequester: FocusRequester
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // When shouldFocus is false the block returns at once, with no delay.
        if (shouldFocus) {
            delay(50L)
            focusRequester.requestFocus()
        }
    }
}
