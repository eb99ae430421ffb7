/*
 * Captures the arguments of OngoingCallBarKt.OngoingCallBar so Compose can run it again with a new
 * composer. Both branches of invoke make the same call, so kind has no effect on the result. Each
 * branch ignores the second argument and returns Unit.
 */
package app.call.viewmodel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final Function2 content;
    public final Modifier modifier;
    public final CallViewModel viewModel;
    /**
     * Flags from the first call; each invoke ORs in 1, the Compose bit that forces the rerun, and
     * passes the result through updateChangedFlags.
     */
    public final int changed;
    public final int kind;

    /**
     * Stores the captured values unchanged; the composer arrives only later, as the first argument
     * of invoke, and must be a Composer or the cast fails.
     */
    public ContentLambda(Function2 content, Modifier modifier, CallViewModel vm, int changed, int kind) {
        this.kind = kind;
        this.content = content;
        this.modifier = modifier;
        this.viewModel = vm;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flag) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function2 content = this.content;
                Modifier modifier = this.modifier;
                CallViewModel vm = this.viewModel;
                OngoingCallBarKt.OngoingCallBar(content, modifier, vm, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function2 content = this.content;
                Modifier modifier = this.modifier;
                CallViewModel vm = this.viewModel;
                OngoingCallBarKt.OngoingCallBar(content, modifier, vm, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
