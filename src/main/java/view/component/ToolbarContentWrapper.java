/*
 * Restart lambda for ChatPageComposables.toolbarContent. It stores the dismiss, select-all,
 * selection-mode and delete callbacks, the elevation and two flag words, and replays the call with
 * them on recomposition.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToolbarContentWrapper implements Function2 {
    public final Function0 $onDismiss;
    public final Function1 $onSelectAllClick;
    public final Function1 $onSelectionModeToggle;
    public final float $elevation;
    public final Function1 $onDeleteClick;
    public final int $$changed;
    public final int $$changed1;

    public ToolbarContentWrapper(Function0 onDismiss, Function1 onSelectAllClick, Function1 onSelectionModeToggle, float elevation, Function1 onDeleteClick, int changed, int changed1) {
        this.$onDismiss = onDismiss;
        this.$onSelectAllClick = onSelectAllClick;
        this.$onSelectionModeToggle = onSelectionModeToggle;
        this.$elevation = elevation;
        this.$onDeleteClick = onDeleteClick;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The incoming changed value is ignored. The first stored word gets the force bit and
     * updateChangedFlags, and the second is forwarded unchanged.
     */
    public final void invoke(Composer composer, int changed) {
        ChatPageComposables.toolbarContent(this.$onDismiss, this.$onSelectAllClick, this.$onSelectionModeToggle, this.$elevation, this.$onDeleteClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$changed1);
    }
}
