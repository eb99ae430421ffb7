/*
 * Replays MessageBubbleKt.FastSpinningProgressIndicator with a captured stroke width, modifier,
 * colour pair and flags, forcing it to run again on the Composer it is given.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ModifiedTextCall implements kotlin.jvm.functions.Function2 {

    public final Modifier modifier;

    public final long color;

    public final float strokeWidth;

    public final long trackColor;

    public final int changed;

    /**
     * Forwarded unchanged because it records which parameters took their defaults in the first
     * call, and the replay must use the same defaults.
     */
    public final int defaultMask;

    /**
     * Parameter order differs from field order: strokeWidth comes first here and in the forwarded
     * call.
     */
    public ModifiedTextCall(float strokeWidth, Modifier modifier, long color, long trackColor, int changed, int defaultMask) {
        this.modifier = modifier;
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.trackColor = trackColor;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        long trackColor = this.trackColor;
        int defaultMask = this.defaultMask;
        Modifier modifier = this.modifier;
        long color = this.color;
        MessageBubbleKt.FastSpinningProgressIndicator(this.strokeWidth, modifier, color, trackColor, composer, updatedChanged, defaultMask);
        return kotlin.Unit.INSTANCE;
    }
}
