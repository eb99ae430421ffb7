package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import chat2.ZalveRioUiState;

import dataModel.Message;

/**
 * Restart lambda that replays one MessageItem call. It holds every argument so the runtime can
 * rerun just this item.
 */
public final class MessageDetailSlot implements B5.p_2 {
    public final Message message;
    public final boolean flag1;
    public final boolean flag2;
    public final boolean flag3;
    public final long timestamp;
    public final boolean enabled;
    public final B5.l onOpen;
    public final B5.l onShare;
    public final B5.l onSave;
    public final B5.l onCopy;
    public final Message replyTo;
    public final B5.p_2 headerSlot;
    /**
     * onRetry, onCancel and onExpand are B5.l here but B5.a_2 in MessageViewerContentFactory. The
     * same-named fields of the two classes are not interchangeable.
     */
    public final B5.l onRetry;
    public final B5.l onCancel;
    public final B5.l onExpand;
    public final B5.r_2 contentSlot;
    public final B5.p_2 trailingSlot;
    public final B5.q_2 itemSlot;
    public final B5.l onDismiss;
    public final ZalveRioUiState viewState;
    public final B5.p_2 footerSlot;
    public final B5.a_2 onSelect;
    public final B5.a_2 onLongPress;
    public final B5.l onReply;
    public final B5.a_2 onDelete;
    public final B5.p_2 actionSlot;
    public final Modifier modifier;
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;
    public final float scale;

    /**
     * The float is the fifth argument but is stored as scale, and the three trailing ints are the
     * changed masks. This order must match MessageItem's parameters.
     */
    public MessageDetailSlot(Message message2, boolean z, boolean z2, boolean z3, float f, long j, boolean z4, B5.l function1, B5.l function12, B5.l function13, B5.l function14, Message message3, B5.p_2 function2, B5.l function15, B5.l function16, B5.l function17, B5.r_2 function4, B5.p_2 function22, B5.q_2 function3, B5.l function18, ZalveRioUiState zalveRioUiState, B5.p_2 function23, B5.a_2 function02, B5.a_2 function03, B5.l function19, B5.a_2 function04, B5.p_2 function24, Modifier modifier2, int i, int i2, int i3) {
        this.message = message2;
        this.flag1 = z;
        this.flag2 = z2;
        this.flag3 = z3;
        this.scale = f;
        this.timestamp = j;
        this.enabled = z4;
        this.onOpen = function1;
        this.onShare = function12;
        this.onSave = function13;
        this.onCopy = function14;
        this.replyTo = message3;
        this.headerSlot = function2;
        this.onRetry = function15;
        this.onCancel = function16;
        this.onExpand = function17;
        this.contentSlot = function4;
        this.trailingSlot = function22;
        this.itemSlot = function3;
        this.onDismiss = function18;
        this.viewState = zalveRioUiState;
        this.footerSlot = function23;
        this.onSelect = function02;
        this.onLongPress = function03;
        this.onReply = function19;
        this.onDelete = function04;
        this.actionSlot = function24;
        this.modifier = modifier2;
        this.changedFlags = i;
        this.changedFlags1 = i2;
        this.changedFlags2 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        Message message2 = this.message;
        ZalveRioUiState zalveRioUiState = this.viewState;
        B5.p_2 function2 = this.actionSlot;
        Modifier modifier2 = this.modifier;
        // Bit 0 on the first mask forces the rerun. The other two masks pass through
        // updateChangedFlags without it.
        MessageItemComposables.MessageItem(message2, this.flag1, this.flag2, this.flag3, this.scale, this.timestamp, this.enabled, this.onOpen, this.onShare, this.onSave, this.onCopy, this.replyTo, this.headerSlot, this.onRetry, this.onCancel, this.onExpand, this.contentSlot, this.trailingSlot, this.itemSlot, this.onDismiss, zalveRioUiState, this.footerSlot, this.onSelect, this.onLongPress, this.onReply, this.onDelete, function2, modifier2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2));
        return app.annotations.E_2.a;
    }
}
