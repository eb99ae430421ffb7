/*
 * Maps each side-effect state to an action: idle and empty do nothing, refresh reruns the search
 * continuation safely, and story clicks navigate.
 */
package view

/** Handles a side-effect state emitted by the [ChatsViewModel]. */
internal suspend fun handleStateEffect(state: StateEffect, viewModel: ChatsViewModel) {
    when (state) {
        StateEffect.Idle, StateEffect.Empty -> Unit
        StateEffect.Refresh -> viewModel.launchSafely { applySearchContinuation() }
        is StateEffect.OnClickStory ->
            viewModel.onNavigateToStory(ChatsNavigation.NavigateToStory(state.id))
    }
}
