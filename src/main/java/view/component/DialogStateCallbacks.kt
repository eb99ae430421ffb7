/*
 * Implements two unrelated two-argument callbacks in one class, chosen by kind, which each
 * constructor fixes. Kind 0 stores a float scale and an Offset into shared state and reports when
 * the expanded threshold is crossed. Kind 1 copies a non-blank pair of strings into two states
 * once per matching pair of int counters. The four fields are typed loosely so both shapes fit,
 * and invoke casts them back according to kind, so the arguments must have the types that kind
 * expects or the casts throw.
 */
package view.component

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset

internal class DialogStateCallbacks : Function2<Any?, Any?, Unit> {
    // Selects which of the two callbacks this instance implements
    private val kind: Int
    private val sliderValue: Any
    private val offsetState: MutableState<*>
    private val expandedState: MutableState<*>
    private val valueSource: Any

    /**
     * Kind 0 constructor. valueSource is a State holding the listener, so invoke reads whichever
     * listener is current at call time rather than one captured here.
     */
    internal constructor(
        sliderValue: MutableFloatState,
        offsetState: MutableState<Offset>,
        expandedState: MutableState<Boolean>,
        valueSource: State<(Boolean) -> Unit>
    ) {
        this.kind = 0
        this.sliderValue = sliderValue
        this.offsetState = offsetState
        this.expandedState = expandedState
        this.valueSource = valueSource
    }

    /**
     * Kind 1 constructor. Parameters map to fields by assignment, so the two String states end up
     * in offsetState and expandedState.
     */
    internal constructor(
        sliderValue: MutableIntState,
        valueSource: MutableIntState,
        offsetState: MutableState<String>,
        expandedState: MutableState<String>
    ) {
        this.kind = 1
        this.sliderValue = sliderValue
        this.valueSource = valueSource
        this.offsetState = offsetState
        this.expandedState = expandedState
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(nextValue: Any?, totalRange: Any?) {
        when (this.kind) {
            0 -> {
                val scaleValue = nextValue as Float
                val newShift = totalRange as Offset
                val imageSize = ImageSize
                (this.sliderValue as MutableFloatState).floatValue = scaleValue
                (this.offsetState as MutableState<Offset>).value = newShift
                // The threshold sits just above 1, so a scale of 1.0 counts as not expanded and
                // 1.5 as expanded. The listener fires only when this flips: going from 1.0 to 1.5
                // calls it with true, while going from 1.5 to 2.0 calls nothing.
                val newExpanded = scaleValue > 1.01f
                val prevExpanded = this.expandedState.value as Boolean
                if (newExpanded != prevExpanded) {
                    (this.expandedState as MutableState<Boolean>).value = newExpanded
                    val valueSource = (this.valueSource as State<(Boolean) -> Unit>).value
                    valueSource(newExpanded)
                }
            }
            else -> {
                val phoneNumber = nextValue as String
                val message = totalRange as String
                // Blank input, such as "" or only spaces, is dropped without touching any state or
                // counter.
                if (!phoneNumber.isBlank()) {
                    val sourceKey = this.sliderValue as MutableIntState
                    val currentKey = this.valueSource as MutableIntState
                    // Writes happen only while both counters agree. For example, with both at 3
                    // the strings are stored and sliderValue becomes 4, so later calls are skipped
                    // until valueSource also reaches 4.
                    if (sourceKey.intValue == currentKey.intValue) {
                        (this.offsetState as MutableState<String>).value = phoneNumber
                        val dialogState = this.expandedState as MutableState<String>
                        dialogState.value = message
                        sourceKey.intValue++
                    }
                }
            }
        }
    }
}
