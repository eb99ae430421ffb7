/*
 * Replays one of three action-button-row composables, each taking three zero-argument callbacks
 * and a modifier, picked by kind. Kind 0 calls UserProfilePageKt.ActionButtonsRow, 1
 * CallDetailPage.ActionButtonsRow, and any other value GroupInfoPageKt.actionButtonsRow. The
 * callbacks keep their order from constructor to call, so swapping two constructor arguments would
 * swap which button triggers which action.
 */
package app.model.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.model.newgroup.GroupInfoPageKt;

// Restart lambda that re-invokes a composable with its captured arguments on recomposition.
public final class TripleSlotComposableAdapter implements Function2 {
    /**
     * Taken from the constructor's last argument; the change flags are the int before it.
     */
    public final int kind;
    /**
     * First of three click callbacks; none is called here, all are forwarded.
     */
    public final Function0 firstContent;
    public final int changedFlags;
    public final Function0 secondContent;
    public final Function0 thirdContent;
    /**
     * The modifier captured from the first call, passed fourth to each target.
     */
    public final Modifier modifier;

    public TripleSlotComposableAdapter(Function0 function0, Function0 function02, Function0 function03, Modifier modifier, int i, int i2) {
        this.kind = i2;
        this.firstContent = function0;
        this.secondContent = function02;
        this.thirdContent = function03;
        this.modifier = modifier;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Composer is the first argument; the second is only checked to be a non-null Integer.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Bit 0 on the updated change flags forces the row to recompose rather than skip.
                UserProfilePageKt.ActionButtonsRow(this.firstContent, this.secondContent, this.thirdContent, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                view.callDetail.CallDetailPage.ActionButtonsRow(this.firstContent, this.secondContent, this.thirdContent, this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                GroupInfoPageKt.actionButtonsRow(this.firstContent, this.secondContent, this.thirdContent, this.modifier, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
