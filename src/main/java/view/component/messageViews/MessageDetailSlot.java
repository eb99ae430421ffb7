/*
 * Replays MessageItemComposables.MessageItem with values captured at construction: a message, a
 * second Message, a view state, three flags, a scale, a timestamp, and many callbacks and content
 * slots. invoke forwards them in constructor order, which is the order MessageItem takes them,
 * followed by the Composer and three changed masks. The fields are declared in a different order
 * from that call, so edits must follow the constructor, not the field list.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import chat2.ZalveRioUiState;

import dataModel.Message;

public final class MessageDetailSlot implements kotlin.jvm.functions.Function2 {
    public final Message message;
    public final boolean flag1;
    public final boolean flag2;
    public final boolean flag3;
    public final long timestamp;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function1 onOpen;
    public final kotlin.jvm.functions.Function1 onShare;
    public final kotlin.jvm.functions.Function1 onSave;
    public final kotlin.jvm.functions.Function1 onCopy;
    public final Message replyTo;
    public final kotlin.jvm.functions.Function2 headerSlot;
    /**
     * onRetry, onCancel and onExpand are kotlin.jvm.functions.Function1 here but kotlin.jvm.functions.Function0 in MessageViewerContentFactory. The
     * same-named fields of the two classes are not interchangeable.
     */
    public final kotlin.jvm.functions.Function1 onRetry;
    public final kotlin.jvm.functions.Function1 onCancel;
    public final kotlin.jvm.functions.Function1 onExpand;
    /**
     * The slots differ in arity: contentSlot is a Function4 and itemSlot a Function3, while
     * headerSlot, trailingSlot, footerSlot and actionSlot are Function2. MessageItem receives each
     * one unchanged.
     */
    public final kotlin.jvm.functions.Function4 contentSlot;
    public final kotlin.jvm.functions.Function2 trailingSlot;
    public final kotlin.jvm.functions.Function3 itemSlot;
    public final kotlin.jvm.functions.Function1 onDismiss;
    public final ZalveRioUiState viewState;
    public final kotlin.jvm.functions.Function2 footerSlot;
    public final kotlin.jvm.functions.Function0 onSelect;
    public final kotlin.jvm.functions.Function0 onLongPress;
    public final kotlin.jvm.functions.Function1 onReply;
    public final kotlin.jvm.functions.Function0 onDelete;
    public final kotlin.jvm.functions.Function2 actionSlot;
    public final Modifier modifier;
    /**
     * MessageItem takes three changed masks. Each is stored as given, and invoke alters only the
     * first.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;
    /**
     * Declared last, but the constructor takes it fifth and it is passed fifth to MessageItem,
     * between flag3 and timestamp.
     */
    public final float scale;

    /**
     * Parameter order is the order of the MessageItem call: the fifth value is the scale and the
     * twelfth is the second Message. Any reordering here must be mirrored in invoke.
     */
    public MessageDetailSlot(Message message2, boolean z, boolean z2, boolean z3, float f, long j, boolean z4, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, kotlin.jvm.functions.Function1 function13, kotlin.jvm.functions.Function1 function14, Message message3, kotlin.jvm.functions.Function2 function2, kotlin.jvm.functions.Function1 function15, kotlin.jvm.functions.Function1 function16, kotlin.jvm.functions.Function1 function17, kotlin.jvm.functions.Function4 function4, kotlin.jvm.functions.Function2 function22, kotlin.jvm.functions.Function3 function3, kotlin.jvm.functions.Function1 function18, ZalveRioUiState zalveRioUiState, kotlin.jvm.functions.Function2 function23, kotlin.jvm.functions.Function0 function02, kotlin.jvm.functions.Function0 function03, kotlin.jvm.functions.Function1 function19, kotlin.jvm.functions.Function0 function04, kotlin.jvm.functions.Function2 function24, Modifier modifier2, int i, int i2, int i3) {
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
        kotlin.jvm.functions.Function2 function2 = this.actionSlot;
        Modifier modifier2 = this.modifier;
        // Only changedFlags gets its lowest bit set (for example 0 becomes 1); changedFlags1 and
        // changedFlags2 pass through updateChangedFlags as stored. The Integer Compose passes is
        // read and discarded, so every replay uses the captured masks.
        MessageItemComposables.MessageItem(message2, this.flag1, this.flag2, this.flag3, this.scale, this.timestamp, this.enabled, this.onOpen, this.onShare, this.onSave, this.onCopy, this.replyTo, this.headerSlot, this.onRetry, this.onCancel, this.onExpand, this.contentSlot, this.trailingSlot, this.itemSlot, this.onDismiss, zalveRioUiState, this.footerSlot, this.onSelect, this.onLongPress, this.onReply, this.onDelete, function2, modifier2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2));
        return kotlin.Unit.INSTANCE;
    }
}
