/*
 * Re-invokes TextMessageItemKt.TextMessageItem with the message, progress, selection state, reply
 * target, action and click callbacks and modifier captured at construction. The composer is the
 * only input that changes per call. The captured changed-flag word is passed with its low bit set,
 * so the new run is treated as forced.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import dataModel.Message;

public final class MessageComposable implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function2 onAction;
    public final kotlin.jvm.functions.Function0 onClick;
    public final Message message;
    public final Message replyTo;
    public final boolean selected;
    public final Modifier modifier;
    /**
     * Passed to TextMessageItem unchanged as its second argument; no range is checked here.
     */
    public final float progress;

    public final int changedFlags;

    public MessageComposable(Message message, float progress, boolean selected, Message replyTo, kotlin.jvm.functions.Function2 onAction, kotlin.jvm.functions.Function0 onClick, Modifier modifier, int changedFlags) {
        this.message = message;
        this.progress = progress;
        this.selected = selected;
        this.replyTo = replyTo;
        this.onAction = onAction;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // The incoming changed value is only cast to Integer; its number is not used.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Message message = this.message;
        kotlin.jvm.functions.Function0 onClick = this.onClick;
        Modifier modifier = this.modifier;
        TextMessageItemKt.TextMessageItem(message, this.progress, this.selected, this.replyTo, this.onAction, onClick, modifier, composer, updateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
