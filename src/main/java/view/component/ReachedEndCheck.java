/*
 * Decides, each time it is invoked, whether a lazy grid has scrolled close to the end of its
 * items. It reads the grid's layout info live from the LazyGridState, while the enabled, loading
 * and items values stay fixed from construction.
 */
package view.component;

import androidx.compose.foundation.lazy.grid.LazyGridItemInfo;
import androidx.compose.foundation.lazy.grid.LazyGridState;

import kotlin.jvm.functions.Function0;

import java.util.List;

public final class ReachedEndCheck implements Function0 {
    public final boolean $enabled;
    public final List $items;
    public final boolean $loading;
    public final LazyGridState $state;

    public ReachedEndCheck(LazyGridState state, boolean enabled, boolean loading, List items) {
        this.$state = state;
        this.$enabled = enabled;
        this.$loading = loading;
        this.$items = items;
    }

    @Override
    public final Object invoke() {
        LazyGridItemInfo visibleItem = (LazyGridItemInfo) kotlin.collections.CollectionsKt.lastOrNull(this.$state.getLayoutInfo().getVisibleItemsInfo());
        // When Z0 yields no visible item, the index falls back to 0, so an empty viewport counts
        // as the top of the grid and never reports the end.
        int visibleIndex = visibleItem != null ? visibleItem.getIndex() : 0;
        // True once the visible index comes within six positions of the list's end value
        return Boolean.valueOf(this.$enabled && !this.$loading && !this.$items.isEmpty() && visibleIndex >= kotlin.collections.CollectionsKt.getLastIndex(this.$items) - 6);
    }
}
