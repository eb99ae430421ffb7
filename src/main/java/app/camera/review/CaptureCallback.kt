package app.camera.review

import androidx.camera.video.VideoRecordEvent
import androidx.core.util.Consumer
import view.component.PlayerControlActions
import view.component.StateToggleAction
import app.chat.ui.ChatScreenLambda
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Routes recording events. The first Start event runs onDone; a Finalize event ends with either onError
 * or onSuccess.
 */
class CaptureCallback(private val state: Ref.BooleanRef, private val onDone: PlayerControlActions, private val file: File, private val onError: StateToggleAction, private val onSuccess: ChatScreenLambda) : Consumer<VideoRecordEvent> {
    override fun accept(event: VideoRecordEvent) {
        val isStarted = event is VideoRecordEvent.Start
        if (isStarted) {
            // The flag starts true, so onDone runs at most once however many Start events arrive.
            if (this.state.element) {
                this.state.element = false
                this.onDone.invoke()
            }
        } else if (event is VideoRecordEvent.Finalize) {
            // A nonzero error is treated as failure, so the output file is deleted before onError
            // runs.
            val hasError = event.error != 0
            if (hasError) {
                this.file.delete()
                this.onError.invoke()
            } else {
                // On success the consumer receives a file URI, not a bare path.
                val s = "file://" + this.file.absolutePath
                this.onSuccess.invoke(s)
            }
        }
    }
}
