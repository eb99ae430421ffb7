/*
 * Restart callback that lets Compose call CustomButton again with the same captured arguments.
 * invoke takes the Composer and an Integer that it unboxes without using. It forces bit 0 of
 * changedFlags, runs the result through updateChangedFlags and passes extraFlags unchanged.
 */
package view.component.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentWidget implements Function2 {
    public final String text;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final float alpha;
    public final long startTime;
    public final long endTime;
    public final int changedFlags;
    public final int extraFlags;

    public ContentWidget(
            String str,
            Function0 function0,
            Modifier modifier,
            boolean z,
            float f,
            long j2,
            long j3,
            int i2,
            int i3) {
        this.text = str;
        this.onClick = function0;
        this.modifier = modifier;
        this.enabled = z;
        this.alpha = f;
        this.startTime = j2;
        this.endTime = j3;
        this.changedFlags = i2;
        this.extraFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORing with 1 only sets bit 0, e.g. changedFlags 6 becomes 7 and 7 stays 7, before
        // Compose's updateChangedFlags adjusts it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Arguments follow CustomButton's order, with the Composer placed between endTime and the
        // flags.
        CustomButtonKt.CustomButton(this.text, this.onClick, this.modifier, this.enabled, this.alpha, this.startTime, this.endTime, composer, updateChangedFlags, this.extraFlags);
        return Unit.INSTANCE;
    }
}
