/*
 * Drives the ringback player by the foreground flag: it plays while in the foreground; otherwise
 * it stops the player and, if immediate is set, runs a termination block.
 */
package app.call

import app.media.RingbackTerminationCoroutine
import app.media.RingbackTonePlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BackgroundTask(
    private val foreground: Boolean,
    private val worker: RingbackTonePlayer,
    private val immediate: Boolean,
) {

    suspend fun run() {
        if (!foreground) {
            worker.stopAll()
            if (immediate) {
                worker.stopAll()
                withContext(
                    Dispatchers.Default,
                    RingbackTerminationCoroutine(
                        player = worker,
                    ),
                )
            }
            return
        }

        try {
            worker.play()
        } finally {
            worker.stopAll()
        }
    }
}
