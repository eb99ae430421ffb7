/*
 * Runs body, then sets sendingState to false whether body returns normally, throws or is
 * cancelled.
 */
package view.component.mediaPreview

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.resetSendingFlag(
    body: suspend () -> Unit,
    sendingState: MutableState<Boolean>
) {
    try {
        body()
    } finally {
        sendingState.value = false
    }
}
