/*
 * Records voice messages as a series of segment files in the temp directory and joins them into
 * one audio file when the take ends. start, resume and pause drive a recorder object through its
 * path, paused flag and isRecording(). Closed segment files collect in a list, and a ticker
 * (RecordingAmplitudeLoop) samples the microphone's level every 100 ms and reports it with the
 * elapsed time to the listener. stopRecording and snapshot merge the segments with
 * MediaExtractor and MediaMuxer. The suspend entry points share a mutex; pause, finishInBackground
 * and stopRecorder change the same state without taking it.
 */
package app.chat2

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import voice.recording.VoiceRecorder as Clock
import app.config.LogLevel2
import app.config.LogRegistry
import kotlinx.coroutines.CoroutineScope
import app.core.FileUtils
import app.notify.PrivateIntent
import app.notify.WakeReason
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Holds the state of one recording session, and reports each change through stateListener as
 * recording flag, open segment path, elapsed milliseconds and a copy of completedSegments.
 */
class VoiceRecorder(
    internal val voiceRecorder: Clock,
    private val fileUtils: FileUtils,
    private val scope: CoroutineScope,
    internal val screenAwakeController: PrivateIntent,
    internal val stateListener: ((isRecording: Boolean, segment: String?, elapsedMillis: Int, completedSegments: List<Float>) -> Unit)
) {
    /**
     * Closed segment files, oldest first, that have not been merged or deleted yet.
     */
    private val segments = mutableListOf<String>()
    /** The take's sampled levels (0..1), which the amplitude loop appends and snapshot hands on. */
    internal val completedSegments = mutableListOf<Float>()
    /**
     * File of the segment that is open now; null when no segment is open, even if closed segments
     * remain in segments.
     */
    internal var currentPath: String? = null
    private var recordingJob: Job? = null
    private var fileCounter = 0
    /**
     * Elapsed milliseconds for the whole take; startSegment keeps it, so time keeps counting
     * across segments.
     */
    internal var segmentOffset = 0
    /**
     * Serializes start, resume, stopRecording, snapshot and finishRecording so they do not
     * interleave at their suspension points.
     */
    private val mutex = Mutex()

    fun canResume(): Boolean {
        return when {
            // A paused open segment can resume in place; closed segments with nothing open can
            // resume by starting a new segment.
            currentPath != null && voiceRecorder.recorder != null && voiceRecorder.paused -> true
            currentPath == null && segments.isNotEmpty() -> true
            else -> false
        }
    }

    suspend fun finishRecording() {
        mutex.withLock {
            recordingJob?.cancel()
            recordingJob = null
            // The file list is built before the fields are cleared, so every open and closed
            // segment is deleted after the listener has been told recording ended.
            val temp = segments.toList()
            val deletions = buildList {
                currentPath?.let { add(it) }
                addAll(temp)
            }
            currentPath = null
            segments.clear()
            segmentOffset = 0
            completedSegments.clear()
            screenAwakeController.endActivity(WakeReason.VoiceRecording)
            stateListener(false, null, 0, emptyList())
            // Stopping and deleting run on the IO dispatcher while the mutex is still held, so no
            // new start can begin before the old files are gone.
            withContext(Dispatchers.IO) {
                voiceRecorder.stop()
                deletions.forEach { fileUtils.deleteFile(it) }
            }
        }
    }

    /**
     * Does the same cleanup as finishRecording without suspending; the recorder stops at once and
     * deleting the files runs later on the application scope.
     */
    fun finishInBackground() {
        recordingJob?.cancel()
        recordingJob = null
        val temp = segments.toList()
        val deletions = buildList {
            currentPath?.let { add(it) }
            addAll(temp)
        }
        currentPath = null
        segments.clear()
        segmentOffset = 0
        completedSegments.clear()
        screenAwakeController.endActivity(WakeReason.VoiceRecording)
        voiceRecorder.stop()
        scope.launch(Dispatchers.IO) {
            deletions.forEach { fileUtils.deleteFile(it) }
        }
    }

    private fun nextOutputPath(): String {
        val dir = fileUtils.getTempDir()
        // The counter keeps names distinct when two paths are made in the same millisecond, for
        // example a merge output and a new segment.
        val path = "$dir/voice_${System.currentTimeMillis()}_${fileCounter++}.m4a"
        return path
    }

    fun pause() {
        val path = currentPath ?: return
        when {
            // Already paused: only the ticker is stopped and the paused state is reported again.
            voiceRecorder.recorder != null && voiceRecorder.paused -> {
                recordingJob?.cancel()
                recordingJob = null
                screenAwakeController.endActivity(WakeReason.VoiceRecording)
                stateListener(false, path, segmentOffset, completedSegments.toList())
            }
            voiceRecorder.isRecording() -> {
                val mediaRecorder = voiceRecorder.recorder
                // Failures of the platform pause are logged but not rethrown, and the check after
                // the ticker is cancelled decides what happens next.
                if (mediaRecorder != null && !voiceRecorder.paused) {
                    try {
                        mediaRecorder.pause()
                        voiceRecorder.paused = true
                        val logger = LogRegistry.logger
                        if (logger.config.minLevel <= LogLevel2.Info) {
                            logger.log(LogLevel2.Info, "VoiceRecorderImpl: paused")
                        }
                    } catch (throwable: Throwable) {
                        val message = "VoiceRecorderImpl: pause failed -> ${throwable.message}"
                        val logger = LogRegistry.logger
                        if (logger.config.minLevel <= LogLevel2.Error) {
                            logger.log(LogLevel2.Error, message)
                        }
                    }
                }
                recordingJob?.cancel()
                recordingJob = null
                if (voiceRecorder.recorder != null && voiceRecorder.paused) {
                    screenAwakeController.endActivity(WakeReason.VoiceRecording)
                    stateListener(false, path, segmentOffset, completedSegments.toList())
                } else {
                    // Pausing did not take effect, so stop the segment instead, unless a newer
                    // segment has been opened by then.
                    scope.launch { mutex.withLock { if (currentPath == path) stopRecorder() } }
                }
            }
        }
    }

    suspend fun stopRecording(): String? = mutex.withLock {
        when {
            // While isRecording reports true, returns null and leaves every file and field
            // unchanged.
            voiceRecorder.isRecording() -> null
            else -> {
                currentPath?.let { path ->
                    currentPath = null
                    withContext(Dispatchers.IO) { voiceRecorder.stop() }
                    segments += path
                }
                when {
                    // With zero or one segment nothing is merged; the single file or null is
                    // returned as it is.
                    segments.size <= 1 -> segments.firstOrNull()
                    else -> {
                        val toMerge = segments.toList()
                        val merged = withContext(Dispatchers.IO) {
                            mergeSegments(toMerge)
                        } ?: return@withLock null
                        // mergeSegments has deleted the inputs, so the list is replaced by the one
                        // merged file; a later stopRecording returns it without merging again.
                        segments.clear()
                        segments += merged
                        merged
                    }
                }
            }
        }
    }

    suspend fun resume(): RecordingResult = mutex.withLock {
        when {
            // Closed segments only: opens a new segment and keeps the elapsed time.
            currentPath == null && segments.isNotEmpty() -> startSegment()
            currentPath != null && currentPath!!.isNotBlank() && voiceRecorder.recorder != null && voiceRecorder.paused -> {
                try {
                    voiceRecorder.resume()
                    // If the recorder does not report recording after resume, the take restarts
                    // from scratch, and startRecording deletes the earlier segments.
                    if (!voiceRecorder.isRecording()) {
                        startRecording()
                    } else {
                        startProgressUpdates()
                        screenAwakeController.beginActivity(WakeReason.VoiceRecording)
                        stateListener(true, currentPath, segmentOffset, completedSegments.toList())
                        Success(currentPath!!)
                    }
                } catch (e: Exception) {
                    screenAwakeController.endActivity(WakeReason.VoiceRecording)
                    Failure(e)
                }
            }
            else -> startRecording()
        }
    }

    suspend fun start(): RecordingResult = mutex.withLock {
        startRecording()
    }

    /**
     * Starts a new take: earlier segment files are deleted and the elapsed time goes back to zero
     * before the first segment opens.
     */
    private fun startRecording(): RecordingResult {
        completedSegments.clear()
        segments.forEach { fileUtils.deleteFile(it) }
        segments.clear()
        val path = nextOutputPath()
        return try {
            voiceRecorder.start(path)
            currentPath = path
            segmentOffset = 0
            startProgressUpdates()
            screenAwakeController.beginActivity(WakeReason.VoiceRecording)
            stateListener(true, path, 0, completedSegments.toList())
            Success(path)
        } catch (e: Exception) {
            screenAwakeController.endActivity(WakeReason.VoiceRecording)
            // currentPath is not set on failure, so the state stays as it was before the call
            // apart from the cleared segments.
            stateListener(false, null, 0, completedSegments.toList())
            Failure(e)
        }
    }

    /**
     * Adds a segment to the current take; segments and segmentOffset are left as they are, so the
     * merge and the elapsed time continue from before.
     */
    private fun startSegment(): RecordingResult {
        val path = nextOutputPath()
        return try {
            voiceRecorder.start(path)
            currentPath = path
            startProgressUpdates()
            screenAwakeController.beginActivity(WakeReason.VoiceRecording)
            stateListener(true, path, segmentOffset, completedSegments.toList())
            Success(path)
        } catch (e: Exception) {
            screenAwakeController.endActivity(WakeReason.VoiceRecording)
            // On failure reports the last closed segment, so the listener still sees the previous
            // take.
            stateListener(false, currentPath ?: segments.lastOrNull(), segmentOffset, completedSegments.toList())
            Failure(e)
        }
    }

    private fun startProgressUpdates() {
        // Cancelling first keeps exactly one ticker running.
        recordingJob?.cancel()
        recordingJob = scope.launch { RecordingAmplitudeLoop(this@VoiceRecorder).run() }
    }

    suspend fun stopRecorder() {
        recordingJob?.cancel()
        recordingJob = null
        withContext(Dispatchers.IO) { voiceRecorder.stop() }
        screenAwakeController.endActivity(WakeReason.VoiceRecording)
        // The open segment joins the closed list, which canResume and resume read as resumable by
        // a new segment.
        currentPath?.also { segments += it }
        currentPath = null
        stateListener(false, segments.lastOrNull(), segmentOffset, completedSegments.toList())
    }

    internal suspend fun snapshot(): RecordingTake? = mutex.withLock {
        val activeSegment = currentPath?.takeIf { it.isNotBlank() }
        if (activeSegment == null && segments.isEmpty()) return@withLock null

        // Closed segments in the order they were added, followed by the active segment.
        val allSegments = segments + listOfNotNull(activeSegment)
        // Elapsed time and completed list are copied before the reset below clears them.
        val previousOffset = segmentOffset
        val completedSegmentsSnapshot = completedSegments.toList()

        recordingJob?.cancel()
        recordingJob = null
        currentPath = null
        segments.clear()
        segmentOffset = 0
        completedSegments.clear()
        screenAwakeController.endActivity(WakeReason.VoiceRecording)
        stateListener(false, null, 0, emptyList())

        // The merge runs after the state is reset; when no segment could be merged, the segments
        // are kept again as a stopped take and null is returned.
        val merged = withContext(Dispatchers.IO) {
            voiceRecorder.stop()
            mergeSegments(allSegments)
        }
        if (merged == null) {
            segments += allSegments
            segmentOffset = previousOffset
            completedSegments += completedSegmentsSnapshot
            stateListener(false, segments.last(), segmentOffset, completedSegments.toList())
            return@withLock null
        }
        return@withLock RecordingTake(merged, previousOffset / 1000, completedSegmentsSnapshot)
    }

    /**
     * Joins the audio of the given files, in list order, into one new MPEG-4 file, shifting each
     * file's timestamps past the previous file. Returns the new path after deleting the inputs, or
     * null after deleting the partial output. The parameter hides the segments field, so only the
     * passed files are deleted.
     */
    private fun mergeSegments(segments: List<String>): String? {
        val output = nextOutputPath()
        if (segments.isEmpty()) {
            fileUtils.deleteFile(output)
            return null
        }
        Clock.prepareOutputFile(output)

        // Each sample is read whole into this buffer from offset 0, so a sample larger than 256
        // KiB would fail and its segment would be skipped.
        val buffer = ByteBuffer.allocate(1024 * 256)
        val bufferInfo = MediaCodec.BufferInfo()
        var muxer: MediaMuxer? = null
        var audioTrack = -1
        // Offset that places each segment's samples after the previous segment.
        var cumulativeUs = 0L
        var muxerStarted = false
        var wroteAny = false

        try {
            muxer = MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)

            for (segment in segments) {
                var segmentDurationUs = 0L
                var lastTimestamp = -1L
                val extractor = MediaExtractor()
                try {
                    extractor.setDataSource(segment)
                    val trackCount = extractor.trackCount
                    for (i in 0 until trackCount) {
                        val format = extractor.getTrackFormat(i)
                        val mime = format.getString(MediaFormat.KEY_MIME) ?: continue
                        if (!mime.startsWith("audio/")) continue
                        extractor.selectTrack(i)
                        val inputFormat = extractor.getTrackFormat(i)
                        // The output track takes the format of the first audio track found; later
                        // segments write into the same track.
                        if (!muxerStarted) {
                            audioTrack = muxer.addTrack(inputFormat)
                            muxer.start()
                            muxerStarted = true
                        }
                        val sampleRate = if (inputFormat.containsKey(MediaFormat.KEY_SAMPLE_RATE)) {
                            inputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE).toLong()
                        } else {
                            // Fallback rate when the format gives none.
                            44_100L
                        }
                        // Length of one 1024-sample frame, added after the segment's last sample.
                        segmentDurationUs = 1_000_000L * 1024 / sampleRate
                        while (true) {
                            buffer.clear()
                            val size = extractor.readSampleData(buffer, 0)
                            if (size < 0) break
                            val presentationTime = extractor.sampleTime.takeIf { it >= 0 } ?: 0L
                            // Every sample is marked as a key frame and shifted by the running
                            // offset.
                            bufferInfo.set(0, size, cumulativeUs + presentationTime, MediaCodec.BUFFER_FLAG_KEY_FRAME)
                            muxer.writeSampleData(audioTrack, buffer, bufferInfo)
                            wroteAny = true
                            lastTimestamp = presentationTime
                            extractor.advance()
                        }
                        // Only the first audio track of each segment is copied.
                        break
                    }
                } catch (throwable: Throwable) {
                    val message = "VoiceRecorderImpl: skipping segment $segment -> ${throwable.message}"
                    val logger = LogRegistry.logger
                    if (logger.config.minLevel <= LogLevel2.Warn) {
                        logger.log(LogLevel2.Warn, message)
                    }
                } finally {
                    extractor.release()
                }
                // If the segment wrote no samples, the offset does not move; otherwise, with a
                // last sample at 5000000 µs and a frame of 23219 µs, the next segment starts at
                // 5023219 µs.
                if (lastTimestamp >= 0) {
                    cumulativeUs += lastTimestamp + segmentDurationUs
                }
            }

            if (wroteAny) {
                muxer.stop()
            }
        } catch (throwable: Throwable) {
            try {
                val message = "VoiceRecorderImpl: mergeSegments failed -> ${throwable.message}"
                val logger = LogRegistry.logger
                if (logger.config.minLevel <= LogLevel2.Error) {
                    logger.log(LogLevel2.Error, message)
                }
            } finally {
                if (muxerStarted && muxer != null) {
                    runCatching { muxer.stop() }
                }
                if (muxer != null) {
                    runCatching { muxer.release() }
                }
            }
            fileUtils.deleteFile(output)
            return null
        }

        // No sample from any segment: the empty output is removed and the inputs are kept.
        if (!wroteAny) {
            if (muxerStarted) {
                runCatching { muxer?.stop() }
            }
            runCatching { muxer?.release() }
            fileUtils.deleteFile(output)
            return null
        }

        runCatching { muxer?.release() }
        // The inputs are deleted only after the muxer has been released.
        segments.forEach { segment -> fileUtils.deleteFile(segment) }
        return output
    }
}
