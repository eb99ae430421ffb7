/*
 * Holds the arguments of one VideoPlayerControls.videoPlayerCenterControl call so that Compose can
 * repeat that call later with a supplied Composer.
 */
package view.component.messageViews;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BoxActionContent implements Function2 {
    public final BoxScopeInstance $boxScope;
    public final boolean $enabled;
    public final boolean $onSecondaryAction;
    public final boolean $primaryIcon;
    public final String $modifier;
    public final Function0 $onTap;
    public final Function0 $tonalElevation;
    /**
     * This int is used only as the change bitmask handed back to videoPlayerCenterControl.
     */
    public final int $leftIcon;

    public BoxActionContent(BoxScopeInstance boxScopeInstance, boolean enabled, boolean onSecondaryAction, boolean primaryIcon, String modifier, Function0 onTap, Function0 tonalElevation, int leftIcon) {
        this.$boxScope = boxScopeInstance;
        this.$enabled = enabled;
        this.$onSecondaryAction = onSecondaryAction;
        this.$primaryIcon = primaryIcon;
        this.$modifier = modifier;
        this.$onTap = onTap;
        this.$tonalElevation = tonalElevation;
        this.$leftIcon = leftIcon;
    }

    @Override
    public final Object invoke(Object $composer, Object it) {
        ((Number) it).intValue();
        // Setting bit 0 marks the re-run as forced, and updateChangedFlags adjusts the remaining
        // per-parameter bits before the call.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$leftIcon | 1);
        Function0 onTap = this.$onTap;
        Function0 tonalElevation = this.$tonalElevation;
        // Arguments go in their captured order, and $modifier, a String, is passed in that
        // position unchanged.
        VideoPlayerControls.videoPlayerCenterControl(this.$boxScope, this.$enabled, this.$onSecondaryAction, this.$primaryIcon, this.$modifier, onTap, tonalElevation, (Composer) $composer, $changed);
        return Unit.INSTANCE;
    }
}
