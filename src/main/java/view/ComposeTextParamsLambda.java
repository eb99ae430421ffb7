/*
 * Captures the arguments of HomePageKt.filterChip so Compose can restart it with the same values.
 * invoke passes them in constructor order, ignores its second argument and returns Unit.
 */
package view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ComposeTextParamsLambda implements kotlin.jvm.functions.Function2 {
    public final int $changed;
    public final kotlin.jvm.functions.Function0 $onClick;
    public final kotlin.jvm.functions.Function0 $onLongClick;
    public final String $text;
    public final int $transform;
    public final Modifier $verticalScroll;
    public final boolean enabled;
    public final int flags;

    /**
     * Parameters map by position: i is stored in flags and goes third, while i3 is stored in
     * $transform and goes last, unchanged.
     */
    public ComposeTextParamsLambda(String str, boolean z, int i, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, Modifier modifier, int i2, int i3) {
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
        return kotlin.Unit.INSTANCE;
    }
}
