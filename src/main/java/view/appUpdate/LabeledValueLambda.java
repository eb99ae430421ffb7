/*
 * Re-runs AppUpdateUi.SoftChip with a captured text and two colour values when Compose invokes it
 * with a Composer.
 */
package view.appUpdate;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabeledValueLambda implements Function2 {
    /**
     * Colour held as a packed long and passed straight through to SoftChip.
     */
    public final long containerColor;
    public final long contentColor;
    public final int changed;
    public final String text;

    public LabeledValueLambda(String str, long j, long j2, int i) {
        this.text = str;
        this.containerColor = j;
        this.contentColor = j2;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // changed | 1 sets the low bit of the mask before updateChangedFlags; the int from Compose
        // is ignored.
        AppUpdateUi.SoftChip(this.text, this.containerColor, this.contentColor, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
