/*
 * The video player page's controller over a media3 ExoPlayer built on the application context.
 * Local files (as FileUtils sees them) play from disk, anything else as a URI. The player's
 * listener feeds the state flows; while the video plays, the position is read every 200 ms.
 * release() frees the player and stops the position updates.
 */
package player

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.core.FileUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ChatSettingsStore(
    appContext: Context,
    private val fsUtils: FileUtils,
) : MessageInfo {
    private val exoPlayer: ExoPlayer = ExoPlayer.Builder(appContext).build()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var positionJob: Job? = null

    private val playing = MutableStateFlow(false)
    private val buffering = MutableStateFlow(false)
    private val ready = MutableStateFlow(false)
    private val position = MutableStateFlow(0L)
    private val duration = MutableStateFlow(0L)
    private val error = MutableStateFlow<String?>(null)

    override val player: Player get() = exoPlayer

    init {
        exoPlayer.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                playing.value = isPlaying
                if (isPlaying) startPositionUpdates() else positionJob?.cancel()
                position.value = exoPlayer.currentPosition
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                buffering.value = playbackState == Player.STATE_BUFFERING
                ready.value = playbackState == Player.STATE_READY
                if (playbackState == Player.STATE_READY) {
                    duration.value = exoPlayer.duration.coerceAtLeast(0L)
                    error.value = null
                }
            }

            override fun onPlayerError(e: PlaybackException) {
                error.value = e.message ?: e.errorCodeName
            }
        })
    }

    private fun startPositionUpdates() {
        positionJob?.cancel()
        positionJob = scope.launch {
            while (isActive) {
                position.value = exoPlayer.currentPosition
                delay(200)
            }
        }
    }

    override fun isPlaying(): StateFlow<Boolean> = playing

    override fun isBuffering(): StateFlow<Boolean> = buffering

    override fun isReady(): StateFlow<Boolean> = ready

    override fun playbackPosition(): StateFlow<Long> = position

    override fun playbackDuration(): StateFlow<Long> = duration

    override fun playbackError(): StateFlow<String?> = error

    /** Prepares the video and starts it once it is ready. */
    override fun loadVideo(url: String) {
        val uri = if (fsUtils.exists(url)) Uri.fromFile(File(url.removePrefix("file://"))) else Uri.parse(url)
        error.value = null
        exoPlayer.setMediaItem(MediaItem.fromUri(uri))
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
    }

    override fun play() {
        // A finished video starts again from the beginning.
        if (exoPlayer.playbackState == Player.STATE_ENDED) exoPlayer.seekTo(0L)
        exoPlayer.play()
    }

    override fun pause() {
        exoPlayer.pause()
    }

    override fun seekTo(positionMs: Long) {
        exoPlayer.seekTo(positionMs)
        position.value = positionMs
    }

    /** Prepares the same item again after an error. */
    override fun retry() {
        error.value = null
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
    }

    override fun setPlaybackSpeed(speed: Float) {
        exoPlayer.setPlaybackSpeed(speed)
    }

    override fun release() {
        positionJob?.cancel()
        scope.cancel()
        exoPlayer.release()
    }
}
