/*
 * Wraps one of three composables that share the same four parameters (a title, a value, a select
 * callback and a dismiss callback) in a function of a Composer and an int. The stored variant
 * picks the target. The flags passed on are computed from the construction-time $$changed with its
 * lowest bit set; the int argument plays no part.
 */
package view.personalize;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.lazy.LazyFactory;

import kotlin.Unit;

public final class ComposableAdapter implements kotlin.jvm.functions.Function2 {
    public final int $$changed;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final String title;
    public final String value;
    /**
     * 0 calls FontSizeBottomSheet, 1 calls LazyFactory.ElementRow, and any other value calls
     * H.g_2.c with the same arguments.
     */
    public final int switching_field;

    public ComposableAdapter(String title, String value, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function0 onDismiss, int changed, int variant) {
        this.switching_field = variant;
        this.title = title;
        this.value = value;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Example: a stored $$changed of 0 becomes 1 before updateChangedFlags, and that result
        // goes to whichever target runs.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        switch (this.switching_field) {
            case 0:
                unit = Unit.INSTANCE;
                FontSizeVisibilityBottomSheetKt.FontSizeBottomSheet(this.title, this.value, this.onSelect, this.onDismiss, composer, updateChangedFlags);
                break;
            case 1:
                unit = Unit.INSTANCE;
                LazyFactory.ElementRow(this.title, this.value, this.onSelect, this.onDismiss, composer, updateChangedFlags);
                break;
            default:
                unit = Unit.INSTANCE;
                H.g_2.c(this.title, this.value, this.onSelect, this.onDismiss, composer, updateChangedFlags);
                break;
        }
        return unit;
    }
}
