package app.zalverio

import kotlinx.coroutines.launch

/** Invoked with the track duration in milliseconds once the player is prepared. */
class PlaybackStartCallback(
    private val controller: VoicePlayerController,
    private val speed: Float
) : (Long) -> Unit {
    /**
     * For example, 2500 ms gives durationSec 2.5. Speed is set here because setSpeed ignores an
     * unprepared player.
     */
    override fun invoke(durationMs: Long) {
        controller.durationSec = durationMs / 1000f
        controller.audioPlayer.setSpeed(speed)

        // Cancelled first so at most one polling loop runs.
        controller.pollingJob?.cancel()
        controller.pollingJob = controller.scope.launch {
            ProgressPollingTask(controller).poll()
        }

        controller.updateProgress(isPlaying = true)
    }
}
