/*
 * Replays a baseScreen call when the Compose runtime restarts that scope. It holds the two content
 * lambdas, both modifiers, the alignment, the arrangement, the two booleans and three flag words,
 * and invoke forwards them in baseScreen's parameter order together with the Composer it receives.
 */
package view.component;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

public final class ColumnContentUpdater implements kotlin.jvm.functions.Function2 {
    public final ComposableLambda content;
    public final Modifier modifier;

    public final Alignment.Horizontal horizontalAlignment;
    public final Arrangement.Vertical verticalArrangement;
    public final ComposableLambda lambda;
    public final Modifier innerModifier;


    public final boolean enabled;

    public final boolean reverseLayout;

    /**
     * changed and changed1 are the two changed-flag words of the original call.
     */
    public final int changed;
    public final int changed1;
    /**
     * Passed to baseScreen unchanged on each replay, unlike the two flag words, which go through
     * updateChangedFlags.
     */
    public final int defaults;

    public ColumnContentUpdater(ComposableLambda content, Modifier modifier, Modifier innerModifier, Alignment.Horizontal horizontalAlignment, Arrangement.Vertical verticalArrangement, boolean reverseLayout, boolean enabled, ComposableLambda lambda, int changed, int changed1, int defaults) {
        this.content = content;
        this.modifier = modifier;
        this.innerModifier = innerModifier;
        this.horizontalAlignment = horizontalAlignment;
        this.verticalArrangement = verticalArrangement;
        this.reverseLayout = reverseLayout;
        this.enabled = enabled;
        this.lambda = lambda;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }
    @Override
    public final Object invoke(Object p1, Object p2) {
        final Composer $composer = (Composer) p1;
        // Fails with NullPointerException on a null second argument; the value is not used
        // otherwise.
        p2.getClass();

        // Only the first word gets the low bit, which marks the replay as forced so baseScreen is
        // re-run; the second word is normalized without it.
        final int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        final int $changed1 = RecomposeScopeImplKt.updateChangedFlags(changed1);

        BaseScreenKt.baseScreen(content, modifier, innerModifier, horizontalAlignment, verticalArrangement, reverseLayout, enabled, lambda, $composer, $changed, $changed1, defaults);
        return kotlin.Unit.INSTANCE;
    }
}
