package app.camera.review

import T.Q_2
import T.U_2
import T.W_2
import view.component.PlayerControlActions
import view.component.StateToggleAction
import app.chat.ui.ChatScreenLambda
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Routes recording events. The first U_2 event runs onDone; a Q_2 event ends with either onError
 * or onSuccess.
 */
class CaptureCallback(private val state: Ref.BooleanRef, private val onDone: PlayerControlActions, private val file: File, private val onError: StateToggleAction, private val onSuccess: ChatScreenLambda) : M0.a_2<W_2> {
    override fun accept(event: W_2) {
        val isStarted = event is U_2
        if (isStarted) {
            // The flag starts true, so onDone runs at most once however many U_2 events arrive.
            if (this.state.element) {
                this.state.element = false
                this.onDone.invoke()
            }
        } else if (event is Q_2) {
            // A nonzero b is treated as failure, so the output file is deleted before onError
            // runs.
            val hasError = event.b != 0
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
