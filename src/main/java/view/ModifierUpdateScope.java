/*
 * Re-runs one of four composables that take a Modifier, using the Composer from invoke's first
 * argument. Kind 0 re-calls HomePage.AnimatedConnectionDots, 1 re-calls LatinBrandWordmark and 2
 * re-calls EncryptionNoticeBanner. Any other value re-calls RecordingPulseDot. Every branch passes
 * changed with bit 0 set through updateChangedFlags and returns Unit.
 */
package view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import view.component.EncryptionNoticeBannerKt;
import view.component.VoiceRecorderBarKt;

public final class ModifierUpdateScope implements Function2 {
    /**
     * Set by the caller and never checked for range. Values of 3 and above all reach
     * RecordingPulseDot.
     */
    public final int kind;
    public final Modifier modifier;
    public final int changed;

    /**
     * Parameters come in the order modifier, changed, kind, so kind is the last argument.
     */
    public ModifierUpdateScope(Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        switch (kind) {
            case 0:
                {
                    // A captured changed of 6 is passed on as updateChangedFlags(7).
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    HomePage.AnimatedConnectionDots(modifier, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    HomePage.LatinBrandWordmark(modifier, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    EncryptionNoticeBannerKt.EncryptionNoticeBanner(modifier, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    VoiceRecorderBarKt.RecordingPulseDot(modifier, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
