/*
 * Opens the file with MediaExtractor, sends the first audio track through a MediaCodec decoder,
 * and reduces each decoded output buffer to one RMS level. It then scales those levels against the
 * loudest one to get bar heights. Each failure path releases whatever was acquired so far and
 * returns null.
 */
package app.zalverio

import android.media.MediaCodec
import android.media.MediaExtractor
import kotlin.math.min
import kotlin.math.sqrt

/**
 * Decodes the first audio track and returns 70 bar heights in 5..100
 * (fewer when the track yields fewer than 70 buffers), or null if it cannot be read.
 */
fun extractWaveform(path: String): List<Int>? {
    val extractor = MediaExtractor()
    try {
        extractor.setDataSource(path)
    } catch (_: Exception) {
        extractor.release()
        return null
    }

    var trackIndex = -1
    // Picks the first track whose mime starts with audio/; all other tracks are ignored.
    for (index in 0 until extractor.trackCount) {
        val mime = extractor.getTrackFormat(index).getString("mime")
        if (mime != null && mime.startsWith("audio/")) {
            trackIndex = index
            break
        }
    }

    if (trackIndex == -1) {
        extractor.release()
        return null
    }

    extractor.selectTrack(trackIndex)
    val audioFormat = extractor.getTrackFormat(trackIndex)
    val mime = audioFormat.getString("mime") ?: run {
        extractor.release()
        return null
    }

    val codec = try {
        MediaCodec.createDecoderByType(mime).also { mediaCodec ->
            try {
                mediaCodec.configure(audioFormat, null, null, 0)
                mediaCodec.start()
            } catch (e: Exception) {
                mediaCodec.release()
                // The codec that failed to configure or start is released before rethrowing, so
                // the outer catch only has to release the extractor.
                throw e
            }
        }
    } catch (_: Exception) {
        extractor.release()
        return null
    }

    // One RMS value per decoded output buffer
    val peaks = mutableListOf<Float>()
    val bufferInfo = MediaCodec.BufferInfo()
    var inputDone = false
    var outputDone = false

    try {
        decode@ while (!outputDone) {
            // Once end-of-stream has been queued, no more input is requested; the loop keeps
            // draining output until the decoder flags end of stream.
            val inputIndex = if (inputDone) -1 else codec.dequeueInputBuffer(10_000L)
            if (inputIndex >= 0) {
                val inputBuffer = codec.getInputBuffer(inputIndex) ?: continue
                val size = extractor.readSampleData(inputBuffer, 0)
                if (size < 0) {
                    codec.queueInputBuffer(inputIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                    inputDone = true
                } else {
                    codec.queueInputBuffer(inputIndex, 0, size, extractor.sampleTime, 0)
                    extractor.advance()
                }
            }

            var outputIndex = codec.dequeueOutputBuffer(bufferInfo, 10_000L)
            while (outputIndex >= 0) {
                val outputBuffer = codec.getOutputBuffer(outputIndex) ?: continue@decode

                // Treats output as 16-bit PCM at two bytes per sample. Example: 4096 bytes give
                // 2048 samples.
                val sampleCount = bufferInfo.size / 2
                if (sampleCount > 0) {
                    val shortBuffer = outputBuffer.asShortBuffer()
                    val samples = ShortArray(sampleCount)
                    shortBuffer.get(samples)

                    // Squares are summed in a Long so 16-bit products cannot overflow an Int.
                    // Example: samples 3 and -4 give sqrt(25/2) ≈ 3.54.
                    var sumSq = 0L
                    for (sample in samples) {
                        sumSq += sample.toLong() * sample.toLong()
                    }

                    peaks += sqrt(sumSq.toDouble() / sampleCount).toFloat()
                }

                if ((bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    outputDone = true
                }

                codec.releaseOutputBuffer(outputIndex, false)
                outputIndex = if (outputDone) -1 else codec.dequeueOutputBuffer(bufferInfo, 0L)
            }
        }
    } finally {
        // Also runs when decoding throws, so the codec and extractor are freed on that path too.
        codec.stop()
        codec.release()
        extractor.release()
    }

    if (peaks.isEmpty()) {
        return null
    }

    val maxPeak = peaks.maxOrNull() ?: 1f
    if (maxPeak == 0f) {
        // Complete silence gives 70 bars alternating between 5 and 6 instead of dividing by zero.
        return List(70) { index -> 5 + (index % 2) }
    }

    return if (peaks.size < 70) {
        // With fewer than 70 levels, each level becomes its own bar, scaled so the loudest is 100
        // and clamped to at least 5.
        peaks.map { peak -> (peak / maxPeak * 100).toInt().coerceIn(5, 100) }
    } else {
        // Integer division drops the remainder. Example: 150 levels give step 2, so the buckets
        // cover levels 0..139 and the last 10 are unused.
        val step = peaks.size / 70
        (0 until 70).map { bucket ->
            val start = bucket * step
            val end = min(start + step, peaks.size)
            if (start >= peaks.size) {
                5
            } else {
                val averagePeak = peaks.subList(start, end)
                    .fold(0.0) { total, value -> total + value }
                    .div(end - start)
                    .toFloat()
                (averagePeak / maxPeak * 100).toInt().coerceIn(5, 100)
            }
        }
    }
}
