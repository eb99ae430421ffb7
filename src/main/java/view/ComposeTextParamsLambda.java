/*
 * Captures the arguments of HomePageKt.filterChip so Compose can restart it with the same values.
 * invoke passes them in constructor order, ignores its second argument and returns Unit.
 */
package view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ComposeTextParamsLambda implements U5.p_2 {
    public final int $changed;
    public final U5.a_2 $onClick;
    public final U5.a_2 $onLongClick;
    public final String $text;
    public final int $transform;
    public final Modifier $verticalScroll;
    public final boolean enabled;
    public final int flags;

    /**
     * Parameters map by position: i is stored in flags and goes third, while i3 is stored in
     * $transform and goes last, unchanged.
     */
    public ComposeTextParamsLambda(String str, boolean z, int i, U5.a_2 function0, U5.a_2 function02, Modifier modifier, int i2, int i3) {
        this.$text = str;
        this.enabled = z;
        this.flags = i;
        this.$onClick = function0;
        this.$onLongClick = function02;
        this.$verticalScroll = modifier;
        this.$changed = i2;
        this.$transform = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // $changed gets the lowest bit set before the call, and $transform is passed as stored.
        HomePageKt.filterChip(this.$text, this.enabled, this.flags, this.$onClick, this.$onLongClick, this.$verticalScroll, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$transform);
        return C5.G_2.a;
    }
}
