package app.media

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.media.ToneGenerator
import android.util.Log
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Plays a ringback tone (caller-side ringing indicator) during outbound calls.
 *
 * An AudioTrack tone is preferred. When it cannot be built, a ToneGenerator is
 * used instead:
 * 1. Try STREAM_VOICE_CALL first.
 * 2. Only when VOICE_CALL is unavailable (throws) fall back to
 *    STREAM_MUSIC; if that fails too, no tone is played.
 */
class RingbackTonePlayer(private val context: Context) {

    /** Currently-active tone generator, or null when silent. */
    private var ringbackToneGenerator: ToneGenerator? = null
    /** AudioTrack-based ringback tone (preferred over the tone generator). */
    private var audioTrack: AudioTrack? = null
    /**
     * Volatile because the play loops read this on Dispatchers.Default while stopAll or the
     * release helpers clear it from other threads.
     */
    @Volatile var playing = false
        private set

    private val lock = Any()

    // ── Helpers ────────────────────────────────────────────────────────────

    /**
     * Top up the STREAM_VOICE_CALL volume if it is at 0: it is lifted to 70 %
     * of its maximum (at least 1) so a tone routed through it can be heard.
     */
    fun raiseVoiceCallVolume() {
        runCatching {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)
            // This return is inside an inline lambda, so it leaves raiseVoiceCallVolume entirely
            // and nothing is logged.
            if (max <= 0) return
            val current = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
            if (current == 0) {
                // For example, a max of 7 gives 4.9, truncated to 4. A max of 1 gives 0, which is
                // coerced up to 1.
                val target = (max * 0.7f).toInt().coerceIn(1, max)
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, target, 0)
                Log.i(TAG, "raised STREAM_VOICE_CALL volume $current → $target")
            }
        }.onFailure { Log.e(TAG, "could not adjust voice-call volume - ${it.message}") }
    }

    private fun createToneGenerator(): ToneGenerator? {
        // Runs before either generator is built, so the volume is raised even when the
        // STREAM_MUSIC fallback ends up being used.
        raiseVoiceCallVolume()
        return try {
            ToneGenerator(AudioManager.STREAM_VOICE_CALL, ToneGenerator.MAX_VOLUME)
        } catch (e: Exception) {
            Log.e(TAG, "VOICE_CALL ToneGenerator failed - ${e.message}")
            try {
                ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME)
            } catch (e2: Exception) {
                Log.e(TAG, "MUSIC ToneGenerator failed - ${e2.message}")
                null
            }
        }
    }

    private fun releaseToneGenerator(toneGenerator: ToneGenerator) {
        // Cleared before the identity check, so the loop stops even when this generator is no
        // longer the current one.
        playing = false
        val shouldRelease = synchronized(lock) {
            // Released only if still current; if stopAll already took it, that call has stopped
            // and released it.
            if (ringbackToneGenerator === toneGenerator) {
                ringbackToneGenerator = null
                true
            } else false
        }
        if (shouldRelease) {
            runCatching { toneGenerator.stopTone() }
            runCatching { toneGenerator.release() }
        }
    }

    // ── Public API ─────────────────────────────────────────────────────────

    /**
     * Start playing the ringback tone. [play] is a suspending call: it stops
     * any tone already playing, builds the AudioTrack on Dispatchers.Default
     * and loops while [playing] is set and the coroutine is active. When the
     * AudioTrack cannot be built, a ToneGenerator is played instead.
     */
    suspend fun play() {
        // Stop any already-playing tone first
        stopAll()
        val track = withContext(Dispatchers.Default) {
            try {
                // Static PCM buffer of rising 880 → 1047 → 1319 Hz pips.
                val sampleRate = 16000
                val toneDurationMs = 100.0
                val pauseDurationMs = 100.0 + 2 * toneDurationMs
                val fadeMs = 2.0
                val numPeriods = 12
                // +18 dB as a linear factor, about 7.94.
                val gain = 10.0.pow(18.0 / 20.0)
                val amplitude = Short.MAX_VALUE * 0.95 * gain
                // With these values this is 16000 × (100 × 12 + 300) / 1000 = 24000 samples.
                val sampleCount = (sampleRate * (toneDurationMs * numPeriods + pauseDurationMs) / 1000).toInt()
                val pcm = ShortArray(sampleCount)
                // A -1.0 entry fills that slot with random samples in [-amplitude, 0). The final
                // 0.0 yields a sine at 0 Hz, i.e. zeros.
                val freqs = doubleArrayOf(880.0, 1047.0, 1319.0, -1.0,
                    880.0, 1047.0, 1319.0, -1.0,
                    880.0, 1047.0, 1319.0, 0.0)
                // Here 16000 × 400 / 1000 = 6400, then × 3 = 19200.
                val audible = 3 * (sampleRate * (toneDurationMs * numPeriods / 3) / 1000).toInt()
                val fadeSamples = (sampleRate * fadeMs / 1000).toInt()
                // Raised-cosine ramp from 0 toward 1 over fadeSamples + 1 steps. fadeSamples is
                // 32, so the list holds indices 0..47.
                val fadeCurve = (0..fadeSamples + 15).map { 0.5 - 0.5 * cos(Math.PI * it / (fadeSamples + 1)) }
                var sampleIndex = 0
                for (i in 0 until 12) {
                    // Here 16000 × 100 / 1000 = 1600 samples per slot.
                    val toneSamples = (sampleRate * (toneDurationMs * numPeriods / 12) / 1000).toInt()
                    val waveform = ShortArray(toneSamples) { j ->
                        val idx = sampleIndex + j
                        if (idx < audible) {
                            val freq = freqs[i]
                            val v = if (freq >= 0) amplitude * sin(2.0 * Math.PI * freq * idx / sampleRate)
                            else Random.nextDouble(-amplitude, 0.0)
                            // Clipped to the 16-bit range, so the boosted peaks flatten instead of wrapping.
                            v.toInt().coerceIn(Short.MIN_VALUE.toInt(), Short.MAX_VALUE.toInt()).toShort()
                        } else {
                            when {
                                j < 50 -> fadeCurve[j].toInt().toShort()
                                j >= toneSamples - 50 -> fadeCurve[toneSamples - j].toInt().toShort()
                                else -> Random.nextInt(-5, 5).toShort()
                            }
                        }
                    }
                    // The index advances before the copy, so slot i is written at offset (i + 1) ×
                    // toneSamples. The bound check below drops anything past the end of pcm.
                    sampleIndex += toneSamples
                    for (j in waveform.indices) {
                        if (sampleIndex + j >= pcm.size) break
                        pcm[sampleIndex + j] = waveform[j]
                    }
                }

                // MODE_STATIC needs the whole clip up front. The buffer size is in bytes, hence
                // two per 16-bit sample.
                AudioTrack(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT)
                        .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                        .setFlags(AudioAttributes.FLAG_LOW_LATENCY)
                        .build(),
                    AudioFormat.Builder()
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .setSampleRate(sampleRate)
                        .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                        .build(),
                    pcm.size * 2,
                    AudioTrack.MODE_STATIC,
                    AudioManager.AUDIO_SESSION_ID_GENERATE
                ).apply {
                    write(pcm, 0, pcm.size)
                    // A loop count of -1 repeats the whole clip until the track is stopped.
                    setLoopPoints(0, pcm.size, -1)
                }
            } catch (e: Exception) {
                Log.e(TAG, "AudioTrack creation failed - ${e.message}")
                null
            }
        }

        if (track != null) {
            // Published under the lock so stopAll on another thread can take and release this
            // track.
            synchronized(lock) { audioTrack = track }
            playing = true
            Log.i(TAG, "ringback loop started (AudioTrack)")
            try {
                // The return inside onFailure leaves play, but the finally block below still
                // releases the track.
                runCatching { track.play() }
                    .onFailure {
                        Log.e(TAG, "AudioTrack play failed - ${it.message}")
                        return
                    }
                // Holds the coroutine until playing is cleared or the coroutine is cancelled.
                // Either way, the finally block releases the track.
                while (kotlin.coroutines.coroutineContext.isActive && playing) {
                    kotlinx.coroutines.delay(200)
                }
            } finally {
                releaseAudioTrack(track)
            }
        } else {
            // ToneGenerator fallback: 1000 ms tone / 500 ms silence.
            withContext(Dispatchers.Default) {
                // The generator is built and stored while holding the lock, so stopAll cannot miss
                // it between creation and assignment.
                val toneGenerator = synchronized(lock) {
                    createToneGenerator()?.also { ringbackToneGenerator = it }
                } ?: return@withContext
                playing = true
                Log.i(TAG, "ringback loop started (ToneGenerator)")
                try {
                    while (kotlin.coroutines.coroutineContext.isActive && playing) {
                        // The 5000 ms duration is cut short by stopTone after 1000 ms.
                        runCatching { toneGenerator.startTone(ToneGenerator.TONE_SUP_RINGTONE, 5000) }
                        kotlinx.coroutines.delay(1000)
                        runCatching { toneGenerator.stopTone() }
                        kotlinx.coroutines.delay(500)
                    }
                } finally {
                    releaseToneGenerator(toneGenerator)
                }
            }
        }
    }

    /**
     * Only acts if this track is still current. When stopAll has already taken it, this does
     * nothing, so the track is not stopped or released twice.
     */
    fun releaseAudioTrack(track: AudioTrack) {
        val shouldRelease = synchronized(lock) {
            if (audioTrack === track) { audioTrack = null; true } else false
        }
        if (shouldRelease) {
            playing = false
            runCatching { track.stop() }
            runCatching { track.release() }
        }
    }

    /**
     * Each field is swapped to null under the lock, but stop and release run outside it.
     */
    fun stopAll() {
        playing = false
        val track = synchronized(lock) {
            val current = audioTrack
            audioTrack = null
            current
        }
        if (track != null) {
            runCatching { track.stop() }
            runCatching { track.release() }
        }
        val toneGenerator = synchronized(lock) {
            val current = ringbackToneGenerator
            ringbackToneGenerator = null
            current
        }
        if (toneGenerator != null) {
            runCatching { toneGenerator.stopTone() }
            runCatching { toneGenerator.release() }
        }
    }

    companion object {
        private const val TAG = "RingbackTonePlayer"
    }
}
