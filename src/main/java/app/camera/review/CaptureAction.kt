/*
 * Handles the capture button according to the current mode: in photo mode it takes a picture into
 * a timestamped JPEG under the cache's temp folder, and in video mode each tap either stops the
 * running recording or starts a new one into a timestamped MP4. The MutableStates are shared with
 * the success, error and event callbacks it builds, and busy is set to true before each start so
 * repeated taps are ignored while a capture is being set up. In video mode, recordingRef holds the
 * active recording so that a later tap can close it.
 */
package app.camera.review

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.compose.runtime.MutableState
import java.io.File
import kotlin.jvm.internal.Ref
import view.component.PlayerControlActions
import view.component.StateToggleAction
import app.chat.ui.ChatScreenLambda
import app.call.viewmodel.CallsFunction
import app.iter.AppContext

/**
 * Only mode ordinals 0 and 1 are handled; any other ordinal throws NoWhenBranchMatchedException.
 */
class CaptureAction(private val context: Context, private val recorder: C.U_2, private val controller: T.M_2<T.C_2>, private val mode: MutableState<CaptureMode>, private val canStart: MutableState<Boolean>, private val busy: MutableState<Boolean>, private val recording: MutableState<Boolean>, private val pendingPhoto: MutableState<Boolean>, private val recordingRef: MutableState<T.E_2?>) : () -> Unit {
    override fun invoke() {
        when (this.mode.value.ordinal) {
            0 -> {
                // When capture is not allowed, the tap is ignored.
                if (!this.canStart.value) {
                    return
                }
                // No new photo is taken while one is in progress or a video is recording.
                if (!this.busy.value && !this.recording.value) {
                    this.busy.value = true
                    val onSuccess = CallsFunction(28, this.busy, this.pendingPhoto)
                    val onError = ResetStateAction(this.busy, 0)
                    try {
                        // The temp folder is created on first use, so every capture file lands in
                        // the same cache subfolder.
                        val file = File(this.context.getCacheDir(), "temp")
                        if (!file.exists()) {
                            file.mkdirs()
                        }
                        // The file name carries the current time in milliseconds, e.g.
                        // "camera_1000.jpg".
                        val file2 = File(file, "camera_" + System.currentTimeMillis() + ".jpg")
                        this.recorder.H(io.sentry.internal.debugmeta.c_2(file2), ContextCompat.getMainExecutor(this.context), AppContext(onSuccess, file2, onError, 28))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        onError.invoke()
                    }
                }
            }
            1 -> {
                val recording = this.recording.value
                val recordingRef = this.recordingRef
                // While recording, a tap only closes the active recording; if none is stored,
                // nothing happens.
                if (recording) {
                    val recording2 = recordingRef.value
                    if (recording2 != null) {
                        recording2.close()
                    }
                } else if (this.canStart.value && !this.busy.value) {
                    this.busy.value = true
                    val onDone = PlayerControlActions(this.busy, this.recording, 1)
                    val onSuccess2 = ChatScreenLambda(this.busy, this.recording, recordingRef, this.pendingPhoto, 9)
                    val onError2 = StateToggleAction(this.busy, this.recording, recordingRef, 1)
                    var start: T.E_2? = null
                    try {
                        val file3 = File(this.context.getCacheDir(), "temp")
                        if (!file3.exists()) {
                            file3.mkdirs()
                        }
                        val file4 = File(file3, "video_" + System.currentTimeMillis() + ".mp4")
                        val output = R3.d_2(file4).j()
                        // The flag is shared with CaptureCallback so that the start action runs at
                        // most once for this recording.
                        val isFirstCallback = Ref.BooleanRef().apply { element = true }
                        val videoRecorder = this.controller.J()
                        val builder = T.n_2(this.context, videoRecorder, output)
                        // Audio is added only when RECORD_AUDIO is granted (0 is
                        // PERMISSION_GRANTED); otherwise the video is recorded without sound.
                        if (ContextCompat.checkSelfPermission(this.context, "android.permission.RECORD_AUDIO") == 0) {
                            builder.b()
                        }
                        start = builder.a(ContextCompat.getMainExecutor(this.context), CaptureCallback(isFirstCallback, onDone, file4, onError2, onSuccess2))
                    } catch (e2: SecurityException) {
                        e2.printStackTrace()
                        onError2.invoke()
                    } catch (e3: Exception) {
                        e3.printStackTrace()
                        onError2.invoke()
                    }
                    // If no recording was returned, busy is cleared here so that the button works
                    // again.
                    if (start == null) {
                        this.busy.value = false
                        return
                    }
                    // Storing the handle lets the next tap stop this recording.
                    recordingRef.value = start
                }
            }
            else -> {
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
