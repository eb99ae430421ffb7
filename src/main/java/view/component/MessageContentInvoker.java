package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.geometry.Rect;

import dataModel.Message;

/**
 * Holds every argument of one MessageOptionsDialog call, so the composer can invoke it again later
 * with the same values. Field order must match the dialog's parameter order.
 */
public final class MessageContentInvoker implements B5.p_2 {

    public final Message message;
    public final boolean selected;
    public final B5.a_2 onLongPress;

    public final B5.a_2 onClick;

    public final B5.a_2 onReply;
    public final B5.a_2 onCopy;
    public final B5.a_2 onForward;
    public final B5.a_2 onDelete;
    public final B5.a_2 onEdit;
    public final B5.a_2 onReact;
    public final B5.a_2 onPin;
    public final B5.a_2 onMore;
    public final B5.a_2 onDismiss;

    public final Rect bounds;
    public final boolean isFirst;
    public final boolean isLast;
    public final boolean showHeader;
    public final int changedFlags1;
    public final int changedFlags2;
    public final int changedFlags3;

    public MessageContentInvoker(Message message, boolean selected, B5.a_2 onLongPress, B5.a_2 onClick, B5.a_2 onReply, B5.a_2 onCopy, B5.a_2 onForward, B5.a_2 onDelete, B5.a_2 onEdit, B5.a_2 onReact, B5.a_2 onPin, B5.a_2 onMore, B5.a_2 onDismiss, Rect bounds, boolean isFirst, boolean isLast, boolean showHeader, int changedFlags1, int changedFlags2, int changedFlags3) {
        this.message = message;
        this.selected = selected;
        this.onLongPress = onLongPress;
        this.onClick = onClick;
        this.onReply = onReply;
        this.onCopy = onCopy;
        this.onForward = onForward;
        this.onDelete = onDelete;
        this.onEdit = onEdit;
        this.onReact = onReact;
        this.onPin = onPin;
        this.onMore = onMore;
        this.onDismiss = onDismiss;
        this.bounds = bounds;
        this.isFirst = isFirst;
        this.isLast = isLast;
        this.showHeader = showHeader;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        Rect rect = this.bounds;
        // changedFlags1 is ORed with 1 and then converted, so 6 becomes 7 first. changedFlags2 is
        // converted without the OR, and changedFlags3 is passed unchanged.
        MessageOptionsKt.MessageOptionsDialog(this.message, this.selected, this.onLongPress, this.onClick, this.onReply, this.onCopy, this.onForward, this.onDelete, this.onEdit, this.onReact, this.onPin, this.onMore, this.onDismiss, rect, this.isFirst, this.isLast, this.showHeader, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1 | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2), this.changedFlags3);
        return app.annotations.E_2.a;
    }
}
