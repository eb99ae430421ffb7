/*
 * Pairs a list of RecentMediaItem entries with the hasMore flag; neither reference can be
 * reassigned after construction.
 */
package app.media5;

import java.util.List;

public final class ItemListState {
    public final List<RecentMediaItem> items;
    public final boolean hasMore;

    public ItemListState(List<RecentMediaItem> items, boolean hasMore) {
        this.items = items;
        this.hasMore = hasMore;
    }
}
