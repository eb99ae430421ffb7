/*
 * Runs one show or hide cycle of the island UI as a suspend function, calling the setters in a
 * fixed order so the message hides 400 ms before the island does.
 */
package app.zenvozo

import app.model.ActionEvent
import kotlinx.coroutines.delay

private suspend fun runIslandAnimation(
    showIsland: Boolean,
    setShowZenvoZo: (Boolean) -> Unit,
    setShowMessageState: (Boolean) -> Unit,
    message: ActionEvent,
    shouldAutoAccept: Boolean,
    onRemoveFromQueueAndShowNext: () -> Unit
) {
    if (showIsland) {
        setShowZenvoZo(true)
        delay(400)

        setShowMessageState(true)

        val length = message.text?.length ?: 0
        // Display time grows with text length: 120 characters gives 8000 ms, and null text counts
        // as 0, which gives 5000 ms.
        val baseDuration = when {
            length < 50 -> 5000L
            length in 50..99 -> 6000L
            length in 100..199 -> 8000L
            length in 200..299 -> 10000L
            else -> 12000L
        }
        // Auto-accept only raises the shortest tier, from 5000 to 6000 ms.
        val finalDuration = if (shouldAutoAccept) maxOf(baseDuration, 6000L) else baseDuration

        delay(finalDuration)

        setShowMessageState(false)
        delay(400)

        setShowZenvoZo(false)
        // Only the showing path moves the queue on.
        onRemoveFromQueueAndShowNext()
    } else {
        setShowMessageState(false)
        delay(400)

        setShowZenvoZo(false)
    }
}
