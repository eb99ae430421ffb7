/*
 * Re-runs one of two AppUpdateUi composables for a captured AppUpdateState when Compose invokes
 * it: kind 0 draws UpdateDetailsCard and any other kind draws UpdateHero. The constructor takes
 * the state, the changed mask and then the kind.
 */
package view.appUpdate;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VariantContentLambda implements Function2 {
    public final int kind;
    public final AppUpdateState state;
    public final int changed;

    public VariantContentLambda(AppUpdateState appUpdateState, int i, int i2) {
        this.kind = i2;
        this.state = appUpdateState;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // changed | 1 sets the low bit of the mask before updateChangedFlags; the int from
                // Compose is unboxed and ignored.
                AppUpdateUi.UpdateDetailsCard(this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                AppUpdateUi.UpdateHero(this.state, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
