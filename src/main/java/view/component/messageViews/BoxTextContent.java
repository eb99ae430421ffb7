/*
 * Stores the ten arguments of one VideoPlayerControls.videoPlayerBottomBar call, along with its
 * change bitmask, and replays that call when Compose invokes it with a Composer.
 */
package view.component.messageViews;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BoxTextContent implements Function2 {
    public final BoxScopeInstance $boxScope;
    public final boolean $enabled;
    public final float $modifier;
    public final String $subtitle;
    public final String $title;
    public final float $elevation;
    public final Function1 $onTap;
    public final Function0 $tonalElevation;
    public final Function1 $leftIcon;
    public final Function1 $rightIcon;
    /**
     * This is the change bitmask from the original call, and it is read only in invoke, where bit
     * 0 is added.
     */
    public final int $$changed;

    public BoxTextContent(BoxScopeInstance boxScopeInstance, boolean enabled, float modifier, String subtitle, String title, float elevation, Function1 onTap, Function0 tonalElevation, Function1 leftIcon, Function1 rightIcon, int changed) {
        this.$boxScope = boxScopeInstance;
        this.$enabled = enabled;
        this.$modifier = modifier;
        this.$subtitle = subtitle;
        this.$title = title;
        this.$elevation = elevation;
        this.$onTap = onTap;
        this.$tonalElevation = tonalElevation;
        this.$leftIcon = leftIcon;
        this.$rightIcon = rightIcon;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object $composer, Object it) {
        ((Number) it).intValue();
        // OR-ing in 1 sets the force bit so the replay is not skipped; for example, a stored mask
        // of 6 becomes 7 before updateChangedFlags adjusts it.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The Composer argument is cast without a check, so invoking with any other type throws
        // ClassCastException.
        VideoPlayerControls.videoPlayerBottomBar(this.$boxScope, this.$enabled, this.$modifier, this.$subtitle, this.$title, this.$elevation, this.$onTap, this.$tonalElevation, this.$leftIcon, this.$rightIcon, (Composer) $composer, $changed);
        return Unit.INSTANCE;
    }
}
