/*
 * Replays the bottom navigation bar when Compose restarts its scope: the selected flag, content
 * list, modifier and change mask captured at construction are passed back into
 * BottomNavigationBarKt.BottomNavigationBar, together with the composer the runtime hands to
 * invoke. Every classId value leads to the same call, and each invoke returns Unit.INSTANCE.
 */
package app.navigation;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlinx.collections.immutable.ImmutableList;

public final class ComposableRestartLambda implements Function2 {
    // Selects which lambda body invoke runs
    public final int $r8$classId;
    /**
     * Change mask from the original call, kept so that each restart derives its flags from this
     * value.
     */
    public final int $$changed;
    public final ImmutableList content;
    public final Modifier modifier;
    public final boolean selected;

    public ComposableRestartLambda(boolean selected, ImmutableList content, Modifier modifier, int changed, int classId) {
        this.$r8$classId = classId;
        this.selected = selected;
        this.content = content;
        this.modifier = modifier;
        this.$$changed = changed;
    }

    @Override // app.func.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.$r8$classId;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (i) {
            case 0: {
                // Bit 0 is ORed in before updateChangedFlags adjusts the mask, so a captured 6
                // becomes 7 at this step, while a mask that is already odd stays as it is.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ImmutableList content = this.content;
                Modifier modifier = this.modifier;
                BottomNavigationBarKt.BottomNavigationBar(this.selected, content, modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ImmutableList content = this.content;
                Modifier modifier = this.modifier;
                BottomNavigationBarKt.BottomNavigationBar(this.selected, content, modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
