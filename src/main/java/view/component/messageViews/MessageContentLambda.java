/*
 * Holds all twenty-five arguments of MessageItemKt.MessageItemContent and its three change masks,
 * so the message item can be composed again with the same inputs. Both branches of invoke do the
 * same thing. Each casts the Composer, null-checks the Integer without reading it, sets the force
 * bit on the first mask, adjusts all three masks and forwards the fields in constructor order.
 * kind therefore only picks between two copies of one call.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import chat2.ZalveRioUiState;

import dataModel.Message;

public final class MessageContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Every value, 0 included, leads to the same MessageItemContent call.
     */
    public final int kind;
    public final Message message;
    public final boolean flag1;
    public final kotlin.jvm.functions.Function0 onAction;
    public final boolean flag2;
    public final kotlin.jvm.functions.Function2 header;
    public final kotlin.jvm.functions.Function2 trailing;
    public final Message replyMessage;
    public final kotlin.jvm.functions.Function2 content;
    public final kotlin.jvm.functions.Function2 footer;
    public final kotlin.jvm.functions.Function1 onOpen;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function1 onRetry;
    public final kotlin.jvm.functions.Function1 onDelete;
    public final kotlin.jvm.functions.Function1 onEdit;
    public final kotlin.jvm.functions.Function1 onReply;
    public final kotlin.jvm.functions.Function1 onShare;
    public final kotlin.jvm.functions.Function4 onMore;
    public final kotlin.jvm.functions.Function3 onDrag;
    public final kotlin.jvm.functions.Function0 onCopy;
    public final kotlin.jvm.functions.Function0 onForward;
    public final kotlin.jvm.functions.Function0 onPin;
    public final ZalveRioUiState state;
    public final Modifier.Companion modifier;
    /**
     * Forwarded unchanged as the sixth argument. Nothing here reads or converts it.
     */
    public final long duration;
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;
    /**
     * Forwarded unchanged as the fifth argument, just before duration.
     */
    public final float spacing;

    /**
     * The parameter order differs from the field declaration order. invoke forwards in this
     * constructor order, so that order, not the field list, must match MessageItemContent.
     */
    public MessageContentLambda(final Message message, final boolean flag1, final kotlin.jvm.functions.Function0 onAction, final boolean flag2, final float spacing, final long duration, final Message replyMessage, final kotlin.jvm.functions.Function2 content, final kotlin.jvm.functions.Function1 onOpen, final kotlin.jvm.functions.Function1 onSelect, final kotlin.jvm.functions.Function1 onRetry, final kotlin.jvm.functions.Function4 onMore, final kotlin.jvm.functions.Function2 header, final kotlin.jvm.functions.Function3 onDrag, final kotlin.jvm.functions.Function1 onDelete, final kotlin.jvm.functions.Function1 onEdit, final kotlin.jvm.functions.Function1 onReply, final ZalveRioUiState state, final kotlin.jvm.functions.Function2 footer, final kotlin.jvm.functions.Function0 onCopy, final kotlin.jvm.functions.Function0 onForward, final kotlin.jvm.functions.Function1 onShare, final kotlin.jvm.functions.Function0 onPin, final kotlin.jvm.functions.Function2 trailing, final Modifier.Companion modifier, final int changedFlags, final int changedFlags1, final int changedFlags2, final int kind) {
        this.kind = kind;
        this.message = message;
        this.flag1 = flag1;
        this.onAction = onAction;
        this.flag2 = flag2;
        this.spacing = spacing;
        this.duration = duration;
        this.replyMessage = replyMessage;
        this.content = content;
        this.onOpen = onOpen;
        this.onSelect = onSelect;
        this.onRetry = onRetry;
        this.onMore = onMore;
        this.header = header;
        this.onDrag = onDrag;
        this.onDelete = onDelete;
        this.onEdit = onEdit;
        this.onReply = onReply;
        this.state = state;
        this.footer = footer;
        this.onCopy = onCopy;
        this.onForward = onForward;
        this.onShare = onShare;
        this.onPin = onPin;
        this.trailing = trailing;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            default: {
                final Composer composer = (Composer)o;
                ((Integer)o2).getClass();
                // Only the first mask gets 0x1, which forces re-execution. The other two masks are
                // adjusted as they were captured.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                final int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
                final int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
                final Message message = this.message;
                final ZalveRioUiState state = this.state;
                final kotlin.jvm.functions.Function2 trailing = this.trailing;
                final Modifier.Companion modifier = this.modifier;
                // Passes 25 captured values, then the composer and the three adjusted masks.
                MessageItemKt.MessageItemContent(message, this.flag1, this.onAction, this.flag2, this.spacing, this.duration, this.replyMessage, this.content, this.onOpen, this.onSelect, this.onRetry, this.onMore, this.header, this.onDrag, this.onDelete, this.onEdit, this.onReply, state, this.footer, this.onCopy, this.onForward, this.onShare, this.onPin, trailing, modifier, composer, updateChangedFlags, updateChangedFlags2, updateChangedFlags3);
                return kotlin.Unit.INSTANCE;
            }
            // Identical to the default branch. Changing one branch without the other would make
            // kind 0 behave differently from every other kind.
            case 0: {
                final Composer composer2 = (Composer)o;
                ((Integer)o2).getClass();
                final int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                final int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
                final int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
                final Message message2 = this.message;
                final ZalveRioUiState state2 = this.state;
                final kotlin.jvm.functions.Function2 trailing2 = this.trailing;
                final Modifier.Companion modifier2 = this.modifier;
                MessageItemKt.MessageItemContent(message2, this.flag1, this.onAction, this.flag2, this.spacing, this.duration, this.replyMessage, this.content, this.onOpen, this.onSelect, this.onRetry, this.onMore, this.header, this.onDrag, this.onDelete, this.onEdit, this.onReply, state2, this.footer, this.onCopy, this.onForward, this.onShare, this.onPin, trailing2, modifier2, composer2, updateChangedFlags5, updateChangedFlags6, updateChangedFlags7);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
