package view

import androidx.lifecycle.viewModelScope

/**
 * Coroutine that collects the home list Flow.
 */
class CollectHomeFlowCoroutine(
    private val viewModel: HomePageViewModel,
) {
    suspend operator fun invoke() {
        // Suspends for as long as the flow keeps emitting. Each emission goes to FlowEmitter with
        // kind 0.
        viewModel.getChatsUseCase(viewModel.viewModelScope).collect(FlowEmitter(viewModel, 0))
    }
}
