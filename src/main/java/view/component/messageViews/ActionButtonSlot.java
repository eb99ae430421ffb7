/*
 * Replays a single call to VoiceMessageItemKt.playbackSpeedChip as a Compose Function2 that takes
 * the Composer and an Integer. Every argument, including the changed mask, is captured in the
 * constructor, so each invoke draws with the same values.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ActionButtonSlot implements kotlin.jvm.functions.Function2 {
    public final float alpha;
    public final long color;
    public final int changed;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onClick;
    public final Modifier modifier;

    public ActionButtonSlot(float f, long j, kotlin.jvm.functions.Function0 function0, Modifier modifier, boolean z, int i) {
        this.alpha = f;
        this.color = j;
        this.onClick = function0;
        this.modifier = modifier;
        this.enabled = z;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        Modifier modifier = this.modifier;
        boolean z = this.enabled;
        // The Integer from Compose is ignored. The stored mask gets its lowest bit set (for
        // example 4 becomes 5) before RecomposeScopeImplKt.updateChangedFlags adjusts it.
        VoiceMessageItemKt.playbackSpeedChip(this.alpha, this.color, this.onClick, modifier, z, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
