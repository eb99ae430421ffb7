/*
 * Restart lambda that replays ModalScrim with the captured modifier and float value.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class SizedModifierUpdater implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    public final float value;
    public final int changed;
    public SizedModifierUpdater(Modifier modifier, float value, int changed) {
        this.modifier = modifier;
        this.value = value;
        this.changed = changed;
    }
    @Override
    public final Object invoke(Object p1, Object p2) {
        final Composer $composer = (Composer) p1;
        // Throws NullPointerException on a null second argument, which is otherwise unread.
        p2.getClass();

        // The low bit forces ModalScrim to run again even if modifier and value compare equal to
        // the last composition.
        final int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);

        ModalScrim.ModalScrim(modifier, value, $composer, $changed);
        return kotlin.Unit.INSTANCE;
    }
}
