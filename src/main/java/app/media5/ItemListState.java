package app.media5;

import java.util.List;

public final class ItemListState {
    /**
     * The field is declared as Object, but the constructor only ever stores a List.
     */
    public final Object items;
    public final boolean hasMore;

    public ItemListState(List obj, boolean z) {
        this.items = obj;
        this.hasMore = z;
    }
}
