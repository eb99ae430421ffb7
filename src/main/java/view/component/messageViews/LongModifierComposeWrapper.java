/*
 * Re-runs GroupProfileKt.GroupProfile with the captured group id, modifier and change flags once
 * Compose calls it with a Composer. Every value of $r8$classId leads to that same call.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LongModifierComposeWrapper implements Function2 {
    public final int $$changed$inlined;
    /**
     * May be null, and it is forwarded to GroupProfile unchanged.
     */
    public final Long $groupId$inlined;
    public final int $r8$classId;
    public final Modifier $modifier$inlined;

    public LongModifierComposeWrapper(Long groupId, Modifier modifier, int changed, int classId) {
        this.$r8$classId = classId;
        this.$groupId$inlined = groupId;
        this.$modifier$inlined = modifier;
        this.$$changed$inlined = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int i = this.$r8$classId;
        Composer composer2 = (Composer) composer;
        ((Integer) changed).getClass();
        switch (i) {
            case 0:
                // The captured flags get their lowest bit set and then pass through
                // updateChangedFlags.
                GroupProfileKt.GroupProfile(this.$groupId$inlined, this.$modifier$inlined, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$$changed$inlined | 1));
                return Unit.INSTANCE;
            default:
                GroupProfileKt.GroupProfile(this.$groupId$inlined, this.$modifier$inlined, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$$changed$inlined | 1));
                return Unit.INSTANCE;
        }
    }
}
