/*
 * Restart lambda for ChatPageComposables.listContent. When Compose recomposes the list, it replays
 * the items, selected items, column count, loading-more flag, screen height, and the item-click
 * and load-more callbacks.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ListContentWrapper implements Function2 {
    public final List $items;
    public final List $selectedItems;
    public final int $columnCount;
    public final boolean $isLoadingMore;
    public final float $screenHeight;
    public final Function1 $onItemClick;
    public final Function0 $onLoadMoreClick;
    public final int $$changed;

    public ListContentWrapper(List items, List selectedItems, int columnCount, boolean isLoadingMore, float screenHeight, Function1 onItemClick, Function0 onLoadMoreClick, int changed) {
        this.$items = items;
        this.$selectedItems = selectedItems;
        this.$columnCount = columnCount;
        this.$isLoadingMore = isLoadingMore;
        this.$screenHeight = screenHeight;
        this.$onItemClick = onItemClick;
        this.$onLoadMoreClick = onLoadMoreClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    /**
     * One flag word covers all seven arguments. The caller's stored value is reused with the force
     * bit set, and the incoming changed value is ignored.
     */
    public final void invoke(Composer composer, int changed) {
        ChatPageComposables.listContent(this.$items, this.$selectedItems, this.$columnCount, this.$isLoadingMore, this.$screenHeight, this.$onItemClick, this.$onLoadMoreClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    }
}
