/*
 * Plays a fixed count of short beeps on a generator from RingbackTonePlayer, stores it on the
 * owner under the lock, and hands it back to the player for release on every exit path. Clearing
 * owner.playing or cancelling the coroutine stops further beeps.
 */
package app.media

import app.logging.Log2
import app.config.LogSettings as LogConfig
import app.config.LogLevel2
import app.logging.Log2 as Logs
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

private suspend fun CoroutineScope.playRingbackTermination(owner: RingbackTonePlayer) {
	val tone = RingbackTonePlayer.createToneGenerator(owner) ?: return
	synchronized(owner.lock) { owner.ringbackToneGenerator = tone }
	owner.playing = true
	try {
		repeat(TERM_CYCLES) { i ->
			if (!isActive || !owner.playing) return@repeat
			// No pause after the last beep
			kotlin.runCatching { tone.startTone(TERM_TONE_TYPE, TERM_BEEP_MS) }.onSuccess {
				// A beep that fails to start is skipped without a delay. Worked numbers: 200 + 100
				// = 300 ms for each of the first two beeps and 200 ms for the last, 800 ms in all.
				delay(TERM_BEEP_MS + if (i < TERM_CYCLES - 1) TERM_GAP_MS else 0L)
			}
		}
		val logger: Log2 = Logs.logger
		if ((logger.config as LogConfig).minLevel <= LogLevel2.Info) {
			logger.log(LogLevel2.Info, "RingbackTonePlayer: played $TERM_CYCLES termination beeps")
		}
	} catch (e: CancellationException) {
		throw e
	} catch (e: Exception) {
		val logger: Log2 = Logs.logger
		if ((logger.config as LogConfig).minLevel <= LogLevel2.Error) {
			logger.log(LogLevel2.Error, "RingbackTonePlayer: termination failed - ${e.message}")
		}
	} finally {
		RingbackTonePlayer.releaseToneGenerator(owner, tone)
	}
}

private const val TERM_BEEP_MS = 200
internal const val TERM_CYCLES = 3

private const val TERM_GAP_MS = 100L
private const val TERM_TONE_TYPE = 24
