/*
 * Plays a repeating tone on a generator obtained from RingbackTonePlayer until the coroutine is
 * cancelled or owner.playing is cleared. The generator is stored on the owner under its lock and
 * handed back to the player for release on every exit path.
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

private suspend fun CoroutineScope.playRingbackLoop(owner: RingbackTonePlayer) {
	val tone = RingbackTonePlayer.createToneGenerator(owner) ?: return
	synchronized(owner.lock) { owner.ringbackToneGenerator = tone }
	owner.playing = true
	val startLogger: Log2 = Logs.logger
	if ((startLogger.config as LogConfig).minLevel <= LogLevel2.Info) {
		startLogger.log(LogLevel2.Info, "RingbackTonePlayer: ringback loop started")
	}
	try {
		// Each cycle starts a 2000 ms tone and then waits 6000 ms, leaving 4000 ms of silence. A
		// cleared playing flag takes effect only after the current wait, and a failed startTone is
		// rethrown, ending the loop through the error log.
		while (isActive && owner.playing) {
			// The cycle period covers the tone and the following silence
			kotlin.runCatching { tone.startTone(RINGBACK_TONE_TYPE, RINGBACK_PLAY_MS) }
				.onSuccess { delay(RINGBACK_CYCLE_MS) }
				.onFailure { throw it }
		}
	} catch (e: CancellationException) {
		throw e
	} catch (e: Exception) {
		val logger: Log2 = Logs.logger
		if ((logger.config as LogConfig).minLevel <= LogLevel2.Error) {
			logger.log(LogLevel2.Error, "RingbackTonePlayer: ringback failed - ${e.message}")
		}
	} finally {
		RingbackTonePlayer.releaseToneGenerator(owner, tone)
	}
}

private const val RINGBACK_CYCLE_MS = 6000L
private const val RINGBACK_PLAY_MS = 2000
private const val RINGBACK_TONE_TYPE = 23
