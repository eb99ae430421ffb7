/*
 * Re-runs MultiSelectActionButtons with two Function0 handlers and a modifier captured at
 * construction, acting as the restart block Compose calls with a composer and a changed mask. kind
 * is stored and switched on, but both branches make the same call.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToolbarContentLambda implements Function2 {
    public final int kind;
    public final Function0 onNavigate;
    public final Function0 onAction;
    public final Modifier modifier;
    public final int changedFlags;

    public ToolbarContentLambda(Function0 onNavigate, Function0 onAction, Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.onNavigate = onNavigate;
        this.onAction = onAction;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kindValue = this.kind;
        Modifier toolbarModifier = this.modifier;
        Function0 actionCallback = this.onAction;
        Function0 navigateCallback = this.onNavigate;
        // The mask is read before the switch and gets bit 0 set in whichever branch runs; for
        // example, 8 becomes 9 before updateChangedFlags.
        int changed = this.changedFlags;
        ((Integer) changedArg).intValue();
        // Any kind value, 0 or otherwise, reaches the same composable with the same arguments.
        switch (kindValue) {
            case 0:
                MessageInputComponentsKt.MultiSelectActionButtons(navigateCallback, actionCallback, toolbarModifier, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                MessageInputComponentsKt.MultiSelectActionButtons(navigateCallback, actionCallback, toolbarModifier, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
