/*
 * Captures every argument of one CallPageKt.CallRoundButton call so that Compose can run that call
 * again as a restart lambda. invoke takes the Composer from its first argument and replays the
 * stored values into CallRoundButton in the constructor's order, together with the saved masks.
 */
package app.call;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import org.jetbrains.compose.resources.DrawableResource;

public final class AnimatedValueLambda implements Function2 {
    public final DrawableResource icon;
    public final Function0 onClick;
    public final Modifier.Companion modifier;
    public final float size;
    public final boolean enabled;
    public final long background;
    public final boolean showBadge;
    public final float iconSize;
    public final long tint;
    public final boolean isSelected;
    /**
     * These are the masks of the original call: changedFlags goes through updateChangedFlags with
     * its lowest bit set, and changedFlags1 is passed on as is.
     */
    public final int changedFlags;
    public final int changedFlags1;

    public AnimatedValueLambda(DrawableResource drawableResource, Function0 function0, Modifier.Companion companion, float f, boolean z, long j, boolean z2, float f2, long j2, boolean z3, int i, int i2) {
        this.icon = drawableResource;
        this.onClick = function0;
        this.modifier = companion;
        this.size = f;
        this.enabled = z;
        this.background = j;
        this.showBadge = z2;
        this.iconSize = f2;
        this.tint = j2;
        this.isSelected = z3;
        this.changedFlags = i;
        this.changedFlags1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Setting bit 0 of the change mask marks the call as forced, so CallRoundButton does not
        // skip its body on the replay.
        CallPageKt.CallRoundButton(this.icon, this.onClick, this.modifier, this.size, this.enabled, this.background, this.showBadge, this.iconSize, this.tint, this.isSelected, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags1);
        return Unit.INSTANCE;
    }

}
