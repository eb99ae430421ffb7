/*
 * Holds every argument of LinkMessageView.messageAttachmentView, including its two change masks,
 * so the attachment view can be called again with the same inputs. invoke casts the Composer and
 * null-checks the Integer without reading it. It then adjusts both stored masks and forwards the
 * fields in the order the constructor received them. The force bit is added to the first mask
 * only.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.core.FileUtils;

import dataModel.Attachment;
import dataModel.Message;

import java.util.List;

public final class MessageAttachmentLambda implements kotlin.jvm.functions.Function2 {
    public final Attachment attachment;
    public final boolean flag;
    public final Float fraction;
    public final kotlin.jvm.functions.Function2 content;
    public final kotlin.jvm.functions.Function1 onOpen;
    public final kotlin.jvm.functions.Function1 onDismiss;
    public final kotlin.jvm.functions.Function0 onAction;
    public final List items;
    public final Message message;
    public final Message replyMessage;
    public final Modifier.Companion modifier;
    public final FileUtils state;
    public final kotlin.jvm.functions.Function0 onLongPress;
    public final kotlin.jvm.functions.Function0 onRetry;
    public final kotlin.jvm.functions.Function0 onCancel;
    public final String text;
    /**
     * First change mask. invoke sets its bit 0x1 before adjusting it.
     */
    public final int changedFlags;
    /**
     * Second change mask. It is adjusted by updateChangedFlags with no bits added.
     */
    public final int changedFlags1;
    public final float elevation;
    public final boolean showHeader;
    public final boolean isHighlighted;
    public final boolean isVisible;

    public MessageAttachmentLambda(final Message message, final boolean flag, final String text, final Float fraction, final List items, final Attachment attachment, final Message replyMessage, final kotlin.jvm.functions.Function2 content, final kotlin.jvm.functions.Function1 onOpen, final kotlin.jvm.functions.Function1 onDismiss, final boolean showHeader, final float elevation, final boolean isHighlighted, final kotlin.jvm.functions.Function0 onAction, final boolean isVisible, final kotlin.jvm.functions.Function0 onLongPress, final kotlin.jvm.functions.Function0 onRetry, final kotlin.jvm.functions.Function0 onCancel, final FileUtils state, final Modifier.Companion modifier, final int changedFlags, final int changedFlags1) {
        this.message = message;
        this.flag = flag;
        this.text = text;
        this.fraction = fraction;
        this.items = items;
        this.attachment = attachment;
        this.replyMessage = replyMessage;
        this.content = content;
        this.onOpen = onOpen;
        this.onDismiss = onDismiss;
        this.showHeader = showHeader;
        this.elevation = elevation;
        this.isHighlighted = isHighlighted;
        this.onAction = onAction;
        this.isVisible = isVisible;
        this.onLongPress = onLongPress;
        this.onRetry = onRetry;
        this.onCancel = onCancel;
        this.state = state;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).getClass();
        // The force bit goes in the first mask only, so the second is adjusted as stored. For
        // example, a stored first mask of 4 becomes 5 before adjustment.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        final int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        final Message message = this.message;
        final List items = this.items;
        final FileUtils state = this.state;
        final Modifier.Companion modifier = this.modifier;
        // Passes the fields in constructor order. If that order and the callee's parameter list
        // drift apart, same-typed values such as the three trailing kotlin.jvm.functions.Function0 callbacks would
        // silently swap.
        LinkMessageView.messageAttachmentView(message, this.flag, this.text, this.fraction, items, this.attachment, this.replyMessage, this.content, this.onOpen, this.onDismiss, this.showHeader, this.elevation, this.isHighlighted, this.onAction, this.isVisible, this.onLongPress, this.onRetry, this.onCancel, state, modifier, composer, updateChangedFlags, updateChangedFlags2);
        return kotlin.Unit.INSTANCE;
    }
}
