/*
 * Drives voice-message playback as a coroutine. It either resumes the already loaded audio or
 * loads the message's recorded path, then marks playback as playing. It then suspends frame by
 * frame, giving a MessageActionHandler the shared refs on every frame, until the player's
 * completion callback zeroes the progress state and ends the loop.
 */
package view.component

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import app.chat.ChatMessageInputUiState
import app.chats.AudioPlayer
import view.component.messageViews.MessageActionHandler
import kotlin.jvm.internal.Ref

private suspend fun PlaybackProgressLoop(
    message: ChatMessageInputUiState,
    player: AudioPlayer,
    currentUrl: MutableState<String?>,
    elapsedMs: MutableState<Int>,
    progress: MutableState<Float>,
    isPlaying: MutableState<Boolean>,
    onProgressUpdate: (Float) -> Unit,
) {
    val uri = message.recordedVoicePath
    // Nothing is played when the message is not flagged as playing or has no recorded path;
    // isPlaying is cleared and the player is left untouched.
    if (!message.isRecordedVoicePlaying || uri == null) {
        isPlaying.value = false
        return
    }

    // Boxed flag shared by the completion callback and the frame loop; it starts false, so only
    // completion ends the loop.
    val playbackFinished = Ref.BooleanRef()

    // Setup callbacks - Listen for completion from the player
    // The playbackFinished.element flag is observed by the frame loop below
    player.onCompletion = {
        playbackFinished.element = true
        currentUrl.value = null
        elapsedMs.value = 0
        progress.value = 0f
        onProgressUpdate(0f)
    }

    // A matching URL restarts the loaded audio only if it is prepared; otherwise elapsed time and
    // progress are zeroed and the path is loaded.
    if (currentUrl.value == uri) {
        // Player loaded but paused - resume
        if (player.isPrepared) {
            try {
                player.player?.start()
            } catch (_: Exception) {
                // Start failures are ignored
            }
        }
    } else {
        // Different audio or first play - load new audio
        elapsedMs.value = 0
        progress.value = 0f
        player.playFromUrl(uri)
    }

    currentUrl.value = uri
    isPlaying.value = true

    val playbackStartNano = Ref.LongRef()
    playbackStartNano.element = -1L
    val offsetMs = Ref.LongRef()
    val durationMs = Ref.LongRef()
    durationMs.element = -1L

    while (!playbackFinished.element) {
        withFrameNanos(
            MessageActionHandler(
                playbackFinished = playbackFinished,
                player = player,
                message = message,
                playbackStartNano = playbackStartNano,
                offsetMs = offsetMs,
                durationMs = durationMs,
                progress = progress,
                elapsedMs = elapsedMs
            )
        )
    }
}
