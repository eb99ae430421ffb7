package view

/**
 * Hands ResultMapper kind 0, the story-state reset, to the view model's updateState: the story
 * list emptied, loading ended and the fixed thumbnail set.
 */
suspend fun applySearch(searchViewModel: ChatsViewModel) {

    searchViewModel.updateState {
        copy(stories = emptyList(), isLoading = false, myStoryThumbnail = "https://picsum.photos/seed/200/200")
    }
}
