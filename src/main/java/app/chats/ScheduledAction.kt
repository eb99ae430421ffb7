/*
 * Builds the completion and error handlers handed to the player for one request. Both compare
 * their requestId with requestCounter under lock, so a player from an older request cannot change
 * the current playback.
 */
package app.chats

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Playback finished: plays the next item on the main thread, or clears the state. */
internal fun ZalveRioController.completionCallback(requestId: Long): () -> Unit = {
    scope.launch(Dispatchers.Main.immediate) {
        synchronized(lock) {
            if (requestId == requestCounter) {
                playbackJob?.cancel()
                playbackJob = null
                durationSec = 0f
                // The next item is found from the message that just finished, before the state is
                // reset.
                val next = mutableState.value.playingMessageId?.let { nextItem(it) }
                if (next != null) {
                    playItem(next)
                } else {
                    // The speed is kept across the reset so the next playback uses the same
                    // setting.
                    mutableState.value = GlobalZalveRioState(
                        playbackSpeed = mutableState.value.playbackSpeed,
                    )
                    proximityRouter.setPlaybackActive(false)
                }
            }
        }
    }
}

/** Player error: stops playback if it belongs to the current request. */
internal fun ZalveRioController.errorCallback(requestId: Long): () -> Unit = {
    synchronized(lock) {
        if (requestId == requestCounter) {
            stopPlayback()
        }
    }
}
