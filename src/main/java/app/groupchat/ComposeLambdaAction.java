/*
 * Compose restart lambda that re-invokes one of two list composables with the same items, a
 * Function0 and a Function1. Which composable runs is fixed by which constructor was used: the
 * Function0-first form sets kind 0, and the Function1-first form sets kind 1. Both forms pass the
 * stored arguments in the same order.
 */
package app.groupchat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import view.HomePageKt;

import java.util.List;

public final class ComposeLambdaAction implements Function2 {
    public final int kind;
    public final List items;
    public final Function0 action;
    public final Function1 callback;
    public final int changedFlags;

    public ComposeLambdaAction(List items, Function0 action, Function1 callback, int changedFlags) {
        this.kind = 0;
        this.items = items;
        this.action = action;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    public ComposeLambdaAction(List items, Function1 callback, Function0 action, int changedFlags) {
        this.kind = 1;
        this.items = items;
        this.callback = callback;
        this.action = action;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object t1, Object t2) {
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) t1;
        ((Integer) t2).intValue();
        switch (this.kind) {
            case 0: {
                // Sets bit 0 of the stored flags before normalizing them with updateChangedFlags.
                // For example, stored 6 becomes 7 before the call.
                int i = this.changedFlags | 1;
                ItemListKt.ItemList(this.items, this.action, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(i));
                return unit;
            }
            // Every kind other than 0 lands here, not just 1.
            default: {
                int i1 = this.changedFlags | 1;
                HomePageKt.HomeItemList(this.items, this.action, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(i1));
                return unit;
            }
        }
    }
}
