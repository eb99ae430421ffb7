/*
 * Replays one of four composables that all take a callback, a Modifier.Companion and a changed
 * mask, so one class can restart any of them. The variant fixed at construction picks the target:
 * 0 the call route button, 1 the folder limit dialog, 2 the call error dialog, and any other value
 * the edit mode indicator of the message input.
 */
package view.call;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ui.chatlists.FolderLimitReachedDialogKt;
import component.CallErrorDialogKt;
import view.component.MessageInputKt;

/** Restart lambda shared by several composables that take a callback and a modifier; the variant picks the target. */
public final class ModifierLambda implements Function2 {
    /**
     * Values outside 0 to 2 all fall to the default branch; a variant of 5, for example, still
     * shows EditModeIndicator.
     */
    public final int $variant;
    public final Function0 $modifier;
    public final Modifier.Companion $modifier0;
    public final int $flags;

    public ModifierLambda(Function0 modifier, Modifier.Companion modifier0, int flags, int variant) {
        this.$variant = variant;
        this.$modifier = modifier;
        this.$modifier0 = modifier0;
        this.$flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.$variant;
        // The composer is cast once before the switch because every branch needs it.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0: {
                // Each branch sets the forced bit and adjusts the mask in the same way, whatever
                // the target.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1);
                CallPageKt.CallRouteButton(this.$modifier, this.$modifier0, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1);
                FolderLimitReachedDialogKt.FolderLimitReachedDialog(this.$modifier, this.$modifier0, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1);
                CallErrorDialogKt.CallErrorDialog(this.$modifier, this.$modifier0, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // A new target needs its own case placed before this catch-all, or it will never be
            // reached.
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1);
                MessageInputKt.EditModeIndicator(this.$modifier, this.$modifier0, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
