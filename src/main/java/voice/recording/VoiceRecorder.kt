package voice.recording

import android.media.MediaRecorder
import kotlin.concurrent.thread
import app.config.LogSettings as LogConfig
import app.config.LogLevel2
import app.logging.Log2 as Logging
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Voice recorder backed by [MediaRecorder].
 */
class VoiceRecorder {

    companion object {
        /**
         * Prepare the output file path for recording.
         * Ensures the parent directory exists and the file is removed if already present.
         */
        fun prepareOutputFile(path: String) {
            // Failures here are only logged, so start() goes on; an unusable path then surfaces as
            // a failure in prepare() and start() throws.
            try {
                val file = File(path)
                file.parentFile?.mkdirs()
                // Any earlier file at this path is removed before recording begins.
                if (file.exists()) {
                    file.delete()
                }
            } catch (e: Throwable) {
                val message = "VoiceRecorderImpl: Failed to prepare output path $path -> ${e.message}"
                val logger = Logging.logger
                val level = LogLevel2.Error
                if ((logger.config as LogConfig).minLevel <= level) {
                    logger.log(level, message)
                }
            }
        }
    }

    var recorder: MediaRecorder? = null
    var paused: Boolean = false
    val stopping = AtomicBoolean(false)

    /** A recorder is open and not paused. */
    fun isRecording(): Boolean = recorder != null && !paused

    /**
     * Resume a paused recording session.
     */
    fun resume() {
        val rec = recorder
        // Does nothing unless a recorder exists and paused is set.
        if (rec != null && paused) {
            try {
                rec.resume()
                // paused is cleared only after rec.resume() returns, so a failed resume leaves it
                // set and resume() can be retried.
                paused = false
                val logger = Logging.logger
                val level = LogLevel2.Info
                if ((logger.config as LogConfig).minLevel <= level) {
                    logger.log(level, "VoiceRecorderImpl: resumed")
                }
            } catch (e: Throwable) {
                val message = "VoiceRecorderImpl: resume failed -> ${e.message}"
                val logger = Logging.logger
                val level = LogLevel2.Error
                if ((logger.config as LogConfig).minLevel <= level) {
                    logger.log(level, message)
                }
            }
        }
    }

    /**
     * Start recording audio to the specified file path.
     *
     * @param path Output file path
     * @throws RuntimeException if recording fails to start
     */
    fun start(path: String) {
        try {
            // stop() clears recorder before returning, so the new recorder below can be assigned
            // while the old one is still being released.
            stop(0) // Stop any existing recording on a background thread

            prepareOutputFile(path)

            paused = false
            val rec = MediaRecorder()
            // Assigned before configuration so the catch block can reset and release it if any
            // later call throws.
            recorder = rec
            rec.reset()

            // MediaRecorder needs this order: source, then format, then encoder and its settings,
            // then output file, prepare(), start().
            rec.setAudioSource(MediaRecorder.AudioSource.MIC)
            rec.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            rec.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            rec.setAudioChannels(1)
            // Mono at 128000 bits/s is 16000 bytes of audio per second, about 960000 bytes per
            // minute before container overhead.
            rec.setAudioEncodingBitRate(128000)
            rec.setAudioSamplingRate(44100)
            rec.setOutputFile(path)
            rec.prepare()

            rec.start()
            val logger = Logging.logger
            val level = LogLevel2.Info
            if ((logger.config as LogConfig).minLevel <= level) {
                logger.log(level, "VoiceRecorderImpl: Recording started with MP4_AAC")
            }
        } catch (e: Throwable) {
            // Clean up on error
            try {
                // recorder is null here if the MediaRecorder constructor itself threw.
                recorder?.reset()
                recorder?.release()
            } catch (ignored: Throwable) {
                // Suppress cleanup errors
            }

            recorder = null
            paused = false

            val message = "VoiceRecorderImpl: start failed -> ${e.message}"
            val logger = Logging.logger
            val level = LogLevel2.Error
            if ((logger.config as LogConfig).minLevel <= level) {
                logger.log(level, message)
            }
            // Only the message of the cause is logged above; the cause is not attached to this
            // exception.
            throw RuntimeException("VoiceRecorder start failed - ensure RECORD_AUDIO permission is granted and microphone is available")
        }
    }

    /**
     * Stop the current recording session.
     * Safe to call multiple times - only the first call will take effect.
     *
     * @param delayMillis When not positive, the recorder is stopped on a background thread;
     * otherwise (the default) it is stopped on the calling thread, so its file is finished on return
     */
    fun stop(delayMillis: Long = 1L) {
        // With no recorder, stopping is left untouched.
        val rec = recorder ?: run {
            paused = false
            return
        }

        // Guard against multiple stop calls
        if (!stopping.compareAndSet(false, true)) {
            return
        }
        if (recorder !== rec) {
            stopping.set(false)
            return
        }

        // Clear references immediately
        recorder = null
        paused = false
        stopping.set(false)

        // stopping is reset once the recorder has been claimed, so a later recorder can be stopped
        // while this one is still being released.
        val stopAction: () -> Unit = {
            try {
                // stop() throws if no audio was captured yet; the finally block still releases the
                // recorder.
                rec.stop()
                val logger = Logging.logger
                val level = LogLevel2.Info
                if ((logger.config as LogConfig).minLevel <= level) {
                    logger.log(level, "VoiceRecorderImpl: Recording stopped")
                }
            } catch (e: Throwable) {
                val message = "VoiceRecorderImpl: stop failed -> ${e.message}"
                val logger = Logging.logger
                val level = LogLevel2.Error
                if ((logger.config as LogConfig).minLevel <= level) {
                    logger.log(level, message)
                }
            } finally {
                // Always release, even on error
                try {
                    rec.reset()
                    rec.release()
                    val logger = Logging.logger
                    val level = LogLevel2.Info
                    if ((logger.config as LogConfig).minLevel <= level) {
                        logger.log(level, "VoiceRecorderImpl: Recorder released")
                    }
                } catch (e: Throwable) {
                    val message = "VoiceRecorderImpl: release failed -> ${e.message}"
                    val logger = Logging.logger
                    val level = LogLevel2.Error
                    if ((logger.config as LogConfig).minLevel <= level) {
                        logger.log(level, message)
                    }
                }
            }
        }

        // Only the sign of delayMillis matters; no delay is applied.
        if (delayMillis <= 0) {
            // Stop on a dedicated background thread
            thread(name = "VoiceRecorder-stop") { stopAction() }
            return
        }
        stopAction()
    }
}
