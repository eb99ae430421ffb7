/*
 * Reruns one of three composables that each take only a click callback and a modifier: variant 0
 * is EndCallButton, 1 is CallErrorDialog, and any other value is EditModeIndicator. All branches
 * pass the same stored arguments and the same forced change mask, so only the target differs.
 */
package app.call;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import view.component.CallErrorDialog;
import view.component.MessageInputComponentsKt;

public final class ThreeWayComposableLambda implements Function2 {
    public final int variant;

    public final Function0 onClick;
    public final Modifier.Companion modifier;
    public final int changedFlags;

    /**
     * Arguments come in the order callback, modifier, change mask, then variant.
     */
    public ThreeWayComposableLambda(Function0 function0, Modifier.Companion companion, int i, int i2) {
        this.variant = i2;
        this.onClick = function0;
        this.modifier = companion;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ((Integer) obj2).intValue();
                CallPageKt.EndCallButton(this.onClick, this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                CallErrorDialog.CallErrorDialog(this.onClick, this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                MessageInputComponentsKt.EditModeIndicator(this.onClick, this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }

}
