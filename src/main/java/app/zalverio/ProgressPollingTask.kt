/*
 * Refreshes the controller's progress every 250 ms while a message is loaded, and stops once the
 * state no longer names a message or the coroutine is cancelled.
 */
package app.zalverio

import kotlinx.coroutines.delay

internal class ProgressPollingTask(
    private val controller: VoicePlayerController
) {
    suspend fun poll() {
        if (controller.state.value.playingMessageId == null) {
            return
        }

        delay(250L)

        while (controller.state.value.playingMessageId != null) {
            controller.updateProgress(isPlaying = controller.audioPlayer.isPlaying())
            if (controller.state.value.playingMessageId == null) {
                break
            }
            delay(250L)
        }
    }
}
