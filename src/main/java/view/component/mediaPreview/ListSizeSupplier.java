/*
 * Supplies a value computed from a list each time it is called, with variant choosing which value.
 */
package view.component.mediaPreview;

import io.ktor.http.Url;

import java.util.List;

public final class ListSizeSupplier implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final List items;

    public ListSizeSupplier(List list, int i) {
        this.variant = i;
        this.items = list;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Integer.valueOf(this.items.size());
            case 1:
                // An empty list still reports 1, so a size of 0 gives 1 while a size of 3 gives 3.
                return Integer.valueOf(Math.max(1, this.items.size()));
            // Any variant other than 0 or 1 takes this branch.
            default:
                return Url.f(this.items);
        }
    }
}
