/*
 * Replays one of two composables that take a Modifier, a zero-argument callback and a boolean,
 * picking it by which constructor built the object. The constructor whose first argument is the
 * callback sets kind 1 and targets switchCameraBadge; the one whose first argument is the boolean
 * sets kind 0 and targets EditContactButton. Both targets receive modifier, callback and boolean
 * in that order.
 */
package app.model.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import view.components.VideoCallViewKt;

// Restart lambda that re-invokes a composable with its captured arguments on recomposition.
public final class ModifiedComposableAdapter implements Function2 {
    /**
     * Fixed by the constructor used: 0 or 1.
     */
    public final int kind;
    public final Function0 content;
    public final int changedFlags;
    public final boolean selected;
    public final Modifier modifier;

    /**
     * A callback before the boolean selects kind 1.
     */
    public ModifiedComposableAdapter(Function0 function0, boolean z, Modifier modifier, int i) {
        this.kind = 1;
        this.content = function0;
        this.selected = z;
        this.modifier = modifier;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Composer is the first argument; the second is only type-checked.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Bit 0 on the change flags forces the restarted call to run.
                UserProfilePageKt.EditContactButton(this.modifier, this.content, this.selected, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                VideoCallViewKt.switchCameraBadge(this.modifier, this.content, this.selected, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * A boolean before the callback selects kind 0.
     */
    public ModifiedComposableAdapter(boolean z, Function0 function0, Modifier modifier, int i) {
        this.kind = 0;
        this.selected = z;
        this.content = function0;
        this.modifier = modifier;
        this.changedFlags = i;
    }
}
