/*
 * Repeats MessageItemKt.SelectionCheckboxSlot with a stored visibility flag, enabled flag, x and y
 * offsets and flag word whenever it is invoked with a Composer.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PlayerOverlayContent implements kotlin.jvm.functions.Function2 {
    public final boolean $isEnabled;
    public final boolean $isVisible;
    public final float $offsetX;
    public final float $offsetY;
    public final int $$changed;

    /**
     * Visibility comes first and enabled second, the same order used in the call in invoke.
     */
    public PlayerOverlayContent(boolean z, boolean z2, float f, float f2, int i) {
        this.$isVisible = z;
        this.$isEnabled = z2;
        this.$offsetX = f;
        this.$offsetY = f2;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the lowest bit is added to the stored flags; the Integer passed by the caller is
        // unboxed and ignored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        MessageItemKt.SelectionCheckboxSlot(this.$isVisible, this.$isEnabled, this.$offsetX, this.$offsetY, composer, updateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
