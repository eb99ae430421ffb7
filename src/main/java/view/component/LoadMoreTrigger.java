/*
 * Decides whether the next page of grid items should be requested, using the grid's scroll
 * position and the paging flags captured at construction.
 */
package view.component;

import androidx.compose.foundation.lazy.grid.LazyGridItemInfo;
import androidx.compose.foundation.lazy.grid.LazyGridState;

import java.util.List;

public final class LoadMoreTrigger implements kotlin.jvm.functions.Function0 {
    public final LazyGridState gridState;
    public final boolean hasMore;
    public final boolean isLoading;
    public final List items;

    public LoadMoreTrigger(LazyGridState gridState, boolean hasMore, boolean isLoading, List items) {
        this.gridState = gridState;
        this.hasMore = hasMore;
        this.isLoading = isLoading;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        // The last visible item is read from the grid state each time invoke runs, so scrolling
        // changes the result while hasMore, isLoading and items stay as captured. When nothing is
        // visible, the index is 0.
        LazyGridItemInfo visibleItem = (LazyGridItemInfo) kotlin.collections.CollectionsKt.lastOrNull(this.gridState.getLayoutInfo().getVisibleItemsInfo());
        int index = visibleItem == null ? 0 : visibleItem.getIndex();
        boolean shouldLoad = false;
        // Ask for more once the visible index comes within 6 items of the list's end.
        if(this.hasMore && !this.isLoading && !this.items.isEmpty()) {
            // With 20 items the last index is 19 and the threshold is 13, so index 13 returns true
            // and index 12 returns false. With 5 items the threshold is -2, so any index
            // qualifies.
            if(index >= kotlin.collections.CollectionsKt.getLastIndex(this.items) - 6) {
                shouldLoad = true;
            }
        }
        return shouldLoad;
    }
}
