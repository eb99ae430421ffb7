package view.component.messageViews

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Rect

// Plain reference object holding observable bounds, starting at Rect.Zero.
class BoundsHolder {
    /**
     * Writing a new Rect recomposes its readers; replacing the holder itself does not.
     */
    val bounds: MutableState<Rect> = mutableStateOf(Rect.Zero)
}
