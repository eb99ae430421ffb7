/*
 * Translates player callbacks into the controller's state flows. Playing status starts or stops a
 * 200 ms position poll, while buffering and readiness drive the loading, error and duration flows.
 * Decoder failures trigger a one-time downscale retry instead of an error. All work goes through
 * the controller's shared fields and its main-thread scope.
 */
package app.ui.pager

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** Relays ExoPlayer listener callbacks to the controller. */
internal class PlayerListener(
    private val controller: VideoPlaybackController,
) : Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        controller.playingState.value = isPlaying
        if (isPlaying) {
            // Cancel any earlier poller so only one loop updates progress at a time.
            controller.positionJob?.cancel()
            controller.positionJob = controller.scope.launch {
                while (isActive) {
                    val c = controller
                    val pos = c.player.currentPosition
                    val dur = c.player.duration
                    // Duration is negative while unknown, so nothing is published then; e.g. pos
                    // 30000 and dur 120000 give progress 0.25 and position 00:30.
                    if (dur > 0) {
                        c.progressState.value = pos.toFloat() / dur.toFloat()
                        c.positionState.value =
                            VideoPlaybackController.formatTime(c, pos)
                    }
                    delay(200)
                }
            }
        } else {
            controller.positionJob?.cancel()
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Loading also stays true while a downscale job runs, because that job stops the player
        // and the resulting state change would otherwise clear the loading flag mid-transcode.
        controller.loadingState.value =
            playbackState == Player.STATE_BUFFERING ||
                controller.downscaleJob?.isActive == true
        if (playbackState == Player.STATE_READY) {
            controller.errorState.value = null
            controller.durationState.value =
                VideoPlaybackController.formatTime(controller, controller.player.duration)
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        val message = "AndroidVideoController: playback error code=${error.errorCode} " +
            "message=${error.message} cause=${error.cause?.message}"
        val logger = Logger
        if (logger.config.minSeverity.compareTo(Severity.Error) <= 0) {
            logger.processLog(Severity.Error, logger.tag, null, message)
        }
        val path = controller.currentUrl
        // Retry only once per load: downscaling stays true after a transcode, so a decoder failure
        // on the converted file falls through to the unsupported error below.
        val shouldDownscale =
            !controller.downscaling &&
                path != null &&
                !path.isBlank() &&
                (
                    error.errorCode == PlaybackException.ERROR_CODE_DECODER_INIT_FAILED ||
                        error.errorCode == PlaybackException.ERROR_CODE_DECODING_FAILED ||
                        error.cause is MediaCodecRenderer.DecoderInitializationException
                )
        if (shouldDownscale) {
            controller.downscale()
            return
        }
        controller.errorState.value = "unsupported"
        controller.loadingState.value = false
    }
}
