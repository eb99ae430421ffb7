/*
 * Immutable screen snapshot holding message lists and counts per category, the selected tab, a
 * loading flag and a title.
 */
package sharedmedia

import app.base.UiState
import dataModel.Message

/**
 * Counts are separate fields, so they need not match the list sizes.
 */
data class SharedMediaState(
    val isLoading: Boolean,
    val selectedTab: CardState,
    val photos: List<Message>,
    val videos: List<Message>,
    val links: List<Message>,
    val documents: List<Message>,
    val photosCount: Int,
    val videosCount: Int,
    val linksCount: Int,
    val documentsCount: Int,
    val isSavedMessages: Boolean,
    val title: String?,
    val userId: String
) : UiState
