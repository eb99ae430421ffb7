/*
 * Implements many small callbacks in one class. Invoke switches on caseIndex and casts the
 * argument to the type that case expects. It then either stores the argument, or a value derived
 * from it, in state, or returns something built from it. Most cases return Unit, so an instance
 * fits where a (T) -> Unit is expected; cases 6, 14 and 22 return a value the caller uses. A wrong
 * argument type throws ClassCastException, and any index outside 0 to 28 falls through to a
 * String-storing case.
 */
package view.storageManagement

import android.content.Context
import android.view.ViewGroup
import androidx.camera.view.PreviewView
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.layout.positionOnScreen
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.media3.exoplayer.ExoPlayer
import app.banner.BannerData
import app.camera.review.PhotoMediaType
import app.ui.pager.DisposeAction
import view.components.mutableStateBoolean

/**
 * Callback that writes its argument (or a value derived from it) into [state];
 * [caseIndex] selects which callback this instance serves.
 */
class StateSetter(val state: MutableState<Any?>, val caseIndex: Int) : (Any?) -> Any? {
    /**
     * The index is fixed at construction, so one instance runs the same branch on every call.
     */
    override fun invoke(p1: Any?): Any? {
        val mutableState = state
        when (caseIndex) {
            0 -> {
                mutableState.value = p1 as Boolean
                return Unit
            }
            1 -> {
                mutableState.value = p1 as Boolean
                return Unit
            }
            2 -> {
                mutableState.value = p1 as Boolean
                return Unit
            }
            3 -> {
                mutableState.value = p1 as Boolean
                return Unit
            }
            4 -> {
                mutableState.value = p1 as String
                return Unit
            }
            5 -> {
                mutableState.value = p1 as String
                return Unit
            }
            6 -> {
                // The scope is only type-checked. The returned DisposeAction is built from the
                // same state with index 3.
                p1 as DisposableEffectScope
                return DisposeAction(mutableState, 3)
            }
            7 -> {
                mutableState.value = p1 as Boolean
                return Unit
            }
            8 -> {
                mutableState.value = p1 as Boolean
                return Unit
            }
            9 -> {
                mutableState.value = p1 as Boolean
                return Unit
            }
            10 -> {
                val coordinates: LayoutCoordinates = p1 as LayoutCoordinates
                // Stores the position relative to the screen, whereas cases 23 and 26 store it
                // relative to the window.
                mutableState.value = coordinates.positionOnScreen()
                return Unit
            }
            11 -> {
                mutableState.value = p1 as IntSize
                return Unit
            }
            12 -> {
                mutableState.value = p1 as PhotoMediaType
                return Unit
            }
            13 -> {
                mutableState.value = p1 as ExoPlayer
                return Unit
            }
            14 -> {
                val context: Context = p1 as Context
                val previewView: PreviewView = PreviewView(context)
                previewView.setScaleType(PreviewView.ScaleType.FILL_CENTER)
                // Both -1 values are MATCH_PARENT, so the preview fills its parent in each
                // direction.
                previewView.setLayoutParams(ViewGroup.LayoutParams(-1, -1))
                previewView.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE)
                // The view is both stored in state and returned, so the caller receives the new
                // view and other code can still reach it through the state.
                mutableState.value = previewView
                return previewView
            }
            15 -> {
                mutableState.value = p1 as String
                return Unit
            }
            16 -> {
                // Stores the result of withFlag(true) rather than the incoming object.
                mutableState.value = (p1 as BannerData).withFlag(true)
                return Unit
            }
            17 -> {
                mutableState.value = p1 as Boolean
                return Unit
            }
            18 -> {
                mutableState.value = p1 as Float
                return Unit
            }
            19 -> {
                mutableState.value = p1 as Boolean
                return Unit
            }
            20 -> {
                val focusState: FocusState = p1 as FocusState
                // Stores only whether this node or one of its children has focus, not the full
                // FocusState. Cases 20 and 21 behave alike.
                mutableState.value = focusState.hasFocus
                return Unit
            }
            21 -> {
                val focusState: FocusState = p1 as FocusState
                mutableState.value = focusState.hasFocus
                return Unit
            }
            22 -> {
                // Reads the state but never writes it. The Density argument is only cast.
                p1 as Density
                // Pushes the content far off screen while the flag is false
                return if (mutableStateBoolean(mutableState)) IntOffset.Zero else IntOffset(100000, 0)
            }
            23 -> {
                val coordinates: LayoutCoordinates = p1 as LayoutCoordinates
                mutableState.value = coordinates.positionInWindow()
                return Unit
            }
            24 -> {
                mutableState.value = p1 as IntSize
                return Unit
            }
            25 -> {
                mutableState.value = p1 as Boolean
                return Unit
            }
            26 -> {
                val coordinates: LayoutCoordinates = p1 as LayoutCoordinates
                mutableState.value = coordinates.positionInWindow()
                return Unit
            }
            27 -> {
                mutableState.value = p1 as IntSize
                return Unit
            }
            28 -> {
                mutableState.value = p1 as String
                return Unit
            }
            else -> {
                // Any unlisted index, including negative ones, stores a String, so a non-String
                // argument here throws.
                mutableState.value = p1 as String
                return Unit
            }
        }
    }
}
