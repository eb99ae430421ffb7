package app.chat3

import kotlinx.coroutines.delay

class AmplitudeSampler(private val session: VoiceRecorderImpl) {
    suspend fun sample() {
        // Samples per second at one sample every 100 ms.
        val numberToDropEach = 1000 / 100L
        var count: Long = 0
        // Returns without sampling when there is no recorder or it is paused.
        if (session.mediaRecorderWrapper.recorder == null || session.mediaRecorderWrapper.paused) {
            return
        }
        delay(100)
        while (true) {
            var amplitude = 0f
            try {
                // Dividing by 32767 maps a 16-bit peak to 0..1. A failed read counts as 0.
                amplitude =
                    (session.mediaRecorderWrapper.recorder?.maxAmplitude ?: 0) / 32767f
            } catch (e: Exception) {
                // Amplitude unavailable; report silence.
            }
            session.discardedSegments.add(amplitude)

            // Keep at most 400 samples.
            if (session.discardedSegments.size > 400) {
                // 400 samples at 100 ms cover about the last 40 seconds.
                session.discardedSegments.removeAt(0)
            }

            // Advance the counter once per full second of samples.
            count++
            if (count % numberToDropEach == 0L) {
                // numberToDropEach is 10, so sessionNumber grows every 10th sample.
                session.sessionNumber++
            }
            session.listener(true, session.currentPath, session.sessionNumber, session.discardedSegments.toList())

            // Stop once the recorder is gone or paused.
            if (session.mediaRecorderWrapper.recorder == null || session.mediaRecorderWrapper.paused) {
                return
            }
            delay(100)
        }
    }
}
