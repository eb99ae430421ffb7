/*
 * Replays CallPageKt.FloatingButton when its recompose scope restarts, passing the ten captured
 * values in constructor order along with the composer. The first mask gets the forced bit and goes
 * through updateChangedFlags, while $flags0 is passed after it unchanged.
 */
package view.call;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restart lambda that recomposes the floating button. */
public final class FloatingButtonLambda implements Function2 {
    public final boolean $active;
    public final float $alpha;
    public final Function0 $content;
    public final boolean $enabled;
    public final int $flags;
    public final int $flags0;
    /**
     * $modifier is a float and $modifier0 the Modifier.Companion; the names don't say which is
     * which, so match by type.
     */
    public final float $modifier;
    public final Modifier.Companion $modifier0;
    public final long $outputEnabled;
    /**
     * $outputEnabled and $selected are both longs. Only their positions in the call, sixth and
     * ninth, tell them apart.
     */
    public final long $selected;
    public final org.jetbrains.compose.resources.DrawableResource $selected0;
    public final boolean $selected1;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1);
        boolean selected1 = this.$selected1;
        // Read as is: unlike $flags, this int never passes through updateChangedFlags.
        int flags0 = this.$flags0;
        CallPageKt.FloatingButton(this.$selected0, this.$content, this.$modifier0, this.$modifier, this.$enabled, this.$outputEnabled, this.$active, this.$alpha, this.$selected, selected1, composer, updateChangedFlags, flags0);
        return Unit.INSTANCE;
    }

    public FloatingButtonLambda(org.jetbrains.compose.resources.DrawableResource selected0, Function0 content, Modifier.Companion modifier0, float modifier, boolean enabled, long outputEnabled, boolean active, float alpha, long selected, boolean selected1, int flags, int flags0) {
        this.$selected0 = selected0;
        this.$content = content;
        this.$modifier0 = modifier0;
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$outputEnabled = outputEnabled;
        this.$active = active;
        this.$alpha = alpha;
        this.$selected = selected;
        this.$selected1 = selected1;
        this.$flags = flags;
        this.$flags0 = flags0;
    }
}
