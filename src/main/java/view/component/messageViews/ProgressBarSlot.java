/*
 * Replays VoiceMessageItemKt.voiceFooterLeading with values all captured at construction: three
 * flags, a start and an end fraction, two nullable Long values, a duration and a modifier, plus
 * one changed mask.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ProgressBarSlot implements kotlin.jvm.functions.Function2 {
    public final boolean indeterminate;
    public final boolean visible;
    public final boolean animate;
    public final long durationMillis;
    public final int changedFlags;
    public final float startFraction;
    public final float endFraction;
    public final Long fromValue;
    public final Long toValue;
    public final Modifier modifier;

    /**
     * Parameter order matches the call in invoke. The floats f and f2 become startFraction and
     * endFraction, and the nullable Longs are forwarded with no null checks.
     */
    public ProgressBarSlot(boolean z, boolean z2, boolean z3, float f, float f2, Long l, Long l2, long j, Modifier modifier2, int i) {
        this.indeterminate = z;
        this.visible = z2;
        this.animate = z3;
        this.startFraction = f;
        this.endFraction = f2;
        this.fromValue = l;
        this.toValue = l2;
        this.durationMillis = j;
        this.modifier = modifier2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The stored mask gets its lowest bit set (for example 6 becomes 7) before
        // updateChangedFlags.
        VoiceMessageItemKt.voiceFooterLeading(this.indeterminate, this.visible, this.animate, this.startFraction, this.endFraction, this.fromValue, this.toValue, this.durationMillis, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
