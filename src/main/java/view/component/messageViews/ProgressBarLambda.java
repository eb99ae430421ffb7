/*
 * Repeats a MediaGridHelpers.ProgressBar call with a stored size, click action, modifier and
 * buffered flag, using the Composer passed to invoke. Both the changed mask and the $$default mask
 * come from construction, not from invoke's second argument.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ProgressBarLambda implements Function2 {
    public final int $$changed;
    /**
     * $$default is passed through unchanged, unlike $$changed, which has its lowest bit set and is
     * normalised before the call.
     */
    public final int $$default;
    public final boolean $buffered;
    public final Function0 $onClick;
    public final Modifier.Companion $progress;
    public final float $size;

    public ProgressBarLambda(float size, Function0 onClick, Modifier.Companion progress, boolean buffered, int changed, int defaults) {
        this.$size = size;
        this.$onClick = onClick;
        this.$progress = progress;
        this.$buffered = buffered;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        MediaGridHelpers.ProgressBar(this.$size, this.$onClick, this.$progress, this.$buffered, composer, updateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
