package app.media5;

import java.util.List;

public final class ItemListState {
    public final List<RecentMediaItem> items;
    public final boolean hasMore;

    public ItemListState(List<RecentMediaItem> obj, boolean z) {
        this.items = obj;
        this.hasMore = z;
    }
}
