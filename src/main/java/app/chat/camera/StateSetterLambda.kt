/*
 * One callback class serves many Compose event slots and picks its behaviour by mode. Most modes
 * cast the incoming value and write it into the single shared state, returning Unit. A few modes
 * return a value to the caller instead: a camera preview view (also stored), an offset, or a
 * StateResetEffect built over the state. The casts are not checked against the mode, so a value of
 * the wrong type for a mode throws ClassCastException.
 */
package app.chat.camera

import android.content.Context
import android.view.ViewGroup
import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import app.model.ActionEvent
import effects.StateResetEffect
import panel.isShown

internal class StateSetterLambda(
    private val mode: Int,
    private val state: MutableState<Any?>,
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        val unit = Unit
        val target = state
        when (mode) {
            0 -> { target.value = o as CaptureMode; return unit }
            1 -> { val player = o as androidx.media3.exoplayer.ExoPlayer; target.value = player; return unit }
            2 ->{
                val context = o as Context
                // Builds a full-size CameraX preview in COMPATIBLE mode, stores it in the state
                // and also returns it to the caller.
                val preview = PreviewView(context).apply {
                    scaleType = PreviewView.ScaleType.FILL_CENTER
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                     implementationMode = PreviewView.ImplementationMode.COMPATIBLE
                }
                target.value = preview
                return preview
            }
             3, 4, 5, 6 -> { target.value = o as String; return unit }
            7 -> { target.value = o as Boolean; return unit }
            8 -> { target.value = o as Float; return unit }
            9, 15, 24 -> { target.value = o as Boolean; return unit }
            // Keeps only whether focus is held, not the whole FocusState.
            10, 11 -> { target.value = (o as FocusState).hasFocus; return unit }
            // Pushes the content far off screen unless it is shown.
            12 -> return if (isShown(target)) IntOffset.Zero else IntOffset(100_000, 0)
            // Stores the node's position in the window; modes 14 and 17 store the size instead.
            13, 16 -> { val coordinates = o as LayoutCoordinates; target.value = coordinates.positionInWindow(); return unit }
            14, 17 -> { target.value = o as IntSize; return unit }
            18 -> { target.value = o as String; return unit }
            19, 20, 21 -> { target.value = o as String; return unit }
            // Modes 22 and 25 ignore the argument and return an effect over the state, differing
            // only in the first constructor argument.
            22 -> return StateResetEffect(0, target)
            // Stores the value that ActionEvent.withFlag builds from the event with true, not the
            // event itself.
            23 -> { target.value = ActionEvent.withFlag(o as ActionEvent, true); return unit }
            25 -> return StateResetEffect(1, target)
            // Any mode not listed, like these, casts the value to Boolean and stores it.
            26, 27, 28 -> { target.value = o as Boolean; return unit }
            else -> { target.value = o as Boolean; return unit }
        }
    }
}
