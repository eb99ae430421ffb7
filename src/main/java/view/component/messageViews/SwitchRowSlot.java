/*
 * Replays MessageItemComposables.SelectionCheckboxSlot with a checked flag, a second flag and two
 * floats, all captured at construction.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SwitchRowSlot implements kotlin.jvm.functions.Function2 {
    public final boolean checked;
    public final boolean enabledFlag;
    public final int changedFlags;
    public final float startWeight;
    public final float endWeight;

    public SwitchRowSlot(boolean z, boolean z2, float f, float f2, int i) {
        this.checked = z;
        this.enabledFlag = z2;
        this.startWeight = f;
        this.endWeight = f2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Arguments keep constructor order. The stored mask gets its lowest bit set (for example 2
        // becomes 3), and the Integer from Compose is discarded.
        MessageItemComposables.SelectionCheckboxSlot(this.checked, this.enabledFlag, this.startWeight, this.endWeight, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
