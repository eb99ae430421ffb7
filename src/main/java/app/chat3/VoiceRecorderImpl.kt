/*
 * Manages a voice recording made of one or more audio segment files and reports each state change
 * to `listener` as (recording, path, session number, discarded list). `startRecording` starts,
 * resumes or continues a segment, and `pauseRecording` pauses the recorder. `resumeRecording`,
 * `stopRecording` and `takeSnapshot` stop the current segment and move its path into `segments`.
 * When there is more than one segment, `resumeRecording` and `takeSnapshot` join the files into
 * one MPEG-4 file with `mergeSegments`. Most public entry points take `mutex`, so the fields below
 * change one call at a time. `pauseRecording` and `discardRecording` run without it, and
 * `stopRecording` takes the lock only when its caller holds it.
 */
package app.chat3

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import app.core.scope.CoroutineScopeHolder
import app.core.FileUtils
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.config.LogLevel2 as LogLevel
import app.logging.Log2 as Logs
import voice.recording.VoiceRecorder

/**
 * Only `startSegment` and `resumeSegment` give `currentPath` a new value, and each sets it only
 * after `voiceRecorder.start` succeeds.
 */
class VoiceRecorderImpl(
    private val voiceRecorder: VoiceRecorder,
    private val fileUtils: FileUtils,
    private val scope: CoroutineScopeHolder,
    private val listener: (Boolean, String?, Int, List<String>) -> Unit
) {
    private val mutex = Mutex()
    /**
     * Paths of finished segments, in recording order; the order sets the playback order in the
     * merged file.
     */
    private val segments = mutableListOf<String>()
    private val discardedSegments = mutableListOf<String>()
    /**
     * Path of the segment the recorder is writing now, or null between segments.
     */
    private var currentPath: String? = null
    private var sessionNumber = 0
    /**
     * Grows with each path created, so two paths made in the same millisecond still differ.
     */
    private var fileCounter = 0

    private var recordingJob: Job? = null

    /**
     * True when a live segment is paused, or when no segment is live but finished segments are
     * waiting.
     */
    val isActive: Boolean
        get() = (currentPath != null && voiceRecorder.recorder != null && voiceRecorder.isPaused) || (currentPath == null && segments.isNotEmpty())

    /**
     * Cancels any earlier loop first, so at most one timer job exists; pause, stop, snapshot,
     * cancel and discard all cancel it.
     */
    private fun startTimer() {
        recordingJob?.cancel()
        recordingJob = scope.launch {
            while (isActive) {
                delay(100)
            }
        }
    }

    /**
     * Picks one of three cases: finished segments but none live, so a new segment is appended; a
     * paused live segment, so it is resumed; otherwise a fresh recording.
     */
    suspend fun startRecording(): ChatResult = mutex.withLock {
        if (currentPath == null && segments.isNotEmpty()) {
            resumeSegment()
        } else if (currentPath != null && currentPath!!.isNotBlank() && voiceRecorder.recorder != null && voiceRecorder.isPaused) {
            try {
                voiceRecorder.resume()
                // If the recorder still reports paused or has no recorder after `resume`, this
                // falls back to `startSegment`, which deletes the finished segment files.
                if (voiceRecorder.recorder != null && !voiceRecorder.isPaused) {
                    startTimer()
                    val path = currentPath!!
                    listener(true, path, sessionNumber, discardedSegments.toList())
                    SuccessResult(path)
                } else {
                    startSegment()
                }
            } catch (e: Exception) {
                FailureResult(e)
            }
        } else {
            startSegment()
        }
    }

    suspend fun startNewSegmentLocked(): ChatResult = mutex.withLock {
        startSegment()
    }

    /**
     * Starts a new recording from scratch: earlier segment files are deleted from disk before the
     * new path is created.
     */
    private fun startSegment(): ChatResult {
        discardedSegments.clear()
        segments.forEach { fileUtils.deleteFile(it) }
        segments.clear()
        val path = createOutputPath()
        return try {
            voiceRecorder.start(path)
            currentPath = path
            // The session number is reset only here, when a new recording begins, not when a
            // segment is appended.
            sessionNumber = 0
            startTimer()
            listener(true, path, sessionNumber, discardedSegments.toList())
            SuccessResult(path)
        } catch (e: Exception) {
            listener(false, null, 0, discardedSegments.toList())
            FailureResult(e)
        }
    }

    /**
     * Unlike `startSegment`, this keeps `segments` and the session number, so the new file is
     * appended as a further part of the same recording.
     */
    private fun resumeSegment(): ChatResult {
        val path = createOutputPath()
        return try {
            voiceRecorder.start(path)
            currentPath = path
            startTimer()
            listener(true, path, sessionNumber, discardedSegments.toList())
            SuccessResult(path)
        } catch (e: Exception) {
            // On failure `currentPath` is still null, so the listener gets the last finished
            // segment.
            listener(false, currentPath ?: segments.last(), sessionNumber, discardedSegments.toList())
            FailureResult(e)
        }
    }

    /**
     * Runs without the mutex, and does nothing when no segment is live.
     */
    fun pauseRecording() {
        val path = currentPath ?: return
        // The recorder is already paused, so only the timer is stopped and the listener told
        // again.
        if (voiceRecorder.recorder != null && voiceRecorder.isPaused) {
            recordingJob?.cancel()
            recordingJob = null
            listener(false, path, sessionNumber, discardedSegments.toList())
            return
        }

        if (voiceRecorder.recorder != null && !voiceRecorder.isPaused) {
            // Pause the underlying MediaRecorder and mark the recorder as paused
            val mediaRecorder = voiceRecorder.recorder
            if (mediaRecorder != null && !voiceRecorder.isPaused) {
                try {
                    mediaRecorder.pause()
                    voiceRecorder.isPaused = true
                    val logger = Logs.writer
                    if (logger.config.minLevel <= LogLevel.Info) {
                        logger.log(LogLevel.Info, "VoiceRecorderImpl: paused")
                    }
                } catch (e: Throwable) {
                    val message = "VoiceRecorderImpl: pause failed -> ${e.message}"
                    val logger = Logs.writer
                    if (logger.config.minLevel <= LogLevel.Error) {
                        logger.log(LogLevel.Error, message)
                    }
                }
            }
            recordingJob?.cancel()
            recordingJob = null
            // If the recorder did not reach the paused state, the segment is stopped instead,
            // under the lock, and only if no newer segment has started since.
            if (voiceRecorder.recorder != null && voiceRecorder.isPaused) {
                listener(false, path, sessionNumber, discardedSegments.toList())
            } else {
                scope.launch {
                    mutex.withLock {
                        if (currentPath == path) stopRecording()
                    }
                }
            }
        }
    }

    /**
     * Stops the live segment, whether paused or not, and adds its file to `segments`. If the
     * recorder is still running and not paused, it returns null and changes nothing.
     */
    suspend fun resumeRecording(): String? = mutex.withLock {
        if (voiceRecorder.recorder != null && !voiceRecorder.isPaused) return null

        val current = currentPath
        currentPath = null

        if (current != null) {
            withContext(Dispatchers.IO) {
                runCatching { voiceRecorder.stop() }
            }
            segments.add(current)
        }

        // With a single segment that path is returned directly without merging.
        if (segments.size <= 1) return segments.first()

        val segmentsToMerge = segments.toList()
        // On merge failure the method returns null and leaves the list of segment paths as it is.
        val merged = withContext(Dispatchers.IO) {
            mergeSegments(segmentsToMerge)
        } ?: return null

        // After a merge the source files are gone, so the list is replaced by the single merged
        // path.
        segments.clear()
        segments.add(merged)
        merged
    }

    /**
     * Takes no lock itself; `pauseRecording` calls it while holding `mutex`.
     */
    suspend fun stopRecording() {
        recordingJob?.cancel()
        recordingJob = null
        withContext(Dispatchers.IO) {
            runCatching { voiceRecorder.stop() }
        }
        // The stopped segment becomes a finished segment, so a later `startRecording` appends
        // rather than restarts.
        currentPath?.let { segments.add(it) }
        currentPath = null
        listener(false, segments.last(), sessionNumber, discardedSegments.toList())
    }

    suspend fun takeSnapshot(): RecordingTake? = mutex.withLock {
        val hasActiveSegment = !currentPath.isNullOrBlank()
        if (!hasActiveSegment && segments.isEmpty()) {
            return@withLock null
        }

        // The live segment, if any, is merged last, after all finished segments.
        val pathsToMerge = segments.toList() + listOfNotNull(currentPath.takeIf { hasActiveSegment })
        val session = sessionNumber
        val discarded = discardedSegments.toList()

        // State is cleared and the listener told before the blocking stop and merge. The returned
        // path is null if merging fails, and the segments are then kept again.
        recordingJob?.cancel()
        recordingJob = null
        currentPath = null
        segments.clear()
        sessionNumber = 0
        discardedSegments.clear()
        listener(false, null, 0, emptyList())

        val snapshotPath = withContext(Dispatchers.IO) {
            runCatching { voiceRecorder.stop() }
            if (pathsToMerge.size == 1) {
                pathsToMerge.first()
            } else {
                mergeSegments(pathsToMerge)
            }
        }

        if (snapshotPath == null) {
            // The live segment path is put back as a finished segment, so a later start appends to
            // it.
            segments.addAll(pathsToMerge)
            sessionNumber = session
            discardedSegments.addAll(discarded)
            listener(false, pathsToMerge.last(), session, discarded)
        }

        // `snapshotPath` is null only when merging failed; a single segment is returned unmerged.
        RecordingTake(snapshotPath, session, discarded)
    }

    suspend fun cancelRecording() {
        mutex.withLock {
            recordingJob?.cancel()
            recordingJob = null

            // Paths are copied before the fields are cleared, so the delete below works from its
            // own list.
            val pathsToDelete = segments.toList() + listOfNotNull(currentPath)
            currentPath = null
            segments.clear()
            sessionNumber = 0
            discardedSegments.clear()
            // The listener is told before the blocking stop and the file deletes run on the IO
            // dispatcher.
            listener(false, null, 0, emptyList())

            withContext(Dispatchers.IO) {
                runCatching { voiceRecorder.stop() }

                pathsToDelete.forEach { path ->
                    fileUtils.deleteFile(path)
                }
            }
        }
    }

    /**
     * Unlike cancelRecording, this takes no lock, never calls the listener, stops the recorder
     * at once and deletes in the background.
     */
    fun discardRecording() {
        recordingJob?.cancel()
        recordingJob = null

        val pathsToDelete = segments.toList() + listOfNotNull(currentPath)
        currentPath = null
        segments.clear()
        sessionNumber = 0
        discardedSegments.clear()

        // Errors from stopping are dropped, so the deletes below still run.
        runCatching { voiceRecorder.stop() }

        scope.launch(Dispatchers.IO) {
            pathsToDelete.forEach { path ->
                fileUtils.deleteFile(path)
            }
        }
    }

    /**
     * Example: temp dir `/tmp`, time 123456, counter 3 gives `/tmp/voice_123456_3.m4a`, and the
     * counter becomes 4.
     */
    private fun createOutputPath(): String {
        val base = fileUtils.getTempDir()
        val unique = System.currentTimeMillis()
        return "$base/voice_${unique}_$fileCounter.m4a".also { fileCounter++ }
    }

    /**
     * Copies the audio samples of each path in turn into one new MPEG-4 file and shifts their
     * timestamps so they play one after another. It returns the new path and deletes the sources,
     * or returns null and deletes the new file.
     */
    private fun mergeSegments(paths: List<String>): String? {
        val outputPath = createOutputPath()
        if (paths.isEmpty()) {
            fileUtils.deleteFile(outputPath)
            return null
        }

        // The output file is prepared before `MediaMuxer` opens it.
        voiceRecorder.prepareOutputFile(outputPath)

        // Reused for every sample; `clear` before each read resets its position and limit.
        val buffer = ByteBuffer.allocate(256 * 1024)
        val info = MediaCodec.BufferInfo()
        var muxer: MediaMuxer? = null
        var trackIndex = -1
        var muxerStarted = false
        // Added to every sample time of the current segment, so its timestamps follow on from the
        // segments before it.
        var outputOffsetUs = 0L
        var wroteFrames = false

        try {
            muxer = MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)

            for (path in paths) {
                val extractor = MediaExtractor()
                var lastSampleTime = -1L
                var frameDurationUs = 0L
                try {
                    extractor.setDataSource(path)
                    // Only the first track whose MIME type starts with `audio/` is copied from
                    // each file; the `break` below ends the track search after it.
                    for (i in 0 until extractor.trackCount) {
                        val format = extractor.getTrackFormat(i)
                        val mime = format.getString(MediaFormat.KEY_MIME) ?: continue
                        if (mime.startsWith("audio/")) {
                            extractor.selectTrack(i)
                            val trackFormat = extractor.getTrackFormat(i)
                            // The muxer track is created from the first segment that yields an
                            // audio track; samples from later segments go into that same track.
                            if (!muxerStarted) {
                                trackIndex = muxer.addTrack(trackFormat)
                                muxer.start()
                                muxerStarted = true
                            }

                            // When the format has no sample rate, 44100 Hz is assumed.
                            val sampleRate = if (trackFormat.containsKey(MediaFormat.KEY_SAMPLE_RATE)) {
                                trackFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE)
                            } else {
                                44100
                            }
                            // Duration of one 1024-sample audio frame in microseconds
                            frameDurationUs = (1024L * 1_000_000L) / sampleRate

                            while (true) {
                                buffer.clear()
                                val size = extractor.readSampleData(buffer, 0)
                                if (size < 0) break
                                // A negative sample time is written as 0.
                                val sampleTime = extractor.sampleTime.takeIf { it >= 0 } ?: 0L
                                info.set(
                                    0,
                                    size,
                                    sampleTime + outputOffsetUs,
                                    MediaCodec.BUFFER_FLAG_KEY_FRAME
                                )
                                muxer.writeSampleData(trackIndex, buffer, info)
                                wroteFrames = true
                                extractor.advance()
                                lastSampleTime = sampleTime
                            }
                            break
                        }
                    }
                } catch (e: Throwable) {
                    val message = "VoiceRecorderImpl: skipping segment $path -> ${e.message}"
                    val logger = Logs.writer
                    if (logger.config.minLevel <= LogLevel.Warn) {
                        logger.log(LogLevel.Warn, message)
                    }
                } finally {
                    extractor.release()
                }
                // The next segment starts right after the last frame of this one
                if (lastSampleTime >= 0) {
                    // Example: last sample at 2000000 µs at 44100 Hz moves the offset by 2023219,
                    // so the next segment's first sample at 0 is written at 2023219 µs.
                    outputOffsetUs += lastSampleTime + frameDurationUs
                }
            }

            // Success needs at least one sample written from any segment; only then are the source
            // files deleted.
            if (wroteFrames) {
                muxer.stop()
                runCatching { muxer.release() }
                // Setting `muxer` to null keeps the `finally` block from stopping or releasing it
                // a second time.
                muxer = null

                paths.forEach { path ->
                    fileUtils.deleteFile(path)
                }
                return outputPath
            }

            if (muxerStarted) {
                runCatching { muxer.stop() }
            }
            runCatching { muxer.release() }
            muxer = null
        } catch (e: Throwable) {
            val message = "VoiceRecorderImpl: mergeSegments failed -> ${e.message}"
            val logger = Logs.writer
            if (logger.config.minLevel <= LogLevel.Error) {
                logger.log(LogLevel.Error, message)
            }
        } finally {
            // Covers exceptions thrown after the muxer started, which skip the stop and release
            // above.
            if (muxerStarted && muxer != null) {
                runCatching { muxer.stop() }
            }
            if (muxer != null) {
                runCatching { muxer.release() }
            }
        }

        // Reached on every failed merge, so no partial output file is left.
        fileUtils.deleteFile(outputPath)
        return null
    }
}
