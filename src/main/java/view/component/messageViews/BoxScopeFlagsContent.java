/*
 * Re-invokes VideoPlayerPageKt.videoPlayerCenterControl inside the captured box scope. It passes
 * the captured enabled flag, two booleans, icon string, click and long-click callbacks, and the
 * change flags with their lowest bit set.
 */
package view.component.messageViews;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BoxScopeFlagsContent implements Function2 {
    public final BoxScopeInstance $this_videoPlayerCenterControl;
    public final boolean $enabled;
    public final String $iconRes;
    public final Function0 $onClick;
    public final Function0 $onLongClick;
    public final int $$changed;
    public final boolean $s1;
    public final boolean $s2;

    /**
     * s1 comes before s2 here and in the call below, even though the fields are assigned in a
     * different order; swapping them would compile without error.
     */
    public BoxScopeFlagsContent(BoxScopeInstance $this$videoPlayerCenterControl, boolean enabled, boolean s1, boolean s2, String iconRes, Function0 onClick, Function0 onLongClick, int changed) {
        this.$s2 = s2;
        this.$this_videoPlayerCenterControl = $this$videoPlayerCenterControl;
        this.$enabled = enabled;
        this.$s1 = s1;
        this.$iconRes = iconRes;
        this.$onClick = onClick;
        this.$onLongClick = onLongClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).getClass();
        // Sets the lowest bit of the captured flags before updateChangedFlags, as every wrapper
        // here does.
        int i = this.$$changed | 1;
        VideoPlayerPageKt.videoPlayerCenterControl(this.$this_videoPlayerCenterControl, this.$enabled, this.$s1, this.$s2, this.$iconRes, this.$onClick, this.$onLongClick, composer2, RecomposeScopeImplKt.updateChangedFlags(i));
        return Unit.INSTANCE;
    }
}
