/*
 * Replays CallPageKt.SpeakerToggle when its recompose scope restarts, passing back the captured
 * enabled flag, click callback, modifier, size and long value. $flags gets the forced bit and is
 * adjusted, while $flags0 is passed after it unchanged.
 */
package view.call;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restart lambda that recomposes the speaker toggle. */
public final class SpeakerToggleLambda implements Function2 {
    public final boolean $enabled;
    public final int $flags;
    public final int $flags0;
    public final Function0 $onClick;
    public final long $output;
    public final float $size;
    /**
     * Despite its name, this is the modifier argument, third in the call.
     */
    public final Modifier.Companion $the;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1);
        long output = this.$output;
        // Passed raw after the changed mask. CallActionControlsLambda puts 12 or 4 in this same
        // position when it calls SpeakerToggle directly.
        int flags0 = this.$flags0;
        CallPageKt.SpeakerToggle(this.$enabled, this.$onClick, this.$the, this.$size, output, composer, updateChangedFlags, flags0);
        return Unit.INSTANCE;
    }

    public SpeakerToggleLambda(boolean enabled, Function0 onClick, Modifier.Companion the, float size, long output, int flags, int flags0) {
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$the = the;
        this.$size = size;
        this.$output = output;
        this.$flags = flags;
        this.$flags0 = flags0;
    }
}
