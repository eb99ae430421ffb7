package view.component.messageViews

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

// Clears the uploading flag once the expected id is emitted
class EqualityResetCollector(
    val expectedId: String,
    val isUploadingState: MutableState<Boolean>
) : FlowCollector<String?> {
    /**
     * Other ids and null are ignored. This only ever sets the flag to false, never back to true.
     */
    override suspend fun emit(value: String?) {
        if (value == expectedId) {
            isUploadingState.value = false
        }
    }
}
