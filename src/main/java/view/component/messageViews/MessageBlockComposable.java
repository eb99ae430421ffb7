/*
 * Holds the arguments of ShareActions.MessageBlock plus two change-flag words, and when invoked
 * with a composer calls that function again with them. All fields are final and set once, so each
 * re-run uses the inputs captured at construction.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import dataModel.Message;

public final class MessageBlockComposable implements kotlin.jvm.functions.Function2 {
    public final int $changed;
    public final int $changed1;
    public final Message message;
    public final Modifier modifier;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final boolean isOutgoing;
    public final boolean isCompact;
    public final boolean isHighlighted;
    public final boolean isExpanded;
    public final boolean isEnabled;
    public final String title;
    public final String subtitle;
    public final String caption;
    public final kotlin.jvm.functions.Function0 onAction;

    /**
     * The argument order here matches the call in invoke, not the field declaration order;
     * isCompact comes last among the values, just before the two flag words.
     */
    public MessageBlockComposable(boolean isOutgoing, String title, String subtitle, Message message, boolean isHighlighted, String caption, boolean isExpanded, boolean isEnabled, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function1 valueCallback, Modifier modifier, boolean isCompact, int i, int i2) {
        this.isOutgoing = isOutgoing;
        this.title = title;
        this.subtitle = subtitle;
        this.message = message;
        this.isHighlighted = isHighlighted;
        this.caption = caption;
        this.isExpanded = isExpanded;
        this.isEnabled = isEnabled;
        this.onAction = action;
        this.onSelect = valueCallback;
        this.modifier = modifier;
        this.isCompact = isCompact;
        this.$changed = i;
        this.$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on the first word only, which forces the call; with $changed = 0 the value
        // passed is updateChangedFlags(1). The Integer argument is unboxed and ignored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
        ShareActions.MessageBlock(this.isOutgoing, this.title, this.subtitle, this.message, this.isHighlighted, this.caption, this.isExpanded, this.isEnabled, this.onAction, this.onSelect, this.modifier, this.isCompact, composer, updateChangedFlags, updateChangedFlags1);
        return kotlin.Unit.INSTANCE;
    }
}
