/*
 * Captures the arguments of OngoingCallBarKt.CircleAction so Compose can run that call again with
 * a new composer. invoke forwards the five captured values and the composer, ignores its second
 * argument and returns Unit.
 */
package app.call.viewmodel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.compose.resources.DrawableResource;

public final class CallScreenLambda implements Function2 {
    public final DrawableResource action;
    public final long contentDesc;
    public final long iconRes;
    public final float textColor;
    public final Function0 onClick;
    /**
     * Change flags from the original call; invoke derives fresh flags from them on each run rather
     * than passing them on as they are.
     */
    public final int changed;

    public CallScreenLambda(DrawableResource action, long contentDesc, long iconRes, float textColor, Function0 onClick, int changed) {
        this.action = action;
        this.contentDesc = contentDesc;
        this.iconRes = iconRes;
        this.textColor = textColor;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        DrawableResource action = this.action;
        long contentDesc = this.contentDesc;
        long iconRes = this.iconRes;
        float textColor = this.textColor;
        Function0 onClick = this.onClick;
        // ORing in 1 sets the lowest bit, which Compose reads as a forced rerun, and
        // updateChangedFlags then adjusts the flags for the restarted call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        OngoingCallBarKt.CircleAction(action, contentDesc, iconRes, textColor, onClick, (Composer) composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
