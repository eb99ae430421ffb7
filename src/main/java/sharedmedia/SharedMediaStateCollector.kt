/*
 * Mirrors the view model's messages flow into a Compose state until the calling coroutine is
 * cancelled.
 */
package sharedmedia

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.collectLatest

internal suspend fun SharedMediaStateCollector(viewModel: DragStateSetter, state: MutableState<Any?>) {
    viewModel.messages.collectLatest { state.value = it }
}
