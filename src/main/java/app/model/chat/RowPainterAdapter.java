/*
 * Replays one of three action-button composables, each taking a row scope, a painter, a content
 * description, a click callback and a modifier, picked by kind. Kind 0 calls
 * UserProfilePageKt.ActionButton, 1 CallDetailPage.ActionButton, and any other value
 * GroupInfoPageKt.actionButton. Each gets the captured values in constructor order, the Composer
 * from the first argument, and the stored change flags with bit 0 set.
 */
package app.model.chat;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.model.newgroup.GroupInfoPageKt;

// Restart lambda that re-invokes a composable with its captured arguments on recomposition.
public final class RowPainterAdapter implements Function2 {
    /**
     * Taken from the constructor's last argument.
     */
    public final int kind;
    public final String contentDescription;
    /**
     * Typed as Modifier.Companion, so only the empty companion modifier can be captured, never a
     * chained one.
     */
    public final Modifier.Companion modifier;
    /**
     * Passed as the first argument of each target, the row scope the button was first composed in.
     */
    public final RowScopeInstance rowScope;
    /**
     * The click callback; it is passed on, not called here.
     */
    public final Function0 content;
    public final int changedFlags;
    public final Painter painter;

    public RowPainterAdapter(RowScopeInstance rowScopeInstance, Painter painter, String str, Function0 function0, Modifier.Companion companion, int i, int i2) {
        this.kind = i2;
        this.rowScope = rowScopeInstance;
        this.painter = painter;
        this.contentDescription = str;
        this.content = function0;
        this.modifier = companion;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is only checked to be a non-null Integer; its value is not used.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Bit 0 forces the restarted button to run its body.
                UserProfilePageKt.ActionButton(this.rowScope, this.painter, this.contentDescription, this.content, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                view.callDetail.CallDetailPage.ActionButton(this.rowScope, this.painter, this.contentDescription, this.content, this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                GroupInfoPageKt.actionButton(this.rowScope, this.painter, this.contentDescription, this.content, this.modifier, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
