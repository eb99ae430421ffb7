/*
 * Stores the speaker state, click callback, modifier, size and colour of one SpeakerOutputButton
 * call, and replays that call with them when Compose invokes it with a Composer.
 */
package app.call;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class TimedLambda implements Function2 {
    public final boolean isSpeakerOn;
    public final Function0 onClick;
    public final Modifier.Companion modifier;
    public final float size;
    public final long color;
    public final int changedFlags;
    public final int changedFlags1;

    public TimedLambda(boolean z, Function0 function0, Modifier.Companion companion, float f, long j, int i, int i2) {
        this.isSpeakerOn = z;
        this.onClick = function0;
        this.modifier = companion;
        this.size = f;
        this.color = j;
        this.changedFlags = i;
        this.changedFlags1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Here the modifier and size come from the caller, unlike in the inline speaker branches
        // of CallControlsLambda, and changedFlags1 is the default mask passed on as is.
        CallPageKt.SpeakerOutputButton(this.isSpeakerOn, this.onClick, this.modifier, this.size, this.color, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags1);
        return Unit.INSTANCE;
    }

}
