package view

/**
 * Hands ResultMapper kind 0, the story-state reset, to the view model's updateState.
 */
suspend fun applySearch(searchViewModel: ChatsViewModel) {

    searchViewModel.updateState(ResultMapper(0))
}
