/*
 * Builds a looping static AudioTrack holding one synthesized cycle of tone and silence, after
 * asking the owner to raise the voice-call volume. The caller gets the track ready to play, or
 * null when creation or the buffer write fails.
 */
package app.media

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import app.logging.Log2
import app.config.LogSettings as LogConfig
import app.config.LogLevel2
import app.logging.Log2 as Logs
import kotlinx.coroutines.CoroutineScope
import kotlin.math.PI
import kotlin.math.sin

private suspend fun CoroutineScope.buildRingbackTrack(owner: RingbackTonePlayer): AudioTrack? {
	owner.raiseVoiceCallVolume()
	// One looped cycle: a dual tone with short fades, followed by silence
	val samples = ShortArray(SAMPLE_RATE * TOTAL_MS / 1000)
	repeat(BEEP_SAMPLES) { i ->
		val t = i.toDouble() / SAMPLE_RATE
		// Linear fades over 160 samples (10 ms) at both ends: env is 0 at i = 0, 0.5 at i = 80 and
		// 1 in the middle.
		val env = kotlin.math.min(1.0, i / 160.0) * kotlin.math.min(1.0, (BEEP_SAMPLES - 1 - i) / 160.0)
		val wave = (sin(2.0 * PI * F_LOW * t) + sin(2.0 * PI * F_HIGH * t)) / 2.0
		// The averaged sines stay within -1..1, so the peak is about 0.8 * 32767 = 26213 and fits
		// in a Short.
		samples[i] = (wave * env * 0.8 * Short.MAX_VALUE).toInt().toShort()
	}
	return try {
		val track = AudioTrack.Builder()
			.setAudioAttributes(AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
				.setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build())
			.setAudioFormat(AudioFormat.Builder()
				.setEncoding(AudioFormat.ENCODING_PCM_16BIT)
				.setSampleRate(SAMPLE_RATE)
				.setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build())
			.setTransferMode(AudioTrack.MODE_STATIC)
			.setBufferSizeInBytes(samples.size * 2).build()
		val written = track.write(samples, 0, samples.size)
		if (written != samples.size || track.state != AudioTrack.STATE_INITIALIZED) {
			val logger: Log2 = Logs.logger
			if ((logger.config as LogConfig).minLevel <= LogLevel2.Error) {
				logger.log(LogLevel2.Error, "RingbackTonePlayer: AudioTrack init failed written=$written state=${track.state}")
			}
			track.release()
			return null
		}
		// A loop count of -1 repeats the whole buffer without end.
		track.setLoopPoints(0, samples.size, -1)
		track
	} catch (e: Exception) {
		val logger: Log2 = Logs.logger
		if ((logger.config as LogConfig).minLevel <= LogLevel2.Error) {
			logger.log(LogLevel2.Error, "RingbackTonePlayer: AudioTrack create failed - ${e.message}")
		}
		null
	}
}

private const val BEEP_SAMPLES = 32_000
private const val F_LOW = 440.0
private const val F_HIGH = 480.0
private const val SAMPLE_RATE = 16_000
private const val TOTAL_MS = 6_000
