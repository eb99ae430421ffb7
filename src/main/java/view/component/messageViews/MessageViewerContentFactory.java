/*
 * Replays MessageItemComposables.MessageItemContent with values captured at construction: a
 * message, a second Message, a view state, flags, a weight, a timestamp, and many callbacks and
 * slots. A kind value picks a switch branch in invoke, but both branches make the same call with
 * the same arguments, so kind does not change what is drawn. The three changed masks are stored
 * once and reused on each replay.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import chat2.ZalveRioUiState;

import dataModel.Message;

public final class MessageViewerContentFactory implements kotlin.jvm.functions.Function2 {
    /**
     * Set from the constructor's last parameter. The value 0 picks the first branch and any other
     * value picks the default branch, which does the same work.
     */
    public final int kind;
    public final Message message;
    public final boolean enabled;
    public final float weight;
    public final long timestamp;
    public final Message replyTo;
    /**
     * A Function2 callback taken sixth, right after the second Message. It is separate from
     * headerSlot, which MessageItemContent receives seventeenth.
     */
    public final kotlin.jvm.functions.Function2 onHeaderAction;
    public final kotlin.jvm.functions.Function1 onDismiss;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function1 onLongPress;
    public final kotlin.jvm.functions.Function4 contentSlot;
    public final kotlin.jvm.functions.Function2 trailingSlot;
    public final kotlin.jvm.functions.Function3 itemSlot;
    public final kotlin.jvm.functions.Function1 onOpen;
    public final kotlin.jvm.functions.Function1 onShare;
    public final kotlin.jvm.functions.Function1 onSave;
    public final ZalveRioUiState viewState;
    public final kotlin.jvm.functions.Function2 headerSlot;
    public final kotlin.jvm.functions.Function0 onRetry;
    public final kotlin.jvm.functions.Function0 onCancel;
    public final kotlin.jvm.functions.Function1 onExpand;
    /**
     * onCopy is a Function0 here too, while MessageDetailSlot holds a Function1 under that name.
     */
    public final kotlin.jvm.functions.Function0 onCopy;
    public final kotlin.jvm.functions.Function2 footerSlot;
    public final Modifier modifier;
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;

    /**
     * After modifier come the three changed masks and then kind, even though kind is assigned
     * first. The parameter named function18 is a Function0 and becomes onCopy, and function17
     * becomes onExpand.
     */
    public MessageViewerContentFactory(Message message, boolean z, float f, long j, Message message2, kotlin.jvm.functions.Function2 function2, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, kotlin.jvm.functions.Function1 function13, kotlin.jvm.functions.Function4 function4, kotlin.jvm.functions.Function2 function22, kotlin.jvm.functions.Function3 function3, kotlin.jvm.functions.Function1 function14, kotlin.jvm.functions.Function1 function15, kotlin.jvm.functions.Function1 function16, ZalveRioUiState zalveRioUiState, kotlin.jvm.functions.Function2 function23, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, kotlin.jvm.functions.Function1 function17, kotlin.jvm.functions.Function0 function18, kotlin.jvm.functions.Function2 function24, Modifier modifier, int i, int i2, int i3, int i4) {
        this.kind = i4;
        this.message = message;
        this.enabled = z;
        this.weight = f;
        this.timestamp = j;
        this.replyTo = message2;
        this.onHeaderAction = function2;
        this.onDismiss = function1;
        this.onSelect = function12;
        this.onLongPress = function13;
        this.contentSlot = function4;
        this.trailingSlot = function22;
        this.itemSlot = function3;
        this.onOpen = function14;
        this.onShare = function15;
        this.onSave = function16;
        this.viewState = zalveRioUiState;
        this.headerSlot = function23;
        this.onRetry = function0;
        this.onCancel = function02;
        this.onExpand = function17;
        this.onCopy = function18;
        this.footerSlot = function24;
        this.modifier = modifier;
        this.changedFlags = i;
        this.changedFlags1 = i2;
        this.changedFlags2 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The Composer and Integer casts happen inside each branch; the Integer is read
                // only to be discarded.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                Message message2 = this.message;
                ZalveRioUiState zalveRioUiState = this.viewState;
                kotlin.jvm.functions.Function2 function2 = this.footerSlot;
                Modifier modifier2 = this.modifier;
                // Fields go to MessageItemContent in constructor order, with the Composer after
                // the modifier and then the three masks. Only changedFlags gets its lowest bit set
                // (for example 8 becomes 9); the others pass through updateChangedFlags as stored.
                MessageItemComposables.MessageItemContent(message2, this.enabled, this.weight, this.timestamp, this.replyTo, this.onHeaderAction, this.onDismiss, this.onSelect, this.onLongPress, this.contentSlot, this.trailingSlot, this.itemSlot, this.onOpen, this.onShare, this.onSave, zalveRioUiState, this.headerSlot, this.onRetry, this.onCancel, this.onExpand, this.onCopy, function2, modifier2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2));
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                Message message3 = this.message;
                ZalveRioUiState zalveRioUiState2 = this.viewState;
                kotlin.jvm.functions.Function2 function22 = this.footerSlot;
                Modifier modifier3 = this.modifier;
                // This is the same call as in the kind 0 branch, so a change to one branch must be
                // copied to the other to keep every kind drawing alike.
                MessageItemComposables.MessageItemContent(message3, this.enabled, this.weight, this.timestamp, this.replyTo, this.onHeaderAction, this.onDismiss, this.onSelect, this.onLongPress, this.contentSlot, this.trailingSlot, this.itemSlot, this.onOpen, this.onShare, this.onSave, zalveRioUiState2, this.headerSlot, this.onRetry, this.onCancel, this.onExpand, this.onCopy, function22, modifier3, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2));
                return kotlin.Unit.INSTANCE;
        }
    }
}
