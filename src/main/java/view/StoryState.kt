/*
 * Immutable story screen state; defaults begin loading with empty search and stories.
 */
package view

import app.base.UiState

data class StoryState(
    val isLoading: Boolean = true,
    val searchText: String = "",
    val myStoryThumbnail: String? = null,
    val stories: List<Any> = emptyList()
) : UiState
