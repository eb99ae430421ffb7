/*
 * Wraps one ExoPlayer with decoder fallback enabled and exposes its state as read-only flows
 * backed by internal mutable ones that PlayerListener writes. load either plays a file directly
 * or, when the long edge exceeds 1920 pixels, first transcodes it to a sibling .playable.mp4 file.
 * Playback errors can also route into that same transcode path. Transport calls and load become
 * no-ops once DisposeAction has set released and freed the player.
 */
package app.ui.pager

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import app.core.FileUtils
import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Owns one ExoPlayer instance and the state flows that mirror it. */
class VideoPlaybackController internal constructor(
    context: Context,
    private val fileUtils: FileUtils,
) : Disposable {
    /**
     * Main-thread scope whose SupervisorJob keeps a failed position or downscale job from
     * cancelling the other; DisposeAction cancels it.
     */
    internal val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    internal val playingState = MutableStateFlow(false)
    override val isPlaying: StateFlow<Boolean> = playingState.asStateFlow()

    internal val progressState = MutableStateFlow(0f)
    override val progress: StateFlow<Float> = progressState.asStateFlow()

    internal val positionState = MutableStateFlow("00:00")
    override val position: StateFlow<String> = positionState.asStateFlow()

    internal val durationState = MutableStateFlow("00:00")
    override val duration: StateFlow<String> = durationState.asStateFlow()

    internal val loadingState = MutableStateFlow(false)
    override val loading: StateFlow<Boolean> = loadingState.asStateFlow()

    internal val errorState = MutableStateFlow<String?>(null)
    override val error: StateFlow<String?> = errorState.asStateFlow()

    /**
     * Declared before player so it is already initialized when the builder's also block registers
     * it.
     */
    internal val listener = PlayerListener(this)

    internal val player = ExoPlayer.Builder(
        context.applicationContext,
        DefaultRenderersFactory(context.applicationContext).setEnableDecoderFallback(true),
    ).build().also { player -> player.addListener(listener) }

    internal var currentUrl: String? = null
    /**
     * Set by downscale and cleared only by load, so each loaded source gets at most one transcode
     * attempt.
     */
    internal var downscaling = false
    internal var downscaleJob: Job? = null
    internal var positionJob: Job? = null
    internal var released = false

    override val isPlayable: Boolean
        get() {
            val path = currentUrl?.removePrefix("file://")
            return path != null && fileUtils.exists(path) && fileUtils.isPlayableVideo(path, "video/mp4")
        }

    override fun load(url: String) {
        if (released) return
        // Cancel an in-flight transcode from the previous source so its result cannot replace this
        // one.
        downscaleJob?.cancel()
        currentUrl = url.removePrefix("file://")
        downscaling = false
        errorState.value = null
        // Null dimensions skip the check and play directly; e.g. 3840x2160 gives 3840, which
        // exceeds 1920 and diverts to downscale, while 1920x1080 plays as is.
        val longEdge = currentUrl
            ?.let(fileUtils::videoDimensions)
            ?.let { (width, height) -> maxOf(width, height) }
        if (longEdge != null && longEdge > 1920) {
            val message = "AndroidVideoController: $longEdge long edge > 1920 — downscaling first"
            val logger = Logger
            if (logger.config.minSeverity.compareTo(Severity.Info) <= 0) {
                logger.processLog(Severity.Info, logger.tag, null, message)
            }
            downscale()
            return
        }
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
        player.playWhenReady = true
    }

    override fun play() {
        if (released) return
        player.play()
    }

    override fun pause() {
        if (released) return
        player.pause()
    }

    override fun seekToFraction(fraction: Float) {
        if (released) return
        val dur = player.duration
        // The target is clamped to the track: with dur 90000, fraction 0.5 seeks to 45000, 1.2 to
        // 90000 and -0.1 to 0; nothing happens while duration is unknown.
        if (dur > 0) player.seekTo((dur * fraction).toLong().coerceIn(0, dur))
    }

    override fun setPlaybackSpeed(speed: Float) {
        if (released) return
        player.playbackParameters = PlaybackParameters(speed)
    }

    /**
     * Called by load and by PlayerListener on decoder errors; it returns at once without a current
     * path or once a downscale for this source has started.
     */
    fun downscale() {
        val originalUrl = currentUrl ?: return
        if (downscaling) return
        downscaling = true
        downscaleJob?.cancel()
        downscaleJob = scope.launch {
            errorState.value = null
            loadingState.value = true
            // Stopping the player before the long IO work lets the listener keep loading true
            // through its active-job check.
            player.stop()
            val downscaledPath = withContext(Dispatchers.IO) {
                val source = File(originalUrl.removePrefix("file://"))
                // A missing or empty source yields null, which is reported below as unsupported.
                if (!source.exists() || source.length() <= 0L) {
                    return@withContext null
                }
                val parent = source.parentFile
                val outputFile = File(
                    parent,
                    "${source.nameWithoutExtension}.playable.mp4",
                )
                // A non-empty converted file from an earlier run is reused instead of transcoding
                // again.
                if (outputFile.exists() && outputFile.length() > 0L) {
                    return@withContext outputFile.absolutePath
                }

                // Transcode the source into an H.264 copy next to it; the listener resumes the continuation.
                suspendCancellableCoroutine<String?> { continuation ->
                    val request = r3.b_2(outputFile.absolutePath)
                    val input = G3.e_2(source.absolutePath)
                    request.b.add(input)
                    request.c.add(input)
                    val scaler = E3.a_2()
                    val scalers = E3.b_2(1)
                    (scalers.b as ArrayList<Any>).add(scaler)
                    val videoSettings = H3.b_2()
                    videoSettings.a = scalers
                    videoSettings.c = 30
                    videoSettings.b = Long.MIN_VALUE
                    videoSettings.d = 3.0f
                    videoSettings.e = "video/avc"
                    request.e = H3.c_2(videoSettings)
                    request.j = io.sentry.internal.debugmeta.c_2(6, continuation, outputFile)
                    val future = request.a()
                    // Cancelling downscaleJob, through load or dispose, also cancels the pending
                    // conversion; exceptions from that cancel are ignored.
                    continuation.invokeOnCancellation {
                        runCatching { future.cancel(true) }
                    }
                }
            }

            // The controller may have been disposed during the transcode; the player is already
            // released then, so nothing more may touch it.
            if (released) return@launch
            val outputPath = downscaledPath
            if (outputPath.isNullOrBlank()) {
                val message = "AndroidVideoController: downscale failed for $originalUrl"
                val logger = Logger
                if (logger.config.minSeverity.compareTo(Severity.Error) <= 0) {
                    logger.processLog(Severity.Error, logger.tag, null, message)
                }
                errorState.value = "unsupported"
                loadingState.value = false
                return@launch
            }

            // currentUrl now points at the converted file, so isPlayable and later error handling
            // refer to it rather than the source.
            currentUrl = outputPath
            val message = "AndroidVideoController: retrying playback with $outputPath"
            val logger = Logger
            if (logger.config.minSeverity.compareTo(Severity.Info) <= 0) {
                logger.processLog(Severity.Info, logger.tag, null, message)
            }
            player.setMediaItem(MediaItem.fromUri(Uri.fromFile(File(outputPath))))
            player.prepare()
            player.playWhenReady = true
        }
    }

    companion object {
        /**
         * Negative input clamps to 00:00; minutes do not wrap into hours, e.g. 125000 ms gives
         * 02:05 and 3725000 ms gives 62:05.
         */
        internal fun formatTime(controller: VideoPlaybackController, millis: Long): String {
            var safeMillis = millis
            if (safeMillis < 0L) safeMillis = 0L
            val min = TimeUnit.MILLISECONDS.toMinutes(safeMillis)
            val sec = TimeUnit.MILLISECONDS.toSeconds(safeMillis) % 60
            return String.format("%02d:%02d", min, sec)
        }
    }
}
