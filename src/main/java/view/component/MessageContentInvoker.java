/*
 * Holds the seventeen arguments and three change masks of one
 * MessageOptionsKt.MessageOptionsDialog call, then replays that call with the Composer passed to
 * invoke and returns Unit.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.geometry.Rect;

import dataModel.Message;

public final class MessageContentInvoker implements kotlin.jvm.functions.Function2 {

    public final Message message;
    public final boolean selected;
    /**
     * Eleven no-argument callbacks of type Function0 follow. The constructor and invoke must keep
     * the same order, because swapping two of them would compile and wire an action to the wrong
     * handler.
     */
    public final kotlin.jvm.functions.Function0 onLongPress;

    public final kotlin.jvm.functions.Function0 onClick;

    public final kotlin.jvm.functions.Function0 onReply;
    public final kotlin.jvm.functions.Function0 onCopy;
    public final kotlin.jvm.functions.Function0 onForward;
    public final kotlin.jvm.functions.Function0 onDelete;
    public final kotlin.jvm.functions.Function0 onEdit;
    public final kotlin.jvm.functions.Function0 onReact;
    public final kotlin.jvm.functions.Function0 onPin;
    public final kotlin.jvm.functions.Function0 onMore;
    public final kotlin.jvm.functions.Function0 onDismiss;

    /**
     * A Compose Rect, passed as the fourteenth argument after the callbacks.
     */
    public final Rect bounds;
    public final boolean isFirst;
    public final boolean isLast;
    public final boolean showHeader;
    /**
     * changedFlags1 and changedFlags2 are normalized by updateChangedFlags before the call;
     * changedFlags3 goes in raw as the last argument.
     */
    public final int changedFlags1;
    public final int changedFlags2;
    public final int changedFlags3;

    /**
     * Parameter order matches the field order and the order in which invoke passes them.
     */
    public MessageContentInvoker(Message message, boolean selected, kotlin.jvm.functions.Function0 onLongPress, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onReply, kotlin.jvm.functions.Function0 onCopy, kotlin.jvm.functions.Function0 onForward, kotlin.jvm.functions.Function0 onDelete, kotlin.jvm.functions.Function0 onEdit, kotlin.jvm.functions.Function0 onReact, kotlin.jvm.functions.Function0 onPin, kotlin.jvm.functions.Function0 onMore, kotlin.jvm.functions.Function0 onDismiss, Rect bounds, boolean isFirst, boolean isLast, boolean showHeader, int changedFlags1, int changedFlags2, int changedFlags3) {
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
        // Only the first mask has its lowest bit forced on, so 8 becomes 9 before normalization;
        // the second is normalized as given.
        MessageOptionsKt.MessageOptionsDialog(this.message, this.selected, this.onLongPress, this.onClick, this.onReply, this.onCopy, this.onForward, this.onDelete, this.onEdit, this.onReact, this.onPin, this.onMore, this.onDismiss, rect, this.isFirst, this.isLast, this.showHeader, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1 | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2), this.changedFlags3);
        return kotlin.Unit.INSTANCE;
    }
}
