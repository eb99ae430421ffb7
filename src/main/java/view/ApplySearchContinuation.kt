package view

/**
 * Hands ResultMapper kind 0, the story-state reset, to the view model's updateState: the story
 * list emptied, loading ended and the fixed thumbnail set (that holder's copy, written here: the
 * holder stays out of the build for its other kinds).
 */
suspend fun applySearch(searchViewModel: ChatsViewModel) {

    searchViewModel.updateState {
        copy(stories = emptyList(), isLoading = false, myStoryThumbnail = "https://picsum.photos/seed/200/200")
    }
}
