package app.media5

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable

/**
 * Observable state + the [loadMore] hook for the infinite-scroll pager.
 */
@Stable
class RecentMediaPagerState(
    val items: MutableState<List<RecentMediaItem>>,
    val hasMore: MutableState<Boolean>,
    val isLoading: MutableState<Boolean>,
    /**
     * Tell the pager the user has scrolled near the end — the composable
     * side should call this whenever the visible-range approaches
     * `items.size`. No-op when `hasMore == false` or a load is in-flight.
     */
    val loadMore: () -> Unit,
    /**
     * True when media access has to be granted from the system Settings.
     * Picker composables read this to show a Settings hint instead of a
     * loading spinner.
     */
    val needsSettings: MutableState<Boolean>,
)
