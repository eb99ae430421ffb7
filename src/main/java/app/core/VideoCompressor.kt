/*
 * Re-encodes a video whose longer side exceeds 1920 px into an H.264 MP4 beside the source, capped
 * at 1920 px and 30 fps, suspending until the transcoder reports an outcome. The completed, failed
 * and canceled callbacks each resume the coroutine with either the output path or null.
 */
package app.core

import com.otaliastudios.transcoder.Transcoder
import com.otaliastudios.transcoder.TranscoderListener
import com.otaliastudios.transcoder.strategy.DefaultVideoStrategy
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

class VideoCompressor(
    private val fileUtils: FileUtils
) {
    /**
     * Returns the new file path. Returns null when the input is missing or empty, is small enough
     * already, the transcoder writes nothing, or the transcode fails or is cancelled.
     */
    suspend fun CoroutineScope.compress(path: String): String? {
        val inFile = File(path)
        // Missing or zero-byte input returns null before any dimensions are read.
        if (!inFile.exists() || inFile.length() <= 0L) return null

        val dims = fileUtils.getVideoDimensions(path)
        // When dimensions are unavailable maxDim is null, so the size check below is skipped and
        // the video is transcoded anyway.
        val maxDim = dims?.let { maxOf(it.first, it.second) }

        // If the longer side is already 1920 px or less, do nothing.
        if (maxDim != null && maxDim <= 1920) return null

        val outDir = inFile.parentFile ?: File(fileUtils.getTempDir())
        // For example /x/clip.mov gives /x/clip.upload.mp4, the suffix that FileCallback mode 1
        // treats as an upload file.
        val outFile = File(outDir, inFile.nameWithoutExtension + ".upload.mp4")
        if (outFile.exists()) outFile.delete()

        return suspendCancellableCoroutine<String?> { cont ->
            val future = Transcoder.into(outFile.absolutePath)
                .addDataSource(inFile.absolutePath)
                .setVideoTrackStrategy(
                    DefaultVideoStrategy.Builder(com.otaliastudios.transcoder.resize.AtMostResizer(1920))
                        .frameRate(30)
                        .bitRate(Long.MIN_VALUE)
                        .keyFrameInterval(3.0f)
                        .mimeType("video/avc")
                        .build()
                )
                .setListener(object : TranscoderListener {
                    override fun onTranscodeCompleted(successCode: Int) {
                        // SUCCESS_NOT_NEEDED writes nothing: the caller keeps the original.
                        if (successCode == Transcoder.SUCCESS_TRANSCODED && outFile.length() > 0L) return cont.resume(outFile.absolutePath)
                        // Any other success code, or an empty output, deletes the file and resumes
                        // with null.
                        outFile.delete()
                        cont.resume(null)
                    }

                    override fun onTranscodeFailed(exception: Throwable) {
                        cont.resume(null)
                    }

                    override fun onTranscodeCanceled() {
                        cont.resume(null)
                    }

                    override fun onTranscodeProgress(progress: Double) {}
                })
                .transcode()

            // Cancelling the coroutine cancels the transcode future, passing true to allow
            // interruption.
            cont.invokeOnCancellation { future.cancel(true) }
        }
    }
}
