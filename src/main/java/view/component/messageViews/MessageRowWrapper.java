/*
 * Restarts TextMessageView.TextMessageItem on recomposition with the nine values captured at
 * construction. invoke takes the Composer from its first argument and discards the int in its
 * second. It then forwards the captured values plus one adjusted change word, returning Unit.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import dataModel.Message;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MessageRowWrapper implements Function2 {
    public final Message $message;
    public final float $bubbleWidth;
    public final boolean $isSelected;
    public final Message $replyTo;
    public final Function2 $content;
    public final Function0 $onClick;
    public final Modifier.Companion $modifier;
    public final boolean $showSender;
    public final Function0 $onLongPress;
    public final int $$changed;

    /**
     * bubbleWidth sits second and onLongPress last, matching TextMessageItem's parameter order.
     * The fields must be forwarded in this same order.
     */
    public MessageRowWrapper(Message message, float bubbleWidth, boolean isSelected, Message replyTo, Function2 content, Function0 onClick, Modifier.Companion companion, boolean showSender, Function0 onLongPress, int changed) {
        this.$message = message;
        this.$bubbleWidth = bubbleWidth;
        this.$isSelected = isSelected;
        this.$replyTo = replyTo;
        this.$content = content;
        this.$onClick = onClick;
        this.$modifier = companion;
        this.$showSender = showSender;
        this.$onLongPress = onLongPress;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        Message message = this.$message;
        float bubbleWidth = this.$bubbleWidth;
        boolean isSelected = this.$isSelected;
        Message replyTo = this.$replyTo;
        Function2 content = this.$content;
        Function0 onClick = this.$onClick;
        Modifier.Companion companion = this.$modifier;
        boolean showSender = this.$showSender;
        Function0 onLongPress = this.$onLongPress;
        // Setting bit 0 is the only change made to the captured word here. For example, a captured
        // 4 becomes 5 before updateChangedFlags, and the caller's int plays no part.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        TextMessageView.TextMessageItem(message, bubbleWidth, isSelected, replyTo, content, onClick, companion, showSender, onLongPress, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
