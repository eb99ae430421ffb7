/*
 * Stores two float widths and two masks for an AppSpacer.Gap call, and replays that call when the
 * scope recomposes. Only the first mask is refreshed, with the force bit set.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SpacerContent implements kotlin.jvm.functions.Function2 {
    public final float startWidth;
    public final float endWidth;
    public final int changed;
    public final int changed1;

    public SpacerContent(float f, float f2, int i, int i2) {
        this.startWidth = f;
        this.endWidth = f2;
        this.changed = i;
        this.changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Setting bit 1 makes Gap recompose on this replay. The second int is passed through
        // without updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        float f = this.endWidth;
        int i = this.changed1;
        AppSpacer.Gap(this.startWidth, f, composer, updateChangedFlags, i);
        return kotlin.Unit.INSTANCE;
    }
}
