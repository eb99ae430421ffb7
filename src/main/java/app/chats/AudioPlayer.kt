/*
 * Plays a local file with one MediaPlayer at a time. play tears down the previous player, builds a
 * new one and prepares it asynchronously; when preparation ends, playback starts and the duration
 * is reported through onPrepared. The ready flag gates isPlaying, setSpeed and stop, so they never
 * act on a player that is still preparing; stop during preparation only cancels the pending start.
 */
package app.chats

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.PlaybackParams
import app.config.LogSettings as LogConfig
import app.config.LogLevel2
import app.config.LogRegistry

class AudioPlayer {
    /** Read by the global voice player (pause, resume, seek, position). */
    var player: MediaPlayer? = null
        private set

    var onCompletion: (() -> Unit)? = null

    /**
     * Receives the duration in milliseconds, as MediaPlayer.getDuration reports it.
     */
    var onPrepared: ((Long) -> Unit)? = null

    var onError: (() -> Unit)? = null

    /** True only after [MediaPlayer.setOnPreparedListener] fires. */

    var ready: Boolean = false
        private set
    val isPlaying: Boolean get() = ready && player?.isPlaying == true

    fun play(filePath: String) {
        ready = false
        try { 
            // Listeners are detached first so the old player cannot report completion or errors
            // after it has been replaced.
            player?.setOnPreparedListener(null)
            player?.setOnCompletionListener(null)
            player?.setOnErrorListener(null)
            player?.stop()
         } catch (_: Exception) { 
        }
        try { 
            player?.reset()
            player?.release()
         } catch (_: Exception) { 
        }
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        mediaPlayer.apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )
            setOnPreparedListener { mp ->
                ready = true
                mp.start()
                onPrepared?.invoke(mp.duration.toLong())
            }
            setOnCompletionListener { onCompletion?.invoke() }
            setOnErrorListener { _, what, extra ->
                val logger = LogRegistry.logger
                if ((logger.config as LogConfig).minLevel <= LogLevel2.Warn) {
                    logger.log(LogLevel2.Warn, "PlaybackCtrl: MediaPlayer error what=$what extra=$extra")
                }
                onError?.invoke()
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                true
            }
            try {
                setDataSource(filePath) 
                prepareAsync() // Don't call start() — wait for setOnPreparedListener
            } catch (e: Exception) {
                ready = false
                try { release() } catch (_: Exception) {}
                // Clears the field only if no newer play call has already replaced this player.
                if (player === this) player = null
                onError?.invoke()
                // Rethrown after onError so that the caller sees the failure too.
                throw e
            }
        }
    }

    fun setSpeed(speed: Float) {
        if (ready) player?.let {
            try { it.playbackParams = PlaybackParams().setSpeed(speed) } catch (_: Exception) {}
        }
    }

    fun stop() {
        if (ready) {
            try { player?.stop() } catch (_: Exception) {}
            ready = false
        } else {
            try { player?.setOnPreparedListener(null) } catch (_: Exception) {}
        }
    }
}
