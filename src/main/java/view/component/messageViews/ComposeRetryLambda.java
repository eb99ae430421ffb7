/*
 * Holds the arguments of a FloatingDateHeader call and replays that call on the Composer given to
 * invoke, returning Unit. The arguments are a nullable duration, a visibility flag, a modifier and
 * a changed mask.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ComposeRetryLambda implements kotlin.jvm.functions.Function2 {

    public final Long durationMs;
    public final boolean isVisible;
    public final Modifier modifier;
    /**
     * This mask is never altered here, so repeated invocations always start from the same bits.
     */
    public final int $changed;
    public final int switchId;


    public ComposeRetryLambda(Long durationMs, boolean isVisible, Modifier modifier, int i, int switchId) {
        super();
        this.switchId = switchId;
        this.durationMs = durationMs;
        this.isVisible = isVisible;
        this.modifier = modifier;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int i = this.switchId;
        Composer composer = (Composer) composerObject;
        // A non-Integer argument fails this cast with ClassCastException, and a null one makes the
        // unboxing below throw. The number itself is never used.
        Integer num = (Integer) changedObject;
        num.intValue();
        // switchId only picks a branch. Both branches pass the same values in the same order, so
        // the header does not depend on it.
        switch(i) {
            case 0: {
                // Setting bit 0 turns, for example, a mask of 4 into 5 before updateChangedFlags
                // rewrites it for the nested call.
                int changed = RecomposeScopeImplKt.
                        updateChangedFlags($changed | 1);
                boolean z = isVisible;
                Long l = durationMs;
                Modifier modifier = ComposeRetryLambda.this.modifier;
                DateSeparatorKt.FloatingDateHeader(l, z, modifier, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                int changed = RecomposeScopeImplKt.
                        updateChangedFlags($changed | 1);
                boolean z = isVisible;
                Long l = durationMs;
                Modifier modifier = ComposeRetryLambda.this.modifier;
                DateSeparatorKt.FloatingDateHeader(l, z, modifier, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
