/*
 * Wraps one Android MediaPlayer that is thrown away and rebuilt for each new source, then prepared
 * asynchronously. The prepared flag gates speed changes and stopping, and playback state is read
 * from it. The two callback fields hold the controller's start and completion handlers.
 */
package app.zalverio

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.PlaybackParams

class AudioPlayer {
    var player: MediaPlayer? = null
    var prepared = false
    var onPrepared: PlaybackStartCallback? = null
    var onCompletion: (() -> Unit)? = null

    /**
     * Needs both the prepared flag and the player's own state, so it reports false while a new
     * source is still preparing.
     */
    fun isPlaying(): Boolean = this.prepared && this.player?.isPlaying == true

    fun play(sourcePath: String) {
        // Cleared first so setSpeed and stop ignore the player during the swap.
        this.prepared = false

        // Stopping and the reset/release pair are tried separately, so if stop throws on a player
        // in the wrong state, the old player is still released.
        try {
            this.player?.stop()
        } catch (_: Exception) { }
        try {
            this.player?.reset()
            this.player?.release()
        } catch (_: Exception) { }

        val mediaPlayer = MediaPlayer()
        this.player = mediaPlayer
        mediaPlayer.setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
        )
        mediaPlayer.setOnPreparedListener(PreparedListener(this))
        mediaPlayer.setOnCompletionListener(CompletionListener(this))
        mediaPlayer.setOnErrorListener(ErrorListener(this))
        mediaPlayer.setDataSource(sourcePath)
        // Returns before the source is ready, and prepared stays false as far as this method is
        // concerned.
        mediaPlayer.prepareAsync()
    }

    fun setSpeed(speed: Float) {
        // Speed can only be applied to a prepared player; the controller applies it again from the
        // start callback and from resume.
        if (!this.prepared) {
            return
        }
        val mediaPlayer = this.player ?: return
        try {
            mediaPlayer.playbackParams = PlaybackParams().setSpeed(speed)
        } catch (_: Exception) { }
    }

    fun stop() {
        if (!this.prepared) {
            return
        }
        try {
            this.player?.stop()
        } catch (_: Exception) { }
        this.prepared = false
    }
}
