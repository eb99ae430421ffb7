/*
 * Drives the ringback worker from two flags and re-evaluates whenever either flag changes.
 */
package view.call

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import ringback.RingbackTonePlayer

@Composable
private fun CallMonitorJob(
    shouldMonitor: Boolean,
    worker: RingbackTonePlayer,
    shouldPlayEndTone: Boolean,
) {
    LaunchedEffect(shouldMonitor, shouldPlayEndTone) {
        if (shouldMonitor) {
            // The tone always stops, also when the effect is cancelled.
            try {
                worker.play()
            } finally {
                worker.stop()
            }
        } else if (shouldPlayEndTone) {
            // Monitoring wins over the end tone, and the ringback is stopped before the end tone
            // starts.
            worker.stop()
            worker.playEndTone()
        } else {
            worker.stop()
        }
    }
}
