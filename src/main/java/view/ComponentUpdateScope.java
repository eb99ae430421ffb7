/*
 * Re-runs HomePage.FilterChip with the label, selection state, count and click handler it
 * captured. The Composer comes from invoke's first argument.
 */
package view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComponentUpdateScope implements Function2 {
    public final String label;
    public final boolean selected;
    public final int count;
    public final Function0 onClick;
    public final int changed;
    /**
     * Passed through untouched as FilterChip's last argument. Only changed is ORed with 1 and run
     * through updateChangedFlags, so a changed of 4 becomes updateChangedFlags(5) while
     * defaultFlags stays as captured.
     */
    public final int defaultFlags;

    public ComponentUpdateScope(String label, boolean selected, int count, Function0 onClick, int changed, int defaultFlags) {
        this.label = label;
        this.selected = selected;
        this.count = count;
        this.onClick = onClick;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        Function0 onClick = this.onClick;
        int defaultFlags = this.defaultFlags;
        HomePage.FilterChip(label, selected, count, onClick, composer, updateChangedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
