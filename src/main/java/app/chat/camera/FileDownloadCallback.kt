/*
 * Consumes video recording events. On a Start event while the loading flag is set, it clears the
 * flag and calls onCancel, so this happens at most once. On Finalize, a set error code deletes the
 * file and calls onFailure; otherwise a file URI of the output goes to onSuccess. Other event
 * kinds are ignored.
 */
package app.chat.camera

import androidx.camera.video.VideoRecordEvent
import androidx.core.util.Consumer
import java.io.File
import kotlin.jvm.internal.Ref

internal class FileDownloadCallback(
    private val  loadingFlag: Ref.BooleanRef,
    private val onCancel: PlayerCallbacks,
    private val file: File,
    private val onFailure: CameraControlAction,
    private val onSuccess: GalleryAction,
) : Consumer<Any?> {
    override fun accept(o: Any?) {
        val sessionConfig = o as VideoRecordEvent
        when {
            sessionConfig is VideoRecordEvent.Start -> {
                if (loadingFlag.element){
                    loadingFlag.element = false
                    onCancel()
                }
            }
            sessionConfig is VideoRecordEvent.Finalize -> {
                // A non-zero error code means the recording failed.
                if (sessionConfig.error != 0) {
                    file.delete()
                    onFailure()
                } else {
                    val path = buildString { append("file://"); append(file.absolutePath) }
                    onSuccess(path)
                }
            }
        }
    }
}
