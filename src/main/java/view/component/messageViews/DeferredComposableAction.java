/*
 * Holds every argument of one composable call so the composer can run it again when its scope is
 * invalidated. The first constructor sets $kind to 0 and targets ChatRecord.AudioPlayerRow; the
 * second sets $kind to 1 and targets LinkMessageView.LinkAttachment. Shared fields are typed
 * loosely and cast back per kind in invoke, so what a field holds depends on which constructor
 * filled it, and a mismatch would throw ClassCastException.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import dataModel.Attachment;
import dataModel.Message;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition callback; $kind selects which composable is invoked again.
public final class DeferredComposableAction implements Function2 {
    /**
     * Only 0 or 1 is set by the constructors; any value other than 0 falls to the LinkAttachment
     * branch.
     */
    public final int $kind;
    public final long $date;
    public final boolean $isMine;
    public final boolean $isSelected;
    public final float $progress;
    public final boolean $saveMessage;
    public final boolean $showReaction;
    /**
     * Integer under kind 0, Attachment under kind 1.
     */
    public final Object $item;
    /**
     * String under kind 0, Message under kind 1.
     */
    public final Object $detail;
    public final Function0 $onDoubleClick;
    public final Function0 $onDismiss;
    /**
     * Function0 under kind 0 and Function1 under kind 1, for this field and $onLongClick, hence
     * the wider Function type.
     */
    public final Function $onReply;
    public final Function $onLongClick;
    /**
     * Or-ed with 1 before going through updateChangedFlags on replay; $updateChangedFlags2 goes
     * through without that bit.
     */
    public final int $updateChangedFlags;
    public final int $updateChangedFlags2;

    public DeferredComposableAction(long date, boolean isMine, boolean isSelected, float progress, boolean saveMessage, boolean showReaction, Integer item, String detail, Function0 onDoubleClick, Function0 onDismiss, Function0 onReply, Function0 onLongClick, int changed, int changed1) {
        this.$kind = 0;
        this.$date = date;
        this.$isMine = isMine;
        this.$isSelected = isSelected;
        this.$progress = progress;
        this.$saveMessage = saveMessage;
        this.$showReaction = showReaction;
        this.$item = item;
        this.$detail = detail;
        this.$onDoubleClick = onDoubleClick;
        this.$onDismiss = onDismiss;
        this.$onReply = onReply;
        this.$onLongClick = onLongClick;
        this.$updateChangedFlags = changed;
        this.$updateChangedFlags2 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.$kind) {
            case 0:
                ((Integer) obj2).intValue();
                ChatRecord.AudioPlayerRow(this.$date, this.$isMine, this.$isSelected, this.$progress, this.$saveMessage, this.$showReaction, (Integer) this.$item, (String) this.$detail, this.$onDoubleClick, this.$onDismiss, (Function0) this.$onReply, (Function0) this.$onLongClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$updateChangedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.$updateChangedFlags2));
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                // The casts here rely on the second constructor having filled $item with an
                // Attachment, $detail with a Message and both callbacks with Function1 values.
                LinkMessageView.LinkAttachment(this.$isMine, this.$isSelected, this.$saveMessage, this.$progress, (Attachment) this.$item, this.$showReaction, (Message) this.$detail, this.$date, this.$onDoubleClick, (Function1) this.$onReply, (Function1) this.$onLongClick, this.$onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.$updateChangedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.$updateChangedFlags2));
                return Unit.INSTANCE;
        }
    }

    public DeferredComposableAction(boolean isMine, boolean isSelected, boolean saveMessage, float progress, Attachment attachment, boolean showReaction, Message message, long date, Function0 onDoubleClick, Function1 onReply, Function1 onLongClick, Function0 onDismiss, int changed, int changed1) {
        this.$kind = 1;
        this.$isMine = isMine;
        this.$isSelected = isSelected;
        this.$saveMessage = saveMessage;
        this.$progress = progress;
        this.$item = attachment;
        this.$showReaction = showReaction;
        this.$detail = message;
        this.$date = date;
        this.$onDoubleClick = onDoubleClick;
        this.$onReply = onReply;
        this.$onLongClick = onLongClick;
        this.$onDismiss = onDismiss;
        this.$updateChangedFlags = changed;
        this.$updateChangedFlags2 = changed1;
    }
}
