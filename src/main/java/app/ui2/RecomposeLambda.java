/*
 * Holds the arguments of one CustomSliderNew call so the Compose runtime can run that call again
 * when its scope recomposes; invoke passes every stored value through unchanged except the changed
 * mask.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ranges.FloatRange;

public final class RecomposeLambda implements Function2 {
    public final int $$changed;
    public final Modifier $modifier;
    public final Function1 $onValueChange;
    public final FloatRange $state;
    public final int $stepCount;
    public final float $stepSize;

    public RecomposeLambda(final float $stepSize, final Function1 $onValueChange, final Modifier $modifier, final FloatRange $state, final int $stepCount, final int $$changed) {
        this.$stepSize = $stepSize;
        this.$onValueChange = $onValueChange;
        this.$modifier = $modifier;
        this.$state = $state;
        this.$stepCount = $stepCount;
        this.$$changed = $$changed;
    }

    // Recomposes the slider with the captured arguments.
    @Override
    public final Object invoke(Object p0, Object p1) {
        // The runtime supplies the Composer as p0; p1 is never read.
        final Composer composer = (Composer) p0;
        // ORing 1 sets bit 0 of the mask, which Compose reads as "force this call," so the slider
        // redraws instead of skipping; e.g. 0x6 becomes 0x7 before updateChangedFlags.
        CustomSliderStep.CustomSliderNew(this.$stepSize, this.$onValueChange, this.$modifier, this.$state, this.$stepCount, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1));
        return Unit.INSTANCE;
    }
}
