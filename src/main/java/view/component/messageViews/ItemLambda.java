/*
 * Holds a string, two callbacks, a Modifier and two masks so ShareActions.shareItem can be called
 * again with the same inputs. Both branches of invoke are identical, so kind does not change the
 * outcome. Only the first mask is adjusted before forwarding.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ItemLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Any value, 0 included, gives the same shareItem call.
     */
    public final int kind;
    public final String text;
    public final kotlin.jvm.functions.Function0 onAction;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final Modifier modifier;
    public final int changedFlags;
    /**
     * Forwarded to shareItem as stored, without updateChangedFlags, unlike changedFlags.
     */
    public final int changedFlags1;

    public ItemLambda(final String text, final kotlin.jvm.functions.Function0 onAction, final kotlin.jvm.functions.Function1 onSelect, final Modifier modifier, final int changedFlags, final int changedFlags1, final int kind) {
        this.kind = kind;
        this.text = text;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            default: {
                final Composer composer = (Composer)o;
                ((Integer)o2).getClass();
                // Sets the force bit on the first mask and adjusts it. The second mask goes
                // through untouched in the last argument position.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                final Modifier modifier = this.modifier;
                final int changedFlags1 = this.changedFlags1;
                ShareActions.shareItem(this.text, this.onAction, this.onSelect, modifier, composer, updateChangedFlags, changedFlags1);
                return kotlin.Unit.INSTANCE;
            }
            // Same call as the default branch. Keep the two branches in step when editing either.
            case 0: {
                final Composer composer2 = (Composer)o;
                ((Integer)o2).getClass();
                final int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                final Modifier modifier2 = this.modifier;
                final int changedFlags2 = this.changedFlags1;
                ShareActions.shareItem(this.text, this.onAction, this.onSelect, modifier2, composer2, updateChangedFlags2, changedFlags2);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
