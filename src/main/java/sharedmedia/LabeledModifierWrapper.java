/*
 * Compose restart lambda for composables that take two strings, a modifier, a composer and a
 * change mask. $r8$classId selects the target. 0 re-runs sharedMediaEmptyState, 1 re-runs the
 * incoming-call card's CallerAvatar, and any other value re-runs the fullscreen callerAvatar. Each
 * branch passes $label first and $contentColor second, in that order, and marks the stored mask
 * through updateChangedFlags(changed | 1).
 */
package sharedmedia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import view.incomingCall.IncomingCallCardKt;
import view.incomingCall.IncomingCallFullscreenKt;

public final class LabeledModifierWrapper implements Function2 {
    public final int $$changed;
    public final int $r8$classId;
    public final String $contentColor;
    public final String $label;
    public final Modifier $modifier;

    public LabeledModifierWrapper(String str, String str2, Modifier modifier, int i, int i2) {
        this.$r8$classId = i2;
        this.$label = str;
        this.$contentColor = str2;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                int i2 = this.$$changed;
                int i3 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                // Although it is named like a colour, this field is a String and is passed as the
                // second string argument to every target.
                String str = this.$contentColor;
                Modifier modifier = this.$modifier;
                SharedMediaPageKt.sharedMediaEmptyState(this.$label, str, modifier, composer, i3);
                return Unit.INSTANCE;
            case 1:
                int i4 = this.$$changed;
                int i5 = RecomposeScopeImplKt.updateChangedFlags(i4 | 1);
                String str2 = this.$contentColor;
                Modifier modifier2 = this.$modifier;
                IncomingCallCardKt.CallerAvatar(this.$label, str2, modifier2, composer, i5);
                return Unit.INSTANCE;
            // Every classId other than 0 and 1 reaches the fullscreen avatar.
            default:
                int i6 = this.$$changed;
                int i7 = RecomposeScopeImplKt.updateChangedFlags(i6 | 1);
                String str3 = this.$contentColor;
                Modifier modifier3 = this.$modifier;
                IncomingCallFullscreenKt.callerAvatar(this.$label, str3, modifier3, composer, i7);
                return Unit.INSTANCE;
        }
    }
}
