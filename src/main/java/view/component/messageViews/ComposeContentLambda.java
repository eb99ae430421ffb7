/*
 * Captures a duration, a modifier and a changed mask so that DateSeparator can be run again on
 * whatever Composer is passed to invoke. The second argument must be an Integer, but its value is
 * not used.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ComposeContentLambda implements kotlin.jvm.functions.Function2 {

    public final Long duration;
    public final Modifier modifier;
    public final int changedFxy;
    public final int flags;


    public ComposeContentLambda(Long duration, Modifier modifier, int i, int flags) {
        this.flags = flags;
        this.duration = duration;
        this.modifier = modifier;
        this.changedFxy = i;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int i = this.flags;
        Composer composer = (Composer) composerObject;
        Integer num = (Integer) changedObject;
        num.intValue();
        // Both branches make the same DateSeparator call, so every value of flags gives the same
        // result. Only the order in which the locals are read differs.
        switch(i) {
            case 0: {
                // ORing in 1 sets the lowest bit of the stored mask before updateChangedFlags
                // adjusts it. For example, a stored mask of 6 becomes 7 first.
                int changedFlags = RecomposeScopeImplKt.
                        updateChangedFlags(changedFxy | 1);
                Long l = duration;
                Modifier modifier = ComposeContentLambda.this.modifier;
                DateSeparatorKt.DateSeparator(l, modifier, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Long l = duration;
                Modifier modifier = ComposeContentLambda.this.modifier;
                int changedFlags = RecomposeScopeImplKt.
                        updateChangedFlags(changedFxy | 1);
                DateSeparatorKt.DateSeparator(l, modifier, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }


}
