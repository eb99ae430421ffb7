/*
 * Plays a ringback tone, first as an 8 kHz PCM cadence looped by a static AudioTrack, or, if the
 * track cannot be built, as a ToneGenerator on the voice-call stream and then the music stream.
 * startRingback suspends, polling every 200 ms, until the volatile playing flag is cleared or the
 * coroutine is cancelled. stopAll clears that flag and releases whatever is held. The track and
 * generator references are changed only under lock, and each release path detaches a reference
 * before stopping it, so a given object is stopped and released by one caller only.
 */
package ringback

import android.content.Context
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.media.ToneGenerator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import app.config.LogLevel2 as LogLevel
import app.config.LogRegistry
import kotlin.coroutines.coroutineContext
import kotlin.math.PI
import kotlin.math.sin

/**
 * Plays a ringback tone.
 *
 * An [AudioTrack] loop is tried first. If none can be created, a
 * [ToneGenerator] on STREAM_VOICE_CALL is used, then one on STREAM_MUSIC.
 */
class RingbackTonePlayer(private val context: Context) {

    /**
     * Non-null only while a loop owns the object; the identity checks in the release helpers
     * compare against these fields.
     */
    private var toneGenerator: ToneGenerator? = null
    private var audioTrack:    AudioTrack?    = null

    /**
     * Volatile because the poll loops read it on other threads; clearing it ends a loop within
     * about 200 ms.
     */
    @Volatile private var playing = false

    private val lock = Any()

