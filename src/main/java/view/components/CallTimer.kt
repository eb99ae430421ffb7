/*
 * Counts whole seconds since a call's start time and publishes them through elapsed and onTick.
 * start launches a loop in the given scope that samples the clock every 250 ms while isActive()
 * holds. stop cancels the loop and clears the start time but leaves elapsed at its last value.
 */
package view.components

import app.core.scope.CoroutineScopeHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CallTimer(
    private val scope: CoroutineScopeHolder,
    private val isActive: () -> Boolean,
    private val onTick: (Int) -> Unit
) {

    private var timerJob: Job? = null
    private var startTime = 0L
    private val mutableElapsed = MutableStateFlow(0)
    val elapsed: StateFlow<Int> = mutableElapsed.asStateFlow()

    fun start(startTime: Long) {
        // A non-positive start is ignored, and so is a repeat of the same start while the loop
        // runs, so calling start(1000) twice keeps one job.
        if (startTime <= 0L || (timerJob?.isActive == true && this.startTime == startTime)) return
        stop()
        this.startTime = startTime
        tick()
        timerJob = scope.launch {
            while (isActive()) {
                delay(250)
                tick()
            }
        }
    }

    fun stop() {
        timerJob?.cancel()
        timerJob = null
        startTime = 0L
    }

    // Publishes whole elapsed seconds, only when the value changes
    private fun tick() {
        if (startTime <= 0L) return
        // For example, a start of 10000 ms with a clock of 12750 ms gives 2; a clock behind
        // startTime is clamped to 0.
        val nextElapsed = ((System.currentTimeMillis() - startTime) / 1000L).toInt().coerceAtLeast(0)
        if (nextElapsed != mutableElapsed.value) {
            mutableElapsed.value = nextElapsed
            onTick(nextElapsed)
        }
    }
}
