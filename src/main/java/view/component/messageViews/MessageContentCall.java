/*
 * Replays a ChatRecord.MessageContent call with the arguments captured when the object was built,
 * so the composable can run again on the Composer it is given. The constructor only stores values.
 * invoke reads them back, refreshes the two change-flag words and forwards everything in the order
 * MessageContent declares. No field changes after construction, so one instance can be invoked any
 * number of times.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import dataModel.Attachment;
import dataModel.Message;

public final class MessageContentCall implements kotlin.jvm.functions.Function2 {

    public final Message message;

    public final boolean isOwnMessage;

    public final Message replyMessage;

    public final kotlin.jvm.functions.Function2 content;

    public final Attachment attachment;

    public final boolean isSelected;

    public final boolean isHighlighted;

    public final float progress;

    public final boolean isDownloading;

    public final boolean isPlaying;

    public final kotlin.jvm.functions.Function0 onClick;

    public final kotlin.jvm.functions.Function0 onLongClick;

    public final kotlin.jvm.functions.Function0 onDownloadClick;

    public final kotlin.jvm.functions.Function0 onCancelClick;

    public final kotlin.jvm.functions.Function0 onOpenClick;

    public final Modifier.Companion modifier;

    /**
     * Change flags from the first call. invoke sets bit 0 on them so the replayed call is forced
     * to run instead of being skipped.
     */
    public final int changed;

    /**
     * Second flags word, needed because MessageContent takes more parameters than one word can
     * describe.
     */
    public final int changed1;

    public MessageContentCall(Message message, boolean isOwnMessage, Message replyMessage, kotlin.jvm.functions.Function2 content, Attachment attachment, boolean isSelected, boolean isHighlighted, float progress, boolean isDownloading, boolean isPlaying, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onLongClick, kotlin.jvm.functions.Function0 onDownloadClick, kotlin.jvm.functions.Function0 onCancelClick, kotlin.jvm.functions.Function0 onOpenClick, Modifier.Companion modifier, int changed, int changed1) {
        this.message = message;
        this.isOwnMessage = isOwnMessage;
        this.replyMessage = replyMessage;
        this.content = content;
        this.attachment = attachment;
        this.isSelected = isSelected;
        this.isHighlighted = isHighlighted;
        this.progress = progress;
        this.isDownloading = isDownloading;
        this.isPlaying = isPlaying;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDownloadClick = onDownloadClick;
        this.onCancelClick = onCancelClick;
        this.onOpenClick = onOpenClick;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * The Integer passed as the second argument is only cast-checked. Its value is ignored and the
     * captured flags are used instead.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // This word is not OR-ed with 1 because the force bit lives only in the first flags word.
        int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        Message message = this.message;
        kotlin.jvm.functions.Function0 onOpenClick = this.onOpenClick;
        Modifier.Companion modifier = this.modifier;
        ChatRecord.MessageContent(message, this.isOwnMessage, this.replyMessage, this.content, this.attachment, this.isSelected, this.isHighlighted, this.progress, this.isDownloading, this.isPlaying, this.onClick, this.onLongClick, this.onDownloadClick, this.onCancelClick, onOpenClick, modifier, composer, updatedChanged, updatedChanged1);
        return kotlin.Unit.INSTANCE;
    }
}
