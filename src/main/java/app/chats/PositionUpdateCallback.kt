/*
 * Builds the onPrepared handler for one play request. It records the duration, applies the chosen
 * speed and starts a loop that refreshes progress every 250 ms until playingMessageId is cleared.
 */
package app.chats

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Called once the player is prepared, with the duration in milliseconds. */
internal fun ZalveRioController.positionUpdateCallback(
    requestId: Long,
    speed: Float,
): (Long) -> Unit = { durationMs ->
    synchronized(lock) {
        // Callbacks of a superseded request are ignored.
        if (requestId == requestCounter) {
            durationSeconds = durationMs / 1000f
            audioPlayer.setSpeed(speed)
            // Cancels the loop left by an earlier preparation so that only one poller runs.
            playbackJob?.cancel()
            playbackJob = scope.launch {
                delay(250L)
                while (true) {
                    synchronized(lock) {
                        if (mutableState.value.playingMessageId == null) return@launch
                        updateProgress(audioPlayer.isPlaying)
                    }
                    delay(250L)
                }
            }
            updateProgress(true)
        }
    }
}
