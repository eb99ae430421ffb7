/*
 * Stores the arguments of one ScreenScaffold.ScreenColumn call: header and body lambdas, two
 * modifiers, alignment, arrangement and two flags. Compose replays that call through invoke on
 * recomposition. invoke checks that the Integer argument is not null, refreshes both change masks
 * and passes the default mask through.
 */
package view.component;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

public final class ColumnContent implements kotlin.jvm.functions.Function2 {
    public final ComposableLambda header;
    public final Modifier modifier;
    public final Modifier contentModifier;
    public final Alignment.Horizontal horizontalAlignment;
    public final Arrangement.Vertical verticalArrangement;
    public final boolean scrollable;
    public final boolean enabled;
    public final ComposableLambda content;
    public final int changed;
    public final int changed1;
    public final int flags;

    /**
     * The first ComposableLambda is the header and the last is the body content. Swapping them in
     * a caller would render the body in the header slot.
     */
    public ColumnContent(ComposableLambda composableLambda, Modifier modifier, Modifier modifier2, Alignment.Horizontal horizontal, Arrangement.Vertical vertical, boolean z, boolean z2, ComposableLambda composableLambda2, int i, int i2, int i3) {
        this.header = composableLambda;
        this.modifier = modifier;
        this.contentModifier = modifier2;
        this.horizontalAlignment = horizontal;
        this.verticalArrangement = vertical;
        this.scrollable = z;
        this.enabled = z2;
        this.content = composableLambda2;
        this.changed = i;
        this.changed1 = i2;
        this.flags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 1 forces ScreenColumn to recompose on this replay.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The second mask is refreshed without the force bit.
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        ComposableLambda composableLambda = this.content;
        int i = this.flags;
        // Arguments follow ScreenColumn's order: the eight values first, then the Composer and the
        // three masks.
        ScreenScaffold.ScreenColumn(this.header, this.modifier, this.contentModifier, this.horizontalAlignment, this.verticalArrangement, this.scrollable, this.enabled, composableLambda, composer, updateChangedFlags, updateChangedFlags1, i);
        return kotlin.Unit.INSTANCE;
    }
}
