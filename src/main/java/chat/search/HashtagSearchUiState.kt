package chat.search

import app.base.UiState

/** What the hashtag search screen shows: the hashtag, the scope searched, and its results. */
data class HashtagSearchUiState(
    val hashtag: String,
    val scope: HashtagScope,
    val isLoading: Boolean,
    val chatResults: List<HashtagSearchResult>,
    val error: Throwable?,
) : UiState
