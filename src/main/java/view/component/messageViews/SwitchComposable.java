/*
 * Re-invokes MediaAlbumComposables.mediaAlbumMessageItem for a message with its selection state,
 * reply target, content slot and five callbacks, all captured at construction. The composer is the
 * only input that changes per call. Two changed-flag words are kept because that call takes two.
 * mode selects a branch, but both branches make the same call with the same arguments, so every
 * mode value behaves identically.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import dataModel.Message;

public final class SwitchComposable implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function1 onAction;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function1 onMore;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function4 onLongPress;
    public final kotlin.jvm.functions.Function3 onOpen;
    public final Message message;
    public final Modifier modifier;
    public final Message replyTo;
    public final kotlin.jvm.functions.Function2 content;

    /**
     * First changed-flag word; invoke sets its low bit before passing it through
     * updateChangedFlags.
     */
    public final int changedFlags;

    /**
     * Second changed-flag word; it goes through updateChangedFlags without the low bit, since the
     * force bit travels in the first word only.
     */
    public final int changedFlags1;

    public final boolean selected;
    /**
     * Branch selector; 0 and every other value reach the same mediaAlbumMessageItem call.
     */
    public final int mode;

    public SwitchComposable(Message message, boolean selected, Message replyTo, kotlin.jvm.functions.Function2 content, kotlin.jvm.functions.Function1 onAction, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function4 onLongPress, kotlin.jvm.functions.Function3 onOpen, kotlin.jvm.functions.Function1 onMore, kotlin.jvm.functions.Function0 onDismiss, Modifier modifier, int changedFlags, int changedFlags1, int mode) {
        this.mode = mode;
        this.message = message;
        this.selected = selected;
        this.replyTo = replyTo;
        this.content = content;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.onLongPress = onLongPress;
        this.onOpen = onOpen;
        this.onMore = onMore;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int mode = this.mode;
        switch (mode) {
            case 0: {
                ((Integer) changedObj).getClass();
                // The captured words are converted through updateChangedFlags on every call; the
                // incoming changed value is only cast and not otherwise used.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
                Message message = this.message;
                kotlin.jvm.functions.Function0 onDismiss = this.onDismiss;
                Modifier modifier = this.modifier;
                MediaAlbumComposables.mediaAlbumMessageItem(message, this.selected, this.replyTo, this.content, this.onAction, this.onSelect, this.onLongPress, this.onOpen, this.onMore, onDismiss, modifier, composer, updateChangedFlags, updateChangedFlags1);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                ((Integer) changedObj).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
                Message message = this.message;
                kotlin.jvm.functions.Function0 onDismiss = this.onDismiss;
                Modifier modifier = this.modifier;
                MediaAlbumComposables.mediaAlbumMessageItem(message, this.selected, this.replyTo, this.content, this.onAction, this.onSelect, this.onLongPress, this.onOpen, this.onMore, onDismiss, modifier, composer, updateChangedFlags, updateChangedFlags1);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
