/*
 * Re-encodes a local video to an H.264 MP4 ("video/avc") for upload, returning null when the file
 * is missing, empty or already small enough. After these checks it builds a TranscodeRequest that
 * uses one file source for both video and audio and attaches a VideoStrategy and a
 * CompleterCallback. It then starts the job and suspends until that callback resumes the
 * continuation with the result.
 */
package app.files

import app.core.FileUtils
import app.callback.CompleterCallback
import app.resize.BaseResizer
import app.resize.ResizerChain
import app.source.FilePathSource
import app.strategy.VideoStrategy
import app.strategy.VideoStrategyOptions
import app.transcode.TranscodeRequest
import java.io.File
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun CoroutineScope.transcodeForUpload(
    inputPath: String,
    saveUtils: FileUtils,
): String? {
    val inputFile = File(inputPath)
    if (!inputFile.exists() || inputFile.length() <= 0L) return null

    val dimensions = saveUtils.getVideoDimensions(inputPath)
    // Unknown dimensions give a null maxDimension, so the size check below lets the video through
    // to transcoding; 3840x2160 gives 3840.
    val maxDimension = dimensions?.let { max(it.first, it.second) }
    // Videos whose longer side is already at most 1920 are not transcoded
    if (maxDimension != null && maxDimension <= 1920) return null

    // Output goes beside the input when it has a parent directory, otherwise into the temp dir;
    // "clip.mov" becomes "clip.upload.mp4".
    val outputDir = inputFile.parentFile ?: saveUtils.getTempDir().let(::File)
    val outputFile = File(outputDir, "${inputFile.nameWithoutExtension}.upload.mp4")
    // A leftover output from an earlier run is removed before the new one is written.
    if (outputFile.exists()) outputFile.delete()

    return suspendCancellableCoroutine { continuation ->
        val request = TranscodeRequest(outputFile.absolutePath)
        val source = FilePathSource(inputFile.absolutePath)
        request.videoSources.add(source)
        request.audioSources.add(source)
        val resizer = ResizerChain(1)
        resizer.resizers.add(BaseResizer())
        val strategyOptions = VideoStrategyOptions()
        strategyOptions.resizer = resizer
        strategyOptions.frameRate = 30
        strategyOptions.bitRate = Long.MIN_VALUE
        strategyOptions.keyFrameInterval = 3.0f
        strategyOptions.mimeType = "video/avc"
        request.videoStrategy = VideoStrategy(strategyOptions)
        request.listener = CompleterCallback(outputFile, maxDimension, inputFile, continuation)

        val cancellable = request.transcode()
        // Cancelling the waiting coroutine also cancels the running transcode.
        continuation.invokeOnCancellation {
            cancellable.cancel(true)
        }
    }
}
