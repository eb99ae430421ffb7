/*
 * Decodes the first audio track of a file and turns it into waveform bar heights. MediaExtractor
 * feeds compressed samples to a MediaCodec decoder, and the root-mean-square level of each decoded
 * output buffer becomes one amplitude. The amplitudes are then scaled against the loudest one into
 * bars from 5 to 100, at most 70 of them. Null is returned when the file cannot be opened, has no
 * audio track, cannot be decoded, or yields no samples.
 */
package app.chats

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import kotlin.math.sqrt

class WaveformExtractor {
    /**
     * Decodes synchronously on the calling thread, so its running time grows with the length of
     * the file.
     */
    fun extractWaveformFromAudio(path: String): List<Int>? {
        val extractor = MediaExtractor()
        try {
            extractor.setDataSource(path)
        } catch (e: Exception) {
            extractor.release()
            return null
        }
        val trackIndex = (0 until extractor.trackCount).firstOrNull { i ->
            extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
        } ?: run {
            extractor.release()
            return null
        }
        extractor.selectTrack(trackIndex)
        val format = extractor.getTrackFormat(trackIndex)
        val mime = format.getString(MediaFormat.KEY_MIME) ?: run {
            extractor.release()
            return null
        }
        val decoder = try {
            MediaCodec.createDecoderByType(mime).apply {
                try {
                    configure(format, null, null, 0)
                    start()
                } catch (e: Exception) {
                    release()
                    throw e
                }
            }
        } catch (e: Exception) {
            extractor.release()
            return null
        }
        val amplitudes = mutableListOf<Float>()
        val bufferInfo = MediaCodec.BufferInfo()
        var isEos = false
        var outputEos = false
        try {
            while (!outputEos) {
                // Waits up to 10 ms for an input slot; once the extractor is exhausted, an
                // end-of-stream buffer is queued and the outer loop goes on draining the output
                // until the decoder flags its end of stream too.
                val inputIndex = if (isEos) -1 else decoder.dequeueInputBuffer(10_000L)
                if (inputIndex >= 0) {
                    val inputBuffer = decoder.getInputBuffer(inputIndex) ?: continue
                    val size = extractor.readSampleData(inputBuffer, 0)
                    if (size < 0) {
                        decoder.queueInputBuffer(inputIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                        isEos = true
                    } else {
                        decoder.queueInputBuffer(inputIndex, 0, size, extractor.sampleTime, 0)
                        extractor.advance()
                    }
                }
                var outputIndex = decoder.dequeueOutputBuffer(bufferInfo, 10_000L)
                while (outputIndex >= 0) {
                    val outDecoded = decoder.getOutputBuffer(outputIndex) ?: break
                    // Output is read as 16-bit PCM, two bytes per sample, with all channels pooled
                    // together.
                    val sampleCount = bufferInfo.size / 2
                    if (sampleCount > 0) {
                        val shorts = ShortArray(sampleCount)
                        outDecoded.asShortBuffer().get(shorts)
                        var sumSq = 0L
                        for (s in shorts) {
                            val sample = s.toLong()
                            sumSq += sample * sample
                        }
                        // For example, samples 3 and -4 give a sum of squares of 25, divided by 2
                        // gives 12.5, and the square root is about 3.54.
                        amplitudes.add(sqrt(sumSq.toDouble() / sampleCount).toFloat())
                    }
                    outputEos = (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0
                    decoder.releaseOutputBuffer(outputIndex, false)
                    outputIndex = if (outputEos) -1 else decoder.dequeueOutputBuffer(bufferInfo, 0L)
                }
            }
        } finally {
            // Runs even when decoding throws, so the codec and extractor are always released.
            decoder.stop()
            decoder.release()
            extractor.release()
        }
        if (amplitudes.isEmpty()) return null
        val maxAmp = amplitudes.maxOrNull() ?: 1f
        // A fully silent file gives a flat alternating 5,6 pattern instead of dividing by zero.
        if (maxAmp == 0f) return List(70) { 5 + (it % 2) }
        return if (amplitudes.size >= 70) {
            // Integer division: 150 amplitudes give a window of 2, so the bars cover the first 140
            // values and the last 10 are dropped.
            val window = amplitudes.size / 70
            (0 until 70).map { i ->
                val start = i * window
                val end = minOf(start + window, amplitudes.size)
                if (start >= amplitudes.size) 5
                else ((amplitudes.subList(start, end).average().toFloat() / maxAmp) * 100).toInt().coerceIn(5, 100)
            }
        } else {
            // With fewer than 70 buffers, each buffer becomes its own bar, so the list is shorter
            // than 70.
            amplitudes.map { v -> ((v / maxAmp) * 100).toInt().coerceIn(5, 100) }
        }
    }
}
