/*
 * Runs fastSpinningProgressIndicator again with its captured diameter, modifier, colours and masks
 * when Compose supplies a Composer.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ModifiedComposableLambda implements kotlin.jvm.functions.Function2 {
    public final long $color;
    public final long $trackColor;
    public final int $$changed;
    /**
     * Default-argument mask from the original call. invoke passes it on unchanged, unlike the
     * changed mask.
     */
    public final int $$default;
    public final float $diameter;
    public final Modifier $modifier;

    public ModifiedComposableLambda(float diameter, Modifier modifier, long color, long trackColor, int changed, int defaultFlags) {
        this.$diameter = diameter;
        this.$modifier = modifier;
        this.$color = color;
        this.$trackColor = trackColor;
        this.$$changed = changed;
        this.$$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        ((Number) p1).intValue();
        // Only the changed mask gets its lowest bit set, which forces the indicator to run again.
        MessageBubbleKt.fastSpinningProgressIndicator(this.$diameter, this.$modifier, this.$color, this.$trackColor, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return kotlin.Unit.INSTANCE;
    }
}
