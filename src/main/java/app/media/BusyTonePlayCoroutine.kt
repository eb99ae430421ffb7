/*
 * Plays a short burst of beeps on the voice-call stream with a ToneGenerator that it creates,
 * stores in the shared ToneHolder and hands back for release on every exit path. The holder's lock
 * guards the tone field, and holder.playing lets other code stop further beeps.
 */
package app.media

import android.media.AudioManager
import android.media.ToneGenerator
import app.logging.Log2
import app.config.LogSettings as LogConfig
import app.config.LogLevel2
import app.logging.Log2 as Logs
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

private suspend fun CoroutineScope.playBusyTone(holder: ToneHolder) {
	val tone = try {
		ToneGenerator(STREAM, VOLUME)
	} catch (e: Exception) {
		val logger: Log2 = Logs.logger
		if ((logger.config as LogConfig).minLevel <= LogLevel2.Error) {
			logger.log(LogLevel2.Error, "BusyTonePlayer: ToneGenerator init failed - ${e.message}")
		}
		return
	}
	synchronized(holder.lock) { holder.tone = tone }
	holder.playing = true
	try {
		repeat(CYCLES) { i ->
			if (!isActive || !holder.playing) return@repeat
			// No pause after the last beep
			kotlin.runCatching { tone.startTone(TONE_TYPE, BEEP_MS) }.onSuccess {
				// A beep that fails to start gets no delay. Worked numbers: 480 + 320 = 800 ms for
				// each of the first two cycles and 480 ms for the last, about 2080 ms in all.
				delay(BEEP_MS + if (i < CYCLES - 1) GAP_MS else 0L)
			}
		}
		val logger: Log2 = Logs.logger
		if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
			logger.log(LogLevel2.Info, "BusyTonePlayer: played $CYCLES busy beeps")
		}
	} catch (e: CancellationException) {
		// Cancellation is rethrown so the coroutine ends as cancelled and is not logged as a
		// playback failure.
		throw e
	} catch (e: Exception) {
		val logger: Log2 = Logs.logger
		if ((logger.config as LogConfig).minLevel <= LogLevel2.Error) {
			logger.log(LogLevel2.Error, "BusyTonePlayer: playback failed - ${e.message}")
		}
	} finally {
		ToneHolder.releaseIfCurrent(holder, tone)
	}
}

private const val BEEP_MS = 480
internal const val CYCLES = 3

private const val GAP_MS = 320L
private const val STREAM = AudioManager.STREAM_VOICE_CALL
private const val TONE_TYPE = 96
private const val VOLUME = 90
