/*
 * Restarts either CallPageKt.CallTextLabel for variant 0 or UserProfilePageKt.UserBioSection for
 * any other variant, using the captured text, modifier and changed mask. Both targets take a
 * string, a Modifier, the composer and a mask, which lets one class serve both a call screen and a
 * profile screen.
 */
package view.call;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import userprofile.UserProfilePageKt;

/** Restart lambda shared by the call text label (variant 0) and the profile bio section (variant 1). */
public final class StringModifierLambda implements Function2 {
    public final int $variant;
    /**
     * The same string goes to both targets: the label text in variant 0, the bio text otherwise.
     */
    public final String $text;
    public final Modifier $modifier;
    public final int $flags;

    public StringModifierLambda(String text, Modifier modifier, int flags, int variant) {
        this.$variant = variant;
        this.$text = text;
        this.$modifier = modifier;
        this.$flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.$variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0: {
                // Forcing the lowest bit keeps the label from being skipped when the restart
                // replays the same text.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1);
                CallPageKt.CallTextLabel(this.$text, this.$modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Every value except 0 reaches the bio section.
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1);
                UserProfilePageKt.UserBioSection(this.$text, this.$modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
