package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import chat2.ZalveRioUiState;

import dataModel.Message;

/**
 * Restart lambda for MessageItemContent. It holds every argument of one call so the runtime can
 * replay that call with a fresh Composer when the scope is invalidated.
 */
public final class MessageViewerContentFactory implements B5.p_2 {
    public final int kind;
    public final Message message;
    public final boolean enabled;
    public final float weight;
    public final long timestamp;
    public final Message replyTo;
    public final B5.p_2 onHeaderAction;
    public final B5.l onDismiss;
    public final B5.l onSelect;
    public final B5.l onLongPress;
    public final B5.r_2 contentSlot;
    public final B5.p_2 trailingSlot;
    public final B5.q_2 itemSlot;
    public final B5.l onOpen;
    public final B5.l onShare;
    public final B5.l onSave;
    public final ZalveRioUiState viewState;
    public final B5.p_2 headerSlot;
    public final B5.a_2 onRetry;
    public final B5.a_2 onCancel;
    public final B5.l onExpand;
    public final B5.a_2 onCopy;
    public final B5.p_2 footerSlot;
    public final Modifier modifier;
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;

    /**
     * The trailing int is the kind, stored first although it comes last. The three ints before it
     * are the caller's changed masks, in the order MessageItemContent takes them.
     */
    public MessageViewerContentFactory(Message message, boolean z, float f, long j, Message message2, B5.p_2 function2, B5.l function1, B5.l function12, B5.l function13, B5.r_2 function4, B5.p_2 function22, B5.q_2 function3, B5.l function14, B5.l function15, B5.l function16, ZalveRioUiState zalveRioUiState, B5.p_2 function23, B5.a_2 function0, B5.a_2 function02, B5.l function17, B5.a_2 function18, B5.p_2 function24, Modifier modifier, int i, int i2, int i3, int i4) {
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
        // Both branches make the identical call, so kind has no effect on what is drawn.
        switch (this.kind) {
            case 0:
                // The Integer from the runtime is unboxed and ignored; the saved masks are used
                // instead.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                Message message2 = this.message;
                ZalveRioUiState zalveRioUiState = this.viewState;
                B5.p_2 function2 = this.footerSlot;
                Modifier modifier2 = this.modifier;
                // Only the first mask gets bit 0 set, which the Compose runtime reads as a forced
                // call, so the replay is not skipped. The other two masks only pass through
                // updateChangedFlags. Argument order must stay in step with MessageItemContent's
                // parameters.
                MessageItemComposables.MessageItemContent(message2, this.enabled, this.weight, this.timestamp, this.replyTo, this.onHeaderAction, this.onDismiss, this.onSelect, this.onLongPress, this.contentSlot, this.trailingSlot, this.itemSlot, this.onOpen, this.onShare, this.onSave, zalveRioUiState, this.headerSlot, this.onRetry, this.onCancel, this.onExpand, this.onCopy, function2, modifier2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2));
                return app.annotations.E_2.a;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                Message message3 = this.message;
                ZalveRioUiState zalveRioUiState2 = this.viewState;
                B5.p_2 function22 = this.footerSlot;
                Modifier modifier3 = this.modifier;
                MessageItemComposables.MessageItemContent(message3, this.enabled, this.weight, this.timestamp, this.replyTo, this.onHeaderAction, this.onDismiss, this.onSelect, this.onLongPress, this.contentSlot, this.trailingSlot, this.itemSlot, this.onOpen, this.onShare, this.onSave, zalveRioUiState2, this.headerSlot, this.onRetry, this.onCancel, this.onExpand, this.onCopy, function22, modifier3, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2));
                return app.annotations.E_2.a;
        }
    }
}
