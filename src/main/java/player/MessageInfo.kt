/*
 * The controller the video player page reads and drives: the playback state as flows, and the
 * calls the page's controls make. ChatSettingsStore is the ExoPlayer-backed one.
 */
package player

import androidx.media3.common.Player
import kotlinx.coroutines.flow.StateFlow

interface MessageInfo {
    /** The player the video surface shows; null draws no surface. */
    val player: Player?

    fun isPlaying(): StateFlow<Boolean>

    fun isBuffering(): StateFlow<Boolean>

    fun isReady(): StateFlow<Boolean>

    /** Milliseconds. */
    fun playbackPosition(): StateFlow<Long>

    /** Milliseconds; 0 while unknown. */
    fun playbackDuration(): StateFlow<Long>

    /** The last playback error's message; null while playback is fine. */
    fun playbackError(): StateFlow<String?>

    fun loadVideo(url: String)

    fun play()

    fun pause()

    fun seekTo(positionMs: Long)

    fun retry()

    fun setPlaybackSpeed(speed: Float)

    fun release()
}
