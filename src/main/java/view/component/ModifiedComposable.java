/*
 * Restart lambda for ChatPageComposables.elevatedCheckable. It stores the badge count, checked
 * state, elevation, modifier and two flag words, and calls elevatedCheckable again with them when
 * Compose recomposes that element.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifiedComposable implements Function2 {
    /**
     * Chooses a branch in invoke. Both branches make the same call, so every value of this field
     * behaves alike.
     */
    public final int $variant;
    public final int $badgeCount;
    public final boolean $checked;
    public final float $elevation;
    public final Modifier $modifier;
    public final int $$changed;
    public final int $$changed1;

    public ModifiedComposable(int badgeCount, boolean checked, float elevation, Modifier modifier, int changed, int changed1, int variant) {
        this.$badgeCount = badgeCount;
        this.$checked = checked;
        this.$elevation = elevation;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        switch (this.$variant) {
            case 0:
                // The first flag word gets the force bit and updateChangedFlags, while the second
                // word is passed straight through; the incoming changed value is not used.
                ChatPageComposables.elevatedCheckable(this.$badgeCount, this.$checked, this.$elevation, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$changed1);
                return;
            default:
                ChatPageComposables.elevatedCheckable(this.$badgeCount, this.$checked, this.$elevation, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$changed1);
                return;
        }
    }
}
