/*
 * Copies back-gesture progress into Compose state, marking the gesture active, but only while the
 * observed list holds at least two items.
 */
package app.bottomSheet

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.activity.BackEventCompat as ProgressEvent
import kotlinx.coroutines.flow.FlowCollector

class ProgressEventCollector(
    private val itemsState: State<List<*>>,
    private val activeState: MutableState<Boolean>,
    private val progressState: MutableFloatState
) : FlowCollector<ProgressEvent> {

    /**
     * With one item or none, the event is ignored and both states keep their values.
     */
    override suspend fun emit(value: ProgressEvent) {
        // Only react while more than one item is present
        if (itemsState.value.size > 1) {
            activeState.value = true
            progressState.floatValue = value.progress
        }
    }
}
