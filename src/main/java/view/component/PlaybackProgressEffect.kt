/*
 * Plays the requested audio URI and keeps the shown position, progress fraction and playing flag
 * in step with the player. invoke reads the request from source, then either resumes the prepared
 * player or starts the new URI. It then loops once per frame, handing each frame time to a
 * PlaybackProgressTick that shares the stop flag and the position refs. The same stop flag goes to
 * the completion callback set on the player, and the loop runs only while that flag is false.
 */
package view.component

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import app.zalverio.AudioPlayer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import chat2.ChatMessageInputUiState

class PlaybackProgressEffect(
    private val source: ChatMessageInputUiState,
    private val player: AudioPlayer,
    private val currentKey: MutableState<*>,
    private val positionState: MutableState<*>,
    private val progressState: MutableState<*>,
    private val playingState: MutableState<*>,
    private val onFinished: Function1<*, *>,
) {
    suspend fun invoke(scope: CoroutineScope) {
        val isPlaying = playingState as MutableState<Boolean>
        val source = source as ChatMessageInputUiState
        val player = player as AudioPlayer
        val currentKey = currentKey as MutableState<String?>
        val positionState = positionState as MutableState<Int>
        val progressState = progressState as MutableState<Float>
        val uriStr = source.audioUri
        val shouldPlay = source.isPlaybackRequested
        // With no URI or no playback request, only the playing flag is cleared; the player, the
        // key and the position states stay as they are.
        if (!shouldPlay || uriStr == null) {
            isPlaying.value = false
            return
        }
        // A new flag is made on each run and shared by this run's completion callback and frame
        // ticks.
        val stopFlag = Ref.BooleanRef()
        player.onCompletion = CompletionAction(stopFlag, currentKey, positionState, progressState, onFinished, 0)
        // For the same URI as before, start is called on the prepared media player and position
        // and progress are kept; any exception from start is ignored.
        if (currentKey.value == uriStr) {
            if (player.isPrepared) {
                try {
                    player.mediaPlayer?.start()
                } catch (_: Exception) {
                }
            }
        } else {
            // For a new URI, the shown position and progress go back to zero before playing.
            positionState.value = 0
            progressState.value = 0f
            player.play(uriStr)
        }
        // The key is set to this URI after starting, so a later run for the same URI resumes
        // the prepared player.
        currentKey.value = uriStr
        isPlaying.value = true
        val lastPosition = Ref.LongRef()
        // -1 means no reading yet, so the first tick's position (0 or more) always counts as
        // changed and sets the frame base.
        lastPosition.element = -1L
        val frameTime = Ref.LongRef()
        val smoothedPosition = Ref.LongRef()
        // -1 lets the first smoothed value always take the first reading plus its delta.
        smoothedPosition.element = -1L
        // Refresh the displayed position once per frame until playback stops.
        while (!stopFlag.element) {
            withFrameNanos(
                PlaybackProgressTick(
                    stopFlag,
                    player,
                    source,
                    lastPosition,
                    frameTime,
                    smoothedPosition,
                    progressState,
                    positionState,
                    0))
        }
    }
}
