/*
 * Polls the recorder every 100 ms while it reports recording, scales the max amplitude to 0..1 by
 * dividing by 32767, and appends it to the recorder's shared completedSegments list. The list is
 * capped at 400 entries. Each tick pushes a copy of the list, the path and segmentOffset to
 * stateListener. When recording ends, the loop releases the VoiceRecording wake activity.
 */
package app.chat2

import app.notify.WakeReason
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Background amplitude sampling loop for voice recording.
 * Samples the recorder's max amplitude every 100ms and keeps the latest 400 samples.
 */
class RecordingAmplitudeLoop(private val recorder: VoiceRecorder) {

    // Counts samples; every segmentTicksPerInterval samples (one second) advance segmentOffset by 1000 ms
    private var elapsedTicks = 0L
    private var segmentTicksPerInterval = 1000L / 100L

    /** Runs the amplitude sampling loop until recording stops */
    suspend fun run() {
        segmentTicksPerInterval = 1000L / 100L
        elapsedTicks = 0L

        while (recorder.voiceRecorder.isRecording()) {
            delay(100L)
            val amplitude = try {
                // A missing media recorder or any thrown exception yields 0f, so a sample is still
                // recorded for that tick.
                recorder.voiceRecorder.recorder?.maxAmplitude?.toFloat()?.div(32767f) ?: 0f
            } catch (_: Exception) { 0f }

            recorder.completedSegments.add(amplitude)
            if (recorder.completedSegments.size > 400) {
                recorder.completedSegments.removeAt(0)
            }

            elapsedTicks++
            if (elapsedTicks % segmentTicksPerInterval == 0L) {
                // With 10 ticks per interval, segmentOffset (the recorder's elapsed milliseconds)
                // grows by 1000 on ticks 10, 20, 30 and so on, once per second of sampling.
                recorder.segmentOffset += 1_000
            }

            // Reported on the main thread, in order with snapshot's report; a tick cancelled before its turn there reports nothing.
            withContext(Dispatchers.Main) {
                recorder.stateListener.invoke(true,
                    recorder.currentPath, recorder.segmentOffset, recorder.completedSegments.toList())
            }
        }
        if (!recorder.voiceRecorder.isRecording()) {
            recorder.screenAwakeController.endActivity(WakeReason.VoiceRecording)
        }
    }
}
