/*
 * Turns a Compose MutableState into a one-argument callback that stores the value it receives, so
 * it can be passed wherever a setter lambda is expected.
 */
package app.storage

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionOnScreen
import androidx.compose.ui.unit.IntSize

// Writes the callback value into the wrapped state; kind selects the expected value type.
class StateSetter<T>(private val kind: Int, private val state: androidx.compose.runtime.MutableState<T?>) : Function1<T, Unit> {
    override fun invoke(value: T) {
        // Kinds 0–2 expect a Boolean, 3–4 a String, and 6 or any other kind an IntSize. An
        // argument of the wrong type throws ClassCastException before the state is written.
        when (kind) {
            0 -> {
                state.value = (value as Boolean) as T?
            }
            1 -> {
                state.value = (value as Boolean) as T?
            }
            2 -> {
                state.value = (value as Boolean) as T?
            }
            3 -> {
                state.value = (value as String) as T?
            }
            4 -> {
                state.value = (value as String) as T?
            }
            5 -> {
                val coordinates = value as LayoutCoordinates
                // Stores the layout's screen position rather than the coordinates object, so the
                // state must be typed for that position value.
                state.value = coordinates.positionOnScreen() as T?
            }
            6 -> state.value = (value as IntSize) as T?
            else -> state.value = (value as IntSize) as T?
        }
    }
}
