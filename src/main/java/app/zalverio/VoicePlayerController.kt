/*
 * Drives voice-message playback on the main thread. loadAndPlay resets the state and starts the
 * player, and the start callback records the duration and launches a polling coroutine. That
 * coroutine and every user action write snapshots into one state flow that observers read.
 * pollingJob and durationSec are shared with PlaybackStartCallback and ProgressPollingTask, and
 * playbackSpeed survives stops and completions.
 */
package app.zalverio

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class VoicePlayerController(
    internal val audioPlayer: AudioPlayer
) {
    /**
     * SupervisorJob stops a failed polling coroutine from cancelling the whole scope, and the Main
     * dispatcher keeps state writes and player calls on the main thread.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    internal val state = MutableStateFlow(GlobalZalveRioState())
    internal var pollingJob: Job? = null
    /**
     * Seconds, set from the prepared track's duration; it stays 0 until then, which turns off
     * progress and seeking.
     */
    internal var durationSec = 0f

    private val stateFlow = state.asStateFlow()

    fun getStateFlow(): StateFlow<GlobalZalveRioState> = this.stateFlow

    fun loadAndPlay(
        messageId: String,
        filePath: String,
        chatId: String?,
        fromId: String?,
        senderName: String?,
        forwardedName: String?,
        isVoice: Boolean
    ) {
        // The previous message's poller is cancelled first so it cannot write stale progress into
        // the new state.
        this.pollingJob?.cancel()
        this.pollingJob = null

        if (this.audioPlayer.isPlaying()) {
            this.audioPlayer.stop()
        }

        this.durationSec = 0f

        val targetSpeed = this.state.value.playbackSpeed.let { speed ->
            if (speed > 0f) speed else 1f
        }

        this.audioPlayer.onPrepared = PlaybackStartCallback(
            controller = this,
            speed = targetSpeed
        )
        // On completion the state goes back to idle except for speed, and the cleared message id
        // also makes the polling loop exit.
        this.audioPlayer.onCompletion = {
            val currentState = this.state.value
            this.state.value = GlobalZalveRioState(
                playbackSpeed = currentState.playbackSpeed
            )
        }

        // Published before play so observers see the new message at position 0 while it prepares;
        // a blank forwarded name becomes null.
        this.state.value = GlobalZalveRioState(
            playingMessageId = messageId,
            chatId = chatId,
            senderUserId = fromId,
            senderName = senderName,
            isVoiceMessage = isVoice,
            contentLabel = forwardedName?.takeIf { !it.isBlank() },
            isPlaying = true,
            currentPositionSec = 0f,
            durationSec = 0f,
            progress = 0f,
            playbackSpeed = targetSpeed
        )

        this.audioPlayer.play(filePath)
    }

    fun pause() {
        if (this.state.value.playingMessageId == null) {
            return
        }

        if (this.audioPlayer.prepared) {
            try {
                this.audioPlayer.player?.pause()
            } catch (_: Exception) { }
        }
        this.pollingJob?.cancel()
        updateProgress(isPlaying = false)
    }

    fun resume() {
        val currentState = this.state.value
        if (currentState.playingMessageId == null) {
            return
        }

        if (this.audioPlayer.prepared) {
            try {
                this.audioPlayer.player?.start()
            } catch (_: Exception) { }
        }
        // Speed is applied again after start; setSpeed ignores it if the player is not yet
        // prepared.
        this.audioPlayer.setSpeed(currentState.playbackSpeed)
        this.pollingJob?.cancel()
        this.pollingJob = scope.launch {
            ProgressPollingTask(this@VoicePlayerController).poll()
        }
        updateProgress(isPlaying = true)
    }

    fun updateProgress(isPlaying: Boolean) {
        val currentState = this.state.value
        if (currentState.playingMessageId == null) {
            return
        }

        val player = this.audioPlayer.player
        // Position reads 0 while there is no prepared player. Example: 4500 ms into a 9 s track
        // gives 4.5 s and progress 0.5.
        val positionMs = if (this.audioPlayer.prepared && player != null) {
            player.currentPosition.toLong()
        } else {
            0L
        }
        val positionSec = positionMs / 1000f
        val progress = if (this.durationSec > 0f) {
            (positionSec / this.durationSec).coerceIn(0f, 1f)
        } else {
            0f
        }

        this.state.value = currentState.copy(
            isPlaying = isPlaying,
            currentPositionSec = positionSec,
            durationSec = this.durationSec,
            progress = progress
        )
    }

    fun stop() {
        this.pollingJob?.cancel()
        this.pollingJob = null

        if (this.audioPlayer.isPlaying()) {
            this.audioPlayer.stop()
        }

        this.state.value = GlobalZalveRioState(
            playbackSpeed = this.state.value.playbackSpeed
        )
    }

    fun seekTo(progress: Float) {
        // Seeking needs a known duration. Example: progress 0.25 on a 12 s track seeks to 3000 ms.
        if (this.state.value.playingMessageId == null || this.durationSec <= 0f) {
            return
        }

        val targetMs = (progress.coerceIn(0f, 1f) * this.durationSec * 1000f).toLong()
            .coerceAtLeast(0L)

        try {
            this.audioPlayer.player?.seekTo(targetMs.toInt())
        } catch (_: Exception) { }

        updateProgress(isPlaying = this.audioPlayer.isPlaying())
    }

    fun cycleSpeed() {
        val currentState = this.state.value
        // Matches exact floats in the cycle 1 → 1.5 → 2 → 3 → 1; any other stored speed, such as
        // 0.75, goes back to 1.
        val nextSpeed = when (currentState.playbackSpeed) {
            1f -> 1.5f
            1.5f -> 2f
            2f -> 3f
            else -> 1f
        }

        // Only a playing player gets the new speed at once; otherwise it comes from the state on
        // the next loadAndPlay or resume.
        if (this.audioPlayer.isPlaying()) {
            this.audioPlayer.setSpeed(nextSpeed)
        }

        this.state.value = currentState.copy(playbackSpeed = nextSpeed)
    }
}
