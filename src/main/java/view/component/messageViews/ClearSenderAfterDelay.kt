/*
 * Suspends 1400 ms, then clears the sender only if it still equals the value read at start; a null
 * value returns immediately.
 */
package view.component.messageViews

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * After a delay, clears the sender state if it hasn't changed.
 */
internal suspend fun ClearSenderAfterDelay(senderState: MutableState<String?>) {
    val sender = senderState.value ?: return
    delay(1400)
    if (senderState.value == sender) senderState.value = null
}