    // ── ToneGenerator factory ─────────────────────────────────────────────────
    private fun createToneGenerator(): ToneGenerator? {
        // A muted voice-call stream is raised first so the generator does not play at volume zero.
        raiseVoiceCallVolume()
        return try {
            ToneGenerator(AudioManager.STREAM_VOICE_CALL, ToneGenerator.MAX_VOLUME)
        } catch (e: Exception) {
            val message = "RingbackTonePlayer: VOICE_CALL ToneGenerator failed - ${e.message}"
            val logger = LogRegistry.logger
            if (logger.config.minLevel <= LogLevel.Error) {
                logger.log(LogLevel.Error, message)
            }
            // Music-stream fallback; if this also throws, null is returned and startRingback ends
            // without any tone.
            try {
                ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME)
            } catch (e2: Exception) {
                val message2 = "RingbackTonePlayer: MUSIC ToneGenerator failed - ${e2.message}"
                val logger2 = LogRegistry.logger
                if (logger2.config.minLevel <= LogLevel.Error) {
                    logger2.log(LogLevel.Error, message2)
                }
                null
            }
        }
    }

    /**
     * Always clears playing, but stops and releases only if tg is still the current generator, so
     * nothing is released twice after stopAll.
     */
    private fun releaseToneGenerator(tg: ToneGenerator) {
        playing = false
        val toRelease = synchronized(lock) {
            if (toneGenerator === tg) { toneGenerator = null; true } else false
        }
        if (toRelease) {
            runCatching { tg.stopTone() }
            runCatching { tg.release() }
        }
    }

    // ── Core implementation ───────────────────────────────────────────────────

    fun raiseVoiceCallVolume() {
        try {
            val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val max = am.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)
            if (max <= 0) return                                        // stream does not exist
            val cur = am.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
            // Only a muted stream is changed; any nonzero level is left as the user set it.
            if (cur == 0) {
                // For max 7 this gives 4.9, truncated to 4; for max 1 it gives 0, which coerceIn
                // lifts to 1.
                val target = (max * 0.70f).toInt().coerceIn(1, max)
                am.setStreamVolume(AudioManager.STREAM_VOICE_CALL, target, 0)
                val message = "RingbackTonePlayer: raised STREAM_VOICE_CALL volume 0 \u2192 $target"
                val logger = LogRegistry.logger
                if (logger.config.minLevel <= LogLevel.Info) {
                    logger.log(LogLevel.Info, message)
                }
            }
        } catch (e: Throwable) {
            // Failures are only logged, and playback continues at the current volume.
            val message = "RingbackTonePlayer: could not adjust voice-call volume - ${e.message}"
            val logger = LogRegistry.logger
            if (logger.config.minLevel <= LogLevel.Error) {
                logger.log(LogLevel.Error, message)
            }
        }
    }

    /**
     * Starts the ringback loop and suspends until [stopAll] is called, the
     * coroutine is cancelled or playback fails. Uses an AudioTrack and falls
     * back to a ToneGenerator when no track could be created.
     */
    suspend fun startRingback() {
        // Releases any earlier track or generator so two loops never overlap.
        stopAll()

        val track = withContext(Dispatchers.Default) {
            // Any failure while building or filling the track becomes null, which selects the
            // ToneGenerator path below.
            runCatching {
                val sampleRate = 8000
                // One looped cadence: a second of tone, then silence
                val pcm = ShortArray(sampleRate * 5)
                // The first 8000 samples (one second) carry a 425 Hz sine at half full scale; the
                // other 32000 stay zero, giving four seconds of silence.
                for (i in 0 until sampleRate) {
                    pcm[i] = (sin(2 * PI * 425 * i / sampleRate) * Short.MAX_VALUE / 2).toInt().toShort()
                }
                // MODE_STATIC needs the whole buffer up front: 40000 samples of 16-bit PCM come to
                // 80000 bytes.
                AudioTrack(
                    AudioManager.STREAM_VOICE_CALL,
                    sampleRate,
                    AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    pcm.size * 2,
                    AudioTrack.MODE_STATIC,
                ).apply {
                    write(pcm, 0, pcm.size)
                    // A loop count of -1 repeats frames 0 to 40000 endlessly until the track is
                    // stopped.
                    setLoopPoints(0, pcm.size, -1)
                }
            }.getOrNull()
        }

        if (track == null) {
            withContext(Dispatchers.Default) {
                // Without a generator the function returns and plays nothing.
                val generator = createToneGenerator() ?: return@withContext
                // The generator is published under the lock so stopAll can find and release it.
                synchronized(lock) { toneGenerator = generator }
                playing = true
                try {
                    generator.startTone(ToneGenerator.TONE_SUP_RINGTONE)
                    // Ends on cancellation or when stopAll clears playing.
                    while (isActive && playing) {
                        delay(200)
                    }
                } finally {
                    // Also runs on cancellation, so the generator is never left sounding.
                    releaseToneGenerator(generator)
                }
            }
            return
        }
        // Published before playing is set, so stopAll can already release the track.
        synchronized(lock) { audioTrack = track }
        playing = true
        val logger = LogRegistry.logger
        if (logger.config.minLevel <= LogLevel.Info) {
            logger.log(LogLevel.Info, "RingbackTonePlayer: ringback loop started (AudioTrack)")
        }

        try {
            try {
                // If play throws, the early return still passes through the outer finally, which
                // releases the track.
                track.play()
            } catch (e: Throwable) {
                val message = "RingbackTonePlayer: AudioTrack play failed - ${e.message}"
                val errorLogger = LogRegistry.logger
                if (errorLogger.config.minLevel <= LogLevel.Error) {
                    errorLogger.log(LogLevel.Error, message)
                }
                return
            }

            while (coroutineContext.isActive && playing) {
                delay(200)                              // poll loop end without Thread.sleep
            }
        } finally {
            // Does nothing if stopAll has already detached this track.
            releaseTrack(track)
        }
    }

    /**
     * Clears playing and releases only when track is still the current one.
     */
    fun releaseTrack(track: AudioTrack) {
        val toRelease = synchronized(lock) {
            if (audioTrack === track) { audioTrack = null; true } else false
        }
        if (toRelease) {
            playing = false
            runCatching { track.stop() }
            runCatching { track.release() }
        }
    }

    /**
     * Each block detaches the reference under the lock and returns it, and stop and release then
     * run outside the lock; a null reference skips both.
     */
    fun stopAll() {
        playing = false
        synchronized(lock) {
            audioTrack?.also { audioTrack = null }
        }?.also { runCatching { it.stop() }; runCatching { it.release() } }

        synchronized(lock) {
            toneGenerator?.also { toneGenerator = null }
        }?.also { runCatching { it.stopTone() }; runCatching { it.release() } }
    }
}
