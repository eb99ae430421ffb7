/*
 * Restart lambda that replays CustomSpacer.draw with the captured height, width, changed flags and
 * defaults mask.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class CustomSpacerContent implements kotlin.jvm.functions.Function2 {
    public final float height;
    public final float width;

    public final int changed;
    public final int defaults;


    public CustomSpacerContent(float height, float width, int changed, int defaults) {
        this.height = height;
        this.width = width;

        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final var $composer = (Composer) p1;
        // Rejects a null second argument with NullPointerException; its value is otherwise unused.
        p2.getClass();
        // The low bit forces the replay; passing the original defaults lets draw zero an omitted
        // size again.
        final int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);

        CustomSpacer.draw(height, width, $composer, $changed, defaults);
        return kotlin.Unit.INSTANCE;
    }
}
