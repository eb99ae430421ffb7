/*
 * Forwards every typing-state map from the repository flow to viewModel.onTypingStatesChanged.
 * Because it uses collectLatest, an unfinished handler is cancelled when a newer map arrives.
 */
package view

import dataModel.TypingStatus

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the typing states observed through the view model's repository,
 * handling only the latest value.
 */
private class TypingStateCollector(
    private val viewModel: HomePageViewModel
) {
    /**
     * Suspends until the flow completes or the calling coroutine is cancelled.
     */
    suspend fun collect() {
        viewModel.repository.observeTypingState().collectLatest { typingStates: Map<String, TypingStatus> ->
            viewModel.onTypingStatesChanged(typingStates)
        }
    }
}
